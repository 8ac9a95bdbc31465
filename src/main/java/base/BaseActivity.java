package base;

import android.os.Bundle;

import de.jalmetix.main.RMActivity;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;

/**
 * The launcher's base: RMActivity has the engine loaded first (through the splash screen, which
 * comes back with this activity's intent); then this opens the app's start screen.
 */
public abstract class BaseActivity extends RMActivity {
    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // the launcher brings the app to the front: the start screen opens even while no screen
        // of the app is shown yet
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionRootMenu, ScarpedApp.getApplicationLabel(), "", new Bundle(), true);
        finish();
    }
}
