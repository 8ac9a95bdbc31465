/*
 * MainActivity takes all its behaviour from BaseActivity, adding no members.
 */
package de.jalmetix.alpen;

import base.BaseActivity;

public final class MainActivity extends BaseActivity {
}
