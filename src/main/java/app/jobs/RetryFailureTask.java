/*
 * Guarded action that asks the uploader's work scheduler to run the same target again with the
 * attempt number raised by one, so attempt 0 becomes 1.
 */
package app.jobs;

import contexts.TransportContext;

import guard.SynchronizationGuard;

public final class RetryFailureTask implements SynchronizationGuard.CriticalSection {
  public final Uploader uploader;
  public final TransportContext target;
  public final int attempt;

  public RetryFailureTask(Uploader uploader, TransportContext target, int attempt) {
    this.uploader = uploader;
    this.target = target;
    this.attempt = attempt;
  }

  @Override
  public final Object execute() {
    uploader.workScheduler.schedule(target, attempt + 1);
    return null;
  }
}
