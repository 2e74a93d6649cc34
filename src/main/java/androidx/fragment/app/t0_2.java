package androidx.fragment.app;

import java.io.PrintStream;

/** Compiler-merged string helpers used by the callbacks and IoUtils. */
public final class t0_2 {
    /** Prints the prefix followed by the throwable. */
    public static void m(String prefix, Throwable throwable, PrintStream stream) {
        stream.println(prefix + throwable);
    }

    /** Returns the prefix followed by the number. */
    public static String g(String prefix, int number) {
        return prefix + number;
    }
}
