package base;

import android.content.Intent;
import android.os.Bundle;

import de.jalmetix.main.OGConfirmGPXImport;
import de.jalmetix.main.RMActivity;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMFirebaseMessagingService;
import de.jalmetix.utils.ScarpedApp;

/**
 * The launcher's base: RMActivity has the engine loaded first (through the splash screen, which
 * comes back with this activity's intent); then this opens the app's start screen, or, for a GPX
 * file that another app opens with this app (forwarded by ExternalIntentHandlerActivity), its
 * import.
 */
public abstract class BaseActivity extends RMActivity {
    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            startActivity(new Intent(this, OGConfirmGPXImport.class).setData(intent.getData())
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } else {
            // a notification that Firebase posted while the app was in the background opens its
            // link (the splash screen does the same when the engine was not loaded yet)
            Intent link = RMFirebaseMessagingService.createIntentFromNotificationExtras(intent);
            if (link != null)
                startActivity(link);
            else
                // the launcher brings the app to the front: the start screen opens even while no
                // screen of the app is shown yet
                QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionRootMenu, ScarpedApp.getApplicationLabel(), "", new Bundle(), true);
        }
        finish();
    }
}
