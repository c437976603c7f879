package whatsapp.scan.whatscan.ui.activity.audio;

import androidx.lifecycle.f_2;
import androidx.lifecycle.l_2;

import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.util.AudioPlayer;

class AudioPreviewObserver implements f_2 {
    public final AudioPreviewFragment fragment;
    public final WhatsDeleteMediaBean bean;

    public AudioPreviewObserver(AudioPreviewFragment fragment, WhatsDeleteMediaBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void b(l_2 owner) {
    }

    @Override
    public void a(l_2 owner) {
        AudioPlayer.getInstance().addListener(bean.mediaKey, fragment.listener);
    }

    @Override
    public void e(l_2 owner) {
    }

    @Override
    public void f(l_2 owner) {
    }

    @Override
    public void d(l_2 owner) {
        AudioPlayer.getInstance().removeListener(bean.mediaKey, fragment.listener);
    }

    @Override
    public void g(l_2 owner) {
    }
}
