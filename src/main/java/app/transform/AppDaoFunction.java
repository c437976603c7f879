/*
 * Turns the file rows handed in into list items. The files already saved are found with one query
 * whose file names go into a set, and each item is then marked by looking up its name there.
 */
package app.transform;

import android.database.Cursor;
import android.webkit.MimeTypeMap;

import androidx.appcompat.widget.i_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.db.AppDao;
import io.reactivex.functions.Function;
import strings.StringDecoder;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.util.AppLogger;

// 文件记录表上的转换；kind 15：已删除媒体的记录变成列表项，按文件类型分类，并标出已经保存过的
public final class AppDaoFunction implements Function<List<DownloadFileEntity>, List<WhatsDeleteMediaBean>> {
    public final AppDao dao;
    public final int kind;

    public AppDaoFunction(AppDao dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public List<WhatsDeleteMediaBean> apply(List<DownloadFileEntity> entities) {
        Set<String> savedNames = new HashSet<>();
        // Fill the two placeholders of the decoded selection: rows that came from deletion and are
        // in the downloaded state.
        String[] selectionArgs = {String.valueOf(DownloadFileEntity.FROM_DELETE), String.valueOf(DownloadFileEntity.DELETE_STATE_DOWNLOAD)};
        Cursor cursor = null;
        try {
            i_2 daoImpl = (i_2) dao;
            // Each matching row's file name goes into `savedNames`. Only names are kept, so only
            // names are compared later.
            cursor = daoImpl.d().query(StringDecoder.decode("", ""), null, StringDecoder.decode("", ""), selectionArgs, null, null, null);
            while (cursor.moveToNext()) {
                savedNames.add(daoImpl.e(cursor).fileName);
            }
        } catch (Exception e) {
            // A failed query is only logged. The names read so far are kept, and any item not
            // among them shows as not downloaded.
            AppLogger.logError(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        List<WhatsDeleteMediaBean> beans = new ArrayList<>();
        for (DownloadFileEntity entity : entities) {
            WhatsDeleteMediaBean bean = new WhatsDeleteMediaBean(entity, itemType(entity.fileName));
            // Matching is by file name alone, so two rows with the same name get the same mark.
            bean.downloaded = savedNames.contains(entity.fileName);
            beans.add(bean);
        }
        return beans;
    }

    // 列表里的类型：0 图片 1 视频 2 语音 3 GIF 4 贴纸 5 其他文件，按扩展名的 MIME 类型分
    public static int itemType(String fileName) {
        // A null name, or one without a dot, has no extension and falls to type 5. The extension
        // is lowercased with `Locale.ROOT`, so "A.JPG" maps like "a.jpg".
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String mimeType = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase(Locale.ROOT));
        if (mimeType == null) {
            return 5;
        }
        // GIF and WebP must be tested before the general `image/` prefix, or they would come out
        // as 0. For example, "x.gif" yields `image/gif` and returns 3.
        if (mimeType.equals("image/gif")) {
            return 3;
        }
        if (mimeType.equals("image/webp")) {
            return 4;
        }
        if (mimeType.startsWith("image/")) {
            return 0;
        }
        if (mimeType.startsWith("video/")) {
            return 1;
        }
        if (mimeType.startsWith("audio/")) {
            return 2;
        }
        return 5;
    }
}
