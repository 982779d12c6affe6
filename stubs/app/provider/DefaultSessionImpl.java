// Stand-in: the object a Dagger-generated InstanceHolder provider hands out (no members are used).
package app.provider;

public final class DefaultSessionImpl {
}
