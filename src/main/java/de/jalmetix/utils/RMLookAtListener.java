/*
 * Listens for the end of a look-at camera move, logging cancel and completion. On completion it
 * posts to the GLView's queue and reshows the POI balloon when GLView.mReshowBalloon is positive.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.util.Log;

import de.jalmetix.scarpedAPI.StatusCallback;

public class RMLookAtListener extends StatusCallback {

    private static final String TAG = "RMLookAtListener";

    private GLView mGLView;

    public RMLookAtListener(Context context, GLView glView) {
        mGLView = glView;
    }

    @Override
    public void onCanceled() {
        Log.i(TAG, "LookAt canceled.");
    }

    @Override
    public void onCompleted() {
        Log.i(TAG, "LookAt completed. ");

        mGLView.post(new Runnable() {
            @Override
            public void run() {
                if (GLView.mReshowBalloon > 0) {
                    mGLView.showPOIBalloon(-1.0f, -1.0f);
                }
            }
        });
    }
}
