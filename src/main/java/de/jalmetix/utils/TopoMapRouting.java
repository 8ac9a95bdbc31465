package de.jalmetix.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.jalmetix.interfaces.ITopoMapViewForTopoMapOverlay;
import de.jalmetix.package_placeholder.R;

/**
 * handles the routing overlay UI
 *
 *
 */
public class TopoMapRouting extends RelativeLayout implements ITopoMapViewForTopoMapOverlay{

    private LinearLayout routingOverlayView;                                                        //!< LinearLayout for Routing specific UI's
    private TextView toggleTextView;                                                                //!< changes the TextView according to "show/hide routing ui"-status
    private boolean mRoutingMode = false;                                                           //!< indicator for "show/hide routing ui"-status

    private ITopoMapViewForTopoMapOverlay imapView;
    View mRootView;


    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    private LinearLayout headerView;
    private RelativeLayout contentView;


    /**
     *
     * @param context Context
     */
    public TopoMapRouting(Context context) {
        // Does the same work as init, without the attributes.
        super(context);
        inflateView(context);
    }

    /**
     *
     * @param context Context
     * @param attrs AttributeSet
     */
    public TopoMapRouting(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     *
     * @param context Context
     * @param attrs AttributeSet
     * @param defStyle int
     */
    public TopoMapRouting(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * custom constructor
     */



    public TopoMapRouting(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
         super(context, attrs, defStyleAttr, defStyleRes);
         init(context, attrs);
     }




    /**
     * get the inflater view and instantiate all components
     * @param context Context
     */
    private void inflateView(Context context) {

        // Inflated without a parent, so the layout_ attributes of the layout root are not applied.
        // addView then gives it default layout params.
        mRootView = RMLayoutInflater.from(context).inflate(R.layout.topomap_routing, null);
        addView(mRootView);


    }



    /**
     * initialize
     * @param context Context
     * @param attrs AttributeSet
     */
    private void init(Context context, AttributeSet attrs) {
        inflateView(context);
    }


    /**
     * change visibility according to routingmode
     */
    private void showRoutingLayer() {
        // GONE hides both the overlay and the toggle text and frees their space. Both views are
        // null until remainingInitializations runs.
        int visibility = mRoutingMode ? VISIBLE : GONE;
        routingOverlayView.setVisibility(visibility);
        toggleTextView.setVisibility(visibility);
    }










    /**
     * all about setting the right position of the UI's
     * @param topoMapView TopoMapRouting
     * @param topOfMinimap int
     * @param topOfStatusBar int
     * @param bottomOfMinimap int
     * @param bottomOfStatusBar int
     */
    public void adjustOverlayUI(TopoMapRouting topoMapView, int topOfMinimap, int topOfStatusBar, int bottomOfMinimap, int bottomOfStatusBar) {
        // Acts on the passed view, not on this one.
        topoMapView.setTopOfViews(topOfMinimap, topOfStatusBar, bottomOfMinimap, bottomOfStatusBar);
    }

    public void onResume(TopoMapRouting topoMapView) {
    }


    /**getter for showing/ hiding the shape layers
     * @return boolean
     */
    public boolean getShapeLayersVisibility() {
        // Always false in this class.
        return false;
    }


    /**
     * does nothing here
     * @param useCenter boolean
     */
    public void goToUserLocation(boolean useCenter) {

    }


    /**
     * lays out the root view over the given bounds
     * @param changed boolean
     * @param l int
     * @param t int
     * @param r int
     * @param b int
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the root view is laid out. It fills this view, in this view's own coordinates.
        mRootView.layout(0, 0, r - l, b - t);
    }


    /**
     * does nothing here
     * @param outState Bundle
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }


    /**
     * initialize the remaining components and the header click listener
     */
    public void remainingInitializations() {

        // These lookups need the views added by inflateView, and they stay null until this method
        // runs.
        routingOverlayView = (LinearLayout) findViewById(R.id.topo_map_routing_ui);
        headerView = (LinearLayout) findViewById(R.id.topomap_routing_header);
        toggleTextView = (TextView) findViewById(R.id.routingToggleTextView);
        contentView = (RelativeLayout) findViewById(R.id.topomap_routing_contentView);

        headerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Anything other than VISIBLE counts as hidden, so a click on an INVISIBLE content
                // view shows it.
                contentView.setVisibility(contentView.getVisibility() == VISIBLE ? GONE: VISIBLE);
            }
        });

        // Applies the current mode. With the default false the overlay starts hidden.
        showRoutingLayer();
    }


    /**
     * does nothing here
     */
    public void removeRectBoundingBox() {

    }


    /**
     * does nothing here
     * @param savedInstanceState Bundle
     */
    @Override
    public void restoreSavedInstanceState(Bundle savedInstanceState) {

    }


    /**
     * sets the visibility of the routingoverlay UI.
     * @param showRoutingLayer boolean
     */
    public void setShowRoutingLayer(boolean showRoutingLayer) {
        // Must come after remainingInitializations, because showRoutingLayer uses the views found
        // there.
        this.mRoutingMode = showRoutingLayer;
        showRoutingLayer();
    }



    /**
     * all about adjusting ther distance between TopoMapFragment and the RoutingUI-Layout
     * @param topOfMinimap int
     * @param topOfStatusBar int
     * @param bottomOfMinimap int
     * @param bottomOfStatusBar int
     */
    public void setTopOfViews(int topOfMinimap, int topOfStatusBar, int bottomOfMinimap, int bottomOfStatusBar) {
        // Example: topOfMinimap 100 and bottomOfStatusBar 50 give top 150; topOfStatusBar 0 and
        // bottomOfMinimap 600 give bottom 600. These positions are set directly, so a later layout
        // pass of the parent may reset them.
        routingOverlayView.setTop(topOfMinimap + bottomOfStatusBar);
        routingOverlayView.setBottom(topOfStatusBar + bottomOfMinimap);
    }


    /**
     * setting the mapview
     * @param imapView ITopoMapViewForTopoMapOverlay
     */
    public void setTopoMapView(ITopoMapViewForTopoMapOverlay imapView) {
        this.imapView = imapView;

    }

    /**
     * does nothing here
     */
    public void showTilesDownloadDialog() {
    }


    /**
     * does nothing here
     * @param lock boolean
     */
    public void userFollowLocation(boolean lock) {

    }

}
