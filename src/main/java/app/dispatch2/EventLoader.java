/*
 * Serves as three callbacks sharing two untyped slots whose types depend on the callback. As an
 * RxJava error consumer it stops a running pull-to-refresh spinner and hands the error to a result
 * callback. As an ExoPlayer listener-set event it reports that an audio decoder was released. As a
 * reward listener it logs the rewarded ad's tag and tells the ad's listener that a reward was
 * earned.
 */
package app.dispatch2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import mediation.AdAdapterEvents;
import app.callback.ResultCallback;
import app.log2.Logger;

import ads.interstitial.RewardedAd;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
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

public final class EventLoader implements ListenerSet.Event, OnUserEarnedRewardListener, io.reactivex.functions.Consumer {
    public final Object store;
    public final Object query;
    
    public EventLoader(Object store, Object query) {
        this.store = store;
        this.query = query;
    }
    
    /**
     * Here store is a SwipeRefreshLayout and query a ResultCallback.
     */
    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.store;
        ResultCallback callback = (ResultCallback) this.query;
        // A null layout is tolerated and the spinner is reset only if it is showing, but the
        // callback must be non-null or the error report throws.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        callback.showError(error);
    }
    
    /**
     * Here store is the event time and query the decoder name.
     */
    @Override
    public void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.store;
        String decoderName = (String) this.query;
        ((AnalyticsListener) listener).onAudioDecoderReleased(eventTime, decoderName);
    }
    
    /**
     * Here store is the Context given to the reward listener and query the RewardedAd whose tag
     * and listener are used. The RewardItem itself is not read.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Context context = (Context) this.store;
        RewardedAd rewardedAd = (RewardedAd) this.query;
        String showNowKey = RewardedAd.showNowKey;
        Logger logger = Logger.getInstance();
        // The two empty strings add nothing, so the logged text is just the tag.
        logger.log(rewardedAd.tag + "" + "");
        AdAdapterEvents.AdCallback callback = rewardedAd.listener;
        // The ad's listener must be set, as there is no null check before this call.
        callback.onRewardEarned(context);
    }
}
