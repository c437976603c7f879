package app.adapter;

import android.view.View;

import java.io.File;

import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.ui.adapter.WhatsDeleteMediaListAdapter;
import whatsapp.scan.whatscan.util.AudioPlayer;
import whatsapp.scan.whatscan.util.FileUtils;

/* 播放 */
public class ShareFileClickListener implements View.OnClickListener {
    public final WhatsDeleteMediaListAdapter adapter;
    public final WhatsDeleteMediaBean bean;

    public ShareFileClickListener(WhatsDeleteMediaListAdapter adapter, WhatsDeleteMediaBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        AudioPlayer.getInstance().play(bean.key, FileUtils.getProviderUri(adapter.mContext, new File(bean.downloadFile.filePath)));
    }
}
