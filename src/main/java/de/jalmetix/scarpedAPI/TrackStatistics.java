/*
 * Exposes statistics of a track that lives in a native object, and each getter is one call through
 * scarpedAPIJNI with the stored pointer. Most values have two overloads: one with no arguments and
 * one that takes calcMissing, and each maps to its own native entry point. Instances come only
 * from a pointer through the protected constructor. delete frees native memory only when this
 * wrapper owns it.
 */
package de.jalmetix.scarpedAPI;

public class TrackStatistics
{

  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;


  protected TrackStatistics(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so a missing statistics object reaches native code as a null pointer.
   */
  protected static long getCPtr(TrackStatistics obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize()
  {
    delete();
  }

  public synchronized void delete()
  {
    // Clearing ownership before the free and zeroing the pointer afterwards makes later calls,
    // including the one from finalize, skip the free.
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_TrackStatistics(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  /**
   * Queried on its own through native code and separate from getDuration, so a duration may be
   * returned whatever this reports.
   */
  public boolean hasTime()
  {
    return scarpedAPIJNI.TrackStatistics_hasTime(swigCPtr, this);
  }

  /**
   * Calls a separate native entry point instead of delegating to getDuration(boolean), so the
   * calcMissing default for this overload is chosen on the native side, not here.
   */
  public float getDuration()
  {
    return scarpedAPIJNI.TrackStatistics_getDuration__SWIG_1(swigCPtr, this);
  }

  /**
   * calcMissing is passed through unchanged, and native code decides what it computes. The same
   * pattern holds for every paired getter below.
   */
  public float getDuration(boolean calcMissing)
  {
    return scarpedAPIJNI.TrackStatistics_getDuration__SWIG_0(swigCPtr, this, calcMissing);
  }

  public float getLength()
  {
    return scarpedAPIJNI.TrackStatistics_getLength__SWIG_1(swigCPtr, this);
  }

  public float getLength(boolean calcMissing)
  {
    return scarpedAPIJNI.TrackStatistics_getLength__SWIG_0(swigCPtr, this, calcMissing);
  }

  public float getEnergyExpenditure()
  {
    return scarpedAPIJNI.TrackStatistics_getEnergyExpenditure__SWIG_1(swigCPtr, this);
  }

  public float getEnergyExpenditure(boolean calcMissing)
  {
    return scarpedAPIJNI.TrackStatistics_getEnergyExpenditure__SWIG_0(swigCPtr, this, calcMissing);
  }

  public float getMaxHeartRate()
  {
    return scarpedAPIJNI.TrackStatistics_getMaxHeartRate__SWIG_1(swigCPtr, this);
  }

  public float getMaxHeartRate(boolean calcMissing)
  {
    return scarpedAPIJNI.TrackStatistics_getMaxHeartRate__SWIG_0(swigCPtr, this, calcMissing);
  }

  public float getAverageHeartRate()
  {
    return scarpedAPIJNI.TrackStatistics_getAverageHeartRate__SWIG_1(swigCPtr, this);
  }

  public float getAverageHeartRate(boolean calcMissing)
  {
    return scarpedAPIJNI.TrackStatistics_getAverageHeartRate__SWIG_0(swigCPtr, this, calcMissing);
  }

  /**
   * A separate native query from getMaxHeartRate and getAverageHeartRate, so its result should not
   * be assumed to equal either of them.
   */
  public float getHeartRate()
  {
    return scarpedAPIJNI.TrackStatistics_getHeartRate__SWIG_1(swigCPtr, this);
  }

  public float getHeartRate(boolean calcMissing)
  {
    return scarpedAPIJNI.TrackStatistics_getHeartRate__SWIG_0(swigCPtr, this, calcMissing);
  }

  public float getSpeed()
  {
    return scarpedAPIJNI.TrackStatistics_getSpeed__SWIG_1(swigCPtr, this);
  }

  public float getSpeed(boolean calcMissing)
  {
    return scarpedAPIJNI.TrackStatistics_getSpeed__SWIG_0(swigCPtr, this, calcMissing);
  }

  public float getMaxSpeed()
  {
    return scarpedAPIJNI.TrackStatistics_getMaxSpeed__SWIG_1(swigCPtr, this);
  }

  public float getMaxSpeed(boolean calcMissing)
  {
    return scarpedAPIJNI.TrackStatistics_getMaxSpeed__SWIG_0(swigCPtr, this, calcMissing);
  }

  public float getAverageSpeed()
  {
    return scarpedAPIJNI.TrackStatistics_getAverageSpeed__SWIG_1(swigCPtr, this);
  }

  public float getAverageSpeed(boolean calcMissing)
  {
    return scarpedAPIJNI.TrackStatistics_getAverageSpeed__SWIG_0(swigCPtr, this, calcMissing);
  }

  public float getDurationInMotion()
  {
    return scarpedAPIJNI.TrackStatistics_getDurationInMotion__SWIG_1(swigCPtr, this);
  }

  public float getDurationInMotion(boolean calcMissing)
  {
    return scarpedAPIJNI.TrackStatistics_getDurationInMotion__SWIG_0(swigCPtr, this, calcMissing);
  }

  public float getElevation()
  {
    return scarpedAPIJNI.TrackStatistics_getElevation__SWIG_1(swigCPtr, this);
  }

  public float getElevation(boolean calcMissing)
  {
    return scarpedAPIJNI.TrackStatistics_getElevation__SWIG_0(swigCPtr, this, calcMissing);
  }

  public float getElevationMin()
  {
    return scarpedAPIJNI.TrackStatistics_getElevationMin__SWIG_1(swigCPtr, this);
  }

  public float getElevationMin(boolean calcMissing)
  {
    return scarpedAPIJNI.TrackStatistics_getElevationMin__SWIG_0(swigCPtr, this, calcMissing);
  }

  public float getElevationMax()
  {
    return scarpedAPIJNI.TrackStatistics_getElevationMax__SWIG_1(swigCPtr, this);
  }

  public float getElevationMax(boolean calcMissing)
  {
    return scarpedAPIJNI.TrackStatistics_getElevationMax__SWIG_0(swigCPtr, this, calcMissing);
  }

  public float getElevationUp()
  {
    return scarpedAPIJNI.TrackStatistics_getElevationUp__SWIG_1(swigCPtr, this);
  }

  public float getElevationUp(boolean calcMissing)
  {
    return scarpedAPIJNI.TrackStatistics_getElevationUp__SWIG_0(swigCPtr, this, calcMissing);
  }

  public float getElevationDown()
  {
    return scarpedAPIJNI.TrackStatistics_getElevationDown__SWIG_1(swigCPtr, this);
  }

  public float getElevationDown(boolean calcMissing)
  {
    return scarpedAPIJNI.TrackStatistics_getElevationDown__SWIG_0(swigCPtr, this, calcMissing);
  }

  /**
   * Unlike the float getters, this returns an int and has no calcMissing overload.
   */
  public int getNumSamples()
  {
    return scarpedAPIJNI.TrackStatistics_getNumSamples(swigCPtr, this);
  }

  /**
   * Static, so it reads a native constant and not per-track data, and it needs no instance. It is
   * returned as a double, while the speed getters return float.
   */
  public static double getSPEED_IN_MOTION_THRESHOLD()
  {
    return scarpedAPIJNI.TrackStatistics_SPEED_IN_MOTION_THRESHOLD_get();
  }


}
