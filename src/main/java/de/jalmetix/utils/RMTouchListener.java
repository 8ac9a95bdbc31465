package de.jalmetix.utils;

/**
 * Told by GesturesDetector about the gestures it recognizes that need the listener. Called on the
 * main thread.
 */
public interface RMTouchListener {
    /** A finger rested on the same spot without another gesture since it went down. */
    void doLongTap();
}
