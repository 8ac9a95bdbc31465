package de.jalmetix.utils;

import android.view.MotionEvent;

/**
 * Positions of touch events for gesture detection.
 */
public class MotionUtils {

    private MotionUtils() {
    }

    /**
     * The centre of the fingers on the screen. The finger being lifted in an ACTION_POINTER_UP is
     * left out, so the result is the centre of those that stay (the remaining finger when two were
     * down).
     */
    public static Utils.Vector2Df getPos(MotionEvent event) {
        int liftedIndex = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0f;
        float sumY = 0f;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == liftedIndex) {
                continue;
            }
            sumX += event.getX(i);
            sumY += event.getY(i);
            count++;
        }
        if (count == 0) {
            return new Utils.Vector2Df(event.getX(), event.getY());
        }
        return new Utils.Vector2Df(sumX / count, sumY / count);
    }

    /**
     * The vector from the first to the second finger; (0, 0) with fewer than two fingers.
     */
    public static Utils.Vector2Df getVector(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return new Utils.Vector2Df(0f, 0f);
        }
        return new Utils.Vector2Df(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }
}
