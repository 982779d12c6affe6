// Stand-in: alias name for dagger.hilt.internal.GeneratedComponentManager.
package components;

public interface ComponentHolder extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
