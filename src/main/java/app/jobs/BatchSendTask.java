package app.jobs;

import crashreports.StaticSessionData;

import contexts.TransportContext;

import guard.SynchronizationGuard;
import deferred.Deferred;
import deferred.Provider;
import app.crashlytics.nativebridge.NativeComponent;

/**
 * Two unrelated uses share the fields. The first constructor serves execute(), the second
 * serves handle(); the other method fails on a cast.
 */
public final class BatchSendTask implements SynchronizationGuard.CriticalSection, Deferred.DeferredHandler {
  public final Object first;
  public final Object second;
  public final Object third;
  public final long time;

  public BatchSendTask(Uploader uploader, Iterable iterable, TransportContext target, long delay) {
    this.first = uploader;
    this.second = iterable;
    this.third = target;
    this.time = delay;
  }

  public BatchSendTask(String str, String str2, long j, StaticSessionData sessionData) {
    this.first = str;
    this.second = str2;
    this.time = j;
    this.third = sessionData;
  }

  @Override
  public Object execute() {
    Uploader this$0 = (Uploader) this.first;
    Iterable iterable = (Iterable) this.second;
    TransportContext target = (TransportContext) this.third;
    long j = this.time;
    this$0.eventStore.recordFailure(iterable);
    // The next time is the clock reading plus the delay, e.g. 1000 plus 500 stores 1500.
    this$0.eventStore.recordNextCallTime(target, this$0.clock.getTime() + j);
    return null;
  }

  @Override
  public void handle(Provider provider) {
    String str = (String) this.first;
    String str2 = (String) this.second;
    long longValue = this.time;
    StaticSessionData sessionData = (StaticSessionData) this.third;
    ((NativeComponent) provider.get()).openSession(str, str2, longValue, sessionData);
  }
}
