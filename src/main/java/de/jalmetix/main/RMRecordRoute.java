/*
 * Lets the user name a new route recording before starting it. The start and import buttons stay
 * disabled and greyed until the name field holds text. If tracking is already running when the
 * screen resumes, it jumps straight to the tracking details screen. Once the tracking service
 * connects, the typed name is stored on the current track and the details screen opens.
 */
package de.jalmetix.main;

import android.content.ComponentName;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.tracker.RMTrackLog;
import de.jalmetix.tracker.RMTrackingService;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.Utils;

public class RMRecordRoute extends RMActivity {

    private EditText etName;

    private View grpStartButton;
    private ImageView ivStartButton;
    private View separator;
    private TextView tvStartButton;

    private View grpImportButton;
    private ImageView ivImportButton;
    private TextView tvImportButton;

    /**
     * Holds the state last applied by enableButtons(boolean). It starts false to match the
     * disabled styling set in initialize.
     */
    private boolean buttonsEnabled = false;

    /**
     * Opens the tracking details screen through the quick-link factory. It then finishes this
     * activity so back navigation skips it.
     */
    public void actionOpenTrackDetails(View v) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionTracking, "");
        finish();
    }

    /**
     * Starts tracking only when no tracking session is running, so a second tap cannot start
     * another one.
     */
    public void actionStart(View v) {
        if (!isCurrentlyTracking()) {
            actionStartTracking(v);
        }
    }

    /**
     * This method and enableButtons() skip the restyle when the state already matches, so each
     * keystroke does not reapply the tints.
     */
    public void disableButtons() {
        if (buttonsEnabled) {
            enableButtons(false);
        }
    }

    public void enableButtons() {
        if (!buttonsEnabled) {
            enableButtons(true);
        }
    }

    /**
     * One enabled or disabled color drives clickability, icon tint, label color and separator
     * tint. Any of these views that findViewById did not find is null and is skipped.
     */
    public void enableButtons(boolean enable) {
        int color = getResources().getColor(enable ? R.color.record_route_btn_enabled : R.color.record_route_btn_disabled);
        ColorStateList colorList = ColorStateList.valueOf(color);

        View[] groups = {
            grpStartButton,
            grpImportButton
        };
        for (View group : groups) {
            if (group != null) {
                group.setClickable(enable);
            }
        }

        ImageView[] icons = {
            ivStartButton,
            ivImportButton,
        };
        for (ImageView icon : icons) {
            if (icon != null) {
                icon.setImageTintList(colorList);
            }
        }

        TextView[] labels = {
            tvStartButton,
            tvImportButton
        };
        for (TextView label: labels) {
            if (label != null) {
                label.setTextColor(colorList);
            }
        }

        if (separator != null) separator.setBackgroundTintList(colorList);

        buttonsEnabled = enable;
    }

    @Override
    public void initialize(Bundle rmData) {
        super.initialize(rmData);
        setContentView(R.layout.rm_record_route);

        grpStartButton = findViewById(R.id.grpStartButton);
        ivStartButton = findViewById(R.id.ivStartButton);
        tvStartButton = findViewById(R.id.tvStartButton);
        separator = findViewById(R.id.separator);

        grpImportButton = findViewById(R.id.grpImportButton);
        ivImportButton = findViewById(R.id.ivImportButton);
        tvImportButton = findViewById(R.id.tvImportButton);

        etName = findViewById(R.id.etName);

        if (etName != null) {
            etName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
                @Override
                public void afterTextChanged(Editable s) {
                    // The buttons are usable only while the name field has at least one character.
                    if (s.length() == 0) disableButtons();
                    else enableButtons();
                }
            });
        }

        // The buttons start disabled because the name field is empty when the layout is first
        // shown.
        enableButtons(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // While tracking is already running, this screen is skipped and the details screen opens
        // instead.
        if (isCurrentlyTracking()) {
            actionOpenTrackDetails(null);
        }

        // The button state is worked out again from the current field contents on every resume.
        if (etName != null) {
            if (etName.getText().length() == 0) disableButtons();
            else enableButtons();
        }
    }

    /**
     * After the tracking service binds, the typed name is copied onto the track with the current
     * tracking ID, if Utils finds one. The details screen opens either way.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        super.onServiceConnected(name, service);
        CommonUtils.translateString("track_details");

        if (etName != null) {
            String trackName = etName.getText().toString();
            int mTrackId = RMTrackingService.getCurrentTrackingTrackId();
            RMTrackLog track = Utils.getTrack(mTrackId);
            if (track != null) {
                track.setName(trackName);
            }
        }
        actionOpenTrackDetails(null);
    }
}
