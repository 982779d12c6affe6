/*
 * Runs one upload attempt for a transport context. It first cleans up the event store under the
 * guard, then uploads if a network is connected, or schedules the next attempt if not. The
 * callback runs last in every case, even when an exception escapes.
 */
package app.jobs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import contexts.TransportContext;

import java.util.Objects;
import eventstore.EventStore;
import eventstore.EventStoreCleanUp;
import guard.SynchronizationGuard;
import guard.SynchronizationException;

public final class NetworkRetryTask implements Runnable {
  public final Uploader uploader;
  public final TransportContext target;
  public final int attempt;
  public final Runnable callback;

  public NetworkRetryTask(Uploader uploader, TransportContext target, int attempt, Runnable callback) {
    this.uploader = uploader;
    this.target = target;
    this.attempt = attempt;
    this.callback = callback;
  }

  @Override
  public final void run() {
    Objects.requireNonNull(uploader);
    try {
      SynchronizationGuard guard = uploader.guard;
      EventStore store = uploader.eventStore;
      Objects.requireNonNull(store);
      // The guard runs first. A SynchronizationException from it or from the upload is handled
      // by rescheduling with attempt + 1.
      guard.runCriticalSection(new EventStoreCleanUp(store));
      NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
      // No active network, or one that is not connected, defers the work through a guarded
      // RetryFailureTask that schedules attempt + 1.
      if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
        uploader.guard.runCriticalSection(new RetryFailureTask(uploader, target, attempt));
      } else {
        uploader.logAndUpdateState(target, attempt);
      }
    } catch (SynchronizationException unused) {
      // For example, attempt 2 is rescheduled as 3. Exceptions other than SynchronizationException
      // propagate after the callback runs.
      uploader.workScheduler.schedule(target, attempt + 1);
    } finally {
      callback.run();
    }
  }
}
