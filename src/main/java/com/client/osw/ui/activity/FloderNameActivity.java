/*
 * Screen for naming a new folder or renaming an existing one, chosen by the isEdit intent extra.
 * onCreate fills the text field with the current folder name or a timestamp, sets up the shared
 * navigation bar with a Save button, and shortly afterwards focuses the field and opens the
 * keyboard. Save hands the work to FolderEditPresenter; the activity passes itself in and
 * implements the presenter's listener, whose two callbacks return the outcome to the caller with
 * result code 8 for a new folder or 11 for a rename, then finish.
 */
package com.client.osw.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.client.osw.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.DataBinder;
import unnamed.FolderEditPresenter;
import unnamed.FolderNameBinding;

public class FloderNameActivity extends BaseActivity implements View.OnClickListener, FolderEditPresenter.FolderNameListener {
    EditText newDirNameEditText;
    private Button cancelButton;
    /**
     * Private field that shadows BaseActivity's editButton; both refer to the same view, found by
     * the same id.
     */
    private Button editButton;
    String dirName;
    /**
     * Boxed, but assigned from getBooleanExtra with a false default, so it is not null once
     * onCreate has run.
     */
    Boolean isEdit;
    String creationStr;
    FolderEditPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FolderNameBinding binding = DataBinder.setContentView(this, R.layout.activity_floder_name);
        presenter = new FolderEditPresenter(this, binding, this);
        binding.setViewModel(presenter);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        newDirNameEditText = findViewById(R.id.folderNameEditText);

        // In edit mode dirName and creationStr are kept because Save sends them to the presenter.
        if (isEdit) {
            dirName = getIntent().getStringExtra("dirName");
            creationStr = getIntent().getStringExtra("creationStr");
            setupNaviBar(false, false, false, false, false,
                    "Modify Folder Name", false);
            newDirNameEditText.setText(dirName);
        } else {
            setupNaviBar(false, false, false, false, false,
                    "Folder Name", false);
            // New folders get a default name built from the current time: month abbreviation, day,
            // year and 24-hour time, in English whatever the device locale.
            Date date = new Date();
            String dateStr = new SimpleDateFormat("MMM dd,yyyy,HH:mm", Locale.ENGLISH).format(date);
            newDirNameEditText.setText(dateStr);
        }

        cancelButton = findViewById(R.id.canlelTextIbn);
        editButton = findViewById(R.id.editButton);

        // This runs after setupNaviBar, which hid the edit button because its rightTextButton flag
        // was false; in the reverse order Save would stay hidden.
        cancelButton.setVisibility(View.VISIBLE);
        editButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        editButton.setText("Save");
        editButton.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        // The selection is first moved to the end and then replaced by select-all, so typing
        // overwrites the whole prefilled name.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                newDirNameEditText.setSelection(newDirNameEditText.length());
                newDirNameEditText.setFocusable(true);
                newDirNameEditText.setFocusableInTouchMode(true);
                newDirNameEditText.requestFocus();
                Selection.selectAll(newDirNameEditText.getText());
                InputMethodManager inputManager = (InputMethodManager) newDirNameEditText.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(newDirNameEditText, 0);
            }
        };
        // Posting with a 100 ms delay makes the focus and keyboard work run after onCreate returns
        // rather than during it.
        handler.postDelayed(runnable, 100);
    }

    @Override
    public void onFolderName(String folderName, String fileName) {
        Intent intent = new Intent();
        intent.putExtra("newDirName", folderName);
        intent.putExtra("newFolder", fileName);
        // Result code 8 tells the caller a folder was created; the rename path uses 11 instead.
        setResult(8, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editButton:
                // The keyboard is hidden, using the text field's window token, before the
                // presenter is called.
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(newDirNameEditText.getWindowToken(), 0);
                // Edit mode passes the original name and creation string taken from the intent;
                // new mode calls save with no arguments.
                if (isEdit) {
                    presenter.edit(dirName, creationStr);
                } else {
                    presenter.save();
                }
                break;
            case R.id.canlelTextIbn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onEditFolderName(String dirName, String creationStr, String newName) {
        Intent intent = new Intent();
        intent.putExtra("dirName", dirName);
        intent.putExtra("creationStr", creationStr);
        // The original dirName and creationStr are returned alongside the new name.
        intent.putExtra("newDirName", newName);
        setResult(11, intent);
        finish();
    }
}
