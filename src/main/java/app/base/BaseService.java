package app.base;

import app.compressedoutput.ScopeFactory;

import coroutines.context.DefaultDispatcher;

import coroutines.CoroutineScope;
import coroutines.Dispatchers;

/**
 * Scopes are per service instance: one IO, one default dispatcher.
 */
public abstract class BaseService extends GeneratedService {
    public final CoroutineScope ioScope = ScopeFactory.of(Dispatchers.io);
    public final CoroutineScope defaultScope = ScopeFactory.of(DefaultDispatcher.INSTANCE);
}
