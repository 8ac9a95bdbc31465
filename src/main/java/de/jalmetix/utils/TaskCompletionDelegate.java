package de.jalmetix.utils;

/**
 * The completion callback handed to background tasks (see TaskCompletionCallback).
 * <p>
 * Kotlin callers write {@code TaskCompletionDelegate<Void> { task -> ... }}, so the type has a
 * type parameter; it is not used. Java callers use the raw type with anonymous classes that
 * override {@code onTaskCompleted(AsyncTask<?, ?, ?>)}. A raw type loses the generic signatures of
 * its own members, which is why the method is declared in the non-generic super interface.
 */
public interface TaskCompletionDelegate<Result> extends TaskCompletionCallback {
}
