// Stand-in: alias name for kotlin.coroutines.jvm.internal.DebugMetadata.
package w9;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface e_2 {
    String c() default "";
    String f() default "";
    int[] l() default {};
    String m() default "";
}
