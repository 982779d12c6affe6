// Stand-in: alias name for kotlin.coroutines.jvm.internal.DebugMetadata.
package continuations;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface DebugMetadata {
    String c() default "";
    String f() default "";
    int[] l() default {};
    String m() default "";
}
