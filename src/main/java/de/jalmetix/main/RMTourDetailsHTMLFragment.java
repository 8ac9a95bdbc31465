/*
 * Shows one HTML page of a tour, plus the tour stats when the layout has a slot for them, by
 * adding a web-view child fragment for the given URL. Remote http addresses are not loaded while
 * the network is disconnected, and an offline notice appears instead. The load is retried on
 * resume and on each Wi-Fi or mobile reconnect until it has succeeded once, and htmlWasLoaded
 * stops a second web view from being added.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.interfaces.IConnectionChangeListener;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.RMNetworkReceiver;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

public class RMTourDetailsHTMLFragment extends RMFragment implements IConnectionChangeListener {

    private long tourId;
    private String url;
    private ViewGroup rootView;
    private boolean htmlWasLoaded = false;
    private TextView tvOfflineText;

    private void loadHTML() {
        if (url != null && url.startsWith("http") && ScarpedApp.getCurrentNetworkState() == RMNetworkReceiver.STATE.DISCONNECTED) {
            final String msg = CommonUtils.translateString("webview_poi_offline_message");
            // Uses the layout's offline text view when present, else CommonUtils.presentMessage;
            // htmlWasLoaded stays false so later triggers retry.
            if (tvOfflineText != null) {
                tvOfflineText.setText(msg);
                tvOfflineText.setVisibility(View.VISIBLE);
            }
            else {
                CommonUtils.presentMessage(msg, false);
            }
        }
        else {
            // Set before the transaction, so repeated triggers cannot add a second set of child
            // fragments.
            htmlWasLoaded = true;
            Utils.setVisibilityWithNullCheck(tvOfflineText, View.GONE);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.frameLayout, RMWebViewFragment.newInstance(url));
            if(rootView.findViewById(R.id.track_stats) != null) {
                ft.add(R.id.track_stats, RMTourDetailsStatsFragment.newInstance(tourId));
            }
            ft.commit();
        }
    }

    public static RMTourDetailsHTMLFragment newInstance(long tourId, String url) {

        final Bundle args = new Bundle();
        args.putLong("tourId", tourId);
        args.putString("url", url);

        RMTourDetailsHTMLFragment fragment = new RMTourDetailsHTMLFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tourId = getArguments().getLong("tourId");
        url = getArguments().getString("url");
        rootView = (ViewGroup) RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.rm_tour_details_html_fragment, container, false);

        tvOfflineText = (TextView) rootView.findViewById(R.id.offlinetext);

        // After recreation the child fragment manager restores the web-view fragment, so its
        // presence counts as loaded and a duplicate is not added.
        htmlWasLoaded = htmlWasLoaded || getChildFragmentManager().findFragmentById(R.id.frameLayout) != null;
        if (!htmlWasLoaded) {
            loadHTML();
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so reconnect callbacks arrive only between
        // onResume and onPause.
        ScarpedApp.unregisterConnectionChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!htmlWasLoaded) {
            loadHTML();
        }
        ScarpedApp.registerConnectionChangeListener(this);
    }

    // IConnectionChangeListener
    @Override
    public void onWiFiConnected() {
        if (!htmlWasLoaded) {
            loadHTML();
        }
    }

    @Override
    public void onMobileConnected() {
        if (!htmlWasLoaded) {
            loadHTML();
        }
    }

    @Override
    public void onDisconnected() {

    }
}
