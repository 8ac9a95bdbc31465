/*
 * A native callback object for update notifications. Each on method forwards a count to the
 * matching scarpedAPIJNI call, except news and completion, which forward nothing. The constructor
 * creates the native object and then connects this Java instance to it. Ownership of the native
 * object can be handed over or taken back at runtime, and delete frees it only while the flag is
 * true.
 */
package de.jalmetix.scarpedAPI;

public class DSJsonUpdatesCallback {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected DSJsonUpdatesCallback(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(DSJsonUpdatesCallback obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                scarpedAPIJNI.delete_DSJsonUpdatesCallback(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * Ownership is cleared first, so the delete that follows only zeroes the handle without
     * freeing the native object.
     */
    protected void swigDirectorDisconnect() {
        swigCMemOwn = false;
        delete();
    }


    public void onLiftUpdates(int amount) {
        scarpedAPIJNI.DSJsonUpdatesCallback_onLiftUpdates(swigCPtr, this, amount);
    }


    public void onSkiCircuitsUpdates(int amount) {
        scarpedAPIJNI.DSJsonUpdatesCallback_onSkiCircuitsUpdates(swigCPtr, this, amount);
    }


    public void onSlopeUpdates(int amount) {
        scarpedAPIJNI.DSJsonUpdatesCallback_onSlopeUpdates(swigCPtr, this, amount);
    }


    public void onWebcamUpdates(int amount) {
        scarpedAPIJNI.DSJsonUpdatesCallback_onWebcamUpdates(swigCPtr, this, amount);
    }


    public void onNewsUpdates() {
        scarpedAPIJNI.DSJsonUpdatesCallback_onNewsUpdates(swigCPtr, this);
    }


    public void onWeatherUpdates(int amount) {
        scarpedAPIJNI.DSJsonUpdatesCallback_onWeatherUpdates(swigCPtr, this, amount);
    }


    public void onCompleted() {
        scarpedAPIJNI.DSJsonUpdatesCallback_onCompleted(swigCPtr, this);
    }

    public DSJsonUpdatesCallback() {
        this(scarpedAPIJNI.new_DSJsonUpdatesCallback(), true);
        // This runs after the delegating constructor, so swigCPtr and swigCMemOwn already hold the
        // new object's values when they are passed along.
        scarpedAPIJNI.DSJsonUpdatesCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        // The Java flag and the native side are updated together; after a release, delete and
        // finalize no longer free the native object.
        scarpedAPIJNI.DSJsonUpdatesCallback_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        scarpedAPIJNI.DSJsonUpdatesCallback_change_ownership(this, swigCPtr, true);
    }

}
