/*
 * Provider whose get() returns a new AlternateSessionImpl on every call; SingletonHolder lazily
 * holds one shared provider.
 */
package app.provider;

import javax.inject.Provider;

public final class AlternateInstanceProvider implements Provider {
    public static final class SingletonHolder {
        public static final AlternateInstanceProvider INSTANCE = new AlternateInstanceProvider();
    }

    @Override
    public Object get() {
        return new AlternateSessionImpl();
    }
}
