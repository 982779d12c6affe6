// Stand-in: R8 name for kotlinx.coroutines.CoroutineStart.
package ja;

public enum b0_2 { DEFAULT, LAZY, ATOMIC, UNDISPATCHED }
