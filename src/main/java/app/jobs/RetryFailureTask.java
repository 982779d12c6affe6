package app.jobs;

import d3.p_2;

import app.jobs.k_2;

public final class RetryFailureTask implements l3.b_2.a_2 {
  public final k_2 uploader;
  public final p_2 target;
  public final int attempt;

  public RetryFailureTask(k_2 uploader, p_2 target, int attempt) {
    this.uploader = uploader;
    this.target = target;
    this.attempt = attempt;
  }

  @Override
  public final Object d() {
    k_2 uploader = this.uploader;
    p_2 target = this.target;
    int attempt = this.attempt;
    // Reschedules target with the attempt count raised by one; the null result is unused.
    uploader.d_4.a(target, attempt + 1);
    return null;
  }
}
