/*
 * Loads a profile from the v2/users/profile endpoint into a UserAccount model when constructed,
 * and drives one button that switches between viewing and editing it. A press while the model's
 * edit flag is off turns the flag on and relabels the button. A press while the flag is on hides
 * the keyboard and runs verify, which requires name, mobile number and state. Only if verify
 * passes is the flag cleared and the model posted back by saveUserInformation. Both requests show
 * failures in an alert dialog, and a successful save shows a centred custom toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.client.osw.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileEditController extends BasePresenter {
    Activity activity;
    Button editButton;
    MyInformationBinding mBinding;
    /**
     * Filled by the fetch callback, read for its edit flag by the button handler, and read for its
     * fields by verify and saveUserInformation.
     */
    public UserAccount model;

    public ProfileEditController(Activity activity, MyInformationBinding mBinding){
        this.activity = activity;
        // mContext is inherited from BasePresenter and must be set here, before the click handler
        // and the request below use it.
        mContext = activity;
        this.mBinding = mBinding;
        model = new UserAccount();
        editButton = mBinding.getRoot().findViewById(R.id.editButton);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.getEditFlag()) {
                    // The keyboard is dismissed on every press in edit mode, whether or not
                    // validation then passes.
                    hideInput(mContext,mBinding.getRoot());
                    // If verify fails it has already shown an alert, and the flag stays on so the
                    // form stays editable.
                    if (verify()) {
                        model.setEditFlag(false);
                        editButton.setText(mContext.getString(R.string.infomation_edit));
                        saveUserInformation();
                    }
                } else {
                    model.setEditFlag(true);
                    editButton.setText(mContext.getString(R.string.registered_done));
                }
            }
        });
        // Sent at once from the constructor. The answer arrives later, so until then the model
        // holds only what a new UserAccount starts with.
        ApiClient.get(mContext, ApiUrls.buildApiUrl("v2/users/profile",""), HeaderUtils.getHeaders(), "v2/users/profile", new JsonObjectCallback(mContext, JsonObjectCallback.mListener,
                JsonObjectCallback.mErrorListener) {
            @Override
            public void onMySuccess(JSONObject response) {
                changeResultToModel(response);
            }

            @Override
            public void onMyError(ApiError error) {
                showAlertDialog(ErrorMessages.getErrorMessage(error, mContext));
            }

            // getString throws on a missing required key, so fields after it keep their previous
            // values; an optional one that is missing reads as empty.
            public void changeResultToModel(JSONObject response){
                try {
                    model.setName(response.getString("name"));
                    model.setEmail(response.getString("email"));
                    model.setCompanyName(response.optString("company"));
                    model.setPhoneNumber(response.optString("phone"));
                    model.setMobileNumber(response.getString("mobile"));
                    model.setAddress(response.optString("address"));
                    model.setSuburb(response.optString("suburb"));
                    model.setState(response.getString("state"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public boolean verify() {
        // Gets one resource string appended for each empty required field, in the order name,
        // mobile, state.
        String missingFields = "";
        if (isEmpty(model.getName())) {
            missingFields = mContext.getString(R.string.registered_verify_name);
        }
        if (isEmpty(model.getMobileNumber())) {
            missingFields = missingFields + mContext.getString(R.string.registered_verify_mobile);
        }
        if (isEmpty(model.getState())) {
            missingFields = missingFields + mContext.getString(R.string.registered_verify_state);
        }
        boolean filled = true;
        if (!isEmpty(missingFields)) {
            // Keeps everything before the last comma in the joined text, dropping the final
            // separator before the R.string.can_not_empty text is appended.
            missingFields = missingFields.substring(0, missingFields.lastIndexOf(","));
            showAlertDialog(missingFields + " " + mContext.getString(R.string.can_not_empty));
            filled = false;
        }
        return filled;
    }

    public void saveUserInformation() {
        // The body has the shape {"profile": {...}}, with the model fields nested one level down.
        JSONObject requestBody = new JSONObject();
        JSONObject profile = new JSONObject();
        try {
            // Only these six fields are sent; email and company are loaded by the fetch but are
            // not part of this body.
            profile.put("name",model.getName());
            profile.put("phone",model.getPhoneNumber());
            profile.put("mobile",model.getMobileNumber());
            profile.put("address",model.getAddress());
            profile.put("suburb",model.getSuburb());
            profile.put("state",model.getState());
            requestBody.put("profile",profile);
        } catch (JSONException e) {
            // If a put throws, the request below is still sent with whatever was added before it.
            e.printStackTrace();
        }
        ApiClient.post(mContext, ApiUrls.buildApiUrl("v2/users/profile",""), HeaderUtils.getHeaders(),requestBody, "v2/users/profile", new JsonObjectCallback(mContext, JsonObjectCallback.mListener,
                JsonObjectCallback.mErrorListener) {
            @Override
            public void onMySuccess(JSONObject response) {
                // Inflated with no parent, because the view is handed straight to the Toast.
                View layout = activity.getLayoutInflater().inflate(R.layout.toast_info, null);                
                TextView info = layout.findViewById(R.id.txt_tips);
                info.setText(mContext.getString(R.string.updated_informatin_sucess));
                TextView successTv = layout.findViewById(R.id.sucessTv);
                // Only the txt_tips message is shown; the second text view in the layout is
                // hidden.
                successTv.setVisibility(View.GONE);
                Toast toast = new Toast(activity);
                // Centred on screen with an offset of 50 pixels on the y axis.
                toast.setGravity(Gravity.CENTER, 0, 50);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
            }

            @Override
            public void onMyError(ApiError error) {
                showAlertDialog(ErrorMessages.getErrorMessage(error, mContext));
            }
        });
    }
    /**
     * Closes the soft keyboard for the window that holds the given view, with no flags.
     */
    private  void hideInput(Context context,View v) {
        InputMethodManager imm = ((InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
