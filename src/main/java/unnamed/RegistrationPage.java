/*
 * Drives a registration screen: construction requests the list of states from "v3/users/state",
 * binds the form views, attaches click and touch handlers, and prepares slide animations for a
 * state picker panel. Touching the state field hides the keyboard and slides up a panel whose
 * wheel is filled from the fetched states; picking an entry copies it into the field, and the done
 * button slides the panel away. The sign-up button runs verifyRegister and, only if it passes,
 * posts the form built by getParam to "v3/users/register". The server's result flag decides
 * whether dismissing the message dialog also finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.client.osw.R;
import com.client.osw.RootApplication;
import com.client.osw.lib.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationPage extends BasePresenter implements View.OnClickListener , OnWheelItemSelectedListener {
    private TextView signTv ;
    private TextView agreementTv;
    private Button signBtn;
    private EditText nameEt;
    private EditText emailEt;
    private EditText phoneEt;
    private EditText companyEt;
    private EditText stateTv;
    private EditText passwordEt;
    private EditText passwordConfirmEt;
    private CheckBox agreementCb;
    private TextView closeTv;
    private WheelView stateWheel;
    private LinearLayout stateLn;
    TextView doneTv;
    private LoadingDialog loadingDialog;
    /**
     * Backs both the state wheel and the lookup in onItemSelected; getState swaps in a new list
     * when states arrive.
     */
    ArrayList<String> stringArrayList = new ArrayList<>();
    /**
     * Holds the same values as stringArrayList but is cleared and refilled in place rather than
     * replaced.
     */
    List<String> stateList = new ArrayList<String>();
    Activity activity;
    private ScrollView agreementSv;

    /**
     * Show slides the panel up from one full own-height below into place; hide slides it back down
     * by one own-height.
     */
    private TranslateAnimation mShowAction, mHiddenAction;

    /**
     * The order matters. loadingDialog must exist before getState, because its error callback dismisses
     * it. setViews must run before initListeners, which uses those views. getState is asynchronous, so
     * the state list fills later.
     */
    public RegistrationPage(Context context, RegisteredBinding binding, Activity activity){
        mContext = context;
        this.activity = activity;
        loadingDialog = new LoadingDialog(mContext);
        getState();
        setViews(binding);
        initListeners();
        setAnimation();

    }


    public void initListeners(){
        // This page handles clicks for every view registered here, so setViews must already have
        // assigned them.
        signBtn.setOnClickListener(this);
        stateTv.setOnClickListener(this);
        agreementTv.setOnClickListener(this);
        closeTv.setOnClickListener(this);
        signTv.setOnClickListener(this);
        doneTv.setOnClickListener(this);
        stateWheel.setOnItemSelectedListener(this);
        stateTv.clearFocus();
        // The keyboard is hidden and the input type set to none so the field acts as a picker
        // trigger rather than a text box.
        stateTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(stateTv.getWindowToken(), 0);
                stateTv.setInputType(InputType.TYPE_NULL);
                // The wheel is rebound only when the panel is closed, so touches while it is open
                // keep the selection; each opening reads the current stringArrayList, so states
                // that arrive after the first opening appear at the next one.
                if(stateLn.getVisibility()==View.GONE) {

                    stateLn.startAnimation(mShowAction);
                    stateLn.setVisibility(View.VISIBLE);
                    // 装载新数据
                    stateWheel.setAdapter(new WheelAdapter<String>(stringArrayList));
                    stateWheel.setTextSize(17);
                    // 设置选项是否循环显示
                    stateWheel.setCyclic(false);
                    // 设置默认选项
                    stateWheel.setCurrentItem(0);

                }

                // Returning false leaves the touch unconsumed, so the view's normal handling still
                // runs.
                return false;
            }


        });

    }

    /**
     * Each view is looked up from the binding root; agreementTv and signTv are then given
     * underlined paint.
     */
    public void setViews(RegisteredBinding binding){
        signBtn = binding.getRoot().findViewById(R.id.signBtn);
        nameEt = binding.getRoot().findViewById(R.id.nameEt);
        emailEt = binding.getRoot().findViewById(R.id.emailEt);
        phoneEt = binding.getRoot().findViewById(R.id.phoneEt);
        companyEt = binding.getRoot().findViewById(R.id.companyEt);
        passwordEt = binding.getRoot().findViewById(R.id.passowordEt);
        passwordConfirmEt = binding.getRoot().findViewById(R.id.passowordConfEt);
        agreementCb = binding.getRoot().findViewById(R.id.agreementCb);
        agreementTv = binding.getRoot().findViewById(R.id.agreementTv);
        doneTv = binding.getRoot().findViewById(R.id.doneTv);
        signTv = binding.getRoot().findViewById(R.id.signTv);
        stateTv = binding.getRoot().findViewById(R.id.stateTv);
        agreementTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        closeTv = binding.getRoot().findViewById(R.id.closeTv);
        stateLn = binding.getRoot().findViewById(R.id.stateLn);
        agreementSv = binding.getRoot().findViewById(R.id.agreementSv);
        stateWheel = binding.getRoot().findViewById(R.id.stateWeel);
        signTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }
    /**
     * Both animations use offsets relative to the panel's own size, run for 200 ms and keep their
     * end position through fillAfter.
     */
    public  void  setAnimation(){
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(200);
        mHiddenAction.setFillAfter(true);

        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(200);
        // Only the hide animation has a listener; when it ends, the panel gets fixed layout bounds
        // and is set to GONE.
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                stateLn.layout(0, 500, 0, 0);
                stateLn.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mShowAction.setFillAfter(true);
    }


    @Override
    public void onItemSelected(WheelView wheel, int position) {
        // The position indexes stringArrayList, the list the wheel's adapter was built from when
        // the panel opened.
        stateTv.setText(stringArrayList.get(position));
    }


    /**
     * stateTv is registered here but has no case, so a tap on it does nothing in this method; its
     * touch listener opens the picker.
     */
    public void onClick(View view){
        switch (view.getId()) {

            case R.id.signTv:{
                activity.finish();
                break;
            }
            case R.id.agreementTv:{
                agreementSv.setVisibility(View.VISIBLE);

                break;
            }
            case R.id.signBtn:{
                if (verifyRegister()) {
                    // getParam is read only after every check in verifyRegister passes.
                    onSignUpAction(getParam());
                }
                break;
            }
            case R.id.closeTv:{
                agreementSv.setVisibility(View.GONE);
                break;
            }
            case R.id.doneTv:{
                stateLn.startAnimation(mHiddenAction);
                // The view is hidden at once while the hide animation plays; the animation's end
                // listener sets GONE again.
                stateLn.setVisibility(View.GONE);
                break;
            }
        }

    }


    /**
     * Each empty field appends its message, and the code expects every such message to end in a
     * comma. The text up to the last comma is kept, and the plural wording is used only if a comma
     * remains. For example, "Name,Email," becomes "Name,Email" plus the "are required" text. The
     * password match, then the ticked agreement, are checked only when no field is empty.
     */
    public boolean verifyRegister(){
        boolean check = true;
        String emptyFields = "";
        // every field is required

        if (isEmpty(nameEt.getText().toString()))
            emptyFields += mContext.getString(R.string.registered_verify_name);
        if (isEmpty(emailEt.getText().toString()))
            emptyFields += mContext.getString(R.string.registered_verify_email);
        if (isEmpty(phoneEt.getText().toString()))
            emptyFields += mContext.getString(R.string.registered_verify_mobile);
        if (isEmpty(companyEt.getText().toString()))
            emptyFields += mContext.getString(R.string.registered_verify_companyname);
        if (isEmpty(stateTv.getText().toString()))
            emptyFields += mContext.getString(R.string.registered_verify_state);
        if (isEmpty(passwordEt.getText().toString()))
            emptyFields += mContext.getString(R.string.registered_verify_password);
        if (isEmpty(passwordConfirmEt.getText().toString()))
            emptyFields += mContext.getString(R.string.registered_verify_confirm_password);

        if (!isEmpty(emptyFields)) {
            String missingFields = emptyFields.substring(0, emptyFields.lastIndexOf(","));
            if (!missingFields.contains(","))
                showAlertDialog(missingFields + mContext.getString(R.string.registered_verify_isrequrired));
            else
                showAlertDialog(missingFields + mContext.getString(R.string.registered_verify_arerequrired));
            check = false;
        } else if (!passwordEt.getText().toString().equals(passwordConfirmEt.getText().toString())) {
            showAlertDialog(mContext.getString(R.string.registered_verify_inconsistent));
            check = false;
        } else if (!agreementCb.isChecked()) {
            showAlertDialog(mContext.getString(R.string.registered_verify_agreement));
            check = false;
        }
        return check;
    }

    /**
     * The request body takes the EditText contents directly; phone, address and suburb are always
     * sent empty, and the "mobile" key takes its value from phoneEt. If put throws, the exception
     * is logged and the object filled so far is returned.
     */
    public JSONObject getParam (){
        JSONObject object = new JSONObject();
        try {
            object.put("name", nameEt.getText());
            object.put("email", emailEt.getText());
            object.put("password", passwordEt.getText());
            object.put("password_confirmation", passwordConfirmEt.getText());
            object.put("phone", "");
            object.put("mobile", phoneEt.getText());
            object.put("company", companyEt.getText());
            object.put("address", "");
            object.put("suburb", "");
            object.put("state", stateTv.getText());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    //send server get  state list
    public void getState() {
        // The call runs from the constructor. On success "" + turns each array element into a
        // string, so an element 5 becomes "5". If the "state" key is missing, getJSONArray throws
        // after stateList was cleared but before stringArrayList is replaced, so the wheel keeps
        // its old list.
        ApiClient.get(mContext, ApiUrls.buildApiUrl("v3/users/state", ""), HeaderUtils.getHeaders(), "v3/users/state", new JsonObjectCallback(mContext, JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener) {
            public void onMySuccess(JSONObject result) {
                try {
                    stateList.clear();
                    JSONArray states = result.getJSONArray("state");
                    stringArrayList = new ArrayList<String>();
                    for (int i = 0; i < states.length(); i++) {
                        stateList.add("" + states.get(i));
                        stringArrayList.add("" + states.get(i));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            public void onMyError(ApiError error) {
                // Dismisses the shared dialog and shows the error message for the ApiError.
                loadingDialog.dismiss();
                showAlertDialog(ErrorMessages.getErrorMessage(error, mContext));
            }
        });
    }

    //send server do sign up action
    public  void  onSignUpAction(JSONObject parameters){
        // The dialog is shown before the post, and both callbacks dismiss it; this post passes
        // null where the GET calls pass HeaderUtils.getHeaders().
        loadingDialog.show();
        ApiClient.post(mContext, ApiUrls.buildApiUrl("v3/users/register", ""), null, parameters, "v3/users/register",new JsonObjectCallback(mContext, JsonObjectCallback.mListener,JsonObjectCallback.mErrorListener) {
                   public void onMySuccess(JSONObject response) {
                       try {
                        // Dismissing first means the dialog closes even if reading the JSON below
                        // throws.
                        loadingDialog.dismiss();
                           if (response.getBoolean("result")){
                               // On success the "data" text is shown and dismissing the dialog
                               // finishes the activity; on failure the "err" text is shown and the
                               // screen stays open.
                               showAlertDialog(response.getString("data"),true);
                           }

                           else {
                               showAlertDialog(response.getString("err"));
                           }
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }
                   }
                   public void onMyError(ApiError error) {
                       loadingDialog.dismiss();
                       showAlertDialog(ErrorMessages.getErrorMessage(error, mContext));
                   }
               }
        );
    }

    //show alertDialog fot messge

    public void showAlertDialog(final String message, final Boolean isback) {
        RootApplication.getInstance().cancelAll();
        myDialog = new AlertDialog.Builder(mContext).create();
        // show() runs before setContentView, so the dialog's own layout is installed first and
        // then replaced by dialog_info.
        myDialog.show();
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // An alpha of 0.9 makes the dialog window slightly see-through.
        lp.alpha = 0.9f;
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_info);
        window.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // When isback is true, closing the message also finishes the hosting activity.
                if (isback){
                    activity.finish();
                }
            }
        });
        TextView tv = window.findViewById(R.id.dialog_msg);
        tv.setText(message);
    }



}
