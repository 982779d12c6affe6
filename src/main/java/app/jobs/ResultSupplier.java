package app.jobs;

import contexts.TransportContext;

import guard.SynchronizationGuard;

public final class ResultSupplier implements SynchronizationGuard.CriticalSection {
  public final int kind;
  public final Uploader uploader;
  public final TransportContext target;

  public ResultSupplier(Uploader uploader, TransportContext target, int kind) {
    this.kind = kind;
    this.uploader = uploader;
    this.target = target;
  }

  @Override
  public final Object execute() {
    // Kind 0 queries the store for pending events, any other kind loads a batch; both take target.
    switch (this.kind) {
      case 0:
        return uploader.eventStore.hasPendingEventsFor(target);
      default:
        return uploader.eventStore.loadBatch(target);
    }
  }
}
