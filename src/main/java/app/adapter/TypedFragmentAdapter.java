package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.deletechat.WhatsDeleteChatFragment;
import app.media.delete.WhatsDeleteMediaFragment;
import strings.StringDecoder;
import status.StatusListFragment;
import web.onboarding.BeSpiedOnFragment;

public class TypedFragmentAdapter extends BaseFragmentAdapter {
    public final int type;

    public TypedFragmentAdapter(FragmentActivity fa, List itemList, int type) {
        super(fa, itemList);
        this.type = type;
    }

    @Override
    public Fragment createFragment(Object item, int position) {
        switch (type) {
            case 0: {
                Integer layoutRes = (Integer) item;
                Bundle bundle = new Bundle();
                bundle.putInt(StringDecoder.decode("", ""), layoutRes);
                Fragment screenFragment = new BeSpiedOnFragment();
                screenFragment.setArguments(bundle);
                return screenFragment;
            }
            case 1: {
                String badgeCount = (String) item;
                Bundle bundle = new Bundle();
                Fragment tabFragment = new StatusListFragment();
                bundle.putInt(StatusListFragment.ARG_POSITION, position);
                tabFragment.setArguments(bundle);
                return tabFragment;
            }
            default: {
                String title = (String) item;
                Fragment pageFragment = null;
                if (position == 0) {
                    Bundle bundle = new Bundle();
                    pageFragment = new WhatsDeleteChatFragment();
                    pageFragment.setArguments(bundle);
                } else {
                    Bundle bundle = new Bundle();
                    pageFragment = new WhatsDeleteMediaFragment();
                    pageFragment.setArguments(bundle);
                }
                return pageFragment;
            }
        }
    }
}
