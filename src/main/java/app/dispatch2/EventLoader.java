package app.dispatch2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adevents.AdAdapterEvents;
import app.callback.ResultCallback;
import app.log2.Logger;

import ads.interstitial.RewardedAd;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.AutoValue_PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public final class EventLoader implements SQLiteEventStore.Function, ListenerSet.Event, DefaultTrackSelector.TrackInfo.Factory, OnUserEarnedRewardListener, io.reactivex.functions.Consumer {
    public final Object store;
    public final Object query;
    
    public EventLoader(Object store, Object query) {
        this.store = store;
        this.query = query;
    }
    
    @Override
    public List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupports) {
        DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters) this.store;
        int[] mixedMimeTypeSupports = (int[]) this.query;
        Ordering<Integer> ordering = DefaultTrackSelector.j;
        int mixedMimeTypeSupport = mixedMimeTypeSupports[rendererIndex];
        int viewportWidth = parameters.i;
        int viewportHeight = parameters.j;
        boolean orientationMayChange = parameters.k;
        int maxPixels = Integer.MAX_VALUE;
        if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
            // smallest pixel count among formats that still fill 98% of the viewport
            for (int index = 0; index < trackGroup.a; index++) {
                final Format format = trackGroup.d[index];
                final int width = format.q;
                if (width > 0) {
                    final int height = format.r;
                    if (height > 0) {
                        final boolean swap = orientationMayChange && (width > height) != (viewportWidth > viewportHeight);
                        final int maxWidth = swap ? viewportHeight : viewportWidth;
                        final int maxHeight = swap ? viewportWidth : viewportHeight;
                        final int scaledWidth = width * maxHeight;
                        final int scaledHeight = height * maxWidth;
                        Point point;
                        if (scaledWidth >= scaledHeight) {
                            point = new Point(maxWidth, Util.g(scaledHeight, width));
                        }
                        else {
                            point = new Point(Util.g(scaledWidth, height), maxHeight);
                        }
                        final int pixelCount = width * height;
                        if (width >= (int) (point.x * 0.98f) && height >= (int) (point.y * 0.98f)) {
                            if (pixelCount < maxPixels) {
                                maxPixels = pixelCount;
                            }
                        }
                    }
                }
            }
        }
        final ImmutableList.Builder builder = ImmutableList.builder();
        for (int index = 0; index < trackGroup.a; ++index) {
            final Format format = trackGroup.d[index];
            final int width = format.q;
            int height;
            int pixelCount;
            if (width != -1 && (height = format.r) != -1) {
                pixelCount = width * height;
            } else {
                pixelCount = -1;
            }
            boolean suitable = maxPixels == Integer.MAX_VALUE || (pixelCount != -1 && pixelCount <= maxPixels);
            builder.add(new DefaultTrackSelector.VideoTrackInfo(rendererIndex, trackGroup, index, parameters, formatSupports[index], mixedMimeTypeSupport, suitable));
        }
        return builder.build();
    }
    
    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.store;
        ResultCallback callback = (ResultCallback) this.query;
        if (swipeRefreshLayout != null && swipeRefreshLayout.c) {
            swipeRefreshLayout.setRefreshing(false);
        }
        callback.showError(error);
    }
    
    @Override
    public Object apply(Object t) {
        SQLiteEventStore eventStore = (SQLiteEventStore) this.store;
        TransportContext transportContext = (TransportContext) this.query;
        SQLiteDatabase database = (SQLiteDatabase) t;
        List<PersistedEvent> events = eventStore.loadEvents(database, transportContext, eventStore.d.c());
        for (Priority priority : Priority.values()) {
            if (priority != transportContext.d()) {
                int remaining = eventStore.d.c() - ((ArrayList) events).size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(eventStore.loadEvents(database, transportContext.withPriority(priority), remaining));
            }
        }
        HashMap hashMap = new HashMap();
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < ((ArrayList) events).size(); i++) {
            sb.append(((PersistedEvent) ((ArrayList) events).get(i)).b());
            if (i < ((ArrayList) events).size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        SQLiteEventStore.tryWithCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new v5.l_2(hashMap, 1));
        ListIterator listIterator = ((ArrayList) events).listIterator();
        while (listIterator.hasNext()) {
            PersistedEvent event = (PersistedEvent) listIterator.next();
            if (hashMap.containsKey(event.b())) {
                EventInternal.Builder eventBuilder = event.a().j();
                for (SQLiteEventStore.Metadata metadata : (Set<SQLiteEventStore.Metadata>) hashMap.get(event.b())) {
                    eventBuilder.addMetadata(metadata.a, metadata.b);
                }
                
                long id = event.b();
                TransportContext eventContext = event.c();
                EventInternal eventInternal = eventBuilder.b();
                listIterator.set(new AutoValue_PersistedEvent(id, eventContext, eventInternal));
            }
        }
        return events;
    }
    
    @Override
    public void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.store;
        String decoderName = (String) this.query;
        ((AnalyticsListener) listener).onAudioDecoderReleased(eventTime, decoderName);
    }
    
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Context context = (Context) this.store;
        RewardedAd rewardedAd = (RewardedAd) this.query;
        String showNowKey = RewardedAd.showNowKey;
        Logger logger = Logger.getInstance();
        androidx.recyclerview.widget.c_2.j(new StringBuilder(), rewardedAd.tag, "", "", logger);
        AdAdapterEvents.AdCallback callback = rewardedAd.listener;
        callback.onRewardEarned(context);
    }
}
