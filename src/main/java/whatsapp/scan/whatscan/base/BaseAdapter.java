package whatsapp.scan.whatscan.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import viewbinding.ViewBinder;

/**
 * A list adapter whose items are shown through view bindings: each row's binding is made by
 * {@link #createBinding} (or one of its other names) and kept on its {@link BaseBindingViewHolder};
 * {@link #convert(BaseBindingViewHolder, ViewBinding, Object)} (or one of its other names) fills it.
 */
public abstract class BaseAdapter<T, B extends ViewBinding> extends BaseQuickAdapter<T, BaseAdapter.BaseBindingViewHolder<B>> {

    public Context mContext;

    public BaseAdapter() {
        super(0);
    }

    /** The holder of one row: its binding. */
    public static class BaseBindingViewHolder<B extends ViewBinding> extends BaseViewHolder {

        public final B binding;

        public BaseBindingViewHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    @Override
    protected BaseBindingViewHolder<B> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new BaseBindingViewHolder<>(createBinding(LayoutInflater.from(mContext), parent, false, viewType));
    }

    /** Makes the binding of a row of the given type; one type unless a subclass has several. */
    public B createBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, int viewType) {
        return createBinding(inflater, parent, attachToParent);
    }

    @SuppressWarnings("unchecked")
    public B createBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (B) createViewHolder(inflater, parent, attachToParent);
    }

    public ViewBinding createViewHolder(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return onCreateViewHolder(inflater, parent, attachToParent);
    }

    public ViewBinding onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        throw new IllegalStateException(getClass().getName() + " makes no row binding");
    }

    @Override
    protected void convert(BaseBindingViewHolder<B> holder, T item) {
        convert(holder, holder.binding, item);
    }

    public void convert(BaseBindingViewHolder<B> holder, B binding, T item) {
        bindViewHolder(holder, binding, item);
    }

    public void bindViewHolder(BaseBindingViewHolder<B> holder, B binding, T item) {
        onBindViewHolder(holder, (ViewBinder) binding, item);
    }

    public void onBindViewHolder(BaseBindingViewHolder<B> holder, ViewBinder binding, T item) {
        throw new IllegalStateException(getClass().getName() + " binds no rows");
    }

    /** The item at the position, or null past either end of the list. */
    @Override
    public T getItem(int position) {
        return getItemOrNull(position);
    }
}
