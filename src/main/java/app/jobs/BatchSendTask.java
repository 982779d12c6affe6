/*
 * Packs four values into shared fields for one of two actions. Inside a synchronization guard, it
 * marks a batch of events as failed and sets the target's next call time. Alternatively, once a
 * deferred provider resolves, it opens a session on the native component with the stored session
 * data.
 */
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
  /**
   * Depending on the constructor, this is either the delay added to the clock's current time or
   * the session start time, passed as startedAtSeconds.
   */
  public final long time;

  public BatchSendTask(Uploader uploader, Iterable events, TransportContext target, long delay) {
    this.first = uploader;
    this.second = events;
    this.third = target;
    this.time = delay;
  }

  public BatchSendTask(String sessionId, String generator, long startedAtSeconds, StaticSessionData sessionData) {
    this.first = sessionId;
    this.second = generator;
    this.time = startedAtSeconds;
    this.third = sessionData;
  }

  @Override
  public Object execute() {
    Uploader uploader = (Uploader) this.first;
    Iterable events = (Iterable) this.second;
    TransportContext target = (TransportContext) this.third;
    long delay = this.time;
    uploader.eventStore.recordFailure(events);
    // The failure is recorded first, then the next call time is stored as the clock reading plus
    // delay. For example, clock 10000 and delay 500 store 10500.
    uploader.eventStore.recordNextCallTime(target, uploader.clock.getTime() + delay);
    return null;
  }

  @Override
  public void handle(Provider provider) {
    String sessionId = (String) this.first;
    String generator = (String) this.second;
    long startedAtSeconds = this.time;
    StaticSessionData sessionData = (StaticSessionData) this.third;
    ((NativeComponent) provider.get()).openSession(sessionId, generator, startedAtSeconds, sessionData);
  }
}
