/*
 * Works as three different callbacks, and the meaning of its three slots changes with each. As an
 * event-store function it runs a cleanup statement on the database and then a query whose cursor
 * goes to a helper. After that it deletes events retried 16 or more times. As a listener-set event
 * it reports a completed load, and as a task continuation it compares the results of two tasks
 * before it starts further work.
 */
package app.dispatch2;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class EventDatabaseTask implements SQLiteEventStore.Function, ListenerSet.Event, Continuation {
    public final Object store;
    public final Object cleanupSql;
    public final Object selectSql;
    
    public EventDatabaseTask(Object store, Object cleanup, Object selector) {
        this.store = store;
        this.cleanupSql = cleanup;
        this.selectSql = selector;
    }
    
    /**
     * The order matters: the cleanup statement runs first, then the query, then the delete, so
     * events with 16 or more attempts are removed only after the query has seen them. Always
     * returns null.
     */
    @Override
    public Object apply(Object input) {
        SQLiteEventStore eventStore = (SQLiteEventStore) this.store;
        String cleanupQuery = (String) this.cleanupSql;
        String selector = (String) this.selectSql;
        SQLiteDatabase database = (SQLiteDatabase) input;
        database.compileStatement(cleanupQuery).execute();
        SQLiteEventStore.tryWithCursor(database.rawQuery(selector, null), new w5.x_2(eventStore, 0));
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }
    
    /**
     * Here the slots hold the event time, load info and media data instead of the SQL strings.
     */
    @Override
    public void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.store;
        LoadEventInfo loadEventInfo = (LoadEventInfo) this.cleanupSql;
        MediaLoadData mediaLoadData = (MediaLoadData) this.selectSql;
        ((AnalyticsListener) listener).onLoadCompleted(eventTime, loadEventInfo, mediaLoadData);
    }
    
    /**
     * The argument task is not read; only the two tasks held in the slots are inspected.
     */
    @Override
    public Object then(Task task) {
        bd.e_2 owner = (bd.e_2) this.store;
        Task firstTask = (Task) this.cleanupSql;
        Task secondTask = (Task) this.selectSql;
        // With no usable first result, the continuation ends with a false task.
        if (firstTask.p() && firstTask.m() != null) {
            cd.f_2 firstResult = (cd.f_2) firstTask.m();
            boolean changed = true;
            if (secondTask.p()) {
                cd.f_2 secondResult = (cd.f_2) secondTask.m();
                // Equal c fields on both results count as unchanged and give a false task without
                // further calls.
                if (secondResult != null && firstResult.c.equals(secondResult.c)) {
                    changed = false;
                }
            }
            if (!changed) {
                return Tasks.forResult(false);
            }
            return owner.e.c(firstResult).i(owner.c, new g0.c_2(owner, 4));
        }
        return Tasks.forResult(false);
    }
}
