/*
 * Holds a native record of distance, descent and seconds that Java reads and writes through paired
 * get and set calls, with each value crossing as a BigInteger.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class ChallengeStats {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  /**
   * An owning wrapper, as made by the public constructor, frees the native record on delete() or
   * finalization.
   */
  protected ChallengeStats(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ChallengeStats obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized and zeroes the pointer, so a repeated call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ChallengeStats(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setDistance(BigInteger value) {
    scarpedAPIJNI.ChallengeStats_distance_set(swigCPtr, this, value);
  }
  
  public BigInteger getDistance() {
    return scarpedAPIJNI.ChallengeStats_distance_get(swigCPtr, this);
  }
  
  public void setDescent(BigInteger value) {
    scarpedAPIJNI.ChallengeStats_descent_set(swigCPtr, this, value);
  }
  
  public BigInteger getDescent() {
    return scarpedAPIJNI.ChallengeStats_descent_get(swigCPtr, this);
  }
  
  public void setSeconds(BigInteger value) {
    scarpedAPIJNI.ChallengeStats_seconds_set(swigCPtr, this, value);
  }
  
  public BigInteger getSeconds() {
    return scarpedAPIJNI.ChallengeStats_seconds_get(swigCPtr, this);
  }

  
  public ChallengeStats() {
    this(scarpedAPIJNI.new_ChallengeStats(), true);
  }

}
