/*
 * Drives a system-order form whose six choices are made on one or two WheelView pickers, inside a
 * panel that slides up from the bottom. On construction it binds the views, wires the listeners,
 * builds the slide animations and fetches the option lists from v3/system_orders/new. That fetch
 * then calls getSencondData, which loads a category's product list into the second wheel. Tapping
 * a field sets textpostion, and onItemSelected uses it to write the wheel choice into that field's
 * text and request value. checkSystem validates the values and passes them as extras to
 * SystemOrderDetailsActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.client.osw.R;
import com.client.osw.lib.WheelView;
import com.client.osw.ui.activity.SystemOrderDetailsActivity;
import com.client.osw.ui.activity.SystemorderActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemOrderController extends BasePresenter implements View.OnClickListener,OnWheelItemSelectedListener {

	private Button resetButton;
	private TranslateAnimation mShowAction;
	private TranslateAnimation mHiddenAction;
	private ScrollView scrollView;
	private TextView titleTv;	
	private TextView doneTv;
	private LinearLayout showLn;
	private Button checkSystemBtn;
	private LinearLayout choseLn;
	private WheelView firstWheel,secondWheel;
	private RelativeLayout bottomArea;
	LoadingDialog loadingDialog;
	private TextView inverterTv,panelTv,numberTv,thicknessTv,mountainsTv,electricalTv;
	private ImageButton inverterIbn,panelIbn,numberIbn,thicknessIbn,mountainsIbn,electricalIbn;
	/**
	 * Products of the category loaded last, rebuilt by each getSencondData; its indexes match the
	 * second wheel's rows.
	 */
	List<SelectItem> systemModels = new ArrayList<SelectItem>();
	private SystemorderActivity systemorderActivity;
	/**
	 * Says which field the wheels edit: 1 inverter, 2 panel brand, 3 panel number, 4 thickness, 5
	 * mountings, 6 electricals. It stays 0 until a field is tapped, so wheel events before then
	 * change nothing.
	 */
	private int textpostion = 0;
	List<String> inverterList = new ArrayList<String>();
	/**
	 * Holds text and value pairs for panel brands. The wheel shows panList, which is rebuilt from
	 * these texts each time the panel field opens, so a row index points into both lists.
	 */
	List<SelectItem> panelList = new ArrayList<SelectItem>();
	List<String> numberList = new ArrayList<String>();
	List<String> thicknessList = new ArrayList<String>();
	List<String> mountingsList = new ArrayList<String>();
	List<SelectItem> electricalList = new ArrayList<SelectItem>();
	List<String> panList = new ArrayList<String>();
	List<String> electList = new ArrayList<String>();
	/**
	 * Values sent to the details screen. panelsNumber and panelsThickness start at "5" and "35",
	 * the same defaults the reset button restores; the others stay null until chosen, cleared or
	 * reset.
	 */
	String inverterProducts,panelProducts,panelsNumber = "5",panelsThickness = "35",mountings,electricals;
	/**
	 * Taken from the caller and used for the loading dialog, the first request and the Intent.
	 * mContext is the activity and is used for strings, product requests and startActivity.
	 */
	private Context context;
    private SystemOrderBinding mBinding;

	public SystemOrderController(Context context,SystemorderActivity systemorderActivity,SystemOrderBinding mBinding) {
		this.systemorderActivity=systemorderActivity;
		this.context = context;
		this.mContext = systemorderActivity;
		this.mBinding = mBinding;
		// Views must be bound before initListeners attaches listeners to them and before the
		// animations and requests touch them.
		setViews(mBinding);
		initListeners();
		setAnimation();
		getFristData();
	}

	/**
	 * Looks up each widget under the binding root. secondWheel is made non-cyclic once here, while
	 * firstWheel is made non-cyclic on each setChose.
	 */
	public void setViews(SystemOrderBinding mBinding) {
		resetButton = mBinding.getRoot().findViewById(R.id.resetButton);
		titleTv = mBinding.getRoot().findViewById(R.id.titleTv);
		inverterTv = mBinding.getRoot().findViewById(R.id.inverterTv);
		panelTv = mBinding.getRoot().findViewById(R.id.panelTv);
		numberTv = mBinding.getRoot().findViewById(R.id.numberTv);
		thicknessTv = mBinding.getRoot().findViewById(R.id.thicknessTv);
		mountainsTv = mBinding.getRoot().findViewById(R.id.mountainsTv);
		electricalTv = mBinding.getRoot().findViewById(R.id.electricalTv);
		doneTv = mBinding.getRoot().findViewById(R.id.doneTv);
		showLn = mBinding.getRoot().findViewById(R.id.showLn);
		checkSystemBtn = mBinding.getRoot().findViewById(R.id.checkSystemBtn);
		choseLn = mBinding.getRoot().findViewById(R.id.choseLn);
		firstWheel = mBinding.getRoot().findViewById(R.id.firstWeel);
		secondWheel = mBinding.getRoot().findViewById(R.id.secondWeel);
		bottomArea = mBinding.getRoot().findViewById(R.id.bottomArea);		
		scrollView = mBinding.getRoot().findViewById(R.id.scrollView);	
		inverterIbn = mBinding.getRoot().findViewById(R.id.inverterIbn);	
		panelIbn = mBinding.getRoot().findViewById(R.id.panelIbn);	
		mountainsIbn = mBinding.getRoot().findViewById(R.id.mountainsIbn);	
		electricalIbn = mBinding.getRoot().findViewById(R.id.electricalIbn);	
		numberIbn = mBinding.getRoot().findViewById(R.id.numberIbn);	
		thicknessIbn = mBinding.getRoot().findViewById(R.id.thicknessIbn);	
		resetButton.setVisibility(View.VISIBLE);
		firstWheel.setTextSize(17F);
		firstWheel.setIsFilter(true);
		secondWheel.setIsFilter(true);
		secondWheel.setTextSize(17F);
		secondWheel.setCyclic(false);
		
	}

	public void setAnimation() {
		// Relative to itself, the panel slides down by its own full height.
		// mShowAction below runs the same path in reverse, both over 200 ms.
		mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
		mHiddenAction.setDuration(200L);
		// Fill-after holds the panel at its slid-down position once the animation ends, until the
		// listener below hides it.
		mHiddenAction.setFillAfter(true);
		mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
		mShowAction.setDuration(200L);
		mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				choseLn.layout(0, 500, 0, 0);
				// GONE is what setChose checks to decide whether to replay mShowAction when a
				// field is next tapped.
				choseLn.setVisibility(View.GONE);

			}
		});
		mShowAction.setFillAfter(true);

	}
	
	public void getFristData() {
		// Kept in a field because getSencondData's callbacks are what dismiss it on the success
		// path.
		loadingDialog = new LoadingDialog(context);
		loadingDialog.show();
		ApiClient.get(context, ApiUrls.buildApiUrl("v3/system_orders/new", ""),
				HeaderUtils.getHeaders(), "v3/system_orders/new", new JsonObjectCallback(context,
						JsonObjectCallback.mListener,
						JsonObjectCallback.mErrorListener) {

					@Override
					public void onMySuccess(JSONObject response) {
						try {
							// getJSONArray throws if a key is missing or is not an array. That
							// stops the lists after it from being filled, while lists already
							// filled keep their entries.
							JSONArray inverters = response.getJSONArray("inverters");
							for (int i = 0; i < inverters.length(); i++) {
								// toString keeps numeric entries as text, so a JSON 5 becomes "5"
								// on the wheel and in the request.
								inverterList.add(inverters.get(i).toString());
							}
							JSONArray panels_brandArray = response.getJSONArray("panels_brand");
							for (int i = 0; i < panels_brandArray.length(); i++) {
								JSONObject item = panels_brandArray.getJSONObject(i);
								SelectItem panels_brandModel = new SelectItem();
								panels_brandModel.setText(item.getString("text"));
								panels_brandModel.setValue(item.getString("value"));
								panelList.add(panels_brandModel);
							}
							JSONArray panels_numberArray = response.getJSONArray("panels_number");
							for (int i = 0; i < panels_numberArray.length(); i++) {
								numberList.add(panels_numberArray.get(i).toString());
							}
							JSONArray thicknessArray = response.getJSONArray("thickness");
							for (int i = 0; i < thicknessArray.length(); i++) {
								thicknessList.add(thicknessArray.get(i).toString());
							}
							JSONArray mountingsArray = response.getJSONArray("mountings");
							for (int i = 0; i < mountingsArray.length(); i++) {
								mountingsList.add(mountingsArray.get(i).toString());
							}
							JSONArray electricalsArray = response.getJSONArray("electricals");
							for (int i = 0; i < electricalsArray.length(); i++) {
								JSONObject item = electricalsArray.getJSONObject(i);
								SelectItem electricalsModel = new SelectItem();
								electricalsModel.setText(item.getString("text"));
								electricalsModel.setValue(item.getString("value"));
								electricalList.add(electricalsModel);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Runs even after a parse failure, and its callback, on success or failure,
						// is what dismisses the loading dialog.
						getSencondData(mContext.getString(R.string.please_select));
					}
					@Override
					public void onMyError(ApiError error) {
						// No product request follows a failure, so the dialog has to be dismissed
						// here.
						loadingDialog.dismiss();
						showAlertDialog(ErrorMessages.getErrorMessage(error, context));

					}
				});
	}

	
	/**
	 * One onClick handles every view, dispatching on its id; both wheels report to onItemSelected.
	 */
	public void initListeners() {
		inverterTv.setOnClickListener(this);
		panelTv.setOnClickListener(this);
		numberTv.setOnClickListener(this);
		thicknessTv.setOnClickListener(this);
		mountainsTv.setOnClickListener(this);
		electricalTv.setOnClickListener(this);
		checkSystemBtn.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		doneTv.setOnClickListener(this);
		bottomArea.setOnClickListener(this);
		firstWheel.setOnItemSelectedListener(this);
		secondWheel.setOnItemSelectedListener(this);
		inverterIbn.setOnClickListener(this);
		panelIbn.setOnClickListener(this);
		mountainsIbn.setOnClickListener(this);
		electricalIbn.setOnClickListener(this);
		numberIbn.setOnClickListener(this);
		thicknessIbn.setOnClickListener(this);
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				
				// Consuming each touch means dragging does not scroll the view; it moves only
				// through the fullScroll calls in onClick.
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottomArea:
			// The bottom area and checkSystemBtn both run the same validate-and-open path.
			checkSystem();
			break;
		case R.id.doneTv:
			scrollView.fullScroll(ScrollView.FOCUS_UP);
			// The panel is hidden by animation; its end listener sets GONE.
			choseLn.startAnimation(mHiddenAction);
			break;
		case R.id.inverterTv:
			// Each field sets textpostion before setChose so that later wheel events write to this
			// field. false keeps the second wheel visible for inverter and panel.
			textpostion = 1;
			setChose(mContext.getString(R.string.system_inverter), false , inverterList,null);
			break;
		case R.id.inverterIbn:
			// Each clear button empties one field's value and text and hides itself; the other
			// fields are untouched.
			inverterProducts = "";
			inverterTv.setText("");
			inverterIbn.setVisibility(View.GONE);
			break;
		case R.id.panelTv:
			textpostion = 2;
			// Rebuilt from panelList on each open, so row i here is panelList entry i in
			// onItemSelected.
			panList = new ArrayList<>();
			for(int i = 0;i<panelList.size();i++){
				SelectItem model = panelList.get(i);
				panList.add(model.getText());
			}
			setChose(mContext.getString(R.string.system_panel), false , panList, null);
			break;
		case R.id.panelIbn:
			panelProducts = "";
			panelTv.setText("");
			panelIbn.setVisibility(View.GONE);
			break;
		case R.id.numberTv:
			textpostion = 3;
			setChose(mContext.getString(R.string.system_panel_number), true , numberList, null);
			break;
		case R.id.numberIbn:
			panelsNumber = "";
			numberTv.setText("");
			numberIbn.setVisibility(View.GONE);
			break;
		case R.id.thicknessTv:
			textpostion = 4;
			setChose(mContext.getString(R.string.system_panels_thickness), true , thicknessList, null);
			break;
		case R.id.thicknessIbn:
			panelsThickness = "";
			thicknessTv.setText("");
			thicknessIbn.setVisibility(View.GONE);
			break;
		case R.id.mountainsTv:
			textpostion = 5;
			setChose(mContext.getString(R.string.system_mountings), true , mountingsList, null);
			scrollView.fullScroll(ScrollView.FOCUS_DOWN);
			break;
		case R.id.mountainsIbn:
			mountings = "";
			mountainsTv.setText("");
			mountainsIbn.setVisibility(View.GONE);
			break;
		case R.id.electricalTv:
			textpostion = 6;
			electList = new ArrayList<>();
			for(int i = 0;i<electricalList.size();i++){
				SelectItem model = electricalList.get(i);
				electList.add(model.getText());
			}
			scrollView.fullScroll(ScrollView.FOCUS_DOWN);
			setChose(mContext.getString(R.string.system_electricals), true , electList, null);
			break;
		case R.id.electricalIbn:
			electricals = "";
			electricalTv.setText("");
			electricalIbn.setVisibility(View.GONE);
			break;
		case R.id.checkSystemBtn:
			checkSystem();
			break;
		case R.id.resetButton:
			// Restores the form's starting state: number and thickness go back to "5" and "35"
			// with their clear buttons shown, and the other four are emptied with their buttons
			// hidden.
			inverterTv.setText(null);
			panelTv.setText(null);
			numberTv.setText("5");
			thicknessTv.setText("35");
			mountainsTv.setText(null);
			electricalTv.setText(null);
			inverterProducts = "";
			panelProducts = "";
			mountings = "";
			electricals = "";
			panelsNumber = "5";
			panelsThickness = "35";
			numberIbn.setVisibility(View.VISIBLE);
			thicknessIbn.setVisibility(View.VISIBLE);
			inverterIbn.setVisibility(View.GONE);
			panelIbn.setVisibility(View.GONE);
			mountainsIbn.setVisibility(View.GONE);
			electricalIbn.setVisibility(View.GONE);
		default:
			break;
		}

	}
	
	/**
	 * Number and thickness must both be non-empty, and then at least one of mountings or
	 * electricals must be set; inverter and panel are not checked. For example, the defaults "5"
	 * and "35" plus a chosen mounting pass, but clearing the number fails with the number_panel
	 * alert.
	 */
	public boolean verifyCheckSystem() {
		boolean isCheckNoNull = false;
		if (!isEmpty(panelsNumber) && !isEmpty(panelsThickness)) {						
				if(isEmpty(mountings) && isEmpty(electricals)){
					showAlertDialog(mContext.getString(R.string.mountings_electricals));
				} else {
					isCheckNoNull = true;
				}
		} else {
			showAlertDialog(mContext.getString(R.string.number_panel));
		}
		return isCheckNoNull;
	}

	public void checkSystem() {
		if(verifyCheckSystem()){
			// Fields never chosen go as null before any reset, and as empty strings after a reset
			// or clear.
			Intent intent = new Intent(context,SystemOrderDetailsActivity.class);
			intent.putExtra("inverter_products", inverterProducts);
			intent.putExtra("panel_products", panelProducts);
			intent.putExtra("panels_number", panelsNumber);
			intent.putExtra("panels_thickness", panelsThickness);
			intent.putExtra("mountings", mountings);
			intent.putExtra("electricals", electricals);
			mContext.startActivity(intent);
		}
	}


	
	@Override
	public void onItemSelected(WheelView wheel, int currentItem) {
		try {
			if(wheel == firstWheel){
				if(textpostion == 1){
					getSencondData(inverterList.get(firstWheel.getCurrentItem()));
					// Row 0 of the first wheel still reloads the second wheel for its category,
					// but it is not copied into the field.
					if(firstWheel.getCurrentItem() != 0){
						// Only the text changes here; inverterProducts is set only from a product
						// picked on the second wheel.
						inverterTv.setText(inverterList.get(firstWheel.getCurrentItem()));
						inverterIbn.setVisibility(View.VISIBLE);
					}
				} else if(textpostion == 2){
					// Panels ask for products by the brand's value, while inverters use the shown
					// string itself.
					getSencondData(panelList.get(firstWheel.getCurrentItem()).getValue());
					if(firstWheel.getCurrentItem() != 0){
						panelTv.setText(panList.get(firstWheel.getCurrentItem()));
						panelIbn.setVisibility(View.VISIBLE);
					}
				} else if(textpostion == 3){
					if(firstWheel.getCurrentItem() != 0){
						numberTv.setText(numberList.get(firstWheel.getCurrentItem()));
						// Number, thickness and mountings store the shown string, while
						// electricals store the item's value.
						panelsNumber = numberList.get(firstWheel.getCurrentItem());
						numberIbn.setVisibility(View.VISIBLE);
					}
				} else if(textpostion == 4){
					if(firstWheel.getCurrentItem() != 0){
						thicknessTv.setText(thicknessList.get(firstWheel.getCurrentItem()));
						panelsThickness = thicknessList.get(firstWheel.getCurrentItem());
						thicknessIbn.setVisibility(View.VISIBLE);
					}
				} else if(textpostion == 5){
					if(firstWheel.getCurrentItem() != 0){
						mountainsTv.setText(mountingsList.get(firstWheel.getCurrentItem()));
						mountings = mountingsList.get(firstWheel.getCurrentItem());
						mountainsIbn.setVisibility(View.VISIBLE);
					}
				} else if(textpostion == 6){
					if(firstWheel.getCurrentItem() != 0){
						electricalTv.setText(electList.get(firstWheel.getCurrentItem()));
						electricals = electricalList.get(firstWheel.getCurrentItem()).getValue();
						electricalIbn.setVisibility(View.VISIBLE);						
					}
				}
			}
			if(wheel == secondWheel){
				if(textpostion == 1){
					if(secondWheel.getCurrentItem() != 0){
						// The field shows category and product name joined by a comma, and the
						// request value is the product id.
						inverterTv.setText(inverterList.get(firstWheel.getCurrentItem()) + "," + this.systemModels.get(secondWheel.getCurrentItem()).getName());
						inverterProducts = this.systemModels.get(secondWheel
								.getCurrentItem()).getId();
					}
				} else if(textpostion == 2){
					// Row 0 stands for no choice, so it keeps the product chosen before, as for the inverter.
					if(secondWheel.getCurrentItem() != 0){
						panelTv.setText(panList.get(firstWheel.getCurrentItem()) + "," + this.systemModels.get(secondWheel.getCurrentItem()).getName());
						panelProducts = this.systemModels.get(secondWheel
								.getCurrentItem()).getId();
					}
				}
			}
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	public void setChose(String titleStr, boolean secondWheelIsGone,
			List<String> firstWheelData, String[] secondWheelData) {
		// An empty list shows nothing: the title, panel and wheels stay as they were.
		if (firstWheelData.size() > 0) {
			titleTv.setText(titleStr);
			// The slide-up plays only when the panel is hidden, so switching fields while it is
			// open just swaps the data.
			if (choseLn.getVisibility() == View.GONE) {
				choseLn.setVisibility(View.VISIBLE);
				choseLn.startAnimation(mShowAction);
			}
			ArrayList<String> firstList = new ArrayList<String>();
			if (firstWheelData.size() > 0) {
				for (int i = 0; i < firstWheelData.size(); i++) {
					firstList.add(firstWheelData.get(i));
				}
			}
			firstWheel.setAdapter(new WheelAdapter(firstList));
			firstWheel.setCyclic(false);
			// Starts at row 0, which onItemSelected treats as no choice.
			firstWheel.setCurrentItem(0);
			if (!secondWheelIsGone) {
				secondWheel.setVisibility(View.VISIBLE);
				if (firstWheelData.size() > 0) {
					// Preloads products for the row-0 category. For panels this uses panelList's
					// value rather than the shown text, as onItemSelected does.
					getSencondData(textpostion == 2 ? panelList.get(0).getValue() : firstWheelData.get(0));
				}
			} else {
				secondWheel.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Empties systemModels and the second wheel at once, so the wheel stays blank until this
	 * request answers.
	 */
	public void getSencondData(String id) {
		systemModels.clear();		
		//first clear WheelAdapter
		ArrayList<String> secondList = new ArrayList<String>();
		secondWheel.setAdapter(new WheelAdapter(secondList));
		ApiClient.get(mContext, ApiUrls.buildApiUrl("v3/system_orders/get_products?category=", id),
				HeaderUtils.getHeaders(), "v3/system_orders/get_products?category=", new JsonArrayCallback(mContext, JsonArrayCallback.mListener,
				JsonArrayCallback.mErrorListener) {
			@Override
			public void onMySuccess(JSONArray response) {
				// Dismisses the loading dialog on every answer; the first one closes the dialog
				// opened by getFristData.
				if(loadingDialog != null){
					loadingDialog.dismiss();
				}
				// Replaced as a whole list. An entry lacking id or name is skipped on its own, so
				// the other rows still load.
				systemModels = new ArrayList<SelectItem>();
				for (int i = 0; i < response.length(); i++) {
					try {
						JSONObject item = response.getJSONObject(i);
						SelectItem text = new SelectItem();
						text.setId(item.getString("id"));
						text.setName(item.getString("name"));
						systemModels.add(text);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				ArrayList<String> list = new ArrayList<String>();
				for (int i = 0; i < systemModels.size(); i++) {
					list.add(systemModels.get(i).getName());
				}
				secondWheel.setAdapter(new WheelAdapter(list));
				// Selects row 0, so no product counts as chosen until the user moves the wheel.
				secondWheel.setCurrentItem(0);
			}
			@Override
			public void onMyError(ApiError error) {
				// The dialog opened by getFristData closes on a failure too.
				if(loadingDialog != null){
					loadingDialog.dismiss();
				}
				showAlertDialog(ErrorMessages.getErrorMessage(error, mContext));
			}
		});
	}

}
