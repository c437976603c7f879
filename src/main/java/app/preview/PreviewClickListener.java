/*
 * Dialog button handler that passes the fragment's current image and the stored position to the
 * confirm callback, and does nothing when the callback is null.
 */
package app.preview;

import android.content.DialogInterface;

import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;

public final class PreviewClickListener implements DialogInterface.OnClickListener {

    public final ImagePreviewActivity.ConfirmCallback listener;
    public final ImagePreviewFragment fragment;
    public final int position;


    @Override
    public final void onClick(DialogInterface dialogInterface, int i10) {
        // The fragment's image is read at click time, so it reflects later changes and is null if
        // initViews found no item.
        ImagePreviewActivity.ConfirmCallback confirmCallback = listener;
        ImagePreviewFragment imagePreviewFragment = fragment;
        int i11 = position;
        String str = ImagePreviewActivity.EXTRA_POSITION;
        if (confirmCallback != null) {
            confirmCallback.onItemConfirmed(imagePreviewFragment.image,i11);
        }
    }

    /**
     * The button index that the dialog passes to onClick is ignored; only the values captured here
     * are used.
     */
    public PreviewClickListener(ImagePreviewActivity.ConfirmCallback confirmCallback, ImagePreviewFragment imagePreviewFragment, int i10) {
        listener = confirmCallback;
        fragment = imagePreviewFragment;
        position = i10;
    }
}
