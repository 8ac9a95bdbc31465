/*
 * A Runnable that keeps the given ScarpedApp$ActivateRegionTask$4 and, when run, calls its
 * _lambda$run$0$de_jalmetix_utils_ScarpedApp$ActivateRegionTask$4 method.
 */
package de.jalmetix.utils;

public final /* synthetic */ class ScarpedApp$ActivateRegionTask$4$$ExternalSyntheticLambda0 implements Runnable {
    public final /* synthetic */ ScarpedApp$ActivateRegionTask$4 f$0;

    public /* synthetic */ ScarpedApp$ActivateRegionTask$4$$ExternalSyntheticLambda0(ScarpedApp$ActivateRegionTask$4 task) {
        this.f$0 = task;
    }

    @Override
    public final void run() {
        this.f$0._lambda$run$0$de_jalmetix_utils_ScarpedApp$ActivateRegionTask$4();
    }
}
