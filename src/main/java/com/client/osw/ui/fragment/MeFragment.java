package com.client.osw.ui.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.client.osw.R;
import com.client.osw.RootApplication;
import com.client.osw.ui.activity.LoginActivity;
import com.client.osw.ui.activity.MyInfomationActivity;
import com.client.osw.ui.activity.MyOrdersActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiError;
import unnamed.JsonObjectCallback;
import unnamed.ApiUrls;
import unnamed.HeaderUtils;

public class MeFragment extends Fragment {
    
    private RelativeLayout myInformationView;
    private RelativeLayout myOrderView;
    
    private TextView signOutTextView;
    private TextView notificationTv;
    private TextView isEnabledTv;
    private ImageView signOutImageView;
    private TextView versionNumberTv;
    private TextView copyRightTextView;
    private RelativeLayout notificationView;

    public  String getCurrentYear(){
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(date);
    }

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_me, container, false);
        myInformationView = root.findViewById(R.id.myInformationView);
        notificationView = root.findViewById(R.id.notificationView);
        myOrderView = root.findViewById(R.id.myOrderView);
        versionNumberTv = root.findViewById(R.id.versionNumberTv);
        copyRightTextView = root.findViewById(R.id.copyRightTextView);
        versionNumberTv.setText("V"+ RootApplication.getInstance().getVersionName());
        copyRightTextView.setText(getString(R.string.me_copyRight_left)+getCurrentYear()+" "+getString(R.string.me_copyRight_right));
        myInformationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyInfomationActivity.class);
                startActivity(intent);
            }
        });
        myOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyOrdersActivity.class);
                startActivity(intent);
            }
        });
        RelativeLayout logOutView = root.findViewById(R.id.signOutView);
        signOutTextView = root.findViewById(R.id.signOutTextView);
        notificationTv = root.findViewById(R.id.notificationTv);
        signOutImageView = root.findViewById(R.id.signOutImageView);
        isEnabledTv = root.findViewById(R.id.isEnabledTv);
        notificationTv.setText(getString(R.string.me_push));
        updateLoginState();

        logOutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label set by updateLoginState stands for the login state: the log-out text
                // means a token is present, and any other text leads to sign-in.
                if (signOutTextView.getText().equals(getString(R.string.me_log_out))) {
                    //sign out
                    SharedPreferences loginPrefs =  getActivity().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = loginPrefs.edit();
                    editor.remove("accessToken");
                    // commit writes at once; the in-memory token is cleared next because
                    // updateLoginState reads only RootApplication.
                    editor.commit();
                    RootApplication.getInstance().setAccessToken("");
                    updateLoginState();
                    // toast
                    // inflate an instance of layout
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    // Inflated with no parent as a standalone toast view; its second text line is
                    // hidden, leaving only the sign-out message.
                    View layout = inflater.inflate(R.layout.toast_info,null);
                    // set text
                    TextView tvTips = layout.findViewById(R.id.txt_tips);
                    tvTips.setText(R.string.log_out_success);
                    TextView successTv = layout.findViewById(R.id.sucessTv);
                    successTv.setVisibility(View.GONE);
                    Toast toast = new Toast(getActivity());
                    toast.setGravity(Gravity.CENTER,0,50);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();

                    // Sent after the token has been cleared, with an empty email in the body.
                    sendDeviceToken();

                    Intent intent=new Intent();
                    // The first broadcast carries a count of 0; the second announces the sign-out,
                    // an action ProductsFragment.LoadPromotionsData answers by calling loginOut.
                    intent.setAction("com.client.osw.BROADCAST");
                    intent.putExtra("count",0);
                    getActivity().sendBroadcast(intent);
                    Intent intentLogout=new Intent();
                    intentLogout.setAction("com.client.osw.action.LoginOut");
                    getActivity().sendBroadcast(intentLogout);
                } else {
                    //sign in
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent,5);
                }
            }
        });
        return root;
    }



    /**
     * Builds a JSON body from the stored device token and uuid, each read from its own preferences
     * file and empty when missing, plus an empty email and the type "android", and posts it to
     * "v3/notifications/register". Both callbacks are empty, so the outcome never reaches the
     * page. A JSONException is only printed, and the partly filled object is still posted.
     */
    public void sendDeviceToken(){
        JSONObject jsonObject =  new JSONObject();
        try {
            jsonObject.put( "device_token",  getActivity().getSharedPreferences("diviceToken", Context.MODE_PRIVATE).getString("device_token",""));
            jsonObject.put( "uuid",  getActivity().getSharedPreferences("uuId", Context.MODE_PRIVATE).getString("uuid",""));
            jsonObject.put( "email", "");
            jsonObject.put( "type", "android");
        }catch (JSONException e){
            e.printStackTrace();
        }

        ApiClient.post( getActivity(), ApiUrls.buildApiUrl("v3/notifications/register", ""), HeaderUtils.getHeaders(), jsonObject, "v3/notifications/register"
                , new JsonObjectCallback( getActivity(), JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener) {
                    @Override
                    public void onMySuccess(JSONObject response) {
                    }
                    @Override
                    public void onMyError(ApiError error) {
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 from the login screen opened with request 5 refreshes the page; any
        // other result leaves it as it was.
        if (requestCode == 5 && resultCode == 2)
            updateLoginState();
    }
    
    /**
     * An empty token hides personal information and orders and shows the log-in icon and label;
     * any other token shows both rows and the log-out icon and label.
     */
    public void updateLoginState() {
        if (RootApplication.getInstance().getAccessToken().isEmpty()) {
            myInformationView.setVisibility(View.GONE);
            myOrderView.setVisibility(View.GONE);
            signOutImageView.setImageResource(R.drawable.log_in);
            signOutTextView.setText(R.string.log_in);
        } else {
            myInformationView.setVisibility(View.VISIBLE);
            myOrderView.setVisibility(View.VISIBLE);
            signOutImageView.setImageResource(R.drawable.log_out);
            signOutTextView.setText(R.string.me_log_out);
        }
    }
}
