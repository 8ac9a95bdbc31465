/*
 * Start screen that shows the active region's name over a splash background, with image buttons
 * for the last region, search, region list and the user's position. initialize gets the region,
 * navigation and geoprocessing API handles, inflates the layout and loads each button icon from
 * the persistent images folder. onResume refreshes the title and resolves the last active region's
 * stored name into an index. actionLastActiveRegion later passes that index to selectRegion. The
 * follow-user-position callbacks fly to the user both when following starts and when the position
 * is invalid, and show a toast when there is no GPS.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import de.jalmetix.interfaces.ICallbackFollowUserPos;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.GeoProcessingAPI;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.ImageViewExtended;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;

import java.util.Locale;

public class EntryActivity extends RMActivity implements ICallbackFollowUserPos {

  private static final String TAG = EntryActivity.class.getCanonicalName();
  private NavigationAPI navigationAPI;
  private DynamicRegionsAPI dynamicRegionsAPI;
  private GeoProcessingAPI geoProcessingAPI;
  private TextView mTVRegionTitle;
  /**
   * Starts as the invalid index and keeps it until onResume looks up the stored region name.
   */
  private long mLastActiveRegionIndex = DynamicRegionsAPI.getInvalidRegionIndex();
  private ImageViewExtended background;

  public void actionLastActiveRegion(View view) {
    selectRegion(mLastActiveRegionIndex);
  }

  public void actionOverview(View view) {
  }

  public void actionRegionlist(View view) {
    QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionMapDownload);
  }

  public void actionSearch(View view) {
    Bundle extras = new Bundle();
    // Opens search with an empty query and no extra parameters.
    QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionSearch, "", extras);
  }

  public void actionToGPSPosition(View view) {
    // Passes true to toggleUserNavigationMode. Results come back through the
    // ICallbackFollowUserPos methods below.
    ScarpedApp.getInstance().toggleUserNavigationMode(this, true);
  }

  @Override
  public void initialize(Bundle savedInstanceState) {
    super.initialize(savedInstanceState);
    dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
    navigationAPI = scarpedApp.getScarpedApp().getNavigationAPI();
    geoProcessingAPI = scarpedApp.getScarpedApp().getGeoProcessingAPI();
    setContentView(R.layout.rm_activity_entry);
    mTVRegionTitle = findViewById(R.id.tvRegionTitle);
    // 8 is the value of View.GONE, so the toolbar is hidden on this screen.
    if (toolbar != null) toolbar.setVisibility(8);

    background = findViewById(R.id.background);
    background.setOffset(0.5f, 1.0f);
    // The background view is the only argument given; the other four are null.
    ScarpedApp.loadSplashImageForSession(background, null, null, null, null);

    ImageButton ib = findViewById(R.id.btnLogo);
    // Picks the localized variant of the logo file that best matches the device language, starting
    // from the default "start_map_logo.png" path.
    String filename = ScarpedApp.getInstance().getScarpedApp().getInternationalizationAPI().findBestFittingFileLocalization(ScarpedApp.getInstance().getPersistentsPath() + "/images/" + "start_map_logo.png", Locale.getDefault().getLanguage());
    CommonUtils.getImageLoader().displayImage("file://" + filename, ib);

    ib = findViewById(R.id.btnCurPos);
    CommonUtils.getImageLoader().displayImage("file://" + ScarpedApp.getInstance().getPersistentsPath() + "/images/" + "icon_tab_marker_highlight.png", ib);

    ib = findViewById(R.id.btnOverview);
    CommonUtils.getImageLoader().displayImage("file://" + ScarpedApp.getInstance().getPersistentsPath() + "/images/" + "icon_tab_maposm_highlight.png", ib);

    ib = findViewById(R.id.btnSearch);
    CommonUtils.getImageLoader().displayImage("file://" + ScarpedApp.getInstance().getPersistentsPath() + "/images/" + "icon_tab_search_highlight.png", ib);

    ib = findViewById(R.id.btnRegionList);
    CommonUtils.getImageLoader().displayImage("file://" + ScarpedApp.getInstance().getPersistentsPath() + "/images/" + "icon_tab_tour_alphabetic_highlight.png", ib);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onFollowUserPosActivated() {
    actionFlyToUser(null);
  }

  @Override
  public void onFollowUserPosDeactivated() {

  }

  @Override
  public void onFollowUserPosFailedNoGPS() {
    CommonUtils.showStyledToastOnMainThread(this, CommonUtils.translateString("followUserPosNoPosition"), Toast.LENGTH_LONG);
  }

  @Override
  public void onFollowUserPosFailedUserPosInvalid() {
    // An invalid user position is handled the same way as a successful activation.
    actionFlyToUser(null);
  }

  @Override
  public void onRequestingUserPos() {

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Refreshed on every resume, because the active region can change while another screen is in
    // front.
    mTVRegionTitle.setText(dynamicRegionsAPI.getRegionDisplayName(dynamicRegionsAPI.getActiveRegion()));
    String LastActiveRegion = PreferenceKeys.get(PreferenceKeys.LastActiveRegion);
    // The preference stores the region name, not its index, so it is mapped back to an index here.
    mLastActiveRegionIndex = dynamicRegionsAPI.getRegionIndex(LastActiveRegion);
    if (toolbar != null) {
      ScarpedApp.isAnyRegionActive();
      toolbar.setVisibility(View.GONE);
    }
    // Perform any updates necessary
    updateUI();
  }

  @Override
  public void updateUI() {
    super.updateUI();
  }

}
