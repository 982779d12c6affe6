package providers;

import android.content.Context;

import java.util.Objects;

import appcontext.ContextHolder;
import inject.ProviderModule;

public final class ContextModule implements ProviderModule {
  public static Context provideContext(ContextHolder holder){
    Context context = holder.context;
    // Fails fast with a NullPointerException when the holder has no context yet.
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
