/*
 * Drives the sign-in screen. The bound fields fill user, onLoginAction posts the credentials, and
 * a successful answer starts a chain. First the token and email are stored in "loginInfo"
 * preferences and in RootApplication. Then sendDeviceToken registers the device when a uuid is
 * stored, and loadData fetches the cart count, broadcasts it and calls the listener. The loading
 * dialog is shown once at the start and dismissed at each end of that chain, and every request
 * carries a tag that destroy() uses to cancel it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.ObservableInt;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.client.osw.R;
import com.client.osw.RootApplication;


import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter {

    /**
     * Two-way form model, prefilled with the stored email and an empty password.
     */
    public UserAccount user;
    public ObservableInt btnLoginVisibility;
    public ObservableInt topViewVisibility;
    private LoginBinding binding;
    private LoadingDialog loadingDialog;
    private LoginListener dataListener;

    public LoginPresenter(Context context, final LoginListener listener, final LoginBinding binding) {
        mContext = context;
        this.binding = binding;
        this.dataListener = listener;
        user = new UserAccount(RootApplication.getInstance().getUserEmail(), "");
        // The login button starts invisible and the top view visible; toLoginView() restores this
        // state.
        btnLoginVisibility = new ObservableInt(View.INVISIBLE);
        topViewVisibility = new ObservableInt(View.VISIBLE);

        loadingDialog = new LoadingDialog(context);


        EditText passwordEditText = binding.getRoot().findViewById(R.id.passowordEditText);
        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Done on the password keyboard submits the form; every editor action is consumed
                // by returning true.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onLoginAction(binding.getRoot());
                }

                return true;
            }
        });
    }

    public void onLoginAction(View view) {
        if ("https://www.shop.example".equals("Test") && user.getEmail().isEmpty() && user.getPassword().isEmpty()) {
            user.setEmail("tester@mail.example");
            user.setPassword("PASSWORD_PLACEHOLDER");
        }
        // Both fields must be non-empty; otherwise the missing-parameters string is shown and no
        // request goes out.
        if (!user.getEmail().isEmpty() && !user.getPassword().isEmpty()) {

            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("email", user.getEmail());
                jsonParams.put("password", user.getPassword());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            loadingDialog.show();

            // 发送登录请求
            String url = ApiUrls.buildApiUrl("v2/login", "");

            // The tag "v2/login" is the one destroy() cancels.
            ApiClient.post(mContext, url, null, jsonParams, "v2/login", new JsonObjectCallback(mContext, JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener) {
                @Override
                public void onMySuccess(JSONObject response) {

                    try {
                        // A false "result" means the login was rejected: the server's "err" text
                        // is shown and the chain stops.
                        if (response.getBoolean("result")) {

                            // The login broadcast goes out before the token is stored.
                            sendLoginInBroadcast();
                            String accessToken = response.getString("access_token");

                            // Must be stored before sendDeviceToken, which reads userEmail back
                            // from these "loginInfo" preferences.
                            SharedPreferences sp = mContext.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putString("accessToken", accessToken);
                            edit.putString("userEmail", user.getEmail());
                            edit.commit();

                            RootApplication.getInstance().setAccessToken(accessToken);
                            RootApplication.getInstance().setUserEmail(user.getEmail());
                            sendDeviceToken();

                        } else {

                            loadingDialog.dismiss();
                            String error = response.getString("err");
                            showAlertDialog(error);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(ApiError error) {
                    // Network or server errors are turned into a message by ErrorMessages and
                    // shown.
                    loadingDialog.dismiss();
                    String errorMessage = ErrorMessages.getErrorMessage(error, mContext);
                    showAlertDialog(errorMessage);
                }
            });
        } else {
            String error = mContext.getResources().getString(R.string.check_missing_params);
            showAlertDialog(error);
        }
    }


    /**
     * Ends the sign-in chain: the "items_count" string is parsed to an int and broadcast, then the
     * listener is told of success. On error only the dialog is dismissed, and the listener is not
     * called.
     */
    public void loadData() {
        String shopcartUrl = ApiUrls.buildApiUrl("v3/shopping_carts/items_count", "");
        ApiClient.get(mContext, shopcartUrl, HeaderUtils.getHeaders(), "v3/shopping_carts/items_count", new JsonObjectCallback(mContext, JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener) {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    loadingDialog.dismiss();
                    String numberStr = response.getString("items_count");
                    int number = Integer.parseInt(numberStr);
                    sendBroadcast(number);
                    dataListener.onLoginSuccess();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(ApiError error) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * The device is registered only when a uuid is stored. An empty deviceToken is still sent.
     */
    public void sendDeviceToken() {


        JSONObject paramsJsonObject = new JSONObject();
        // All three values come from separate preference files; a missing value reads as an empty
        // string.
        SharedPreferences sharedPreference = mContext.getSharedPreferences("diviceToken", Context.MODE_PRIVATE);
        String deviceToken = sharedPreference.getString("device_token","");

        try {
            paramsJsonObject.put("device_token", deviceToken);

            SharedPreferences sharedPreferences = mContext.getSharedPreferences("uuId", Context.MODE_PRIVATE);
            String uuid = sharedPreferences.getString("uuid","");
            paramsJsonObject.put("uuid", uuid);

            sharedPreferences = mContext.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
            String email = sharedPreferences.getString("userEmail","");
            paramsJsonObject.put("email", email);

            paramsJsonObject.put("type", "android");

            if (!"".equals(uuid)) {
                // Registration success and failure both continue to loadData(), so a failed
                // registration does not block sign-in.
                ApiClient.post(mContext, ApiUrls.buildApiUrl("v3/notifications/register",""), HeaderUtils.getHeaders(), paramsJsonObject, "v3/notifications/register", new JsonObjectCallback(mContext, JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener) {
                    @Override
                    public void onMySuccess(JSONObject response) {

                        loadData();
                    }

                    @Override
                    public void onMyError(ApiError error) {
                        loadData();
                    }
                });
            } else {

                // Without a uuid, the cart count is skipped and sign-in ends here.
                loadingDialog.dismiss();
                dataListener.onLoginSuccess();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    /**
     * Returns to the form state set up in the constructor.
     */
    public void toLoginView(View view) {
        topViewVisibility.set(View.VISIBLE);
        btnLoginVisibility.set(View.INVISIBLE);
    }


    /**
     * Replaces the listener; destroy() sets it to null.
     */
    public void setListener(LoginListener listener) {
        this.dataListener = listener;
    }


    public interface LoginListener {
        void onLoginSuccess();
    }


    /**
     * Drops the listener along with the context, and cancels the sign-in requests still in flight so
     * that no answer reaches either.
     */
    @Override
    public void destroy() {
        // These are the tags passed to ApiClient above, so each pending request of this presenter
        // is cancelled.
        for (String tag : new String[]{"v2/login", "v3/notifications/register", "v3/shopping_carts/items_count"}) {
            RootApplication.getRequestQueue().cancelAll(tag);
        }
        super.destroy();
        dataListener = null;
    }
}
