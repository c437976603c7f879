/*
 * Asks the user for storage access. Tapping allow sets allowed and dismisses the dialog. When a
 * listener is set, the tap also requests the storage permission for the listener's activity with
 * code 102 and logs an analytics event. Any dismissal goes to RecentStatusDismissListener, which
 * acts only while allowed is false. listener is not set in the constructor, so the caller assigns
 * it, and it must be an ActivityRefCallback.
 */
package app.dialog;

import strings.StringDecoder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.LinearFrameBinding2;

import recentstatus.ActivityRefCallback;

import statusfiles.StatusFileUtils;

import views.ViewUtils;

import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Dialog that asks for the storage permission
 *
 */
public class StoragePermissionDialog extends BaseDialog {

    /**
     * Left null unless the caller assigns it; while it is null, allow only sets the flag and
     * dismisses, and the dismiss listener does nothing.
     */
    public StoragePermissionListener listener;

    /**
     * Tells the dismiss listener whether the dialog was closed through allow or some other way; it
     * is never reset.
     */
    public boolean allowed = false;

    public StoragePermissionDialog(Context context) {
        super(context);
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        // The root element must be a LinearLayout for the cast in the return below.
        View view = inflater.inflate(R.layout.dialog_permission_storage_10, null, false);
        // Binds the required child views; a missing one fails with its resource name
        int id = R.id.fl_root;
        FrameLayout rootFrame = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_root);
        if (rootFrame != null) {
            id = R.id.iv_icon;
            ImageView icon = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_icon);
            if (icon != null) {
                id = R.id.tv_allow;
                TextView allowText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_allow);
                if (allowText != null) {
                    id = R.id.tv_content;
                    TextView contentText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content);
                    if (contentText != null) {
                        id = R.id.tv_title;
                        TextView titleText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                        if (titleText != null) {
                            return new LinearFrameBinding2((LinearLayout) view, rootFrame, icon, allowText,
                                    contentText, titleText);
                        }
                    }
                }
            }
        }
        // id names the first view that was not found, because it is updated before each lookup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }


    @Override
    public void setupViews() {
        ((LinearFrameBinding2) binding).textView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Set before dismiss() so that RecentStatusDismissListener, which runs on
                // dismissal, sees the tap and skips showing the permission layout.
                allowed = true;

                if (listener != null) {
                    ActivityRefCallback callback = (ActivityRefCallback) listener;
                    // The permission request is made on the callback's activity, not on the
                    // dialog's context.
                    StatusFileUtils.requestStoragePermission(callback.activity, 102);
                    AnalyticsHelper.logEvent(callback.activity, StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                }

                // Dismisses even without a listener, so allow always closes the dialog.
                dismiss();
            }

        });

        // Installed once per setupViews call and replaces any dismiss listener set earlier.
        setOnDismissListener(new RecentStatusDismissListener(this));
    }

    /**
     * Carries no methods; the dialog and RecentStatusDismissListener cast it to
     * ActivityRefCallback to reach its activity.
     */
    public interface StoragePermissionListener {
    }
}
