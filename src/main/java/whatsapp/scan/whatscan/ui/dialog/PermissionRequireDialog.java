/*
 * Explains one permission and acts on the user's answer. A Builder supplies the activity, an
 * optional listener and whether the dialog can be cancelled. The instance's mode and
 * permissionType pick the texts in updateContent and the action of the primary button: in mode 0
 * it asks the system again and stamps lastRequestTime, and in mode 1 it tells the listener and
 * opens the app's settings. The secondary button always reports a cancel, and both buttons close
 * the dialog.
 */
package whatsapp.scan.whatscan.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.dialog.BaseDialog;
import app.web.ThemeStyle;

import binding.PermissionRequireBinding;

import whatsapp.scan.whatscan.util.PrefsHelper;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Tells why a permission is needed. Mode 0: it was refused once (ask again); 1: it is refused for good (open the
 * app's settings); 2: it was granted.
 */
public class PermissionRequireDialog extends BaseDialog<PermissionRequireBinding> {

    /** When the app last asked the system for a permission: an answer within 500 ms came without the user. */
    public static long lastRequestTime;

    public final Builder builder;
    /**
     * Defaults to 0. updateContent and the primary button read it; after changing it or
     * permissionType, run updateContent again so the texts match.
     */
    public int mode;
    public PermissionType permissionType = PermissionType.CAMERA;

    public PermissionRequireDialog(Builder builder) {
        super(builder.activity);
        this.builder = builder;
        // Whether a back press or an outside tap may close the dialog comes from the builder,
        // which defaults to false.
        setCancelable(builder.cancelable);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public PermissionRequireBinding inflateBinding(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(builder.activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // 20 dp in pixels: at a density of 2.0 it gives 40 px around the column and 20 px above
        // and below each text.
        int padding = (int) (20 * builder.activity.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        // Five plain TextViews stacked in one vertical column, passed to the binding in this
        // order.
        TextView[] texts = new TextView[5];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = new TextView(builder.activity);
            texts[i].setPadding(0, padding / 2, 0, padding / 2);
            root.addView(texts[i]);
        }
        return new PermissionRequireBinding(root, texts[0], texts[1], texts[2], texts[3], texts[4]);
    }

    @Override
    public void setupViews() {
        updateContent();
        binding.primaryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The system's answer arrives in the activity's permission callback under
                // permissionType.requestCode; lastRequestTime is set right after the request is
                // made.
                if (mode == 0) {
                    ActivityCompat.requestPermissions(builder.activity, new String[]{permissionType.permission},
                            permissionType.requestCode);
                    lastRequestTime = System.currentTimeMillis();
                } else if (mode == 1) {
                    if (builder.listener != null) {
                        builder.listener.onPermissionSelected(permissionType.permission);
                    }
                    PrefsHelper.openAppSettings(builder.activity, -1);
                }
                dismiss();
            }
        });
        binding.secondaryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports a cancel whenever the listener is set, in every mode that shows this
                // button; updateContent hides it in mode 2.
                if (builder.listener != null) {
                    builder.listener.onPermissionCancelled();
                }
                dismiss();
            }
        });
    }

    /** Shows the texts of the current type and mode. */
    public void updateContent() {
        binding.titleText.setText(permissionType.title);
        // forceContent sits on the shared enum constant, so a value set there stays for every
        // later dialog of that type until it is reset to 0.
        if (permissionType.forceContent != 0) {
            binding.bodyText.setText(permissionType.forceContent);
        } else {
            binding.bodyText.setText(permissionType.content);
        }
        // Any mode other than 0 or 1 gets the granted texts.
        binding.subtitleText.setText(mode == 0 ? R.string.permission_ask_again : mode == 1 ? R.string.permission_in_settings : R.string.permission_granted);
        binding.primaryText.setText(mode == 0 ? R.string.android11_allow : mode == 1 ? R.string.settings : R.string.ok);
        binding.secondaryText.setText(R.string.cancel);
        binding.secondaryText.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
        ThemeStyle.dispatchResult(builder.activity, binding, new TextColorUpdater(builder));
    }

    public enum PermissionType {
        /**
         * The request code reaches the activity's permission callback, so the result can be
         * matched to the type.
         */
        CAMERA(Manifest.permission.CAMERA, 107, R.string.permission_camera_title, R.string.permission_camera_content),
        AUDIO(Manifest.permission.RECORD_AUDIO, 108, R.string.permission_audio_title, R.string.permission_audio_content),
        STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, 102, R.string.permission_storage_title, R.string.permission_storage_content);

        public final String permission;
        public final int requestCode;
        /** The string resources of the title and of the usual text. */
        public final int title;
        public final int content;
        /** A string resource that replaces the usual text (0: none). */
        public int forceContent;

        PermissionType(String permission, int requestCode, int title, int content) {
            this.permission = permission;
            this.requestCode = requestCode;
            this.title = title;
            this.content = content;
        }
    }

    /** Hears that the user went to the settings for a permission, or closed the dialog. */
    public interface PermissionListener {

        void onPermissionSelected(String permission);

        void onPermissionCancelled();
    }

    /**
     * listener may stay null: the dialog checks it before each call.
     */
    public static class Builder {

        public final Activity activity;
        public PermissionListener listener;
        public boolean cancelable;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public PermissionRequireDialog build() {
            return new PermissionRequireDialog(this);
        }
    }
}
