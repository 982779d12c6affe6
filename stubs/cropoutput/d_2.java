// Stand-in: R8 name of kotlinx BuildersKt.launch (h) / kotlin LazyKt.lazy (i) as cropoutput.Coroutines' users call it.
package cropoutput;

public class d_2 extends b9.d_2 {}
