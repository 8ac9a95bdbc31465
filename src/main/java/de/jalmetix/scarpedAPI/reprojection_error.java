/*
 * Holds a native object created from a message string and frees it at most once, in delete, which
 * finalize also calls; the constructor flag decides whether it owns that object.
 */
package de.jalmetix.scarpedAPI;

public class reprojection_error {
 private transient long swigCPtr;
 protected transient boolean swigCMemOwn;

 protected reprojection_error(long cPtr, boolean cMemoryOwn) {
  swigCMemOwn = cMemoryOwn;
  swigCPtr = cPtr;
 }

 public reprojection_error(String message) {
  this(scarpedAPIJNI.new_reprojection_error(message), true);
 }

 protected static long getCPtr(reprojection_error obj) {
  return (obj == null) ? 0 : obj.swigCPtr;
 }

public synchronized void delete() {
  if (swigCPtr != 0) {
   if (swigCMemOwn) {
    swigCMemOwn = false;
    scarpedAPIJNI.delete_reprojection_error(swigCPtr);
   }
   swigCPtr = 0;
  }
 }

 protected void finalize() {
  delete();
 }

}
