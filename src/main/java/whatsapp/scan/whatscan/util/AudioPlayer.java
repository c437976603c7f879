/*
 * Plays one audio track at a time through a shared MediaPlayer and fans playback events out to
 * listeners grouped by a string key. play loads a Uri with prepareAsync, makes the key current in
 * ListenerDispatcher and posts a 15-second timeout. onPrepared then starts playback and calls
 * scheduleProgress, which pushes the position and posts progressTask one second later.
 * ListenerDispatcher holds the same map as listenersByKey and forwards each callback only to the
 * list under currentKey. All delayed work runs through the main-looper handler.
 */
package whatsapp.scan.whatscan.util;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import collections.CollectionUtils;
import strings.StringDecoder;
import crash.CrashReporter;
import runnables.LoginCompleteRunnable;
import whatsapp.scan.whatscan.MyApp;

public class AudioPlayer {

    public static AudioPlayer instance;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posted by scheduleProgress; callers remove it before scheduling again so that only one copy
     * is pending.
     */
    public final Runnable progressTask = new LoginCompleteRunnable(this, 10);
    /**
     * Lists are created on the first addListener for a key and stay in the map after they empty.
     */
    public final Map<String, ArrayList<PlaybackListener>> listenersByKey = new HashMap<>();
    /**
     * Must stay below listenersByKey: field initializers run in order, and an earlier dispatcher
     * would get a null map.
     */
    public final ListenerDispatcher dispatcher = new ListenerDispatcher(listenersByKey);
    // Reports an error when preparing takes too long
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            AudioPlayer audioPlayer = AudioPlayer.this;
            // Runs 15 seconds after prepareAsync unless onPrepared removed it. If still loading,
            // it resets the player, sends an error to the current key's listeners and clears the
            // key, so the next play of any key loads afresh.
            if (audioPlayer.loading) {
                audioPlayer.mediaPlayer.reset();
                audioPlayer.dispatcher.onError2(new RuntimeException(StringDecoder.decode("","")));
                audioPlayer.loading = false;
                audioPlayer.dispatcher.setKey(null);
            }
        }
    };
    // Other names callers use for the listener map and the timeout task (the same objects).
    public final Map<String, ArrayList<PlaybackListener>> listeners = listenersByKey;
    public final Runnable completeTask = timeoutTask;
    public MediaPlayer mediaPlayer;
    /**
     * Milliseconds onPrepared seeks to after starting; play sets it to 0.
     */
    public int pendingSeek = 0;
    /**
     * True from prepareAsync until onPrepared or the timeout; the timeout acts only while it is
     * true.
     */
    public boolean loading = false;
    /**
     * Key being loaded; onPrepared moves it into the dispatcher and clears it.
     */
    public String pendingKey = null;

    /**
     * Also builds a new MediaPlayer whenever the field is null, so callers get a player with its
     * listeners attached.
     */
    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        AudioPlayer instance2 = instance;
        if (instance2.mediaPlayer == null) {
            instance2.initPlayer();
        }
        return instance;
    }

    public final void initPlayer() {
        mediaPlayer = new MediaPlayer();
        // 3 is AudioManager.STREAM_MUSIC.
        mediaPlayer.setAudioStreamType(3);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                AppLogger.logDebug(StringDecoder.decode("",""));
                // Stops the progress loop before listeners hear that the track ended.
                handler.removeCallbacks(progressTask);
                dispatcher.onCompletion();
            }
        });

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                AppLogger.logDebug(StringDecoder.decode("",""));
                // Cancels the timeout and promotes pendingKey to the current key. It then starts
                // and seeks, and sends prepared and a first progress before the loop begins;
                // removing progressTask first keeps a single loop.
                handler.removeCallbacks(timeoutTask);
                dispatcher.setKey(pendingKey);
                pendingKey = null;
                loading = false;
                mediaPlayer.start();
                mediaPlayer.seekTo(pendingSeek);
                handler.removeCallbacks(progressTask);
                dispatcher.onPrepared();
                dispatcher.onProgress(player.getCurrentPosition(), player.getDuration());
                scheduleProgress();
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                AppLogger.logDebug(StringDecoder.decode("","") + what + StringDecoder.decode("","") + extra);
                dispatcher.onError2(new RuntimeException(StringDecoder.decode("","")));
                // Returning false makes MediaPlayer also call the completion listener, so the loop
                // stops and the current key's listeners get onCompletion after the error.
                return false;
            }
        });
    }

    public void addListener(String widgetId, PlaybackListener listener) {
        // Ignored for an empty key or a null listener. The listener gets onAttach before it is
        // stored. When the key is the current one, every listener for it, the new one included,
        // receives position and duration, and onPause if the player is not running.
        if (!TextUtils.isEmpty(widgetId) && listener != null) {
            listener.onAttach();
            ListenerDispatcher dispatcher2 = dispatcher;

            boolean flag = !TextUtils.isEmpty(dispatcher2.currentKey) && dispatcher2.currentKey.equals(widgetId);
            ArrayList<PlaybackListener> arrayList = listenersByKey.get(widgetId);
            if (arrayList == null) {
                arrayList = new ArrayList<>();
                listenersByKey.put(widgetId, arrayList);
            }
            arrayList.add(listener);

            // Brings a listener for the current track up to date
            if (flag) {
                MediaPlayer mediaPlayer = this.mediaPlayer;
                if (mediaPlayer != null) {
                    dispatcher.onProgress(mediaPlayer.getCurrentPosition(), this.mediaPlayer.getDuration());
                    if (!this.mediaPlayer.isPlaying()) {
                        dispatcher.onPause();
                    }
                }
            }
        }
    }

    /**
     * True only for the current key while the player runs; a paused current track gives false.
     */
    public boolean isPlayingKey(String key) {
        if (mediaPlayer == null) {
            return false;
        }
        String str = dispatcher.currentKey;
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (str.equals(key)) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    public void pause() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            return;
        }
        // Listeners hear onPause only if the player was actually running.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            dispatcher.onPause();
        }
    }

    /** Stops playing for a screen that leaves; the track can be resumed later (same as {@link #pause()}). */
    public void stop() {
        pause();
    }

    public void play(String str, Uri uri) {
        // A null uri does nothing. For the key already current the call toggles: a running track
        // pauses, and a paused one starts and restarts the progress loop. For a different key, the
        // old key's listeners get onCompletion before the new track loads.
        if (uri == null) {
            return;
        }
        if (mediaPlayer == null) {
            initPlayer();
        }
        String str2 = dispatcher.currentKey;
        if (!TextUtils.isEmpty(str2)) {
            // The same track toggles between pause and play
            if (str2.equals(str)) {
                AppLogger.logDebug(StringDecoder.decode("","") + mediaPlayer.isPlaying());
                if (mediaPlayer.isPlaying()) {
                    dispatcher.onPause();
                    mediaPlayer.pause();
                    return;
                }
                mediaPlayer.start();
                handler.removeCallbacks(progressTask);
                scheduleProgress();
                return;
            }
            dispatcher.onCompletion();
        }
        // The key is set before loading so that onLoading and any load error reach the new key's
        // listeners; onPrepared sets it again from pendingKey.
        pendingKey = str;
        dispatcher.setKey(str);
        mediaPlayer.reset();
        AppLogger.logDebug(StringDecoder.decode("",""));
        try {
            mediaPlayer.setDataSource(MyApp.appContext, uri);
            dispatcher.onLoading();
            loading = true;
            mediaPlayer.prepareAsync();
            pendingSeek = 0;
            handler.postDelayed(timeoutTask, 15000);
        } catch (Exception e) {
            AppLogger.logDebug(StringDecoder.decode("",""));
            CrashReporter.logException(e);
            dispatcher.onError2(e);
        }
    }

    public void removeListener(String key, PlaybackListener playbackListener) {
        if (!TextUtils.isEmpty(key) && playbackListener != null) {
            ArrayList<PlaybackListener> arrayList = listenersByKey.get(key);
            if (!CollectionUtils.isEmpty(arrayList)) {
                arrayList.remove(playbackListener);
            }
        }
    }

    public void seekToKey(String key, int i) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            return;
        }
        // Nothing happens for an empty key or one that is not current. A running track seeks and
        // pushes the new position; a paused one seeks and starts playing.
        boolean isEmpty = TextUtils.isEmpty(key);
        String str = "";
        if (!isEmpty) {
            if (!TextUtils.isEmpty(this.dispatcher.currentKey)) {
                str = this.dispatcher.currentKey;
            }
            if (str == null || str.isEmpty()) {
                return;
            }
            if (!str.equals(key)) {
                return;
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.seekTo(i);
                this.dispatcher.onProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
            } else {
                mediaPlayer.seekTo(i);
                mediaPlayer.start();
            }
        }
    }

    public final void scheduleProgress() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            return;
        }
        // The position is pushed only while running, but progressTask is posted again after 1000
        // ms either way.
        if (mediaPlayer.isPlaying()) {
            dispatcher.onProgress(this.mediaPlayer.getCurrentPosition(), this.mediaPlayer.getDuration());
        }
        handler.postDelayed(this.progressTask, 1000);
    }

    /**
     * Forwards each PlaybackListener callback to the list stored under currentKey. A callback does
     * nothing when hasNoListeners is true, and null entries are skipped.
     */
    public static class ListenerDispatcher implements PlaybackListener {
        public String currentKey;
        public final Map<String, ArrayList<PlaybackListener>> listeners;

        public ListenerDispatcher(Map<String, ArrayList<PlaybackListener>> listeners) {
            this.listeners = listeners;
        }

        @Override
        public void onStart() {
            if (hasNoListeners()) {
                return;
            }
            ArrayList<PlaybackListener> arrayList = currentListeners();
            for (PlaybackListener listener : arrayList) {
                if (listener != null) {
                    listener.onStart();
                }
            }
        }

        @Override
        public void onAttach() {
            if (hasNoListeners()) {
                return;
            }
            ArrayList<PlaybackListener> arrayList = currentListeners();
            Iterator<PlaybackListener> it = arrayList.iterator();
            while (it.hasNext()) {
                PlaybackListener next = it.next();
                if (next != null) {
                    next.onAttach();
                }
            }
        }

        @Override
        public void onProgress(int i, int i2) {
            if (hasNoListeners()) {
                return;
            }
            ArrayList<PlaybackListener> listeners = currentListeners();
            Iterator<PlaybackListener> it = listeners.iterator();
            while (it.hasNext()) {
                PlaybackListener next = it.next();
                if (next != null) {
                    next.onProgress(i, i2);
                }
            }
        }

        @Override
        public void onLoading() {
            if (hasNoListeners()) {
                return;
            }
            ArrayList<PlaybackListener> listeners = currentListeners();
            Iterator<PlaybackListener> it = listeners.iterator();
            while (it.hasNext()) {
                PlaybackListener next = it.next();
                if (next != null) {
                    next.onLoading();
                }
            }
        }

        @Override
        public void onError2(Throwable error) {
            if (hasNoListeners()) {
                return;
            }
            ArrayList<PlaybackListener> arrayListCurrentListeners = currentListeners();
            Iterator<PlaybackListener> it = arrayListCurrentListeners.iterator();
            while (it.hasNext()) {
                PlaybackListener next = it.next();
                if (next != null) {
                    next.onError2(error);
                }
            }
        }

        /** The player was stopped from outside: the current track's listeners go back to its start. */
        public void notifyStopped() {
            onCompletion();
        }

        public boolean hasNoListeners() {
            return CollectionUtils.isEmpty(currentListeners());
        }

        public final void reset() {
            if (hasNoListeners()) {
                return;
            }
            currentKey = null;
            AppLogger.logDebug(StringDecoder.decode("",""));
        }

        public ArrayList<PlaybackListener> currentListeners() {
            return listeners.get(currentKey);
        }

        public void setKey(String key) {
            currentKey = key;
            AppLogger.logDebug(StringDecoder.decode("","") + currentKey);
        }

        @Override
        public void onCompletion() {
            if (hasNoListeners()) {
                reset();
                return;
            }
            ArrayList<PlaybackListener> arrayListCurrentListeners = currentListeners();
            Iterator<PlaybackListener> it = arrayListCurrentListeners.iterator();
            while (it.hasNext()) {
                PlaybackListener next = it.next();
                if (next != null) {
                    next.onCompletion();
                }
            }
            // Runs after the loop, so the listeners are called while currentKey still names the
            // finished track.
            this.reset();
        }

        @Override
        public void onPause() {
            if (hasNoListeners()) {
                return;
            }
            ArrayList<PlaybackListener> arrayList = currentListeners();
            for (PlaybackListener next : arrayList) {
                if (next != null) {
                    next.onPause();
                }
            }
        }

        @Override
        public void onPrepared() {
            if (hasNoListeners()) {
                return;
            }
            ArrayList<PlaybackListener> arrayList = currentListeners();
            for (PlaybackListener next : arrayList) {
                if (next != null) {
                    next.onPrepared();
                }
            }
        }
    }

    /**
     * Callbacks a listener implements to follow the track under its key; onError2 carries failures
     * such as the load timeout or a MediaPlayer error.
     */
    public interface PlaybackListener {
        void onStart();
        void onAttach();
        void onProgress(int progress, int total);
        void onLoading();
        void onError2(Throwable error);
        void onCompletion();
        void onPause();
        void onPrepared();
    }
}
