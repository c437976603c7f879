package listeners;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import app.db.AppDbHelper;
import app.notify.DownloadFolderObserver;
import io.reactivex.functions.Function;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.util.FileUtils;

/**
 * An Rx mapping step for a screen and a recovered (deleted) media item, picked by {@code kind}.
 * Kind 7 (the image preview's save): copies the kept file into the save folder, marks the item saved and records
 * the copy among the saved files; gives whether it was recorded. (DispatchAdapter's cases 9 and 10 do the same for
 * the audio and video previews.)
 */
public final class InterstitialPaidEventListener implements Function<Object, Object> {
    public final Context context;
    public final WhatsDeleteMediaBean bean;
    public final int kind;

    public InterstitialPaidEventListener(Context context, WhatsDeleteMediaBean bean, int kind) {
        this.context = context;
        this.bean = bean;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) throws Exception {
        ArrayList<DownloadFileEntity> list = new ArrayList<>();
        String saveDir = DownloadFolderObserver.getSaveDir(context);
        boolean copied = FileUtils.copyFile(bean.mediaInfo.filePath, saveDir);
        File file = new File(saveDir, bean.fileName);
        if (copied && file.exists()) {
            bean.downloaded = true;
            DownloadFileEntity entity = DownloadFileEntity.createFromFile(file, bean.mediaInfo.downloadUrl, 1);
            entity.extendInt1 = 0;
            list.add(entity);
        }
        return !list.isEmpty()
                ? ((androidx.appcompat.widget.i_2) AppDbHelper.getInstance(context).getDao()).h(list)
                : Boolean.FALSE;
    }
}
