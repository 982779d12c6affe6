// Stand-in: R8 name for kotlin.jvm.functions.Function0 (a = invoke), one type with aa.a_2.
package functions;

public interface a_2<R> extends aa.a_2<R> {}
