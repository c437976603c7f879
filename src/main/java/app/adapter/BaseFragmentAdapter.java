package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import collection.LongSparseMap;
import collections.CollectionUtils;
import strings.StringDecoder;

/* 大局加载fragment */
public abstract class BaseFragmentAdapter<T, F extends Fragment> extends FragmentStateAdapter {
    public List<Long> itemIds;
    public final List<T> items;
    public final LongSparseMap<F> fragmentCache = new LongSparseMap<>(10);

    public BaseFragmentAdapter(FragmentActivity fa, List<T> itemList) {
        super(fa.getSupportFragmentManager(), fa.getLifecycle());
        this.items = itemList;
        itemIds = new ArrayList<>();
        if (!CollectionUtils.isEmpty(itemList)) {
            FragmentManager fragmentManager = fa.getSupportFragmentManager();
            Object item = null;
            for (int position = 0; position < itemList.size(); position++) {
                item = itemList.get(position);
                long itemId = item.hashCode();
                String tag = StringDecoder.decode("", "") + itemId;
                //添加item id进行缓存
                itemIds.add(itemId);
                Fragment fragment = (Fragment) fragmentManager.findFragmentByTag(tag);
                if (fragment != null) {
                    fragmentCache.put(itemId, (F) fragment);
                }
            }
        }
    }

    @Override
    public boolean containsItem(long itemId) {
        return itemIds.contains(itemId);
    }

    public abstract F createFragment(T item, int position);

    /** ViewPager2 asks for the page's fragment: made by the subclass and cached under the item's id. */
    @Override
    public Fragment createFragment(int position) {
        F fragment = createFragment(getItem(position), position);
        fragmentCache.put(itemIds.get(position), fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // 返回项目的唯一ID
        return itemIds.get(position);
    }

    public F getFragment(int position) {
        return position >= 0 ? fragmentCache.get(itemIds.get(position)) : null;
    }

    public T getItem(int position) {
        return items != null && position < items.size() && position >= 0 ? items.get(position) : null;
    }

    public void remove(int position) {
        if (items != null && position < items.size() && position >= 0) {
            // 移除 Fragment 缓存
            long itemId = itemIds.get(position);
            fragmentCache.remove(itemId);
            // 移除 ID 和数据项
            itemIds.remove(position);
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    public BaseFragmentAdapter(Fragment fragment, List<T> itemList) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        items = itemList;
        itemIds = new ArrayList<>();
        if (!CollectionUtils.isEmpty(itemList)) {
            FragmentManager fragmentManager = fragment.getChildFragmentManager();
            for (int position = 0; position < itemList.size(); position++) {
                Object item = itemList.get(position);
                long itemId = item.hashCode();
                String tag = StringDecoder.decode("", "") + itemId;
                itemIds.add(itemId);
                Fragment bind = fragmentManager.findFragmentByTag(tag);
                if (bind != null && !bind.isAdded()) {
                    fragmentCache.put(itemId, (F) bind);
                }
            }
        }
    }
}
