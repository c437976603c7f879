/*
 * Maps one file record to the Boolean that the app database's DAO call returns when handed that
 * record, for use as a step in an Rx chain.
 */
package helpers;

import android.content.Context;

import androidx.appcompat.widget.i_2;

import java.util.Collections;

import app.db.AppDbHelper;
import io.reactivex.functions.Function;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;

// 带 Context 的后台操作；kind 13：把保留下来的已删除媒体记入文件记录表
public final class ContextTask implements Function<DownloadFileEntity, Boolean> {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Boolean apply(DownloadFileEntity entity) {
        // The record is wrapped in a one-element list because the DAO call takes a list.
        return ((i_2) AppDbHelper.getInstance(context).getDao()).h(Collections.singletonList(entity));
    }
}
