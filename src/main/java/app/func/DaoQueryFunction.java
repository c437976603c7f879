/*
 * Loads file records for an Rx chain and ignores its input. It queries the dao's database with two
 * selection arguments from the deleted-origin and delete-state constants, and adds one entity per
 * cursor row. A query error is logged, and the rows read so far are returned, possibly none.
 */
package app.func;

import android.database.Cursor;

import androidx.appcompat.widget.i_2;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;
import strings.StringDecoder;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.util.AppLogger;

// 文件记录表的查询；kind 1：留下来的已删除媒体（来源为已删除、标记为删除的暂存副本），新的在前
public final class DaoQueryFunction implements Function<Object, List<DownloadFileEntity>> {
    public final i_2 dao;
    public final int kind;

    public DaoQueryFunction(i_2 dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public List<DownloadFileEntity> apply(Object unused) {
        List<DownloadFileEntity> list = new ArrayList<>();
        // These strings fill the selection's placeholders in this order; swapping them changes
        // which rows match.
        String[] selectionArgs = {String.valueOf(DownloadFileEntity.FROM_DELETE), String.valueOf(DownloadFileEntity.DELETE_STATE_DELETE)};
        Cursor cursor = null;
        try {
            cursor = dao.d().query(StringDecoder.decode("", ""), null, StringDecoder.decode("", ""), selectionArgs, null, null, StringDecoder.decode("", ""));
            while (cursor.moveToNext()) {
                list.add(dao.e(cursor));
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        } finally {
            // Closing in finally releases the cursor on both the normal path and the error path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
