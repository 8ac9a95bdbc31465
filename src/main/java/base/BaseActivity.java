package base;

import android.os.Bundle;

import de.jalmetix.main.RMActivity;
import de.jalmetix.utils.QuickLinkFactory;

/**
 * The launcher's base: RMActivity has the engine loaded first (through the splash screen, which
 * comes back with this activity's intent); then this opens the app's start screen.
 */
public abstract class BaseActivity extends RMActivity {
    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        QuickLinkFactory.showRootView(this);
        finish();
    }
}
