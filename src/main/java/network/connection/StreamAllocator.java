/*
 * Tracks one call's hold on a pooled connection and on its current exchange, with all shared state
 * guarded by the SocketPool's monitor. acquire links the connection back to this allocator through
 * a weak reference. codecFinished records each finished side; once both are done it retires the
 * codec and calls releaseAndAcquire, which detaches the connection when forced or when no new
 * exchanges are allowed. Sockets freed this way are closed after the lock is released. cancel,
 * also run when the watchdog fires, stops the live stream or closes a raw socket.
 */
package network.connection;

import app.ui.EventAdapter;
import http.CallEventListener;
import http.ConnectionObserver;
import http.HttpCall;
import http.HttpClient;
import internal.Utils;
import timing.WatchdogTimeout;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

public final class StreamAllocator {

  /**
   * Weak link from a pooled connection back to the allocator that uses it.
   */
  public static final class CallStackReference extends WeakReference<StreamAllocator> {

    public final Object callStackTrace;

    public CallStackReference(StreamAllocator referent, Object callStackTrace) {
      super(referent);
      this.callStackTrace = callStackTrace;
    }
  }

  public final HttpClient client;
  public final SocketPool connectionPool;
  /**
   * When the watchdog fires, it cancels the whole allocation through cancel.
   */
  public final WatchdogTimeout timeout = new WatchdogTimeout() {
    @Override public void timedOut() {
      StreamAllocator.this.cancel();
    }
  };
  public Object callTag;

  // State guarded by connectionPool.
  public final HttpCall address;
  public ConnectAttempt routePlan;
  public PooledConnection connection;
  public boolean canceled;
  public boolean requestDone;
  public boolean responseDone;
  public boolean timeoutSuppressed;
  /**
   * Once this is set, releaseAndAcquire may detach the connection and clearCodec throws.
   */
  public boolean noNewExchanges;
  public final CallEventListener callListener;
  public ConnectionObserver listener;

  public StreamAllocator(HttpClient client, HttpCall address) {
    super();
    this.client = client;
    this.connectionPool = (SocketPool) client.prefs.pool;
    this.address = address;
    this.callListener = (CallEventListener) ((EventAdapter) client.eventAdapter).target;
    this.timeout.timeout(0, TimeUnit.MILLISECONDS);
  }

  public StreamExchange codec;

  public IOException codecFinished(StreamExchange codec, boolean responseBodyComplete,
                                   boolean remainderBodyBytes, IOException e) {
    boolean releaseNeeded;
    synchronized (connectionPool) {
      // A stale codec, one already retired or replaced, changes nothing and gets its error back
      // unchanged.
      if (codec != this.codec) {
        return e;
      }

      releaseNeeded = true;
      // This is true only when this call newly marks a side done, so a repeated report cannot
      // retire the codec twice. For example, a call with (true, false) sets only requestDone. A
      // later call with (false, true) flips responseDone, so both sides are done and the codec
      // retires.
      boolean noRequestBytes = false;
      if (responseBodyComplete) {
        noRequestBytes = !this.requestDone;
        this.requestDone = true;
      }
      if (remainderBodyBytes) {
        if (!this.responseDone) {
          noRequestBytes = true;
        }
        this.responseDone = true;
      }
      // Only the call that completes both sides retires the codec.
      if (this.requestDone && this.responseDone && noRequestBytes) {
        this.codec.connection().successCount++;
        this.codec = null;
      } else {
        releaseNeeded = false;
      }
    }

    // The release runs after the lock is left, and releaseAndAcquire takes the lock again itself.
    return releaseNeeded ? releaseAndAcquire(e, false) : e;
  }

  public boolean isCanceled() {
    synchronized (connectionPool) {
      return canceled;
    }
  }

  public final IOException releaseAndAcquire(IOException e, boolean force) {
    Socket socket;
    boolean callEnd;
    synchronized (connectionPool) {
      if (force && this.codec != null) {
        throw new IllegalStateException("cannot release connection while it is in use");
      }
      // A connection is detached only when it has no active exchange and the release is either
      // forced or closed to new exchanges.
      socket = this.connection != null && this.codec == null && (force || this.noNewExchanges)
          ? this.detachConnection()
          : null;
      callEnd = this.noNewExchanges && this.codec == null;
    }
    Utils.closeQuietly(socket);

    if (callEnd) {
      // Report a timeout in place of the original error when the watchdog fired.
      if (!timeoutSuppressed && timeout.exit()) {
        InterruptedIOException ex = new InterruptedIOException("timeout");
        // The original error is kept as the cause of the timeout.
        if (e != null) {
          ex.initCause(e);
        }
        e = ex;
      }
    }

    return e;
  }

  /**
   * Calling this while already holding a connection throws. The weak reference lets the pool's
   * list keep an entry without keeping this allocator reachable.
   */
  public void acquire(PooledConnection connection) {
    if (this.connection != null) {
      throw new IllegalStateException();
    }
    this.connection = connection;
    connection.allocations.add(new CallStackReference(this, callTag));
  }

  /**
   * This must run under the pool lock, because notifyAll below needs the monitor. It returns the
   * socket for the caller to close only when the connection is left with no allocations and is
   * evicted; otherwise it returns null.
   */
  public Socket detachConnection() {
    PooledConnection footprint = connection;
    boolean unused = true;
    int size = footprint.allocations.size();
    int rangeDiff = -1;
    for (int idx = 0; idx < size; idx++) {
      if (footprint.allocations.get(idx).get() != this) continue;
      rangeDiff = idx;
      break;
    }

    if (rangeDiff == -1) throw new IllegalStateException();

    footprint.allocations.remove(rangeDiff);
    this.connection = null;

    if (footprint.allocations.isEmpty()) {
      footprint.idleAtNanos = System.nanoTime();
      SocketPool pool = this.connectionPool;

      // Evict the now idle connection unless the pool may keep it for reuse.
      if (footprint.noNewStreams || pool.runningCount == 0) {
        pool.connections.remove(footprint);
        unused = true;
      } else {
        unused = false;
        pool.notifyAll();
      }
      if (unused) {
        return footprint.socket;
      }
    }
    return null;
  }

  public void cancel() {
    StreamExchange codecToCancel;
    PooledConnection connectionToCancel;
    synchronized (connectionPool) {
      canceled = true;
      codecToCancel = codec;
      // A connection that the route plan is still setting up takes precedence over the acquired
      // one.
      connectionToCancel = routePlan != null && routePlan.connection != null
          ? routePlan.connection
          : connection;
    }
    // The stream is cancelled outside the lock, and a live codec takes priority over closing the
    // raw socket.
    if (codecToCancel != null) {
      codecToCancel.stream.cancel();
    } else if (connectionToCancel != null) {
      Utils.closeQuietly(connectionToCancel.rawSocket);
    }
  }

  public void clearCodec() {
    synchronized (connectionPool) {
      if (noNewExchanges) throw new IllegalStateException();
      codec = null;
    }
  }

  public IOException connectionFailed(IOException ex) {
    synchronized (connectionPool) {
      // Marking the allocation closed lets the release below detach the connection if no codec is
      // active.
      noNewExchanges = true;
    }
    return releaseAndAcquire(ex, false);
  }
}
