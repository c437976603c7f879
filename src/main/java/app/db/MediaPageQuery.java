/*
 * Loads one page of up to 20 cached media rows for a chat app and a search keyword, and returns
 * them with a total count in a PagedResult. On page 0 it sets the shared cursorTime on the
 * CacheDaoImpl from a query result or the current time. The count query and the row query of every
 * page are filtered by that same anchor, so pages after the first keep the first page's anchor.
 * Query errors are logged rather than thrown and give an empty or partial page.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.dao.CacheDaoImpl;
import app.keys.PagedResult;
import strings.StringDecoder;

import whatsapp.scan.whatscan.bean.type.ChatSupportApp;
import whatsapp.scan.whatscan.util.AppLogger;

public class MediaPageQuery implements io.reactivex.functions.Function {
    public final CacheDao dao;
    public final ChatSupportApp app;
    public final String keyword;
    public final int page;

    public MediaPageQuery(CacheDao dao, ChatSupportApp app, String keyword, int page) {
        this.dao = dao;
        this.app = app;
        this.keyword = keyword;
        this.page = page;
    }

    @Override
    public Object apply(Object file) throws Exception {
        long time0 = System.currentTimeMillis();
        CacheDao dao = this.dao;
        ChatSupportApp chatSupportAppData = this.app;
        String search = this.keyword;
        final int pageIndex = this.page;
        // The DAO must be a CacheDaoImpl; any other implementation throws ClassCastException here,
        // outside the try blocks.
        final CacheDaoImpl impl = (CacheDaoImpl) dao;
        final String app = chatSupportAppData.getDbValue();
        Cursor cursor = null;
        int totalCount = 0;
        if (pageIndex == 0) {
            // The first page fixes the time anchor that later pages are queried against
            impl.cursorTime = System.currentTimeMillis();
            String[] condition = {app, search};
            String sql = StringDecoder.decode("", "");
            Cursor cursor0 = null;
            try {
                try {
                    cursor0 = impl.db.rawQuery(sql, condition);
                    if (cursor0.moveToFirst()) {
                        impl.cursorTime = cursor0.getLong(cursor0.getColumnIndexOrThrow(StringDecoder.decode("", "")));
                    }
                    // A non-positive stored time falls back to now; a positive one is moved one
                    // past it, e.g. 1000 becomes 1001.
                    if (impl.cursorTime <= 0) {
                        impl.cursorTime = System.currentTimeMillis();
                    } else {
                        impl.cursorTime += 1;
                    }
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
            } finally {
                if (cursor0 != null) {
                    cursor0.close();
                }
            }
        }

        SQLiteDatabase db = impl.getDatabase();
        List data = new ArrayList<>();
        // The page size is fixed at 20, the same literal used in the row query, so page 0 starts
        // at offset 0 and page 3 at offset 60.
        int offset = pageIndex * 20;
        Cursor countCursor = null;
        try {
            // The count query and the row query are bound with the same three arguments, so both
            // SQL strings need three placeholders in this order.
            String[] condition = {app, search, Long.toString(impl.cursorTime)};
            countCursor = db.rawQuery(StringDecoder.decode("", ""), condition);
            if (countCursor.moveToFirst()) {
                totalCount = countCursor.getInt(0);
                AppLogger.logDebug(StringDecoder.decode("", "") + totalCount);
            }
            cursor = db.rawQuery(StringDecoder.decode("", "") + "20" + StringDecoder.decode("", "") + offset, condition);
            while (cursor.moveToNext()) {
                // Inserting at index 0 reverses the cursor order: rows read as A, B, C end up as
                // C, B, A.
                data.add(0, impl.toEntity(cursor));
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (countCursor != null) {
                countCursor.close();
            }
        }
        PagedResult result = new PagedResult<>();
        result.items = data;
        result.total = totalCount;
        AppLogger.logDebug(StringDecoder.decode("", "") + (System.currentTimeMillis() - time0) + StringDecoder.decode("", ""));
        return result;
    }
}
