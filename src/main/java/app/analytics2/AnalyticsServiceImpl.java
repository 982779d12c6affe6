/*
 * Adapts the AnalyticsService interface onto AppMeasurementSdk. The setters (ad unit exposure,
 * consent, clearing a conditional property) only queue a command and return at once. The getters
 * queue a command that fills a ResultFuture and then wait on it for between 50 ms and 10 s,
 * depending on the call. The only shared state is the sdk field, and generateEventId also
 * increments its uniqueIdCounter on the calling thread. logEventInternal is the one path that runs
 * on the caller's thread instead of the executor.
 */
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
 * Wraps the measurement SDK: each call becomes a command run on sdk.executor. Queries then block on a
 * ResultFuture for a fixed time and fall back to a default when nothing arrives. QueryCommand
 * codes seen here: 0 app id, 1 cached instance id, 2 unique id, 3 screen class, 4 screen name.
 */
public final class AnalyticsServiceImpl implements AnalyticsService {

    /**
     * Stored exactly as the constructor receives it, so a null sdk is only detected once a method
     * runs.
     */
    public final AppMeasurementSdk sdk;

    @Override
    public final void beginAdUnitExposure(final String adUnitId) {
        // A null sdk fails here with NullPointerException, before anything is queued.
        Objects.requireNonNull(sdk);
        // Only the last argument differs from endAdUnitExposure: 0 here, 1 there.
        StringCommand command = new StringCommand(sdk, adUnitId, 0);
        sdk.executor.execute(command);
    }

    @Override
    public final long generateEventId() {
        Objects.requireNonNull(sdk);
        ResultFuture future = new ResultFuture();
        QueryCommand command = new QueryCommand(sdk, future, 2);
        sdk.executor.execute(command);
        // Waits up to 500 ms, and any null from the cast, whatever the cause, sends control to the
        // fallback below.
        Long result = ResultFuture.cast(
            future.get(500L),
            Long.class
        );
        if (result == null) {
            // The fallback is a random long seeded from nanoTime XOR wall-clock millis, plus the
            // pre-incremented counter. Two fallbacks that happen to get equal seeds still differ
            // by the counter step of 1. The sum wraps silently on long overflow.
            return new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong()
                + ++sdk.uniqueIdCounter;
        }
        return result.longValue();
    }

    @Override
    public final Map<String, Object> getUserProperties(
        String origin,
        String propertyNamePrefix,
        boolean includeInternal
    ) {
        Map<String, Object> result;

        Objects.requireNonNull(sdk);
        ResultFuture future = new ResultFuture();
        UserPropertiesCommand command = new UserPropertiesCommand(
            sdk,
            origin,
            propertyNamePrefix,
            includeInternal,
            future
        );
        sdk.executor.execute(command);

        // Waits up to 5 s. A null or empty bundle gives an immutable empty map, so callers never
        // get null.
        Bundle bundle = future.get(5000L);
        if (bundle != null && bundle.size() != 0) {
            HashMap map = new HashMap(bundle.size());
            result = map;
            for (
                Iterator iterator = bundle.keySet().iterator(); iterator.hasNext();) {
                String key = (String) iterator.next();
                Object value = bundle.get(key);
                // Only Double, Long and String values are copied. Any other type, and a null
                // value, is dropped, so the map can be smaller than the bundle. For example,
                // {a=1L, b=true, c="x"} becomes {a=1, c="x"}.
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
    public final void endAdUnitExposure(final String adUnitId) {
        Objects.requireNonNull(sdk);
        StringCommand command = new StringCommand(sdk, adUnitId, 1);
        sdk.executor.execute(command);
    }

    @Override
    public final int getMaxUserProperties(final String origin) {

        // The default is returned whenever no Integer arrives within the 10 s wait, the longest
        // wait in this class.
        int max = 25;
        Objects.requireNonNull(sdk);
        ResultFuture future = new ResultFuture();
        MaxUserPropertiesCommand command = new MaxUserPropertiesCommand(
            sdk,
            origin,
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
        Objects.requireNonNull(sdk);
        ResultFuture future = new ResultFuture();
        QueryCommand command = new QueryCommand(sdk, future, 1);
        sdk.executor.execute(command);
        // The 50 ms wait is the shortest here, so this query gives up soonest when the executor is
        // slow to run it.
        return future.getString(50L);
    }

    @Override
    public final String getCurrentScreenName() {
        Objects.requireNonNull(sdk);
        ResultFuture future = new ResultFuture();
        QueryCommand command = new QueryCommand(sdk, future, 4);
        sdk.executor.execute(command);
        return future.getString(500L);
    }

    @Override
    public final String getCurrentScreenClass() {
        Objects.requireNonNull(sdk);
        ResultFuture future = new ResultFuture();
        QueryCommand command = new QueryCommand(sdk, future, 3);
        sdk.executor.execute(command);
        return future.getString(500L);
    }

    @Override
            public final void setConsent(Bundle bundle) {
        Objects.requireNonNull(sdk);
        ConsentCommand task = new ConsentCommand(sdk, bundle);
        sdk.executor.execute(task);
    }

    @Override
        public final void clearConditionalUserProperty(
        String userPropertyName,
        final String clearEventName,
        final Bundle clearEventParams
    ) {
        Objects.requireNonNull(sdk);
        // Uses the four-argument form with no future, so nothing waits for the clear to finish.
        ConditionalCommand command = new ConditionalCommand(
            sdk,
            userPropertyName,
            clearEventName,
            clearEventParams
        );
        sdk.executor.execute(command);
    }

    @Override
    public final String getGmpAppId() {
        Objects.requireNonNull(sdk);
        ResultFuture future = new ResultFuture();
        QueryCommand command = new QueryCommand(sdk, future, 0);
        sdk.executor.execute(command);
        return future.getString(
            500L
        );
    }

    @Override
        public final void logEventInternal(final String origin, final String name, Bundle params) {
        // Unlike the other methods, this calls the sdk directly instead of going through the
        // executor, and has no explicit null check.
        sdk.logEventInternal(
            origin,
            name,
            params,
            true,
            true,
            null
        );
    }

    @Override
        public final List<Bundle> getConditionalUserProperties(
        String origin,
        String propertyNamePrefix
    ) {
        List list;
        Objects.requireNonNull(sdk);
        ResultFuture future = new ResultFuture();
        ConditionalCommand command = new ConditionalCommand(
            sdk,
            origin,
            propertyNamePrefix,
            future
        );
        sdk.executor.execute(command);

        // A null after the 5 s wait becomes an immutable empty list, so callers never receive
        // null.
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

    /**
     * There is no null check here, and a null sdk surfaces only when a method is called.
     */
    public AnalyticsServiceImpl(final AppMeasurementSdk sdk) {
        this.sdk = sdk;
    }
}
