package app.analytics2;

import android.os.Bundle;

import sdk.AppMeasurementSdk;

import common.AnalyticsService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import measurement.ConditionalCommand;
import measurement.ConsentCommand;
import measurement.MaxUserPropertiesCommand;
import measurement.QueryCommand;
import measurement.ResultFuture;
import measurement.StringCommand;
import measurement.UserPropertiesCommand;

/**
 * Wraps the handle's SDK: each call becomes a command run on sdk.executor. Queries then block on a
 * ResultFuture for a fixed time and fall back to a default when nothing arrives. QueryCommand
 * codes seen here: 0 app id, 1 cached instance id, 2 unique id, 3 screen class, 4 screen name.
 */
public final class AnalyticsServiceImpl implements AnalyticsService {

    public final AppMeasurementSdk handle;

    @Override
    public final void startTimer(final String name) {
        AppMeasurementSdk sdk = handle;
        // A null handle fails here with NullPointerException, before anything is queued.
        Objects.requireNonNull(sdk);
        // Only the last argument differs from stopTimer: 0 here, 1 there.
        StringCommand command = new StringCommand(sdk, name, 0);
        sdk.executor.execute(command);
    }

    @Override
    public final long nextUniqueId() {
        AppMeasurementSdk sdk = handle;
        Objects.requireNonNull(sdk);
        ResultFuture future = new ResultFuture();
        QueryCommand command = new QueryCommand(sdk, future, 2);
        sdk.executor.execute(command);
        // Waits at most 500 ms on the calling thread.
        Long result = ResultFuture.cast(
            future.get(500L),
            Long.class
        );
        if (result == null) {
            // The fallback when no Long arrives mixes a freshly seeded random value with the
            // pre-incremented shared counter. The long sum wraps silently on overflow.
            return new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong()
                + ++sdk.uniqueIdCounter;
        }
        return result.longValue();
    }

    @Override
    public final Map<String, Object> getUserProperties(
        String throttleBucket,
        String throttleName,
        boolean includeDiagnostics
    ) {
        Map<String, Object> result;

        AppMeasurementSdk sdk = handle;
        Objects.requireNonNull(sdk);
        ResultFuture future = new ResultFuture();
        UserPropertiesCommand command = new UserPropertiesCommand(
            sdk,
            throttleBucket,
            throttleName,
            includeDiagnostics,
            future
        );
        sdk.executor.execute(command);

        // Blocks for up to 5 seconds.
        Bundle bundle = future.get(5000L);
        // A null or empty bundle gives the immutable empty map. Otherwise callers get a mutable
        // HashMap.
        if (bundle != null && bundle.size() != 0) {
            HashMap map = new HashMap(bundle.size());
            result = map;
            for (
                Iterator iterator = bundle.keySet().iterator(); iterator.hasNext();) {
                String key = (String) iterator.next();
                Object value = bundle.get(key);
                // Only Double, Long and String values are kept. Other types and null values are
                // silently dropped.
                if (value instanceof Double
                    || value instanceof Long
                    || value instanceof String) {
                    map.put(key, value);
                }
            }
        } else {
            result = Collections.emptyMap();
        }

        return result;
    }

    @Override
    public final void stopTimer(final String name) {
        AppMeasurementSdk sdk = handle;
        Objects.requireNonNull(sdk);
        StringCommand command = new StringCommand(sdk, name, 1);
        sdk.executor.execute(command);
    }

    @Override
    public final int getMaxUserProperties(final String scope) {

        // Returned when no Integer arrives within 10 seconds.
        int max = 25;
        AppMeasurementSdk sdk = handle;
        Objects.requireNonNull(sdk);
        ResultFuture future = new ResultFuture();
        MaxUserPropertiesCommand command = new MaxUserPropertiesCommand(
            sdk,
            scope,
            future
        );
        sdk.executor.execute(command);

        Integer result = ResultFuture.cast(
            future.get(10000L),
            Integer.class
        );
        if (result != null) {
            max = result.intValue();
        }
        return max;
    }

    @Override
    public final String getCachedAppInstanceId() {
        AppMeasurementSdk sdk = handle;
        Objects.requireNonNull(sdk);
        ResultFuture future = new ResultFuture();
        QueryCommand command = new QueryCommand(sdk, future, 1);
        sdk.executor.execute(command);
        // Only a 50 ms wait, much shorter than the other queries. The result may be null.
        return future.getString(50L);
    }

    @Override
    public final String getCurrentScreenName() {
        AppMeasurementSdk sdk = handle;
        Objects.requireNonNull(sdk);
        ResultFuture future = new ResultFuture();
        QueryCommand command = new QueryCommand(sdk, future, 4);
        sdk.executor.execute(command);
        return future.getString(500L);
    }

    @Override
    public final String getCurrentScreenClass() {
        AppMeasurementSdk sdk = handle;
        Objects.requireNonNull(sdk);
        ResultFuture future = new ResultFuture();
        QueryCommand command = new QueryCommand(sdk, future, 3);
        sdk.executor.execute(command);
        return future.getString(500L);
    }

    @Override
            public final void setConsentSettings(Bundle bundle) {
        AppMeasurementSdk sdk = handle;
        Objects.requireNonNull(sdk);
        ConsentCommand task = new ConsentCommand(sdk, bundle);
        sdk.executor.execute(task);
    }

    @Override
        public final void setConditionalUserProperty(
        String origin,
        final String name,
        final Bundle value
    ) {
        AppMeasurementSdk sdk = handle;
        Objects.requireNonNull(sdk);
        ConditionalCommand command = new ConditionalCommand(
            sdk,
            origin,
            name,
            value
        );
        sdk.executor.execute(command);
    }

    @Override
    public final String getAppId() {
        AppMeasurementSdk sdk = handle;
        Objects.requireNonNull(sdk);
        ResultFuture future = new ResultFuture();
        QueryCommand command = new QueryCommand(sdk, future, 0);
        sdk.executor.execute(command);
        return future.getString(
            500L
        );
    }

    @Override
        public final void logEvent(final String name, final String message, Bundle bundle) {
        // Unlike the other methods, this calls the handle directly instead of going through the
        // executor, and has no explicit null check.
        handle.logEventInternal(
            name,
            message,
            bundle,
            true,
            true,
            null
        );
    }

    @Override
        public final List<Bundle> getConditionalUserProperties(
        String prefix,
        String name
    ) {
        List list;
        AppMeasurementSdk sdk = handle;
        Objects.requireNonNull(sdk);
        ResultFuture future = new ResultFuture();
        ConditionalCommand command = new ConditionalCommand(
            sdk,
            prefix,
            name,
            future
        );
        sdk.executor.execute(command);

        // A null result becomes an immutable empty list, so callers never see null.
        List result = ResultFuture.cast(
            future.get(5000L),
            List.class
        );
        if (result == null) {
            list = Collections.emptyList();
        } else {
            list = result;
        }
        return list;
    }

    public AnalyticsServiceImpl(final AppMeasurementSdk handle) {
        this.handle = handle;
    }
}
