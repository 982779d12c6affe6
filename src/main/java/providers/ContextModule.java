/*
 * Gets the application Context from Hilt's ApplicationContextModule factory and returns it. If the
 * factory returns null, it fails at once with a NullPointerException that carries the given
 * message.
 */
package providers;

import android.content.Context;

import java.util.Objects;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

public final class ContextModule {
  public static Context provideContext(ApplicationContextModule holder){
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(holder);
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
