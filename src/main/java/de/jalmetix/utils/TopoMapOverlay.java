package de.jalmetix.utils;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import de.jalmetix.interfaces.IOverlay;
import de.jalmetix.interfaces.ITopoMapViewForTopoMapOverlay;
import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;

/**
 * handles the overlay of MapView
 *
 *
 */
public class TopoMapOverlay extends RelativeLayout implements IOverlay {

    private static final String TAG = TopoMapOverlay.class.getCanonicalName();                      //!< classname for logging

    private ToggleButton mNavigationButton;                                                         //!< ToggleButton for setting the NavigationMode

    private View mActionBarPlaceholder;                                                             //!< used for getting the height of the PlaceholderView and repositioning the Zoom Display
    private TextView mTVZoomLevel;                                                                  //!< Zoom Level Display
    private final Context context;
    private ITopoMapViewForTopoMapOverlay imapView;





    /**
     * ctor, basic constructor with one parameter
     * @param context Context
     */
    public TopoMapOverlay(final Context context) {
        super(context);
        this.context=context;
        inflateView(context);
    }


    /**
     * ctor, basic constructor with two parameters
     * @param context Context
     * @param attrs AttributeSet
     */
    public TopoMapOverlay(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init(context, attrs);
    }


    /**
     * ctor, basic constructor with three parameters
     * @param context Context
     * @param attrs AttributeSet
     * @param defStyleAttr int
     */
    public TopoMapOverlay(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init(context, attrs);
    }


    /**
     * Gets the layout inflater view and instantiate the components "by hands"
     * @param context Context
     */
    private void inflateView(final Context context) {



        // Attaching to this view makes the layout's children direct children of the overlay, so
        // findViewById on this finds them.
        RMLayoutInflater.from(context).inflate(R.layout.topomap_overlay, this, true);

        // Only the placeholder is looked up here. The button and zoom text stay null until
        // remainingInitializations runs.
        mActionBarPlaceholder = findViewById(R.id.actionBarPlaceHolder);






    }


    /**
     * Initialisation, that is common for all constructors
     * @param context Context
     * @param attrs AttributeSet
     */
    private void init(final Context context, final AttributeSet attrs) {
        inflateView(context);
    }


    /**
     * bottom of the action bar placeholder
     * @return the bottom position, or 0 if there is no placeholder
     */
    public int getActionBarPlaceholderBottom() {
        // Also 0 before the first layout pass, since getBottom has no value until then.
        if (mActionBarPlaceholder != null) {
            return mActionBarPlaceholder.getBottom();
        } else {
            return 0;
        }
    }


    /**
     * toggles the NavigationButton
     */
    public void onNavigationModeChanged() {
        // Needs remainingInitializations first. If this changes the state, setChecked fires the
        // listener, and checking the button starts a new location request.
        mNavigationButton.setChecked(RMTopoManager.Companion.getInstance().isUserFollowLocationActive());
    }


    /**
     * floors and transforms the ZoomLevel from double to int
     * @param zoomLevel double
     */
    @Override
    public void onZoom(final double zoomLevel) {
        // Floor before the cast so negative values round down too: 12.7 shows "ZoomLevel: 12",
        // -0.5 shows -1 rather than 0.
        mTVZoomLevel.setText("ZoomLevel: " + Integer.toString((int) Math.floor(zoomLevel)));
    }






    /**
     * initialize the remaining components, that were not initialized in inflateView
     */
    public void remainingInitializations() {

        // Must be called after construction and before onNavigationModeChanged or onZoom, which
        // use these fields without a null check.
        mNavigationButton = (ToggleButton) findViewById(R.id.toggleNavigation);
        mTVZoomLevel = (TextView) findViewById(R.id.tv_zoomLevel);


        mNavigationButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // The button shows as checked while the location request runs. Any failure
                // unchecks it again.
                if (isChecked) {
                    // only activate follow mode when the last known position is valid
                    RMLocationUtils.requestLastKnownLocation(RMActivity.getForegroundActivity(), new RMLocationUtils.LocationRequestCallback() {
                        @Override
                        public void onRequestSuccessful(final Location lastLocation) {
                            // Follow mode is switched on only after a valid position is known.
                            // imapView must already be set through setTopoMapView.
                            if (RMLocationUtils.checkIfLocationIsValidForTopoMap(lastLocation, true)) {
                                imapView.goToUserLocation(true);
                                RMTopoManager.Companion.getInstance().userFollowLocation(true);
                            } else {
                                // An invalid position takes the same path as a failed request, so
                                // the button and follow mode are reset together.
                                onRequestFailed(RMLocationUtils.RequestError.NO_VALID_LOCATION);
                            }
                        }

                        @Override
                        public void onRequestFailed(final RMLocationUtils.RequestError errorMessage) {
                            RMTopoManager.Companion.getInstance().userFollowLocation(false);
                            // Unchecking re-enters the listener on the unchecked branch, so
                            // userFollowLocation(false) runs a second time.
                            buttonView.setChecked(false);
                        }
                    }, false);
                } else {
                    RMTopoManager.Companion.getInstance().userFollowLocation(false);
                }
            }
        });
    }


    /**
     * check or uncheck the navigation button
     * @param checked boolean
     */
    public void setNavigationButtonChecked(final boolean checked) {
        // The null check allows calls before remainingInitializations.
        if (mNavigationButton != null) {
            mNavigationButton.setChecked(checked);
        }
    }


    /**
     * set the mapview
     * @param mapView ITopoMapViewForTopoMapOverlay
     */
    public void setTopoMapView(final ITopoMapViewForTopoMapOverlay mapView) {
        imapView = mapView;
    }



    /**
     * set the Visibility of the Zoomlevel-Information
     * @param isEnabled boolean
     */
    public void setZoomLevelTextVisibility(final boolean isEnabled) {
        // GONE rather than INVISIBLE, so the hidden text frees its space in the layout.
        Utils.setVisibilityWithNullCheck(mTVZoomLevel, isEnabled ? VISIBLE : GONE);
    }









}
