/*
 * Wraps a native routing engine object reached through JNI. It exposes route queries between shape
 * ids or coordinates, route progress tracking, routing point lookup and an update signal. Every
 * instance method passes swigCPtr together with the Java object to scarpedAPIJNI. Results come
 * back as native addresses wrapped in Java objects; some of these own their native memory and some
 * only borrow it. The nested Difficulty enum maps route preferences to native integer codes, while
 * RoutingPoint, RouteProgress and RoutingEdgeProperty wrap native structs field by field, and all
 * native memory is released by delete(), either called explicitly or from finalize().
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class RoutingAPI {
    /**
     * When true, delete() frees the native object; wrappers built around borrowed pointers set it
     * to false, so they never free memory owned elsewhere.
     */
    protected transient boolean swigCMemOwn;
    /**
     * Native address of the wrapped object; 0 means there is no object, either because none was
     * set or because delete() already released it.
     */
    private transient long swigCPtr;

    /**
     * Wraps an existing native address without allocating anything; cMemoryOwn decides whether
     * this wrapper becomes responsible for freeing it.
     */
    protected RoutingAPI(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Creates the native engine from the five handles and takes ownership of the result. Each
     * handle is converted to its native address, and a null handle becomes 0.
     */
    public RoutingAPI(SWIGTYPE_p_boost__shared_ptrT_GeoProcessingAPI_t geoProcessingApi, SWIGTYPE_p_boost__shared_ptrT_GeographyAPI_t geographyApi, SWIGTYPE_p_boost__shared_ptrT_ConfigurationAPI_t configurationApi, SWIGTYPE_p_boost__shared_ptrT_ShapeDatabaseAPI_t shapeDatabaseApi, SWIGTYPE_p_boost__shared_ptrT_InternationalizationAPI_t internationalizationApi) {
        this(scarpedAPIJNI.new_RoutingAPI(SWIGTYPE_p_boost__shared_ptrT_GeoProcessingAPI_t.getCPtr(geoProcessingApi), SWIGTYPE_p_boost__shared_ptrT_GeographyAPI_t.getCPtr(geographyApi), SWIGTYPE_p_boost__shared_ptrT_ConfigurationAPI_t.getCPtr(configurationApi), SWIGTYPE_p_boost__shared_ptrT_ShapeDatabaseAPI_t.getCPtr(shapeDatabaseApi), SWIGTYPE_p_boost__shared_ptrT_InternationalizationAPI_t.getCPtr(internationalizationApi)), true);
    }

    /**
     * Null-tolerant address lookup used when passing a wrapper to native code: a null wrapper
     * becomes address 0 instead of throwing.
     */
    protected static long getCPtr(RoutingAPI api) {
        return api == null ? 0L : api.swigCPtr;
    }

    /**
     * Static, so it reads a native value without needing any instance pointer.
     */
    public static String getDummyRoutePartClassName() {
        return scarpedAPIJNI.RoutingAPI_DummyRoutePartClassName_get();
    }

    public void clearRouteProgress() {
        scarpedAPIJNI.RoutingAPI_clearRouteProgress(this.swigCPtr, this);
    }

    /**
     * Passing the Java objects next to their addresses keeps them reachable during the native
     * call, so a finalizer cannot free start or target mid-call. The returned array is owned and
     * freed by its own delete(). A null difficulty throws NullPointerException before the call
     * reaches native code.
     */
    public CombinedRoutePartArray computeCombinedRouteParts(GeodCoordDouble start, GeodCoordDouble target, Difficulty difficulty) {
        return new CombinedRoutePartArray(scarpedAPIJNI.RoutingAPI_computeCombinedRouteParts__SWIG_3(this.swigCPtr, this, GeodCoordDouble.getCPtr(start), start, GeodCoordDouble.getCPtr(target), target, difficulty.swigValue()), true);
    }

    /**
     * Same as the three-argument form, with routingPoints also handed over by address; a null
     * array reaches native code as address 0.
     */
    public CombinedRoutePartArray computeCombinedRouteParts(GeodCoordDouble start, GeodCoordDouble target, Difficulty difficulty, RoutingPointArray routingPoints) {
        return new CombinedRoutePartArray(scarpedAPIJNI.RoutingAPI_computeCombinedRouteParts__SWIG_2(this.swigCPtr, this, GeodCoordDouble.getCPtr(start), start, GeodCoordDouble.getCPtr(target), target, difficulty.swigValue(), RoutingPointArray.getCPtr(routingPoints), routingPoints), true);
    }

    /**
     * Builds the route from a list of shape ids instead of coordinates; the returned wrapper owns
     * the result array.
     */
    public CombinedRoutePartArray computeCombinedRouteParts(ShapeIDArray shapeIds, Difficulty difficulty) {
        return new CombinedRoutePartArray(scarpedAPIJNI.RoutingAPI_computeCombinedRouteParts__SWIG_1(this.swigCPtr, this, ShapeIDArray.getCPtr(shapeIds), shapeIds, difficulty.swigValue()), true);
    }

    /**
     * Shape-id variant that also passes a position; like the other overloads, it returns a newly
     * owned array.
     */
    public CombinedRoutePartArray computeCombinedRouteParts(ShapeIDArray shapeIds, Difficulty difficulty, GeodCoordDouble position) {
        return new CombinedRoutePartArray(scarpedAPIJNI.RoutingAPI_computeCombinedRouteParts__SWIG_0(this.swigCPtr, this, ShapeIDArray.getCPtr(shapeIds), shapeIds, difficulty.swigValue(), GeodCoordDouble.getCPtr(position), position), true);
    }

    /**
     * Returns an owned RouteProgress, which is freed when that object is deleted or finalized.
     */
    public RoutingAPI.RouteProgress computeRouteProgress(CombinedRoutePartArray routeParts, GeodCoordHDouble position) {
        return new RoutingAPI.RouteProgress(scarpedAPIJNI.RoutingAPI_computeRouteProgress(this.swigCPtr, this, CombinedRoutePartArray.getCPtr(routeParts), routeParts, GeodCoordHDouble.getCPtr(position), position), true);
    }

    /**
     * The returned connection wrapper owns its native connection object.
     */
    public SWIGTYPE_p_boost__signals2__connection connectUpdatedSlot(SWIGTYPE_p_boost__signals2__signalT_void_fF_t__slot_function_type slot) {
        return new SWIGTYPE_p_boost__signals2__connection(scarpedAPIJNI.RoutingAPI_connectUpdatedSlot(this.swigCPtr, this, SWIGTYPE_p_boost__signals2__signalT_void_fF_t__slot_function_type.getCPtr(slot)), true);
    }

    /**
     * Synchronized so that two threads cannot both free the native object. The ownership flag is
     * cleared before the native delete, and the address is zeroed even when the object is not
     * owned. As a result, repeated calls do nothing and later calls pass address 0.
     */
    public void delete() {
        synchronized(this) {
            if (this.swigCPtr != 0L) {
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    scarpedAPIJNI.delete_RoutingAPI(this.swigCPtr);
                }

                this.swigCPtr = 0L;
            }

        }
    }

    /**
     * Runs delete() when the collector reclaims the wrapper, as a fallback for callers that never
     * call delete() themselves.
     */
    @Override
    protected void finalize() {
        this.delete();
    }

    /**
     * Unlike the other array getters, this result is wrapped with ownership false, so deleting or
     * finalizing it never frees the native array.
     */
    public GeodCoordHArray getBaseVertexPositions() {
        return new GeodCoordHArray(scarpedAPIJNI.RoutingAPI_getBaseVertexPositions(this.swigCPtr, this), false);
    }

    public CombinedRoutePartArray getCombinedRouteParts(BigInteger sourceId, BigInteger targetId, Difficulty difficulty) {
        return new CombinedRoutePartArray(scarpedAPIJNI.RoutingAPI_getCombinedRouteParts(this.swigCPtr, this, sourceId, targetId, difficulty.swigValue()), true);
    }

    public String getNumberAttributeName() {
        return scarpedAPIJNI.RoutingAPI_getNumberAttributeName(this.swigCPtr, this);
    }

    /**
     * Owned result: each call yields a separate RouteMetaData wrapper.
     */
    public RouteMetaData getRouteMetaData(BigInteger sourceId, BigInteger targetId, Difficulty difficulty) {
        return new RouteMetaData(scarpedAPIJNI.RoutingAPI_getRouteMetaData(this.swigCPtr, this, sourceId, targetId, difficulty.swigValue()), true);
    }

    public RoutePartArray getRouteParts(BigInteger sourceId, BigInteger targetId, Difficulty difficulty) {
        return new RoutePartArray(scarpedAPIJNI.RoutingAPI_getRouteParts__SWIG_0(this.swigCPtr, this, sourceId, targetId, difficulty.swigValue()), true);
    }

    /**
     * Returns nothing. The four arrays are passed by address, so they must not be deleted before
     * the call returns.
     */
    public void getRouteParts(BigInteger sourceId, BigInteger targetId, Difficulty difficulty, ShapeIDArray shapeIds, DoubleArray firstValues, DoubleArray secondValues, DoublePairArray valuePairs) {
        scarpedAPIJNI.RoutingAPI_getRouteParts__SWIG_1(this.swigCPtr, this, sourceId, targetId, difficulty.swigValue(), ShapeIDArray.getCPtr(shapeIds), shapeIds, DoubleArray.getCPtr(firstValues), firstValues, DoubleArray.getCPtr(secondValues), secondValues, DoublePairArray.getCPtr(valuePairs), valuePairs);
    }

    public String getRoutingPointName(long index) {
        return scarpedAPIJNI.RoutingAPI_getRoutingPointName(this.swigCPtr, this, index);
    }

    public StringArray getRoutingPointNames() {
        return new StringArray(scarpedAPIJNI.RoutingAPI_getRoutingPointNames(this.swigCPtr, this), true);
    }

    /**
     * Returns an owned position wrapper for the point at index.
     */
    public GeodCoordFloat getRoutingPointPosition(long index) {
        return new GeodCoordFloat(scarpedAPIJNI.RoutingAPI_getRoutingPointPosition(this.swigCPtr, this, index), true);
    }

    public GeodCoordArray getRoutingPointPositions() {
        return new GeodCoordArray(scarpedAPIJNI.RoutingAPI_getRoutingPointPositions(this.swigCPtr, this), true);
    }

    /**
     * Returns an owned opaque vector handle that exposes no element accessors in Java.
     */
    public SWIGTYPE_p_std__vectorT_RoutingAPI__RoutingPoint_t getRoutingPoints() {
        return new SWIGTYPE_p_std__vectorT_RoutingAPI__RoutingPoint_t(scarpedAPIJNI.RoutingAPI_getRoutingPoints(this.swigCPtr, this), true);
    }

    public GeodCoordHFloat getShapePos(BigInteger shapeId) {
        return new GeodCoordHFloat(scarpedAPIJNI.RoutingAPI_getShapePos(this.swigCPtr, this, shapeId), true);
    }

    public ShapeIDArray getSources() {
        return new ShapeIDArray(scarpedAPIJNI.RoutingAPI_getSources(this.swigCPtr, this), true);
    }

    /**
     * Returns an owned array of shape ids; the wrapper frees it on delete() or finalization.
     */
    public ShapeIDArray getTargets(BigInteger sourceId) {
        return new ShapeIDArray(scarpedAPIJNI.RoutingAPI_getTargets(this.swigCPtr, this, sourceId), true);
    }

    public String getTypeAttributeName() {
        return scarpedAPIJNI.RoutingAPI_getTypeAttributeName(this.swigCPtr, this);
    }

    /**
     * A null difficulty throws NullPointerException in Java before the native query runs.
     */
    public boolean hasRoute(BigInteger sourceId, BigInteger targetId, Difficulty difficulty) {
        return scarpedAPIJNI.RoutingAPI_hasRoute(this.swigCPtr, this, sourceId, targetId, difficulty.swigValue());
    }

    public void initialize() {
        scarpedAPIJNI.RoutingAPI_initialize(this.swigCPtr, this);
    }

    /**
     * Each constant reads its integer code from native code during class initialization. The codes
     * are therefore whatever the native side defines, not the ordinals.
     */
    public enum Difficulty {
        fastest(scarpedAPIJNI.RoutingAPI_fastest_get()),
        easy(scarpedAPIJNI.RoutingAPI_easy_get()),
        medium(scarpedAPIJNI.RoutingAPI_medium_get()),
        hard(scarpedAPIJNI.RoutingAPI_hard_get()),
        shortest(scarpedAPIJNI.RoutingAPI_shortest_get());

        /**
         * Native integer code sent to JNI calls in place of the enum itself.
         */
        private final int swigValue;

        /**
         * Finds the constant whose native code equals value. It first tries value as an array
         * index: if the codes were 0 to 4 in declaration order, value 3 hits index 3 directly. If
         * the codes were 10 to 14, index 10 is out of range, so the loop scans all five constants.
         * A value that matches none throws IllegalArgumentException.
         */
        public static Difficulty swigToEnum(int value) {
            Difficulty[] swigValues = Difficulty.class.getEnumConstants();
            if (value < swigValues.length && value >= 0 && swigValues[value].swigValue == value) {
                return swigValues[value];
            } else {
                for(int index = 0; index < swigValues.length; ++index) {
                    if (swigValues[index].swigValue == value) {
                        return swigValues[index];
                    }
                }

                throw new IllegalArgumentException("No enum " + Difficulty.class + " with value " + value);
            }
        }

        /**
         * A constant with no explicit code takes the counter's current value and then advances the
         * counter.
         */
        Difficulty() {
            this.swigValue = SwigNext.next++;
        }

        /**
         * Records the code and sets the counter to value + 1, so a following constant without a
         * code would get the next integer.
         */
        Difficulty(int value) {
            this.swigValue = value;
            SwigNext.next = value + 1;
        }

        /**
         * Reuses another constant's code and continues numbering after it.
         */
        Difficulty(Difficulty other) {
            this.swigValue = other.swigValue;
            SwigNext.next = this.swigValue + 1;
        }

        public final int swigValue() {
            return this.swigValue;
        }

        // Holder for the running value counter, since enum constructors cannot touch the enum's own static fields
        private static class SwigNext {
            private static int next;
        }
    }

    /**
     * Wraps a native routing point struct that holds a name and a position.
     */
    public static class RoutingPoint {
        protected transient boolean swigCMemOwn;
        private transient long swigCPtr;

        public RoutingPoint() {
            this(scarpedAPIJNI.new_RoutingAPI_RoutingPoint(), true);
        }

        protected RoutingPoint(long cPtr, boolean cMemoryOwn) {
            this.swigCMemOwn = cMemoryOwn;
            this.swigCPtr = cPtr;
        }

        protected static long getCPtr(RoutingPoint point) {
            return point == null ? 0L : point.swigCPtr;
        }

        /**
         * Same release pattern as the outer delete(): guarded by this object's lock and repeatable
         * without freeing twice.
         */
        public void delete() {
            synchronized(this) {
                if (this.swigCPtr != 0L) {
                    if (this.swigCMemOwn) {
                        this.swigCMemOwn = false;
                        scarpedAPIJNI.delete_RoutingAPI_RoutingPoint(this.swigCPtr);
                    }

                    this.swigCPtr = 0L;
                }

            }
        }

        @Override
        protected void finalize() {
            this.delete();
        }

        public String getName() {
            return scarpedAPIJNI.RoutingAPI_RoutingPoint_name_get(this.swigCPtr, this);
        }

        /**
         * The position is wrapped without ownership, so deleting the returned object never frees
         * the field's memory; an address of 0 yields null.
         */
        public GeodCoordFloat getPosition() {
            long positionPtr = scarpedAPIJNI.RoutingAPI_RoutingPoint_position_get(this.swigCPtr, this);
            return positionPtr == 0L ? null : new GeodCoordFloat(positionPtr, false);
        }

        public void setName(String name) {
            scarpedAPIJNI.RoutingAPI_RoutingPoint_name_set(this.swigCPtr, this, name);
        }

        /**
         * A null position reaches native code as address 0.
         */
        public void setPosition(GeodCoordFloat position) {
            scarpedAPIJNI.RoutingAPI_RoutingPoint_position_set(this.swigCPtr, this, GeodCoordFloat.getCPtr(position), position);
        }
    }

    /**
     * Native struct describing where a position lies along a route, as returned by
     * computeRouteProgress. Each getter reads one native field directly and each setter writes
     * one.
     */
    public static class RouteProgress {
        protected transient boolean swigCMemOwn;
        private transient long swigCPtr;

        public RouteProgress() {
            this(scarpedAPIJNI.new_RoutingAPI_RouteProgress(), true);
        }

        /**
         * computeRouteProgress uses this constructor with ownership true.
         */
        protected RouteProgress(long cPtr, boolean cMemoryOwn) {
            this.swigCMemOwn = cMemoryOwn;
            this.swigCPtr = cPtr;
        }

        protected static long getCPtr(RoutingAPI.RouteProgress progress) {
            return progress == null ? 0L : progress.swigCPtr;
        }

        public void delete() {
            synchronized(this) {
                if (this.swigCPtr != 0L) {
                    if (this.swigCMemOwn) {
                        this.swigCMemOwn = false;
                        scarpedAPIJNI.delete_RoutingAPI_RouteProgress(this.swigCPtr);
                    }

                    this.swigCPtr = 0L;
                }

            }
        }

        @Override
        protected void finalize() {
            this.delete();
        }

        public long getCurrentRoutePartIndex() {
            return scarpedAPIJNI.RoutingAPI_RouteProgress_currentRoutePartIndex_get(this.swigCPtr, this);
        }

        public double getDistanceSoFar() {
            return scarpedAPIJNI.RoutingAPI_RouteProgress_distanceSoFar_get(this.swigCPtr, this);
        }

        public double getDistanceToNextRoutePart() {
            return scarpedAPIJNI.RoutingAPI_RouteProgress_distanceToNextRoutePart_get(this.swigCPtr, this);
        }

        public double getDistanceToTarget() {
            return scarpedAPIJNI.RoutingAPI_RouteProgress_distanceToTarget_get(this.swigCPtr, this);
        }

        /**
         * Validity is decided in native code; the Java side keeps no copy of the fields.
         */
        public boolean isValid() {
            return scarpedAPIJNI.RoutingAPI_RouteProgress_isValid(this.swigCPtr, this);
        }

        public void setCurrentRoutePartIndex(long index) {
            scarpedAPIJNI.RoutingAPI_RouteProgress_currentRoutePartIndex_set(this.swigCPtr, this, index);
        }

        public void setDistanceSoFar(double distance) {
            scarpedAPIJNI.RoutingAPI_RouteProgress_distanceSoFar_set(this.swigCPtr, this, distance);
        }

        public void setDistanceToNextRoutePart(double distance) {
            scarpedAPIJNI.RoutingAPI_RouteProgress_distanceToNextRoutePart_set(this.swigCPtr, this, distance);
        }

        public void setDistanceToTarget(double distance) {
            scarpedAPIJNI.RoutingAPI_RouteProgress_distanceToTarget_set(this.swigCPtr, this, distance);
        }
    }

    /**
     * Native struct holding per-edge costs for each route preference, plus the route part the edge
     * stands for.
     */
    public static class RoutingEdgeProperty {
        protected transient boolean swigCMemOwn;
        private transient long swigCPtr;

        public RoutingEdgeProperty() {
            this(scarpedAPIJNI.new_RoutingAPI_RoutingEdgeProperty(), true);
        }

        protected RoutingEdgeProperty(long cPtr, boolean cMemoryOwn) {
            this.swigCMemOwn = cMemoryOwn;
            this.swigCPtr = cPtr;
        }

        protected static long getCPtr(RoutingAPI.RoutingEdgeProperty property) {
            return property == null ? 0L : property.swigCPtr;
        }

        public void delete() {
            synchronized(this) {
                if (this.swigCPtr != 0L) {
                    if (this.swigCMemOwn) {
                        this.swigCMemOwn = false;
                        scarpedAPIJNI.delete_RoutingAPI_RoutingEdgeProperty(this.swigCPtr);
                    }

                    this.swigCPtr = 0L;
                }

            }
        }

        @Override
        protected void finalize() {
            this.delete();
        }

        public double getCostDuration() {
            return scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_costDuration_get(this.swigCPtr, this);
        }

        public double getCostEasy() {
            return scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_costEasy_get(this.swigCPtr, this);
        }

        public double getCostHard() {
            return scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_costHard_get(this.swigCPtr, this);
        }

        public double getCostLength() {
            return scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_costLength_get(this.swigCPtr, this);
        }

        public double getCostMedium() {
            return scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_costMedium_get(this.swigCPtr, this);
        }

        /**
         * Returns a borrowed view of the embedded route part. Address 0 maps to null, and deleting
         * the result never frees the native part.
         */
        public RoutePart getRoutePart() {
            long routePartPtr = scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_routePart_get(this.swigCPtr, this);
            return routePartPtr == 0L ? null : new RoutePart(routePartPtr, false);
        }

        public void setCostDuration(double cost) {
            scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_costDuration_set(this.swigCPtr, this, cost);
        }

        public void setCostEasy(double cost) {
            scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_costEasy_set(this.swigCPtr, this, cost);
        }

        public void setCostHard(double cost) {
            scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_costHard_set(this.swigCPtr, this, cost);
        }

        public void setCostLength(double cost) {
            scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_costLength_set(this.swigCPtr, this, cost);
        }

        public void setCostMedium(double cost) {
            scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_costMedium_set(this.swigCPtr, this, cost);
        }

        /**
         * A null routePart reaches native code as address 0.
         */
        public void setRoutePart(RoutePart routePart) {
            scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_routePart_set(this.swigCPtr, this, RoutePart.getCPtr(routePart), routePart);
        }
    }
}
