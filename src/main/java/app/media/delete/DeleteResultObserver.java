package app.media.delete;

import whatsapp.scan.whatscan.util.ToastUtils;

public class DeleteResultObserver extends android.support.v4.media.a {
    public final WhatsDeleteMediaFragment fragment;

    public DeleteResultObserver(WhatsDeleteMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object object) {
        if ((Boolean) object) {
            ToastUtils.showToastMessage(fragment.getActivity(), fragment.getString(2131820643), true);
        } else {
            ToastUtils.showToastMessage(fragment.getActivity(), fragment.getString(2131821189), false);
        }
        fragment.setSelectMode(false);
    }
}
