package de.jalmetix.main;

import androidx.fragment.app.Fragment;

/**
 * Supplies the child fragment that LayoutContainerFragment shows.
 */
public interface FragmentRequester {
    Fragment getFragment();
}
