/*
 * Service base that adds per-instance coroutine scopes on the IO and default dispatchers to the
 * component-injecting GeneratedService.
 */
package app.base;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.Dispatchers;

public abstract class BaseService extends GeneratedService {
    public final CoroutineScope ioScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    public final CoroutineScope defaultScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
}
