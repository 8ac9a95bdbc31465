/*
 * Stores an activity, a region id, a completion delegate and two flags, so that a region selection
 * can run later as a Runnable. The fields are final and set once in the constructor. run passes
 * the four stored values to the activity's _lambda$selectRegion$0$de_jalmetix_main_RMActivity
 * method on whatever thread executes it.
 */
package de.jalmetix.main;

import de.jalmetix.utils.TaskCompletionDelegate;

public final /* synthetic */ class RegionSelectionRunnable implements Runnable {


    public final /* synthetic */ RMActivity activity ;


    public final /* synthetic */ long regionId ;


    public final /* synthetic */ TaskCompletionDelegate delegate ;


    public final /* synthetic */ boolean animated ;


    public final /* synthetic */ boolean forced ;


    public /* synthetic */ RegionSelectionRunnable(RMActivity activity , long regionId , TaskCompletionDelegate delegate , boolean animated , boolean forced) {
        this.activity = activity ;
        this.regionId = regionId ;
        this.delegate = delegate ;
        this.animated = animated ;
        this.forced = forced ;
    }

    /**
     * Runs the region selection of the activity with the stored arguments.
     */
    @Override
    public final /* synthetic */ void run() {
        this.activity._lambda$selectRegion$0$de_jalmetix_main_RMActivity(this.regionId, this.delegate, this.animated, this.forced);
    }
}
