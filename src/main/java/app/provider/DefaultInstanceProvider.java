/*
 * Provider whose get() returns a new DefaultSessionImpl on every call; SingletonHolder lazily
 * holds one shared provider.
 */
package app.provider;

import javax.inject.Provider;

public final class DefaultInstanceProvider implements Provider {
    public static final class SingletonHolder {
        public static final DefaultInstanceProvider INSTANCE = new DefaultInstanceProvider();
    }

    @Override
    public Object get() {
        return new DefaultSessionImpl();
    }
}
