package model;

import android.net.Uri;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A picture added to the feedback (row type 1 of its image list). */
public class ImageItem implements MultiItemEntity {
    public static final int TYPE = 1;

    public Uri uri;

    @Override
    public int getItemType() {
        return TYPE;
    }
}
