/*
 * Static helpers that start and switch coroutines, plus small runtime helpers for exceptions,
 * lists, characters, classes and strings. launch merges the scope's context with the chosen one,
 * builds the coroutine object, then starts it according to the ordinal of the start value.
 * withContext merges the caller's context with a new one and picks one of three ways to run the
 * block. The rest are stand-alone helpers; none of them keeps state between calls.
 */
package cropoutput;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.TypeIntrinsics;
import functions.p_2;

import kotlin.ranges.IntRange;

import ja.a0_2;
import ja.b0_2;
import ja.e1_2;
import ja.g0_2;
import ja.i0_2;
import ja.k1_2;
import ja.o1_2;
import ja.x0_2;
import ja.y_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import coroutines.context.o_2;
import coroutines.context.q_2;

import coroutines.context2.f_2;
import coroutines.context2.g_2;
import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public class Coroutines {

    /**
     * Starts block in scope launch. Bit 1 of i selects the empty context and bit 2 the DEFAULT
     * start; with a bit clear the given context or start is used.
     */
    public static x0_2 launch(a0_2 launch, f_2 context, b0_2 start, p_2 block, int i, Object obj) {
        f_2 emptyContext = (i & 1) != 0 ? g_2.m : context;
        b0_2 coroutineStart = (i & 2) != 0 ? b0_2.DEFAULT : start;
        // The scope's own context comes first, and the chosen context is added on top of it.
        f_2 f = launch.l().plus(emptyContext);
        y_2 a = i0_2.b;
        // i0_2.b is added only when the merged context is not already that value and has nothing
        // under key u9.e_2.a_2.m.
        if (f != a && f.get(u9.e_2.a_2.m) == null) {
            f = f.plus(a);
        }
        Objects.requireNonNull(coroutineStart);
        // LAZY gets an e1_2 that keeps the block for later, and every other start gets a k1_2.
        // Either way the same object serves as receiver, completion and return value below.
        ja.a_2 coroutine = coroutineStart == b0_2.LAZY ? new e1_2(f, block) : new k1_2(f, true);
        // Ordinal 0 starts through startCoroutine, and 2 creates the coroutine and resumes it with
        // Unit. Ordinal 3 runs the block at once on this thread, 1 leaves the coroutine unstarted
        // here, and any other ordinal throws.
        int ordinal = coroutineStart.ordinal();
        if (ordinal == 0) {
            startCoroutine(block, coroutine, coroutine, null, 4);
        } else if (ordinal == 2) {
            g9.a_2.i(g9.a_2.e(block, coroutine, coroutine)).m(Unit.INSTANCE);
        } else if (ordinal == 3) {
            Object result;
            try {
                f_2 f_22 = coroutine.n;
                // The previous value from q_2.c is restored in the finally block, so it comes back
                // even when the block throws.
                Object oldthreadContext = q_2.c(f_22, null);
                try {
                    TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                    result = block.e(coroutine, coroutine);
                } finally {
                    q_2.a(f_22, oldthreadContext);
                }
            } catch (Throwable th) {
                // A throw from the block completes the coroutine with a failure result instead of
                // escaping to the caller.
                coroutine.m(ResultKt.createFailure(th));
                return coroutine;
            }
            // A block that suspended completes the coroutine later on its own, so only a direct
            // result is passed on here.
            if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                coroutine.m(result);
            }
        } else if (ordinal != 1) {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        return coroutine;
    }

    /** launch with its defaults, as Kotlin's launch$default: hands the block to the real kotlinx launch. */
    public static kotlinx.coroutines.Job launch$default(kotlinx.coroutines.CoroutineScope scope, Object context, Object start, Object block, int i, Object obj) {
        // The context, start, i and obj arguments are ignored: the call always uses the empty
        // context and DEFAULT.
        return kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) block);
    }

    /**
     * Creates the coroutine from block, receiver and completion, then resumes it with Unit. A
     * throw while starting reaches completion as a failure result and does not propagate.
     */
    public static void startCoroutine(p_2 block, Object receiver, u9.d_2 completion, Function1 onCompletion, int i) {
        try {
            la.f_2.a(g9.a_2.i(g9.a_2.e(block, receiver, completion)), Unit.INSTANCE, null);
        } catch (Throwable th) {
            completion.m(ResultKt.createFailure(th));
        }
    }

    public static final <T> Object withContext(f_2 f,
            p_2<? super a0_2, ? super u9.d_2<? super T>, ? extends Object> combiner,
            u9.d_2<? super T> c) {
        Object result;
        // c must be a w9.c_2, or the cast throws ClassCastException.
        f_2 g = ((w9.c_2) c).context;
        Intrinsics.checkNotNull(g);
        f_2 plus = g.plus(f);
        x0_2 job = plus.get(x0_2.b_2.m);
        // A job in the merged context that is not active stops the call before the block runs, by
        // throwing what job.g() returns.
        if (job != null && !job.a()) {
            throw job.g();
        }
        // An unchanged context runs the block directly in an o_2 tied to the caller's
        // continuation.
        if (plus == g) {
            o_2 scopeCoroutine = new o_2<>(plus, c);
            result = a9.d_2.f(scopeCoroutine, scopeCoroutine, combiner);
        } else {
            u9.e_2.a_2 interceptorKey = u9.e_2.a_2.m;
            // A different entry under u9.e_2.a_2.m starts the block through a g0_2, and U()
            // supplies the result. The same entry runs it in place in an o1_2, with the thread
            // state from q_2 set and then restored.
            if (!Intrinsics.areEqual((Object) plus.get(interceptorKey), g.get(interceptorKey))) {
                g0_2 dispatchedCoroutine = new g0_2<>(plus, c);
                startCoroutine(combiner, dispatchedCoroutine, dispatchedCoroutine, null, 4);
                result = dispatchedCoroutine.U();
            } else {
                o1_2 undispatchedCoroutine = new o1_2<>(plus, c);
                Object oldState = q_2.c(plus, null);
                try {
                    result = a9.d_2.f(undispatchedCoroutine, undispatchedCoroutine, combiner);
                } finally {
                    q_2.a(plus, oldState);
                }
            }
        }
        return result;
    }

    public static final void addSuppressed(Throwable $this$addSuppressed, Throwable exception) {
        Intrinsics.checkNotNullParameter($this$addSuppressed, "$this$addSuppressed");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed throws IllegalArgumentException when an exception suppresses
        // itself, so that case is skipped.
        if ($this$addSuppressed != exception) {
            kotlin.ExceptionsKt.addSuppressed($this$addSuppressed, exception);
        }
    }

    public static final <T> ArrayList<T> listOf(T... elements) {
        // The result is a mutable ArrayList whether or not elements is empty.
        return elements.length == 0 ? new ArrayList<T>()
                : new ArrayList<T>(new t9.a_2(elements, true));
    }


    public static final int checkRadix(int i) {
        // Only 2 through 36 pass: 16 is returned as it is, while 1 or 37 throws.
        if (2 > i || 36 < i) {
            throw new IllegalArgumentException("radix " + i + " was not in valid range " + new IntRange(2, 36));
        }
        return i;
    }

    public static final boolean equalsIgnoreCase(char char1, char char2, boolean z) {
        if (char1 == char2) {
            return true;
        }
        // With z false only exact equality counts.
        if (!z) {
            return false;
        }
        char upperCase = Character.toUpperCase(char1);
        char upperCase2 = Character.toUpperCase(char2);
        // The lower-case forms of the two upper-case forms are compared as well. This catches
        // characters whose upper-case forms differ while their lower-case forms match.
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    public static final String simpleClassName(Object obj) {
        return obj.getClass().getSimpleName();
    }

    public static final String hexIdentityHash(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    public static final <T> Class<T> javaObjectType(KClass<T> javaObjectType) {
        Intrinsics.checkNotNullParameter(javaObjectType, "$this$javaObjectType");
        // The KClass must be a ClassBasedDeclarationContainer, or the cast throws.
        Class k = ((ClassBasedDeclarationContainer) javaObjectType).getJClass();
        if (!k.isPrimitive()) {
            return k;
        }
        // A primitive class is swapped for its wrapper, for example int.class becomes
        // Integer.class. Any name not listed leaves k as it is.
        switch (k.getName()) {
            case "boolean":
                k = Boolean.class;
                break;
            case "byte":
                k = Byte.class;
                break;
            case "char":
                k = Character.class;
                break;
            case "double":
                k = Double.class;
                break;
            case "float":
                k = Float.class;
                break;
            case "int":
                k = Integer.class;
                break;
            case "long":
                k = Long.class;
                break;
            case "short":
                k = Short.class;
                break;
            case "void":
                k = Void.class;
                break;
            default:
                break;
        }
        return k;
    }

    public static final <T> Lazy<T> lazy(kotlin.jvm.functions.Function0<? extends T> initializer) {
        return new s9.e_2<>(initializer, null, 2);
    }

    public static final <T> List<T> singletonList(T t) {
        // The list holds one element and cannot be changed.
        List singletonList = Collections.singletonList(t);
        Intrinsics.checkNotNullExpressionValue(singletonList, "java.util.Collections.singletonList(element)");
        return singletonList;
    }

    public static final int growCapacity(int i) {
        // Sizes a table that uses load factor 0.75 so that it holds i entries. Negative i is
        // returned as it is, and 0 to 2 just gain one. 3 gives 3/0.75+1 = 5, and 12 gives 17. From
        // 2^30 up the result is Integer.MAX_VALUE, since the division would overflow int.
        if (i >= 0) {
            if (i < 3) {
                i++;
            } else if (i < 1073741824) {
                i = (int) ((((float) i) / 0.75f) + 1.0f);
            } else {
                i = Integer.MAX_VALUE;
            }
        }
        return i;
    }

    public static final <T> List<T> optimizeReadOnlyList(List<? extends T> list) {
        int size = list.size();
        if (size == 0) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        if (size != 1) {
            // Two or more elements return the same list object, not a copy.
            return (List) list;
        }
        // A single element is copied into a one-element immutable list.
        return singletonList(list.get(0));
    }

    public static final String continuationToString(u9.d_2<?> continuation) {
        Object valueOf;
        // la.e_2 instances already give their own string.
        if (continuation instanceof la.e_2) {
            return continuation.toString();
        }
        try {
            valueOf = continuation + "@" + hexIdentityHash(continuation);
        } catch (Throwable th) {
            // A toString that throws is caught here and stored as a failure result.
            valueOf = ResultKt.createFailure(th);
        }
        // When s9.d_2.a reports something for the result, the class's full name is used in place
        // of its toString.
        if (s9.d_2.a(valueOf) != null) {
            return continuation.getClass().getName() + "@" + hexIdentityHash(continuation);
        }
        return (String) valueOf;
    }

}
