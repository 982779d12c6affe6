// Stand-in: alias name for dagger.hilt.internal.GeneratedComponentManager.
package app.generated;

public interface GeneratedComponent extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
