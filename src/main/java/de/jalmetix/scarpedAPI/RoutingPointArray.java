/*
 * Wraps a native growable array of GeodCoordDouble values, which computeCombinedRouteParts takes
 * as its list of routing points. Elements are read and written through JNI by index, and the
 * native memory is released by delete() or finalize().
 */
package de.jalmetix.scarpedAPI;

public class RoutingPointArray {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public RoutingPointArray() {
        this(scarpedAPIJNI.new_RoutingPointArray__SWIG_0(), true);
    }

    public RoutingPointArray(long count) {
        this(scarpedAPIJNI.new_RoutingPointArray__SWIG_1(count), true);
    }

    /**
     * Wraps an existing native address; the ownership flag decides whether delete() frees it.
     */
    protected RoutingPointArray(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(RoutingPointArray array) {
        return array == null ? 0L : array.swigCPtr;
    }

    public void add(GeodCoordDouble value) {
        scarpedAPIJNI.RoutingPointArray_add(this.swigCPtr, this, GeodCoordDouble.getCPtr(value), value);
    }

    public long capacity() {
        return scarpedAPIJNI.RoutingPointArray_capacity(this.swigCPtr, this);
    }

    public void clear() {
        scarpedAPIJNI.RoutingPointArray_clear(this.swigCPtr, this);
    }

    /**
     * Repeatable: the flag and the address are cleared, so a second call frees nothing.
     */
    public void delete() {
        synchronized(this) {
            if (this.swigCPtr != 0L) {
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    scarpedAPIJNI.delete_RoutingPointArray(this.swigCPtr);
                }

                this.swigCPtr = 0L;
            }

        }
    }

    @Override
    protected void finalize() {
        this.delete();
    }

    /**
     * The element is wrapped without ownership, so deleting the result never frees the array's
     * storage.
     */
    public GeodCoordDouble get(int index) {
        return new GeodCoordDouble(scarpedAPIJNI.RoutingPointArray_get(this.swigCPtr, this, index), false);
    }

    public boolean isEmpty() {
        return scarpedAPIJNI.RoutingPointArray_isEmpty(this.swigCPtr, this);
    }

    public void reserve(long count) {
        scarpedAPIJNI.RoutingPointArray_reserve(this.swigCPtr, this, count);
    }

    /**
     * A null value reaches native code as address 0.
     */
    public void set(int index, GeodCoordDouble value) {
        scarpedAPIJNI.RoutingPointArray_set(this.swigCPtr, this, index, GeodCoordDouble.getCPtr(value), value);
    }

    public long size() {
        return scarpedAPIJNI.RoutingPointArray_size(this.swigCPtr, this);
    }
}
