/*
 * The constructor registers a ViewModelObserver built with this component on the provider.
 * openSession and setSessionId also queue their arguments on the provider through whenAvailable
 * instead of acting at once. The three queries read delegate, which starts as null, and answer
 * false or EMPTY_SESSION until it holds a component.
 */
package app.crashlytics.nativebridge;

import app.crashreport.ViewModelObserver;
import app.jobs.BatchSendTask;

import crashreports.StaticSessionData;

import java.util.concurrent.atomic.AtomicReference;

import deferred.Deferred;

/**
 * Native component that hands its calls on to the component delivered by the provider,
 * and answers with empty results while none is available.
 */
public final class DeferredNativeComponent implements NativeComponent {
    public final Deferred<NativeComponent> provider;
    /**
     * Atomic, so a value stored from one thread is seen by reads on another.
     */
    public final AtomicReference<NativeComponent> delegate = new AtomicReference<>(null);

    public static final NativeSessionFiles EMPTY_SESSION =
            new EmptyNativeSessionFiles(null);

    public static final class EmptyNativeSessionFiles implements NativeSessionFiles {
        public EmptyNativeSessionFiles(Void unused) {}
    }

    public DeferredNativeComponent(Deferred<NativeComponent> provider) {
        this.provider = provider;
        provider.whenAvailable(new ViewModelObserver(this));
    }

    @Override
    public void openSession(
            String sessionId, String generator, long startedAtSeconds, StaticSessionData rules) {
        CrashlyticsLogger.logger.verbose("Deferring native open session: " + sessionId);

        // The verbose log above is written at once, while the open itself waits for the provider.
        provider.whenAvailable(new BatchSendTask(sessionId, generator, startedAtSeconds, rules));
    }

    @Override
    public void setSessionId(String sessionId) {
        provider.whenAvailable(new ViewModelObserver(sessionId));
    }

    @Override
    public boolean hasSession(String sessionId) {
        // Read once into a local, so the null check and the call use the same component even if
        // delegate changes in between.
        final NativeComponent component = delegate.get();
        return component != null && component.hasSession(sessionId);
    }

    @Override
    public NativeSessionFiles getSessionFiles(String sessionId) {
        final NativeComponent component = delegate.get();
        return component == null ? EMPTY_SESSION : component.getSessionFiles(sessionId);
    }

    @Override
    public boolean isAvailable() {
        final NativeComponent component = delegate.get();
        return component != null && component.isAvailable();
    }
}
