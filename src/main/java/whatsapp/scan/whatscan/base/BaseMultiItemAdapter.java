/*
 * Lets a binding adapter have several row layouts. Each position's row type comes from its item,
 * and subclasses build one binding per type and bind rows through the ViewBinder-typed overload.
 */
package whatsapp.scan.whatscan.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import viewbinding.ViewBinder;

/** A binding adapter whose rows have several types: each item's {@link MultiItemEntity#getItemType()}. */
public abstract class BaseMultiItemAdapter<T extends MultiItemEntity> extends BaseAdapter<T, ViewBinding> {

    @Override
    protected int getDefItemViewType(int position) {
        // Reads the data list directly, so the position must be in range; getItem would return
        // null instead.
        return getData().get(position).getItemType();
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, int viewType) {
        return createViewHolder(inflater, parent, attachToParent, viewType);
    }

    public abstract ViewBinding createViewHolder(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, int viewType);

    @Override
    public void bindViewHolder(BaseBindingViewHolder<ViewBinding> holder, ViewBinding binding, T item) {
        // Routes the base adapter's bind call to the ViewBinder overload below, which subclasses
        // must override, or the first bound row throws.
        bindViewHolder(holder, (ViewBinder) binding, item);
    }

    public void bindViewHolder(BaseBindingViewHolder<ViewBinding> holder, ViewBinder binding, T item) {
        throw new IllegalStateException(getClass().getName() + " binds no rows");
    }
}
