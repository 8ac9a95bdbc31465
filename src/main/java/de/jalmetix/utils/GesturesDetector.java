package de.jalmetix.utils;

import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Class which wraps detection of the basic Gestures touch, tap, long tap, drag
 * and with two fingers pinch zoom and rotation
 * 
 */

public class GesturesDetector {
  public final static String TAG = "GesturesDetector";

  // Described Gestures
  public enum Gestures {
    NULL, TAP, LONGTAP, DRAG, ACTION_DRAG, ACTION_ROTATION, ACTION_ZOOM
  }

  // Long tap delay in milli seconds
  private final static long LONG_TAP_DELAY = 200L;
  private final static long TAP_TIME = 200L;

  private long mActionDownTime;

  // Bounds for tiny motions
  private float MIN_1FINGER_DRAG_DIST;
  private float MIN_2FINGER_ZOOM_DIST;
  private float MIN_2FINGER_DRAG_DIST;
  private float MIN_ROT_FINGER_DIST;
  private float MIN_ROT_ORTHO_DIST;

  private Gestures mLastReportedGesture;
  private boolean mDragBlock;
  private Utils.Vector2Df mLastFingerVectorGestureChange;
  private Utils.Vector2Df mLastOrthoNormFingerVectorGestureChange;
  private Utils.Vector2Df mLastPosGestureChange;

  private boolean mTwoFingersDown = false;

  // Timers for triggering of LongTap
  private Timer timer = new Timer();
  private TimerTask mLongTapTask = null;

  // Callback for notifying gesture detection
  private RMTouchListener touchListener = null;

  // distance the touch is allowed to move, to count as long tap
  private float MAX_LONG_TAP_DIST = 10;
  /**
   * Start and end begin at opposite extremes, so the squared distance overflows to infinity and
   * the long tap check fails until ACTION_DOWN sets real coordinates.
   */
  private final PointF longTapStart = new PointF(-Float.MAX_VALUE, -Float.MAX_VALUE);
  private final PointF longTapEnd = new PointF(Float.MAX_VALUE, Float.MAX_VALUE);

  /**
   * Constructor
   * 
   * @param dpiFactor
   *        Factor for adaption on dpi of device
   */
  public GesturesDetector(float dpiFactor, RMTouchListener the_touchListener) {
    // Thresholds are in pixels scaled by dpiFactor; with dpiFactor 1.5 a one-finger drag needs
    // more than 15 px.
    MIN_1FINGER_DRAG_DIST = 10 * dpiFactor;
    MIN_2FINGER_ZOOM_DIST = 15 * dpiFactor;
    MIN_2FINGER_DRAG_DIST = 15 * dpiFactor;
    MIN_ROT_FINGER_DIST = 100 * dpiFactor;
    MIN_ROT_ORTHO_DIST = 20 * dpiFactor;
    // Multiplies the initial 10 in place, so it must run exactly once per instance.
    MAX_LONG_TAP_DIST *= dpiFactor;
    touchListener = the_touchListener;

    Log.e(TAG, "minDist=" + MIN_1FINGER_DRAG_DIST + ", minDistZoom="
               + MIN_2FINGER_ZOOM_DIST + ", minDistTwoFingerDrag="
               + MIN_2FINGER_DRAG_DIST);
  }

  /**
   * Returns false only if a long tap has been reported. A TimerTask that already ran cannot be
   * cancelled, and that case is recorded here as LONGTAP.
   */
  private boolean cancelLongTapTask() {
    boolean result = true;
    if (mLongTapTask != null) {
      if (!mLongTapTask.cancel()) {
        // LongTap already fired
        mLastReportedGesture = Gestures.LONGTAP;
      }
      mLongTapTask = null;
      result = (mLastReportedGesture != Gestures.LONGTAP);
    }
    return result;
  }

  /**
   * @param gesture
   * @return true if gesture is one of the two-finger gestures
   */
  public static boolean isTwoFingerGesture(Gestures gesture) {
    return (gesture == Gestures.ACTION_DRAG
        || gesture == Gestures.ACTION_ROTATION || gesture == Gestures.ACTION_ZOOM);
  }

  /**
   * Runs on the Timer thread, so the listener call is posted to the main thread. It fires only if
   * no other gesture was reported since ACTION_DOWN.
   */
  private void longTapRecognized() {
    if (mLastReportedGesture == Gestures.NULL) {
      // Execute if no other Gesture happened since ActionDown
      CommonUtils.runOnMainThread(new Runnable() {
        @Override
        public void run() {
          touchListener.doLongTap();
        }
      });
      mLongTapTask = null;
      mLastReportedGesture = Gestures.LONGTAP;
    }
    // Resetting to the extremes makes any later distance check fail until the next ACTION_DOWN.
    longTapStart.x = longTapStart.y = -Float.MAX_VALUE;
    longTapEnd.x = longTapEnd.y = Float.MAX_VALUE;
  }

  public Utils.Vector2Df getFingerVectorOnLastGestureChange() {
    return mLastFingerVectorGestureChange;
  }

  public Gestures getLastReportedGesture() {
    return mLastReportedGesture;
  }

  public Utils.Vector2Df getPosOnLastGestureChange() {
    return mLastPosGestureChange;
  }

  /**
   * Analyze the MotionEvent recieved
   * 
   * @param event
   *        Motion Event from system
   * 
   * @return the described Gesture
   */
  public synchronized Gestures handleEvent(MotionEvent event) {
    Gestures currentGesture = Gestures.NULL;

    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_UP:
        longTapEnd.x = event.getX();
        longTapEnd.y = event.getY();
        cancelLongTapTask();
        if (mLastReportedGesture == Gestures.NULL) {
          long tapTime = event.getEventTime() - mActionDownTime;
          // second conditioon prevents long taps (occourring after long tap
          // finger rolling to TAP
          if (tapTime < TAP_TIME && !mTwoFingersDown)
            currentGesture = Gestures.TAP;
        }
        break;
      case MotionEvent.ACTION_MOVE:
        longTapEnd.x = event.getX();
        longTapEnd.y = event.getY();
        // One-finger drag stays off after a second finger has touched (until the next ACTION_DOWN)
        // and after a long tap.
        if (!mTwoFingersDown && !mDragBlock && mLastReportedGesture != Gestures.LONGTAP) {
          Utils.Vector2Df currentPosition = MotionUtils.getPos(event);
          // Look if finger is moved significant
          float distance = Utils.distance(currentPosition, mLastPosGestureChange);
          // Measured from the position at the last gesture change, not from the previous event, so
          // slow moves still add up.
          if (distance > MIN_1FINGER_DRAG_DIST) {
            currentGesture = Gestures.DRAG;
          }
        }
        else if (mTwoFingersDown) {
          // Two finger mode
          Utils.Vector2Df fingerVector = MotionUtils.getVector(event);
          Utils.Vector2Df pos = MotionUtils.getPos(event);
          float dist = Utils.length(fingerVector);

          // Change in finger spacing since the last gesture change; this drives zoom.
          float distChangeFingers = Math.abs(Utils.length(mLastFingerVectorGestureChange)
                                            - dist);
          // component of the finger vector orthogonal to the last announced
          // two finger vector, 0 for change only in scale
          float distChangeAngle = (float) Math.abs(Utils.dotProd(mLastOrthoNormFingerVectorGestureChange,
                                                                 fingerVector));

          boolean updateLastFingerPosAndVector = false;
          if (!isTwoFingerGesture(mLastReportedGesture)
              && mLastReportedGesture != Gestures.LONGTAP) {
            // longtap was not detected in the bounds, otherwise mDragBlock
            // reacts
            // Check changes regarding the thresholds
            if ((dist >= MIN_ROT_FINGER_DIST) && (distChangeAngle > MIN_ROT_ORTHO_DIST)) {
              currentGesture = Gestures.ACTION_ROTATION;
            }
            else if (distChangeFingers > MIN_2FINGER_ZOOM_DIST) {
              currentGesture = Gestures.ACTION_ZOOM;
            }
            else if (Utils.distance(mLastPosGestureChange, pos) > MIN_2FINGER_DRAG_DIST) {
              currentGesture = Gestures.ACTION_DRAG;
            }
          }
          else if (isTwoFingerGesture(mLastReportedGesture)) {
            // check changes in bounds of the current gesture and decide which
            // succeeds
            if ((dist >= MIN_ROT_FINGER_DIST) && // lesser distance makes rotation detection hard to allow to much
                                                 // imprecision
                ((mLastReportedGesture == Gestures.ACTION_ROTATION && distChangeAngle > MIN_ROT_ORTHO_DIST) || // If
                                                                                                              // still
                                                                                                              // in
                                                                                                              // rotation,
                                                                                                              // keep
                                                                                                              // normal
                                                                                                              // bounds
                 (distChangeAngle > MIN_ROT_ORTHO_DIST * 1.25))) { // If rotating from other action to rotating, give
                                                                   // it
                                                                   // a bit more bounds
              currentGesture = Gestures.ACTION_ROTATION;
              updateLastFingerPosAndVector = true;
            }
            else if (((mLastReportedGesture == Gestures.ACTION_ZOOM)
                      && (distChangeFingers > MIN_2FINGER_ZOOM_DIST)) || // If still in zoom, keep normal bounds
                distChangeFingers > MIN_2FINGER_ZOOM_DIST * 1.5 // If doing zoom from other action, give it a bit more
                                                                // bounds
            ) {
              currentGesture = Gestures.ACTION_ZOOM;
              updateLastFingerPosAndVector = true;
            }
            else if ((distChangeAngle < MIN_ROT_ORTHO_DIST * 0.75) && // Special case where currently rotating and
                                                                      // moving
                ((mLastReportedGesture == Gestures.ACTION_DRAG
                && Utils.distance(mLastPosGestureChange, pos) > MIN_2FINGER_DRAG_DIST) || // If still
                                                                                         // in
                                                                                         // moving,
                                                                                         // keep normal
                                                                                         // bounds
                 mLastReportedGesture != Gestures.ACTION_DRAG // If doing moving from rotation, give it a bit more
                                                              // bounds (the angle check is just for playing safe)
                 && Utils.distance(mLastPosGestureChange, pos) > MIN_2FINGER_DRAG_DIST * 1.5)
              ) {
              currentGesture = Gestures.ACTION_DRAG;
              updateLastFingerPosAndVector = true;
            }
            else {
              // if not changing to other mode, stay on last detected gesture
              currentGesture = mLastReportedGesture;
            }

            // Reference values move only when a gesture is confirmed, so the next thresholds are
            // measured from this point.
            if (updateLastFingerPosAndVector) {
              mLastPosGestureChange = pos;
              mLastFingerVectorGestureChange = fingerVector;
              // (-y, x) is the finger vector turned 90 degrees; after normalizing, the dot product
              // gives the perpendicular component of the new vector.
              mLastOrthoNormFingerVectorGestureChange = Utils.normalize(new Utils.Vector2Df(
                  -fingerVector.y, fingerVector.x));
            }
          }
          Log.w(TAG, "currentGesture=" + currentGesture.toString());
        }
        break;

      case MotionEvent.ACTION_POINTER_DOWN:
        cancelLongTapTask();
        // Second finger taken down
        if (event.getPointerCount() == 2) {
          // Stays set until the next ACTION_DOWN, so lifting back to one finger does not resume a
          // one-finger drag.
          mDragBlock = true;
          mTwoFingersDown = true;

          // A long tap that already fired is kept, so no two-finger gesture is reported after it.
          if (mLastReportedGesture != Gestures.LONGTAP) {
            currentGesture = mLastReportedGesture = Gestures.NULL;
          }

          mLastFingerVectorGestureChange = MotionUtils.getVector(event);
          mLastOrthoNormFingerVectorGestureChange = Utils.normalize(new Utils.Vector2Df(
              -mLastFingerVectorGestureChange.y, mLastFingerVectorGestureChange.x));

          mLastPosGestureChange = MotionUtils.getPos(event);

        }
        break;
      case MotionEvent.ACTION_DOWN:
        cancelLongTapTask();
        mActionDownTime = event.getEventTime();
        // Reset to default and wait for actions or timers
        currentGesture = mLastReportedGesture = Gestures.NULL;
        mLastPosGestureChange = MotionUtils.getPos(event);
        mDragBlock = false;

        // Prepare long tap timer
        mLongTapTask = new TimerTask() {
          @Override
          public void run() {
            synchronized (GesturesDetector.this) {
              float dx = longTapStart.x - longTapEnd.x;
              float dy = longTapStart.y - longTapEnd.y;
              // Compares squared distances to avoid a square root; with dpiFactor 1 the limit is 100
              // (10 px).
              if (dx * dx + dy * dy < MAX_LONG_TAP_DIST * MAX_LONG_TAP_DIST) {
                longTapRecognized();
              }
            }
          }
        };
        // Start and end are set right after scheduling; the task reads them 200 ms later, after
        // move events have updated the end point.
        timer.schedule(mLongTapTask, LONG_TAP_DELAY);
        longTapStart.x = longTapEnd.x = event.getX();
        longTapStart.y = longTapEnd.y = event.getY();
        break;
      case MotionEvent.ACTION_POINTER_UP:

        // The pointer count still includes the finger being lifted, so 2 means one finger remains.
        if (event.getPointerCount() <= 2) {
          // Two fingers left - back to one
          mTwoFingersDown = false;
          // Resets the reference to the remaining finger so the jump in position is not read as a
          // drag.
          mLastPosGestureChange = MotionUtils.getPos(event);
        }
        break;
      case MotionEvent.ACTION_CANCEL:
        cancelLongTapTask();
        mTwoFingersDown = false;
        break;
      default:
        break;
    }

    // A false result means the long tap fired, so LONGTAP stays as the last reported gesture and
    // is not overwritten.
    if (currentGesture != Gestures.NULL) {
      if (cancelLongTapTask()) {
        // No Long Tap executed, as cancel first returns false if the task already fired
        // and then sets the mLastReportedGesture to LONGTAP
        mLastReportedGesture = currentGesture;
      }
      Log.e(TAG, mLastReportedGesture.toString() + " gesture detected...");
    }
    return currentGesture;
  }
}
