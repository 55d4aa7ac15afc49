/*
 * Base activity that other screens extend for a shared navigation bar and small helpers.
 * setupNaviBar looks up the toolbar views in the subclass layout, toggles which buttons show and
 * stores them in fields that the getters return, so it must run after the layout is set and before
 * those getters are used. loadData fetches the shopping cart item count under a loading dialog and
 * passes it to sendBroadcast, which emits it as an Intent broadcast. The remaining methods show a
 * dialog or toast or restyle the bar.
 */
package com.client.osw.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.client.osw.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiError;
import unnamed.ApiUrls;
import unnamed.HeaderUtils;
import unnamed.JsonObjectCallback;
import unnamed.LoadingDialog;

public class BaseActivity extends AppCompatActivity {
    private Toolbar naviBar;
    private TextView navTitle;
    private ImageButton firstImageButton, secondImageButton, thirdImageButton;
    /**
     * Set by setupNaviBar; package-private, so same-package code can read it without going through
     * getEditButton.
     */
    Button editButton;
    /**
     * Looked up by setupNaviBar, but its visibility is left as the layout defines it.
     */
    ImageButton shopButton;

    public void loadData() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // The request runs asynchronously, and both callbacks dismiss the dialog shown above, so a
        // success or an error closes it.
        ApiClient.get(this, ApiUrls.buildApiUrl("v3/shopping_carts/items_count", ""), HeaderUtils.getHeaders(), "v3/shopping_carts/items_count", new JsonObjectCallback(this, JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener) {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // Dismissal comes first so the dialog closes even if reading the count throws.
                    // The count arrives as a string field and is parsed, so "3" becomes 3; on
                    // JSONException the stack trace is printed and nothing is broadcast.
                    loadingDialog.dismiss();
                    int itemsCount = Integer.parseInt(response.getString("items_count"));
                    // Goes to the int overload below, which wraps the count in an Intent.
                    BaseActivity.this.sendBroadcast(itemsCount);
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
     * Each flag is a Boolean that the if statements unbox, so passing null throws
     * NullPointerException. Must be called after a layout holding naviBar, navTitle and all the
     * button ids is set, since every view is looked up here.
     */
    protected void setupNaviBar(Boolean leftButton, Boolean rightTextButton, Boolean firstRightIconButton,
                                Boolean secondRightIconButton, Boolean thirdRightIconButton,
                                String navTitleString, Boolean colorStyle) {
        naviBar = findViewById(R.id.naviBar);
        navTitle = findViewById(R.id.navTitle);

        // The Toolbar's own title is cleared so the text shows only in the custom navTitle view.
        naviBar.setTitle("");
        navTitle.setText(navTitleString);
        setSupportActionBar(naviBar);

        // Left Back Button
        ImageButton backButton = findViewById(R.id.backToPre);
        // Only the back button gets a click handler here, and it finishes this activity; the other
        // buttons just change visibility, so any listeners for them must be set by the caller.
        if (leftButton) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            backButton.setVisibility(View.GONE);
        }
        // Right Text Button
        editButton = findViewById(R.id.editButton);
        if (rightTextButton) {
            editButton.setVisibility(View.VISIBLE);
        } else {
            editButton.setVisibility(View.GONE);
        }
        // 3 Right Icon Buttons
        firstImageButton = findViewById(R.id.firstImageButton);
        if (firstRightIconButton) {
            firstImageButton.setVisibility(View.VISIBLE);
        } else {
            firstImageButton.setVisibility(View.GONE);
        }

        secondImageButton = findViewById(R.id.secondImageButton);
        if (secondRightIconButton) {
            secondImageButton.setVisibility(View.VISIBLE);
        } else {
            secondImageButton.setVisibility(View.GONE);
        }

        thirdImageButton = findViewById(R.id.thirdImageButton);
        if (thirdRightIconButton) {
            thirdImageButton.setVisibility(View.VISIBLE);
        } else {
            thirdImageButton.setVisibility(View.GONE);
        }

        // shop Button
        shopButton = findViewById(R.id.shopButton);

        // Both branches make the title white; they differ only in background, the theme color
        // versus 0, which as an ARGB int is fully transparent.
        if (colorStyle) {
            getNaviBar().setBackgroundColor(ContextCompat.getColor(this, R.color.newsNavBackgroundColor));
            getNavTitle().setTextColor(Color.WHITE);
        } else {
            getNaviBar().setBackgroundColor(0);
            getNavTitle().setTextColor(Color.WHITE);
        }

    }

    public TextView getNavTitle() {
        return navTitle;
    }

    public Toolbar getNaviBar() {
        return naviBar;
    }

    public ImageButton getFirstImageButton() {
        return firstImageButton;
    }


    public Button getEditButton() {
        return editButton;
    }

    public ImageButton getSecondImageButton() {
        return secondImageButton;
    }

    public ImageButton getThirdImageButton() {
        return thirdImageButton;
    }

    /**
     * Looks views up by id again instead of using the fields, so it does not depend on
     * setupNaviBar having run; if called after it, the black title replaces the white one set
     * there.
     */
    public void applyNaviBarStyle() {
        ImageButton backButton = findViewById(R.id.backToPre);
        backButton.setImageResource(R.drawable.left_arrow_h5_new);
        backButton.setBackgroundColor(0);

        TextView titleTextView = findViewById(R.id.navTitle);
        titleTextView.setTextColor(Color.BLACK);
    }

    /**
     * The Cancel button has no listener, so pressing it only dismisses the dialog.
     */
    public void showAlertDialog(String message, DialogInterface.OnClickListener positiveButtonClick) {
        new AlertDialog.Builder(this).setMessage(message).
                setPositiveButton("OK", positiveButtonClick).
                setNegativeButton("Cancel", null).create().show();
    }

    public void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Overloads Context.sendBroadcast; the call inside passes an Intent, so it reaches the
     * platform method rather than recursing. A receiver filtering on this action finds the value
     * under the "count" extra.
     */
    public void sendBroadcast(int itemsCount) {
        Intent intent = new Intent();
        intent.setAction("com.client.osw.BROADCAST");
        intent.putExtra("count", itemsCount);
        sendBroadcast(intent);
    }

}
