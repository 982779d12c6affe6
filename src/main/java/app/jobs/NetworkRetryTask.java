package app.jobs;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import d3.p_2;

import app.jobs.k_2;

import java.util.Objects;

public final class NetworkRetryTask implements Runnable {
  public final k_2 uploader;
  public final p_2 target;
  public final int attempt;
  public final Runnable callback;

  public NetworkRetryTask(k_2 uploader, p_2 target, int attempt, Runnable callback) {
    this.uploader = uploader;
    this.target = target;
    this.attempt = attempt;
    this.callback = callback;
  }

  @Override
  public final void run() {
    k_2 uploader = this.uploader;
    p_2 target = this.target;
    int attempt = this.attempt;
    Runnable callback = this.callback;
    Objects.requireNonNull(uploader);
    try {
      l3.b_2 guard = uploader.f;
      k3.d_2 store = uploader.c;
      Objects.requireNonNull(store);
      // The guard runs first. An l3.a_2 from it or from the upload is handled by rescheduling with
      // attempt + 1.
      guard.e(new b3.c_2(store));
      NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.a.getSystemService("connectivity")).getActiveNetworkInfo();
      // Without a connected network, no upload is tried now; RetryFailureTask reschedules it
      // instead.
      if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
        uploader.f.e(new RetryFailureTask(uploader, target, attempt));
      } else {
        uploader.a(target, attempt);
      }
    } catch (l3.a_2 unused) {
      uploader.d_4.a(target, attempt + 1);
    } finally {
      // callback runs in every outcome, including uncaught exceptions.
      callback.run();
    }
  }
}
