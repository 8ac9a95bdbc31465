/*
 * Receives intents from outside the app, through onCreate and onNewIntent, and sends each one on
 * to MainActivity by rewriting its package and target class, then finishes itself.
 */
package de.jalmetix.alpen;

import lang.NullChecks;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

public final class ExternalIntentHandlerActivity extends FragmentActivity {
    // Retargets the incoming intent to MainActivity within this package and closes this activity.
    public final void forwardToMainActivity(Intent intent) {
        if (intent != null) {
            // If the intent is null, both rewrites are skipped and the null is still passed to
            // startActivity.
            intent.setPackage(getPackageName());
        }
        if (intent != null) {
            intent.setClass(this, MainActivity.class);
        }
        Log.d("ExternalIntentHandlerActivity", "redirecting intent");
        startActivity(intent);
        // Finishing after the start takes this activity off the back stack.
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.d("ExternalIntentHandlerActivity", "received onCreate intent");
        // Intents that arrive later come through onNewIntent instead.
        forwardToMainActivity(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        NullChecks.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        Log.d("ExternalIntentHandlerActivity", "received onNewIntent intent");
        forwardToMainActivity(intent);
    }
}
