/*
 * A single callback whose boolean tells the implementer which of the two list states to show.
 */
package editmode;

// 列表页进入或退出编辑（多选）状态
public interface EditModeListener {
    void setEditMode(boolean editMode);
}
