package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import strings.StringDecoder;
import video.preview.VideoSource;
import whatsapp.scan.whatscan.ui.activity.audio.AudioPreviewFragment;

/* 音频 */
public class AudioFragmentAdapter extends BaseFragmentAdapter<VideoSource, Fragment> {

    public AudioFragmentAdapter(FragmentActivity fa, List itemList) {
        super(fa, itemList);
    }

    @Override
    public Fragment createFragment(VideoSource item, int position) {
        VideoSource videoSource = (VideoSource) item;
        Bundle bundle = new Bundle();
        bundle.putParcelable(StringDecoder.decode("", ""), videoSource);
        Fragment fragment = new AudioPreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
