package lang;

import java.util.Arrays;

/**
 * The parameter null check that compiled Kotlin code calls (the Kotlin runtime's
 * Intrinsics.checkNotNullParameter under another name).
 */
public final class NullChecks {
    private NullChecks() {
    }

    /**
     * Throws a NullPointerException naming the calling method and the parameter when value is null,
     * as Kotlin does for a non-null parameter that received null.
     */
    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throwParameterIsNullNPE(paramName);
        }
    }

    private static void throwParameterIsNullNPE(String paramName) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // The first frame outside this class is the method whose parameter was null.
        int caller = 0;
        while (caller < stackTrace.length && !isOutsideThisClass(stackTrace[caller])) {
            caller++;
        }
        String method = caller < stackTrace.length
                ? stackTrace[caller].getClassName() + "." + stackTrace[caller].getMethodName()
                : "<unknown>";
        NullPointerException exception = new NullPointerException(
                "Parameter specified as non-null is null: method " + method + ", parameter " + paramName);
        throw sanitizeStackTrace(exception);
    }

    private static boolean isOutsideThisClass(StackTraceElement element) {
        String className = element.getClassName();
        return !className.equals(NullChecks.class.getName()) && !className.equals(Thread.class.getName());
    }

    /** Drops the frames of this class, so the trace starts at the caller. */
    private static <T extends Throwable> T sanitizeStackTrace(T throwable) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int first = 0;
        while (first < stackTrace.length && stackTrace[first].getClassName().equals(NullChecks.class.getName())) {
            first++;
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, first, stackTrace.length));
        return throwable;
    }
}
