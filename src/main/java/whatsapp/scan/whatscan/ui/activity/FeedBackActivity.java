/*
 * Screen for submitting user feedback: the user types a message, picks reason chips, and attaches
 * gallery or camera pictures, then tapping send builds an outgoing intent that carries the text,
 * the chosen reasons, device details, the pictures and a provider URI for the log directory. Text
 * edits and chip changes both call updateSubmitState to restyle the send button. A pending camera
 * URI, picked images, chips, text and the "sent" flag are written in onSaveInstanceState and read
 * back in initViews. Camera capture runs from launchCamera, through the 107 permission request, to
 * cameraLauncher. Once the intent has started, onResume shows a thank-you dialog that finishes the
 * screen.
 */
package whatsapp.scan.whatscan.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayoutManager;

import app.base.BaseBindingActivity;
import app.ui.EventAdapter;

import camera.CameraAvailability;

import collections.CollectionUtils;

import app.ui.binding.SearchListBinding;

import app.dialog.CameraChoiceDialog;
import app.dialog.FeedbackDialog;

import app.feedback.FeedbackActivityHolder;
import app.feedback.PermissionDialogCallback;

import model.ImageItem;

import storage.StoragePaths;

import strings.StringDecoder;

import theme.ThemeHelper;

import window.WindowHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import whatsapp.scan.whatscan.ui.adapter.FeedBackImgAdapter;
import whatsapp.scan.whatscan.ui.adapter.FeedbackAdapter;
import whatsapp.scan.whatscan.ui.dialog.PermissionRequireDialog;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AppConstants;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.scan.whatscan.util.PermissionRequester;
import whatsapp.scan.whatscan.util.SettingsStore;
import whatsapp.scan.whatscan.util.SharedPrefs;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class FeedBackActivity extends BaseBindingActivity implements View.OnClickListener, TextWatcher, CameraAvailability {

    /**
     * Backs the flex-wrapped reason chips; its selected items feed the enable rule, the message
     * body and the saved state.
     */
    public FeedbackAdapter feedbackAdapter;
    /**
     * URI handed to the camera for the photo it is taking; non-null only while a capture is
     * pending, and cleared once the picture has been added.
     */
    public Uri imageUri = null;
    /**
     * Absolute path of the file behind imageUri, saved with it so a restored activity can check
     * whether the camera wrote anything.
     */
    public String imagePath = null;
    /**
     * Set only after an intent has started; onResume consumes it to show the thank-you dialog
     * exactly once, and it survives recreation through the saved state.
     */
    public boolean pendingSentDialog = false;

    /**
     * Returned by isCameraAllowed; launchCamera sets it to false right after launching the camera.
     */
    public boolean cameraAllowed = true;
    /** Whether the picture being picked comes from the camera (else from the gallery). */
    public boolean fromCamera;
    /**
     * Passed as the second argument when the EventAdapter for the image list is created.
     */
    public static final int DEFAULT_INT = 0;
    /**
     * Holds the attached pictures; getImageUris supplies both the attachments and the saved-state
     * list.
     */
    public FeedBackImgAdapter imgAdapter;

    @Override
    public boolean isCameraAllowed() {
        // Reports the current cameraAllowed value to callers that use this activity as a
        // CameraAvailability.
        return cameraAllowed;
    }

    public final ActivityResultLauncher<String> galleryLauncher = registerForActivityResult(
        new ActivityResultContracts.GetContent(),
        result -> {
            // GetContent delivers null when the user backs out of the picker, so nothing is added
            // then.
            if (result != null) {
                ImageItem imageItem = new ImageItem();
                imageItem.uri = result;
                imgAdapter.addData(imageItem);
            }
        }
    );
    public final ActivityResultLauncher<Uri> cameraLauncher = registerForActivityResult(
        new ActivityResultContracts.TakePicture(),
        success -> {
            // TakePicture reports only success; the picture itself is the file behind imageUri, so
            // both must hold before an item is added.
            if (success && imageUri != null) {
                ImageItem imageItem = new ImageItem();
                imageItem.uri = imageUri;
                // Cleared before adding so that a later save does not store this URI as still
                // pending, which would add it a second time on restore.
                imageUri = null;
                imgAdapter.addData(imageItem);
            }
        }
    );
    /**
     * Built lazily on the first camera denial and reused for every later denial.
     */
    public PermissionRequireDialog permissionDialog;

    @Override
    public void onClick(View v) {
        // The send view dispatches here; the back frame is handled in the final branch.
        if (v == ((SearchListBinding) binding).titleText) {
            Editable text = ((SearchListBinding) binding).searchInput.getText();
            String inputText = (text == null) ? "" : text.toString();
            // Send does nothing unless there are at least six raw characters or at least one chip
            // is picked; for example, five characters with no chip returns here.
            if (inputText.length() < 6 && feedbackAdapter.getSelectedItems().size() <= 0) return;

            ArrayList<Uri> imageUris = imgAdapter.getImageUris();
            ArrayList<String> selectedItems = feedbackAdapter.getSelectedItems();
            String to = AppConstants.CONFIG_KEY;
            // The log directory is attached as one extra URI when the provider can produce one; a
            // null result just leaves it out.
            Uri pathUri = FileUtils.getProviderUri(this, StoragePaths.getLogDir());
            if (pathUri != null) {
                imageUris.add(pathUri);
            }

            // Body layout: user text, a blank line, one selected reason per line, then a device
            // block with model, OS release, screen width and height in pixels, locale language and
            // country, and the time zone name, each joined with decoded strings.
            StringBuffer buff = new StringBuffer();
            buff.append(inputText);
            if (CollectionUtils.isNotEmpty(selectedItems)) {
                buff.append("\n\n");
                for (String item : selectedItems) {
                    buff.append(item);
                    buff.append("\n");
                }
            }
            buff.append("\n\n");
            buff.append(StringDecoder.decode("", ""));
            buff.append(StringDecoder.decode("", ""));
            buff.append(StringDecoder.decode("", "") + Build.MODEL);
            buff.append(StringDecoder.decode("", "") + android.os.Build.VERSION.RELEASE);
            buff.append(StringDecoder.decode("", ""));
            buff.append(getResources().getDisplayMetrics().widthPixels + StringDecoder.decode("", "") + getResources().getDisplayMetrics().heightPixels);
            buff.append(StringDecoder.decode("", ""));
            Locale locale = getResources().getConfiguration().locale;
            buff.append(locale.getLanguage() + StringDecoder.decode("", "") + locale.getCountry());
            // The time-zone line is guarded by catching both Exception and Error, so a failure
            // there drops only that part and the body is still sent.
            try {
                buff.append(StringDecoder.decode("", ""));
                buff.append(TimeZone.getDefault().getDisplayName());
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
            buff.append(StringDecoder.decode("", ""));

            // Records whether either intent started; it decides between the failure toast and the
            // thank-you dialog.
            boolean result = false;
            try {
                Intent intent = new Intent(StringDecoder.decode("", ""));
                intent.setType(StringDecoder.decode("", ""));
                intent.putExtra(StringDecoder.decode("", ""), new String[]{to});
                intent.putExtra(StringDecoder.decode("", ""), getString(R.string.feedback_email_subject));
                intent.putExtra(StringDecoder.decode("", ""), buff.toString());
                // The list extra is added only when there is at least one URI, either a picture or
                // the log directory.
                if (!imageUris.isEmpty()) {
                    intent.putParcelableArrayListExtra(StringDecoder.decode("", ""), imageUris);
                }

                // Two package checks run in order; the second is tried only when the first fails,
                // and the intent stays unrestricted when neither package is found.
                boolean isAllowPackage1 = false;
                boolean isAllowPackage2 = false;

                // Route the intent to the first preferred mail app that is installed
                try {
                    // getPackageInfo throws when the package is absent; the catch logs it and
                    // leaves the flag false.
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(SettingsStore.firstKey, PackageManager.GET_UNINSTALLED_PACKAGES);
                    isAllowPackage1 = packageInfo != null;
                } catch (Exception | Error e1) {
                    AppLogger.logError(e1);
                }
                if (isAllowPackage1) {
                    intent.setPackage(StringDecoder.decode("", ""));
                } else {
                    try {
                        PackageInfo packageInfo = getPackageManager().getPackageInfo(SettingsStore.secondKey, PackageManager.GET_UNINSTALLED_PACKAGES);
                        isAllowPackage2 = packageInfo != null;
                    } catch (Exception | Error e2) {
                        AppLogger.logError(e2);
                    }
                    if (isAllowPackage2) {
                        intent.setPackage(StringDecoder.decode("", ""));
                    }
                }

                // NEW_TASK together with CLEAR_TASK starts the target in a fresh task cleared of
                // earlier activities.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                result = true;
            } catch (ActivityNotFoundException e1) {
                try {
                    e1.printStackTrace();
                    Intent intent = new Intent(StringDecoder.decode("", ""));
                    intent.setType(StringDecoder.decode("", ""));
                    intent.putExtra(StringDecoder.decode("", ""), new String[]{to});
                    intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    intent.putExtra(StringDecoder.decode("", ""), buff.toString());
                    if (!imageUris.isEmpty()) {
                        intent.putParcelableArrayListExtra(StringDecoder.decode("", ""), imageUris);
                    }

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    result = true;
                } catch (ActivityNotFoundException e2) {
                    e2.printStackTrace();
                }
            }
            // With neither intent started, a toast is shown and the screen stays open so the user
            // can try again.
            if (!result) {
                ToastUtils.showToastMessage(this, StringDecoder.decode("", ""), false);
            }
            if (result) {
                pendingSentDialog = true;
            }
        } else if (v == ((SearchListBinding) binding).frame) {
            finish();
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every value is stored under a decoded key, and initViews reads each back under its
        // matching key.
        outState.putBoolean(StringDecoder.decode("", ""), pendingSentDialog);
        List<String> selectedItems = feedbackAdapter.getSelectedItems();
        if (CollectionUtils.isNotEmpty(selectedItems)) {
            // Chips are joined with a decoded separator; initViews splits on that same string, and
            // String.split treats it as a regular expression.
            StringBuilder selectStr = new StringBuilder();
            for (int i = 0; i < selectedItems.size(); i++) {
                selectStr.append(selectedItems.get(i));
                if (i != selectedItems.size() - 1) {
                    selectStr.append(StringDecoder.decode("", ""));
                }
            }
            outState.putString(StringDecoder.decode("", ""), selectStr.toString());
        }
        // Attached picture URIs are always stored, even when the list is empty.
        ArrayList<Uri> imageUris = imgAdapter.getImageUris();
        outState.putParcelableArrayList(StringDecoder.decode("", ""), imageUris);
        // The pending camera URI and its path are saved together only while a capture is
        // outstanding, so the camera result can still be recovered after the activity is
        // recreated.
        if (imageUri != null) {
            outState.putParcelable(StringDecoder.decode("", ""), imageUri);
            outState.putString(StringDecoder.decode("", ""), imagePath);
        }
        // The typed text is saved only when the editor has an Editable.
        Editable text = ((SearchListBinding) binding).searchInput.getText();
        if (text != null) {
            String input = text.toString();
            outState.putString(StringDecoder.decode("", ""), input);
        }
    }


    public final void updateSubmitState() {
        // Enabled when the trimmed text has at least six characters or any chip is selected; "
        // abc  " trims to three characters and counts as empty. Only the background and text
        // colour change here.
        String input = (((SearchListBinding) binding).searchInput.getText() == null) ? null : ((SearchListBinding) binding).searchInput.getText().toString();
        boolean enable = (input != null && input.trim().length() >= 6) || feedbackAdapter.getSelectedItems().size() > 0;
        ((SearchListBinding) binding).titleText.setBackgroundResource(enable ? R.drawable.bg_accent_25dp : R.drawable.bg_feedback_btn_disable);
        ((SearchListBinding) binding).titleText.setTextColor(ContextCompat.getColor(this, enable ? R.color.white : R.color.color_feedback_submit_disable_text_color));
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater) {
        // Inflated with no parent; the base class decides where the root is attached.
        View view = inflater.inflate(R.layout.activity_feed_back, null, false);
        // Each view is looked up in turn; the id of the first missing one is reported
        int id = R.id.cl_edit;
        ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_edit);
        if (container != null) {
            id = R.id.common_title;
            ConstraintLayout commonTitle = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.common_title);
            if (commonTitle != null) {
                id = R.id.et_input;
                EditText searchInput = (EditText) ViewBindings.findChildViewById(view, R.id.et_input);
                if (searchInput != null) {
                    id = R.id.fl_back;
                    FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_back);
                    if (frame != null) {
                        id = R.id.iv_camera;
                        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_camera);
                        if (icon != null) {
                            id = R.id.ll_edit;
                            LinearLayoutCompat editLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_edit);
                            if (editLayout != null) {
                                id = R.id.recycler_imgs;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_imgs);
                                if (recyclerView != null) {
                                    id = R.id.recycler_view;
                                    RecyclerView secondRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                                    if (secondRecyclerView != null) {
                                        id = R.id.tv_send;
                                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_send);
                                        if (titleText != null) {
                                            return new SearchListBinding((ConstraintLayout) view, container, commonTitle, searchInput, frame,
                                                    icon, editLayout, recyclerView, secondRecyclerView, titleText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup failed; the resource name of that id is appended to a
        // decoded message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Window and theme helpers run first, then the translucent status flag is cleared so that
        // the status bar colour set next takes effect.
        WindowHelper.apply(this);
        ThemeHelper.apply(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.feedback_background_color));
        ((SearchListBinding) binding).searchInput.setHint(getString(R.string.feedback_hint, StringDecoder.decode("", "")));
        ((SearchListBinding) binding).titleText.setOnClickListener(this);
        ((SearchListBinding) binding).frame.setOnClickListener(this);
        ((SearchListBinding) binding).searchInput.addTextChangedListener(this);
        ((SearchListBinding) binding).icon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                FeedBackActivity activity = FeedBackActivity.this;
                new CameraChoiceDialog(activity, new FeedbackActivityHolder(activity)).show();
            }
        });
        // The order of the reason chips on screen follows the order of these strings; saved
        // selections are matched back to them as text.
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.feedback_too_many_ads));
        list.add(getString(R.string.feedback_crash));
        list.add(getString(R.string.download_failed));
        list.add(getString(R.string.feedback_slow));
        list.add(getString(R.string.feedback_other));
        feedbackAdapter = new FeedbackAdapter();
        feedbackAdapter.setNewData(list);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        ((SearchListBinding) binding).secondRecyclerView.setLayoutManager(manager);
        ((SearchListBinding) binding).secondRecyclerView.setAdapter(feedbackAdapter);
        // Selecting and deselecting both just refresh the send button.
        feedbackAdapter.setListener(new FeedbackAdapter.ItemClickListener() {
            @Override
            public void onSelected() {
                updateSubmitState();
            }

            @Override
            public void onNotSelect() {
                updateSubmitState();
            }
        });
        // Picked pictures appear in a horizontal list.
        imgAdapter = new FeedBackImgAdapter(new EventAdapter(this, DEFAULT_INT));
        ((SearchListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ((SearchListBinding) binding).recyclerView.setAdapter(imgAdapter);
        // Stores the current time in milliseconds under a decoded key each time the views are set
        // up.
        SharedPrefs.getInstance().putLong2(this, StringDecoder.decode("", ""), System.currentTimeMillis());
        // Restore runs only after recreation and uses the keys written in onSaveInstanceState.
        if (savedInstanceState != null) {
            pendingSentDialog = savedInstanceState.getBoolean(StringDecoder.decode("", ""), false);
            String feedbackSelectItems = savedInstanceState.getString(StringDecoder.decode("", ""), "");
            if (!TextUtils.isEmpty(feedbackSelectItems)) {
                // Restored chip text is passed to setSelected, and the adapter is refreshed so the
                // chips redraw.
                List<String> selecteds = Arrays.asList(feedbackSelectItems.split(StringDecoder.decode("", "")));
                if (CollectionUtils.isNotEmpty(selecteds)) {
                    feedbackAdapter.setSelected(new ArrayList<>(selecteds));
                    feedbackAdapter.notifyDataSetChanged();
                }
            }
            // Saved pictures are added back one by one.
            ArrayList<Uri> imageUris = savedInstanceState.getParcelableArrayList(StringDecoder.decode("", ""));
            if (CollectionUtils.isNotEmpty(imageUris)) {
                for (Uri imageUri : imageUris) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.uri = imageUri;
                    imgAdapter.addData(imageItem);
                }
            }

            // A pending camera URI is kept only if its file exists and is non-empty; otherwise
            // imageUri stays set and nothing is added.
            imageUri = savedInstanceState.getParcelable(StringDecoder.decode("", ""));
            if (imageUri != null) {
                String imagePath = savedInstanceState.getString(StringDecoder.decode("", ""));
                try {
                    File file = new File(imagePath);
                    boolean exists = file.exists();
                    AppLogger.logDebug(StringDecoder.decode("", "") + exists + "  ");
                    // A zero-length file means the camera never wrote output, so no item is added
                    // for it.
                    if (exists && file.length() != 0) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.uri = imageUri;
                        imageUri = null;
                        imgAdapter.addData(imageItem);
                    }
                } catch (Exception e) {
                    // Any error here, including a missing path string, is logged and the restore
                    // carries on.
                    AppLogger.logError(e);
                }

            }

            // Restored text is applied only when non-empty; setText fires afterTextChanged, which
            // refreshes the button state.
            String inputText = savedInstanceState.getString(StringDecoder.decode("", ""), null);
            if (!TextUtils.isEmpty(inputText)) {
                ((SearchListBinding) binding).searchInput.setText(inputText);
            }

        }
        ((SearchListBinding) binding).container.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 100 ms the measured heights are frozen as minimum heights and both views
                // switch from weighted to wrap-content, so later layout passes cannot shrink them
                // below their first size; if layout has not run yet, measured height is 0 and no
                // minimum is imposed.
                int h = ((SearchListBinding) binding).container.getMeasuredHeight();
                ((SearchListBinding) binding).container.setMinHeight(h);
                LinearLayout.LayoutParams ctlLp;
                ctlLp = (LinearLayout.LayoutParams) ((SearchListBinding) binding).container.getLayoutParams();
                ctlLp.weight = 0;
                ctlLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                h = ((SearchListBinding) binding).searchInput.getMeasuredHeight();
                ((SearchListBinding) binding).searchInput.setMinHeight(h);
                ctlLp = (LinearLayout.LayoutParams) ((SearchListBinding) binding).searchInput.getLayoutParams();
                ctlLp.weight = 0;
                ctlLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }, 100L);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 107, the code launchCamera uses, is handled; other codes go only to
        // the superclass.
        switch (requestCode) {
            case 107:
                // The grant result is passed to the shared requester, which calls back one of the
                // three methods below.
                PermissionRequester.handlePermissionResult(this, requestCode, StringDecoder.decode("", ""), grantResults, new PermissionRequester.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // Calling launchCamera again now passes its permission check and opens the
                        // camera.
                        launchCamera(FeedBackActivity.this);
                        AnalyticsHelper.logEventWithValue(FeedBackActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }

                    @Override
                    public void onPermissionDenied() {
                        // forceContent is set on the shared CAMERA type object before it is handed
                        // to the dialog.
                        PermissionRequireDialog.PermissionType type = PermissionRequireDialog.PermissionType.CAMERA;
                        type.forceContent = R.string.camera_permission_content;
                        FeedBackActivity activity = FeedBackActivity.this;
                        // Building the dialog once keeps repeated denials from stacking several
                        // dialogs.
                        if (activity.permissionDialog == null) {
                            PermissionRequireDialog.Builder builder = new PermissionRequireDialog.Builder(activity);
                            builder.listener = new PermissionDialogCallback(activity);
                            activity.permissionDialog = builder.build();
                        }
                        PermissionRequireDialog dialog = activity.permissionDialog;
                        dialog.mode = 1;
                        dialog.permissionType = type;
                        // updateContent runs only when the dialog's binding already exists; a
                        // dialog not yet shown picks up mode and type when it is created.
                        if (dialog.binding != null) {
                            dialog.updateContent();
                        }
                        activity.permissionDialog.show();
                    }

                    @Override
                    public void onRationaleShown() {
                    }
                });
                break;
        }
    }

    public static void launchCamera(FeedBackActivity feedBackActivity) {
        // Without the permission, this asks for it with code 107 and returns;
        // onRequestPermissionsResult calls back here once it is granted.
        if (ContextCompat.checkSelfPermission(feedBackActivity, StringDecoder.decode("", "")) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(feedBackActivity, new String[]{StringDecoder.decode("", "")}, 107);
            // Records when the system request was made, in milliseconds.
            PermissionRequireDialog.lastRequestTime = System.currentTimeMillis();
            return;
        }
        File externalFilesDir = feedBackActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // When the app's external pictures directory is unavailable, a subdirectory returned by
        // FileUtils is used.
        if (externalFilesDir == null) externalFilesDir = FileUtils.getOrCreateSubDir(feedBackActivity, StringDecoder.decode("", ""));
        // The current time in milliseconds in the file name keeps each capture apart from earlier
        // ones.
        File imageFile = new File(externalFilesDir.getPath(), StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", ""));
        // The camera app receives a provider URI, while the absolute path is kept for the size
        // check on restore.
        feedBackActivity.imageUri = FileUtils.getProviderUri(feedBackActivity, imageFile);
        feedBackActivity.imagePath = imageFile.getAbsolutePath();
        try {
            feedBackActivity.cameraLauncher.launch(feedBackActivity.imageUri);
            // Set only after launch returns; when the launch throws, cameraAllowed keeps its old
            // value.
            feedBackActivity.cameraAllowed = false;
        } catch (ActivityNotFoundException activityNotFound) {
            AppLogger.logError(activityNotFound);
            // No activity can take the picture, so the user is told no camera app is available.
            ToastUtils.showToastMessage(feedBackActivity, feedBackActivity.getString(R.string.no_camera_app), false);
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the dialog is shown, so it appears once per sent message; its
        // callback finishes the activity.
        if (pendingSentDialog) {
            pendingSentDialog = false;
            FeedbackDialog dialog = new FeedbackDialog(this, () -> finish());
            dialog.show();
        }
        // On every resume the soft keyboard is hidden and focus cleared, using a service name
        // supplied by StringDecoder.
        InputMethodManager imm = (InputMethodManager) getSystemService(StringDecoder.decode("", ""));
        if (this.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            this.getCurrentFocus().clearFocus();
        }
    }

}
