/*
 * Guides the user through granting two permissions, notification-listener access and storage
 * access, and moves on once both are held. initViews wires the click handlers. Each handler
 * launches a system request and clears backNavigationAllowed. Results come back through
 * onActivityResult or onRequestPermissionsResult, and both funnel into refreshPermissionState.
 * That method redraws the toggles, card visibility and next button from the live permission
 * checks. Three visibility flags survive recreation through the saved-instance bundle, so cards
 * hidden on first entry stay hidden afterwards.
 */
package app.deletepermission;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.n0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.window.layout.d_2;

import app.base.BaseBindingFragment;
import app.ui.binding.SettingsBinding;

import network.ConnectivityChecker;

import crashlytics.CrashlyticsLogger;

import java.util.Objects;

import launch.ActivityStarter;

import listeners.FragmentClickListener;

import logging.MessageLog;

import navigation.BackNavigationGate;

import app.notify.NotificationHelper;

import statusfiles.StatusFileUtils;

import strings.StringDecoder;

import tasks.FragmentTask;

import viewbinding.ViewBinder;

import views.ViewUtils;

import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.ui.activity.guide.GuideNotificationActivity;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.WhatsDeleteActivity;
import whatsapp.scan.whatscan.ui.dialog.PermissionRequireDialog;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.PermissionRequester;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Implements BackNavigationGate so the host can ask whether back navigation is currently allowed.
 */
public class WhatsDeletePermissionFragment extends BaseBindingFragment
        implements BackNavigationGate {

    public static final int defaultCode;
    public final Runnable updateRunnable = new FragmentTask(this, 7);
    /**
     * Whether the storage card is shown; set only on the first sync in refreshPermissionState or
     * when restored from a saved bundle.
     */
    public boolean storageVisible = true;
    /**
     * Whether the notification card is shown; follows the same rules as storageVisible.
     */
    public boolean notificationVisible = true;
    /**
     * True once refreshPermissionState has run with syncToggles, so later refreshes keep the card
     * visibility chosen then.
     */
    public boolean initialized2 = false;
    /**
     * Becomes true on the first storage denial; a later denial then opens a settings screen
     * instead.
     */
    public boolean settingsPromptShown = false;
    /**
     * Cleared whenever an external permission screen is launched; this class never sets it back to
     * true.
     */
    public boolean backNavigationAllowed = true;

    static {
        defaultCode = 0;
    }

    @Override
    public ViewBinder createBinding(LayoutInflater inflater) {
        // Inflates without attaching to a parent; the root is later cast to ConstraintLayout for
        // the binding.
        View root = inflater.inflate(R.layout.fragment_whats_delete_permission, null, false);
        // id always holds the view being looked up, so if any lookup returns null the exception
        // below names that view's resource.
        int id = R.id.cl_notification;
        ConstraintLayout clNotification = ViewUtils.findChildViewById(root, R.id.cl_notification);
        if (clNotification != null) {
            id = R.id.cl_storage;
            ConstraintLayout clStorage = ViewUtils.findChildViewById(root, R.id.cl_storage);
            if (clStorage != null) {
                id = R.id.fl_next;
                FrameLayout flNext = ViewUtils.findChildViewById(root, R.id.fl_next);
                if (flNext != null) {
                    id = R.id.iv_next;
                    AppCompatImageView ivNext = ViewUtils.findChildViewById(root, R.id.iv_next);
                    if (ivNext != null) {
                        id = R.id.iv_notification_toggle;
                        AppCompatImageView ivNotificationToggle = ViewUtils.findChildViewById(root, R.id.iv_notification_toggle);
                        if (ivNotificationToggle != null) {
                            id = R.id.iv_permission_notification;
                            AppCompatImageView ivPermissionNotification = ViewUtils.findChildViewById(root, R.id.iv_permission_notification);
                            if (ivPermissionNotification != null) {
                                id = R.id.iv_permission_storage;
                                AppCompatImageView ivPermissionStorage = ViewUtils.findChildViewById(root, R.id.iv_permission_storage);
                                if (ivPermissionStorage != null) {
                                    id = R.id.iv_storage_toggle;
                                    AppCompatImageView ivStorageToggle = ViewUtils.findChildViewById(root, R.id.iv_storage_toggle);
                                    if (ivStorageToggle != null) {
                                        id = R.id.top_toast;
                                        LinearLayout topToast = ViewUtils.findChildViewById(root, R.id.top_toast);
                                        if (topToast != null) {
                                            id = R.id.tv_notification;
                                            AppCompatTextView tvNotification = ViewUtils.findChildViewById(root, R.id.tv_notification);
                                            if (tvNotification != null) {
                                                id = R.id.tv_storage;
                                                AppCompatTextView tvStorage = ViewUtils.findChildViewById(root, R.id.tv_storage);
                                                if (tvStorage != null) {
                                                    id = R.id.tv_toast;
                                                    TextView tvToast = ViewUtils.findChildViewById(root, R.id.tv_toast);
                                                    if (tvToast != null) {
                                                        return new SettingsBinding((ConstraintLayout) root, clNotification, clStorage, flNext, ivNext, ivNotificationToggle, ivPermissionNotification, ivPermissionStorage, ivStorageToggle, topToast, tvNotification, tvStorage, tvToast);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required child views is missing from the inflated layout.
        throw new NullPointerException(StringDecoder.decode("", "").concat(root.getResources().getResourceName(id)));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Any key missing from the bundle falls back to the current field value, which is the
        // field initializer on a fresh instance.
        if (savedInstanceState != null) {
            this.initialized2 = savedInstanceState.getBoolean(StringDecoder.decode("", ""), this.initialized2);
            this.notificationVisible = savedInstanceState.getBoolean(StringDecoder.decode("", ""), this.notificationVisible);
            this.storageVisible = savedInstanceState.getBoolean(StringDecoder.decode("", ""), this.storageVisible);
        }
        ((SettingsBinding) this.binding).iconOne.setScaleX(SystemUtils.isRtl(getActivity()) ? -1.0f : 1.0f);
        ((SettingsBinding) this.binding).bodyCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Does nothing if storage permission is already held; the card is just
                // informational then.
                if (!StatusFileUtils.hasStoragePermission(WhatsDeletePermissionFragment.this.getActivity())) {
                    WhatsDeletePermissionFragment.this.backNavigationAllowed = false;
                    // On API 30 and above, an intent built from a path is launched for result
                    // under code 102. This happens only if the path is non-empty and some activity
                    // can resolve the intent; otherwise the click ends with back navigation
                    // already disabled.
                    if (Build.VERSION.SDK_INT >= 30) {
                        String absolutePath = d_2.t();
                        if (!TextUtils.isEmpty(absolutePath)) {
                            Intent intent = d_2.q(WhatsDeletePermissionFragment.this.requireContext(), absolutePath);
                            if (SystemUtils.canResolveIntent(WhatsDeletePermissionFragment.this.requireContext(), intent)) {
                                WhatsDeletePermissionFragment.this.startActivityForResult(intent, 102, null);
                                return;
                            }
                            return;
                        }
                        return;
                    } else {
                        // Below API 30, the runtime permission request uses the same code 102,
                        // answered through onRequestPermissionsResult.
                        String[] permissions = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")};
                        WhatsDeletePermissionFragment.this.requestPermissions(permissions, 102);
                        // Stores the request time in a static field shared with
                        // PermissionRequireDialog.
                        PermissionRequireDialog.lastRequestTime = System.currentTimeMillis();
                        return;
                    }
                }
                return;
            }
        });
        ((SettingsBinding) this.binding).headerCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Only acts while notification-listener access is not yet enabled; the result
                // returns under code 10010.
                if (!NotificationHelper.isNotificationListenerEnabled(WhatsDeletePermissionFragment.this.getActivity())) {
                    WhatsDeletePermissionFragment.this.backNavigationAllowed = false;
                    NotificationHelper.requestNotificationAccess(WhatsDeletePermissionFragment.this, 10010);
                    // Below API 30, an ActivityStarter for GuideNotificationActivity is posted to
                    // the main looper 200 ms after the access request.
                    if (Build.VERSION.SDK_INT < 30) {
                        new Handler(Looper.getMainLooper()).postDelayed(new ActivityStarter(WhatsDeletePermissionFragment.this.getActivity(), GuideNotificationActivity.class, 3), 200);
                    }
                }
            }
        });
        ((SettingsBinding) this.binding).contentFrame.setOnClickListener(new FragmentClickListener(this, 3));
        // On a fresh start, or when the saved state had not yet been synced, the first refresh
        // also decides which cards to show.
        refreshPermissionState(!this.initialized2);
    }

    @Override
    public void onFirstVisible() {
        // Sends one analytics event when the fragment first becomes visible.
        AnalyticsHelper.logEventWithValue(getActivity(), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    /**
     * Reads both permissions live on each call. Toggle icons always reflect the current state, but
     * card visibility only changes when syncToggles is true.
     */
    public final void refreshPermissionState(boolean syncToggles) {
        boolean hasStorage = StatusFileUtils.hasStoragePermission(getActivity());
        boolean hasNotification = NotificationHelper.isNotificationListenerEnabled(getActivity());
        ((SettingsBinding) this.binding).iconTwo.setImageResource(hasNotification ? R.drawable.ic_whats_delete_toggle_open : R.drawable.ic_whats_delete_toggle);
        ((SettingsBinding) this.binding).iconThree.setImageResource(hasStorage ? R.drawable.ic_whats_delete_toggle_open : R.drawable.ic_whats_delete_toggle);
        // Example: on first entry with notification granted and storage missing,
        // notificationVisible becomes false and storageVisible true. The notification card is
        // hidden and the storage card is shown. Later refreshes with false keep the storage card
        // visible even after storage is granted, and only its toggle icon switches.
        if (syncToggles) {
            this.initialized2 = true;
            this.notificationVisible = !hasNotification;
            this.storageVisible = !hasStorage;
        }
        ((SettingsBinding) this.binding).headerCard.setVisibility(this.notificationVisible ? View.VISIBLE : View.GONE);
        ((SettingsBinding) this.binding).bodyCard.setVisibility(this.storageVisible ? View.VISIBLE : View.GONE);
        // Both permissions held: the next button gets the accent background and the host is asked
        // to advance. This runs on every such refresh, including the one from initViews.
        if (hasStorage && hasNotification) {
            ((SettingsBinding) this.binding).contentFrame.setBackgroundResource(R.drawable.bg_accent_25dp);
            ((SettingsBinding) this.binding).iconOne.setImageResource(R.drawable.ic_arrow_right_next);
            // The tab advance happens only when the host is a WhatsDeleteActivity; in any other
            // host the button is just restyled.
            if (getActivity() instanceof WhatsDeleteActivity) {
                ((WhatsDeleteActivity) getActivity()).goToNextTab();
            }
        } else {
            ((SettingsBinding) this.binding).contentFrame.setBackgroundResource(R.drawable.bg_no_permission_next_bg_25dp);
            // Without both permissions, the next icon depends on ConnectivityChecker's isDarkTheme
            // result.
            if (ConnectivityChecker.getInstance(getActivity()).isDarkTheme()) {
                ((SettingsBinding) this.binding).iconOne.setImageResource(R.drawable.ic_no_permission_next);
            } else {
                ((SettingsBinding) this.binding).iconOne.setImageResource(R.drawable.ic_arrow_right_next);
            }
        }
        ((SettingsBinding) this.binding).root.postDelayed(new n0_2(this, 7), 500);
    }

    @Override
    public boolean canNavigateBack() {
        // Read by the host before handling back; false after any permission screen has been
        // launched from here.
        return this.backNavigationAllowed;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 102 here is the API 30+ storage-access intent. The result is handled only when it
        // carries a data URI, so a cancelled pick leaves the state untouched.
        if (requestCode == 102) {
            if (!(data == null || data.getData() == null)) {
                ContentResolver resolver = MyApp.instance.getContentResolver();
                // Keeps only the read (1) and write (2) URI grant bits. For example, flags 0x43
                // give 3 and flags 0x41 give 1.
                int takeFlags = data.getFlags() & 3;
                AppLogger.logTagged(StringDecoder.decode("", ""), StringDecoder.decode("", "") + data.getData());
                try {
                    String message = StringDecoder.decode("", "") + data.getData();
                    // Logging failures are caught separately so they cannot stop the persistable
                    // permission from being taken.
                    try {
                        MessageLog.record(message);
                        CrashlyticsLogger.getInstance().log(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Persisting the URI grant lets the access survive restarts; any failure is
                    // logged and the refresh still runs.
                    resolver.takePersistableUriPermission(data.getData(), takeFlags);
                } catch (Exception e2) {
                    AppLogger.logCaughtException(e2);
                }
                refreshPermissionState(false);
            }
        } else if (requestCode == 10010) {
            // 10010 is the notification-access request; always refresh, since the user may or may
            // not have enabled it.
            refreshPermissionState(false);
        } else if (requestCode == 1028 && StatusFileUtils.hasStoragePermission(getActivity())) {
            refreshPermissionState(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] strArr, int[] grantResults) {
        if (requestCode == 102) {
            // PermissionRequester decides which callback fires; every branch refreshes the UI
            // without changing card visibility.
            PermissionRequester.handlePermissionResult(getActivity(), requestCode, StringDecoder.decode("", ""), grantResults, new PermissionRequester.PermissionCallback() {
                @Override
                public void onRationaleShown() {
                    int code = WhatsDeletePermissionFragment.defaultCode;
                    WhatsDeletePermissionFragment.this.refreshPermissionState(false);
                }

                @Override
                public void onPermissionGranted() {
                    int code = WhatsDeletePermissionFragment.defaultCode;
                    WhatsDeletePermissionFragment.this.refreshPermissionState(false);
                }

                @Override
                public void onPermissionDenied() {
                    int code = WhatsDeletePermissionFragment.defaultCode;
                    WhatsDeletePermissionFragment.this.refreshPermissionState(false);
                    WhatsDeletePermissionFragment fragment = WhatsDeletePermissionFragment.this;
                    // The first denial only arms settingsPromptShown; the second and later denials
                    // open the settings intent under code 1028.
                    if (fragment.settingsPromptShown) {
                        fragment.backNavigationAllowed = false;
                        Intent intent;
                        try {
                            intent = new Intent(StringDecoder.decode("", ""));
                            intent.setData(Uri.fromParts(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null));
                            if (fragment == null) {
                                return;
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            return;
                        }
                        // Any failure to start the settings activity is ignored, leaving back
                        // navigation disabled.
                        try {
                            fragment.startActivityForResult(intent, 1028, null);
                        } catch (Throwable th) {
                        }
                    } else {
                        fragment.settingsPromptShown = true;
                    }
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the three flags that initViews restores, so card visibility and the first-sync
        // marker survive recreation.
        outState.putBoolean(StringDecoder.decode("", ""), this.initialized2);
        outState.putBoolean(StringDecoder.decode("", ""), this.notificationVisible);
        outState.putBoolean(StringDecoder.decode("", ""), this.storageVisible);
    }
}
