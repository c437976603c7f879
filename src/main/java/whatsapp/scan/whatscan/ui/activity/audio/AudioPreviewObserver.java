/*
 * Keeps a fragment's listener registered with the shared AudioPlayer for one media key during a
 * lifecycle. It adds the listener when the owner is created and removes it on destroy; the other
 * callbacks do nothing.
 */
package whatsapp.scan.whatscan.ui.activity.audio;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.util.AudioPlayer;

class AudioPreviewObserver implements DefaultLifecycleObserver {
    public final AudioPreviewFragment fragment;
    public final WhatsDeleteMediaBean bean;

    public AudioPreviewObserver(AudioPreviewFragment fragment, WhatsDeleteMediaBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // Key and listener must match the ones removed on destroy, since the player looks
        // listeners up by media key.
        AudioPlayer.getInstance().addListener(bean.mediaKey, fragment.listener);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        AudioPlayer.getInstance().removeListener(bean.mediaKey, fragment.listener);
    }
}
