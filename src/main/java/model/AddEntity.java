package model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** The "add a picture" cell at the end of the feedback's image list (row type 0). */
public class AddEntity implements MultiItemEntity {
    public static final int TYPE = 0;

    @Override
    public int getItemType() {
        return TYPE;
    }
}
