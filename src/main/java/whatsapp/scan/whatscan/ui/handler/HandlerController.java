/*
 * Runs a three-second timer on the constructing thread's looper. The timer is message 1 on an
 * asynchronous Handler whose messages go to a HandlerCallback built around this object. startTimer
 * schedules it, stopTimer cancels it, and restartTimer either starts it or fires it at once. The
 * observed lifecycle's onStop cancels any pending message. Both start and stop clear ready and
 * notify the listener before touching the queue.
 */
package whatsapp.scan.whatscan.ui.handler;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import callbacks.TimerListener;

import handlers.HandlerCallback;

import java.lang.reflect.InvocationTargetException;

public class HandlerController implements DefaultLifecycleObserver, TimerListener {
    public Handler handler;
    public Callback listener;
    public boolean ready = true;

    public HandlerController(Lifecycle lifecycle, Callback listener) {
        // Looper.myLooper() is null on a thread without a looper, so construction belongs on a
        // looper thread such as the main thread.
        Looper looper = Looper.myLooper();
        HandlerCallback callback = new HandlerCallback(this);
        Handler handler;
        if (Build.VERSION.SDK_INT >= 28) {
            handler = Handler.createAsync(looper, callback);
        } else {
            // Before API 28 the asynchronous constructor is hidden, so it is reached by
            // reflection; if that fails, a plain Handler is used.
            try {
                handler = (Handler) Handler.class
                        .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                        .newInstance(looper, callback, Boolean.TRUE);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                handler = new Handler(looper, callback);
            } catch (InvocationTargetException e) {
                // Unwraps the constructor's own exception so the caller sees it unchanged.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
        this.handler = handler;
        this.listener = listener;
        lifecycle.addObserver(this);
    }

    @Override
    public void restartTimer() {
        // ready starts true, so the first call starts the 3000 ms delay; once it is false, a call
        // drops any pending message and delivers message 1 immediately.
        if (ready) {
            startTimer();
        } else {
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onCreate(final LifecycleOwner owner) {
    }

    public void startTimer() {
        ready = false;
        Callback callback = listener;
        if (callback != null) {
            callback.onTimerChanged();
        }
        // Removing first keeps at most one pending message, so repeated calls push the deadline to
        // 3 s after the last call.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 3000L);
    }

    public void stopTimer() {
        ready = false;
        Callback callback = listener;
        if (callback != null) {
            callback.onTimerChanged();
        }
        handler.removeMessages(1);
    }

    @Override
    public void onStart(final LifecycleOwner owner) {
    }

    @Override
    public void onResume(final LifecycleOwner owner) {

    }

    @Override
    public void onPause(final LifecycleOwner owner) {
    }

    @Override
    public void onStop(final LifecycleOwner owner) {
        handler.removeMessages(1);
    }

    @Override
    public void onDestroy(final LifecycleOwner owner) {

    }

    public interface Callback {
        void onRestart();

        void onTimerChanged();
    }

}
