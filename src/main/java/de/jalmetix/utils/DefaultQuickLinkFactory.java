/*
 * Decides which screen a quick-link or menu action opens, and whether the app's current feature
 * activation allows that action. generateIntent strips everything up to the first colon from the
 * action string and checks it with mayPerformAction, which looks up the level needed in
 * requiresFeatureActivationLevel; a locked action is replaced by the implicit purchases action.
 * The remaining action is resolved through QuickLinkFactory and matched against a long chain of
 * action constants, each choosing an activity class and filling a shared Bundle. A common tail
 * then adds the bundle plus ACTIVITY_TITLE, LINK_TYPE and LINK_DATA extras where missing. Some
 * actions act at once (dialogs, async region activation, redirects) and return null instead of an
 * intent.
 */
package de.jalmetix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import de.jalmetix.main.ActivitySubscriptions;
import de.jalmetix.main.BerchtesgadenEvents;
import de.jalmetix.main.Downloads;
import de.jalmetix.main.EntryActivity;
import de.jalmetix.main.PagerWebview;
import de.jalmetix.main.PathConditions;
import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMCoverages;
import de.jalmetix.main.RMDestinationListHostView;
import de.jalmetix.main.RMLayersActivity;
import de.jalmetix.main.RMLoginActivity;
import de.jalmetix.main.RMManagePolarDevices;
import de.jalmetix.main.RMMapView;
import de.jalmetix.main.RMMultiPageWebView;
import de.jalmetix.main.RMMyProfileEditData;
import de.jalmetix.main.RMMyTourBook;
import de.jalmetix.main.RMOfflineMapsActivity;
import de.jalmetix.main.RMPreferenceFragmentActivity;
import de.jalmetix.main.RMPurchase;
import de.jalmetix.main.RMRecordRoute;
import de.jalmetix.main.RMResultListHost;
import de.jalmetix.main.RMSearch;
import de.jalmetix.main.RMSearchActivity;
import de.jalmetix.main.RMStartTrackingActivity;
import de.jalmetix.main.RMTopoMap;
import de.jalmetix.main.RMTopoMapRegionSelection;
import de.jalmetix.main.RMTourDetails;
import de.jalmetix.main.RMTourSuggestions;
import de.jalmetix.main.RMCoordinatesInput;
import de.jalmetix.main.RMWebCamView;
import de.jalmetix.main.RMWebGLHostView;
import de.jalmetix.main.RMWebView;
import de.jalmetix.main.RMWebcam;
import de.jalmetix.main.SelectToursType;
import de.jalmetix.main.ShareActivity;
import de.jalmetix.main.XLContentLogin;
import de.jalmetix.main.XLContentRegistration;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.RegionSelectionDestination;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeLayerAPI;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.Vector3d;
import de.jalmetix.tracker.RMMyTracksHost;
import de.jalmetix.tracker.RMTrackDetails;
import de.jalmetix.tracker.RMTrackDetailsV2;
import de.jalmetix.tracker.RMTracking;

import java.util.Locale;

public class DefaultQuickLinkFactory {
	
	public static final String TAG = DefaultQuickLinkFactory.class.getSimpleName();
	/**
	 * Shared instance, created on the first getInstance call and returned unchanged by every later
	 * call.
	 */
	private static DefaultQuickLinkFactory INSTANCE;
	
	/**
	 * Creates the instance through init only while the field is still null, so callers need no
	 * setup step before using it.
	 */
	public static DefaultQuickLinkFactory getInstance() {
		if (INSTANCE == null) {
			init();
		}
		return INSTANCE;
	}
	private static void init() {
		INSTANCE = new DefaultQuickLinkFactory();
	}
	
	/**
	 * Returns true at once when full features are active. Otherwise the action passes only if it
	 * needs no activation, if this is an alpha build, or if it needs SEMI and semi features are
	 * active. For example, an action listed as FULL under semi activation is refused, and a SEMI
	 * action is refused when semi features are off.
	 */
	public static boolean mayPerformAction(String action, String data) {
		if (!ScarpedApp.getInstance().fullFeaturesActivated()) {
			ScarpedApp.FeatureActivationLevel neededActivationLevel = requiresFeatureActivationLevel(action, data);
			// The nested condition refuses when semi features are off, or when the level needed is
			// FULL even though semi features are on.
			if (neededActivationLevel != ScarpedApp.FeatureActivationLevel.NONE && !ScarpedApp.isAlphaVersion())
				if (!ScarpedApp.getInstance().semiFeaturesActivated() || neededActivationLevel != ScarpedApp.FeatureActivationLevel.SEMI)
					return false;
		}
		
		return true;
	}
	
	/**
	 * Has an empty body, so visibility of action items is left as it is.
	 */
	public void updateActionItemVisibility(int group, View v) {
	}
	
	/**
	 * SEMI_FEATURE_ACTIONS and FULL_FEATURE_ACTIONS each pair with a SUB list that holds, at the
	 * same index, a data qualifier for that action. The SEMI list is checked first, so an action
	 * that matches in both lists counts as SEMI. indexOf finds only the first occurrence, so any
	 * later duplicate of an action is never consulted. If nothing matches, the result is NONE.
	 */
	public static ScarpedApp.FeatureActivationLevel requiresFeatureActivationLevel(String action, String data) {
		int idx = Config.SEMI_FEATURE_ACTIONS.indexOf(action);
		if (idx >= 0) {
			// A SUB list shorter than the action list leaves this action without a qualifier, so
			// it matches for any data. Example: actions [a, b] with SUB ["*"] give b index 1, the
			// size 1 is not greater than 1, and b is SEMI for any data.
			if (Config.SEMI_FEATURE_ACTIONS_SUB.size() <= idx)
				return ScarpedApp.FeatureActivationLevel.SEMI;
			
			String subAction = Config.SEMI_FEATURE_ACTIONS_SUB.get(idx);
			// "*" matches any data. Any other qualifier must equal data exactly, so null data
			// never matches it. A mismatch falls through to the FULL lookup instead of returning.
			if (subAction.equals("*") || subAction.equals(data))
				return ScarpedApp.FeatureActivationLevel.SEMI;
		}
		
		idx = Config.FULL_FEATURE_ACTIONS.indexOf(action);
		if (idx >= 0) {
			if (Config.FULL_FEATURE_ACTIONS_SUB.size() <= idx)
				return ScarpedApp.FeatureActivationLevel.FULL;
			
			String subAction = Config.FULL_FEATURE_ACTIONS_SUB.get(idx);
			if (subAction.equals("*") || subAction.equals(data))
				return ScarpedApp.FeatureActivationLevel.FULL;
		}
		
		return ScarpedApp.FeatureActivationLevel.NONE;
	}
	
	/**
	 * Always returns false, which in Android's menu handling means the click was not consumed
	 * here.
	 */
	public boolean handleMenuItemClick(final Activity activity, final MenuItem item) {
		item.getItemId();
		return false;
	}
	
	/**
	 * Delegates with a null argument, and only for activities that are RMActivity instances; other
	 * activities are ignored.
	 */
	public void actionStartTracking(Activity callingActivity) {
		if (callingActivity instanceof RMActivity)
			((RMActivity)callingActivity).actionStartTracking(null);
	}
	
	/**
	 * Hides a drawer item whose object is a plain String equal to the action of a feature disabled
	 * in Config. Each Config check only compares when the object is a String, so items holding
	 * other objects pass these four checks.
	 */
	protected boolean getDrawerMenuItemDesiredVisibility(SimpleImageTextAdapter.Item item) {
		if (Config.ENABLED_OSM == false) {
			if (item.object instanceof String) {
				if ( ((String)item.object).equals(QuickLinkFactory.IntentActionOSM) )
					return false;
			}
		}
		
		if (Config.ENABLED_TRACKING == false) {
			if (item.object instanceof String) {
				if ( ((String)item.object).equals(QuickLinkFactory.IntentActionTracking) )
					return false;
			}
		}
		
		if (Config.ENABLED_TRACKMANAGER == false) {
			if (item.object instanceof String) {
				if ( ((String)item.object).equals(QuickLinkFactory.IntentActionTrackManager) )
					return false;
			}
		}
		
		if (Config.ENABLED_COMMUNITY == false) {
			if (item.object instanceof String) {
				if ( ((String)item.object).equals(QuickLinkFactory.IntentActionCommunity) )
					return false;
			}
		}
		
		// Outside the winter style, the avalanche entry is hidden. Here the item object is a
		// QuickLinkFactory.Action and is matched on its intent action, not on a plain string.
		if (ScarpedApp.currentStyleIsWinter() != true) {
			if (item.object instanceof QuickLinkFactory.Action && QuickLinkFactory.IntentActionAvalanche.equals( ((QuickLinkFactory.Action)item.object).getIntentAction() ))
				return false;
		}
		
		return true;
	}
	
	// Maps a quick link action to the intent that shows it; returns null when the action is handled directly
	public Intent generateIntent(String intentActionString, String linkLabel, String linkURL, Bundle additionalBundleData) {
		
		// An empty label rather than null keeps the isEmpty calls in the common tail and in the
		// community-web branch from failing.
		linkLabel = linkLabel == null ? "" : linkLabel;
		Intent intent = null;
		
		// Keeps the text after the first colon. "menu:Weather" gives "Weather", "a:b:c" gives
		// "b:c", and a string with no colon is kept whole because indexOf returns -1 and -1 + 1 =
		// 0. intentActionString must not be null.
		String lastUsedAction = intentActionString.substring(intentActionString.indexOf(":") + 1);
		
		// The check uses the stripped action and the raw linkURL, before linkURL is turned from
		// null into an empty string.
		if (!mayPerformAction(lastUsedAction, linkURL)) {
			// A locked action is redirected to the purchases screen instead of opening.
			lastUsedAction = QuickLinkFactory.IntentActionPurchasesImplicit; // locked feature: show the purchases screen instead
		}
		
		// A caller's bundle is not copied: the extras below are written straight into the object
		// that was passed in.
		final Bundle bundleData = additionalBundleData == null ? new Bundle() : additionalBundleData;
		linkURL = linkURL == null ? "" : linkURL;
		
		
		// An empty action, for example from "menu:", skips every branch and returns null.
		if (lastUsedAction.length() != 0)
		{
			ScarpedApp sharedApp = ScarpedApp.getInstance();
			Context appContext = sharedApp.getApplicationContext();
			
			// The default locale's language is used to pick localized HTML files for the apps,
			// imprint and privacy branches.
			String language = Locale.getDefault().getLanguage();
			
			// The resolved action string is compared in order against the action constants, and
			// the first equal constant decides the branch.
			String menuActionString = QuickLinkFactory.getLastUsedIntentAction(lastUsedAction);
			if (menuActionString.equals(QuickLinkFactory.IntentActionMore)) {
				intent = new Intent(appContext, RMWebView.class);
				String apps = sharedApp.getScarpedApp().getInternationalizationAPI().findBestFittingFileLocalization(sharedApp.getPersistentsPath() + "/html/apps.html", language);
				apps = "file://" + apps;
				
				bundleData.putString("URL", apps);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionWebGLMap)) {
				intent = new Intent(appContext, RMWebGLHostView.class);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionHTMLView) || menuActionString.equals(QuickLinkFactory.IntentActionHTMLViewInternal) || menuActionString.equals(QuickLinkFactory.IntentActionTicketShop)) {
				intent = new Intent(appContext, RMWebView.class);
				bundleData.putString("URL", linkURL);
				// Pages are loaded inside the app for the internal HTML view and the ticket shop,
				// and not for the plain HTML view.
				bundleData.putBoolean("LOAD_HTTP_INTERNALLY", menuActionString.equals(QuickLinkFactory.IntentActionHTMLViewInternal) || menuActionString.equals(QuickLinkFactory.IntentActionTicketShop));
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionHTMLPagerView)) {
				intent = new Intent(appContext, PagerWebview.class);
				bundleData.putString("HTML_PAGER_BASENAME", linkURL);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionEntry)) {
				intent = new Intent(appContext, EntryActivity.class);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionWeather)) {
				intent = new Intent(appContext, RMWebView.class);
				// An explicit link URL wins. Otherwise the active region's weather URL is used,
				// but only when a region is active and its URL is not empty; if neither holds, no
				// URL is put.
				if (linkURL != null && !linkURL.isEmpty()) {
					bundleData.putString("URL", linkURL);
				} else {
					DynamicRegionsAPI dynamicRegions = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
					long activeRegion = dynamicRegions.getActiveRegion();
					if (activeRegion != DynamicRegionsAPI.getInvalidRegionIndex()) {
						if (dynamicRegions.getWeatherURL(activeRegion).length() > 0)
							bundleData.putString("URL", dynamicRegions.getWeatherURL(activeRegion));
					}
				}
				
				// The weather page is loaded inside the app whichever URL source was used.
				bundleData.putBoolean("LOAD_HTTP_INTERNALLY", true);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionAvalanche)) {
				intent = new Intent(appContext, RMWebView.class);
				bundleData.putString("URL", linkURL);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionWebcamList) || menuActionString.equals(QuickLinkFactory.IntentActionWeatherList)) {
				intent = new Intent(appContext, RMWebcam.class);
				bundleData.putString("linkData", linkURL);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionCoordinatesInput)) {
				intent = new Intent(appContext, RMCoordinatesInput.class);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionWebcam)) {
				intent = new Intent(appContext, RMWebCamView.class);
				bundleData.putString("URL", linkURL);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionPurchases) || menuActionString.equals(QuickLinkFactory.IntentActionPurchasesImplicit)) {
				// Config decides whether the subscriptions screen or the one-off purchase screen
				// is opened, for both purchase actions.
				if (Config.INAPP_PURCHASES_USE_SUBSCRIPTIONS) {
					intent = new Intent(appContext, ActivitySubscriptions.class);
				} else
					intent = new Intent(appContext, RMPurchase.class);
				
				// The implicit variant only arises from the lock check near the top, so this flag
				// marks that the purchase screen was reached through a locked feature.
				if (menuActionString.equals(QuickLinkFactory.IntentActionPurchasesImplicit))
					bundleData.putBoolean("FEATURE_NOT_IN_DEMO", true); // purchases activity is asked to show the 'feature not in demo'-message
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionOSM)) {
				try {
					// The topo map activity is looked up by class name; if the lookup fails,
					// intent stays null.
					intent = new Intent(appContext, Class.forName("de.jalmetix.main.RMTopoMap"));
				} catch (ClassNotFoundException e1) {
					e1.printStackTrace();
				}
				
				// Clearing both routing flags first keeps a reused caller bundle from carrying
				// them over. They are set again only when the link data equals the routing action.
				bundleData.remove("TOPOMAP_ROUTING_OVERLAY");
				bundleData.remove("TOPOMAP_ROUTING_SHOW_INSTRUCTIONS_DIALOG");
				if (QuickLinkFactory.IntentActionRouting.equals(linkURL)) {
					bundleData.putBoolean("TOPOMAP_ROUTING_OVERLAY", true);
					bundleData.putBoolean("TOPOMAP_ROUTING_SHOW_INSTRUCTIONS_DIALOG", true);
				}
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionRouting)) {
				intent = new Intent(appContext, RMMapView.class);
				// This extra goes on the intent directly; the tail's putExtras later merges the
				// bundle into it.
				intent.putExtra(PreferenceKeys.MapViewRoutingMode.key, true);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionOSMRegionSelection)) {
				intent = new Intent(appContext, RMTopoMapRegionSelection.class);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionRegionSelectionOverview)) {
				// Goes to the region selection map when a region was chosen before or a
				// destination is given. Otherwise it recurses into the destination list action.
				if (ScarpedApp.wasRegionSelectedBefore() || !linkURL.isEmpty()) {
					intent = new Intent(appContext, RMTopoMapRegionSelection.class);
					intent.putExtra("REGION_SELECTION_DESTINATION", linkURL);
				} else {
					// The recursive call gets a bare action without a colon, so it is used whole.
					// It returns a finished intent with its own LINK_TYPE, which the outer tail
					// keeps because it only adds extras that are missing.
					intent = generateIntent(QuickLinkFactory.IntentActionRegionSelectionDestinationList, "", "", null);
				}
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionRegionSelectionDestinationList)) {
				intent = new Intent(appContext, RMDestinationListHostView.class);
				intent.putExtra("ACTIVITY_TITLE", CommonUtils.translateString("LauncherDestinationSelectionTitle"));
				// The season extra is added only for non-empty link data.
				if (!linkURL.isEmpty())
					intent.putExtra("SEASON", linkURL);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionRegionSelectionDestination)) {
				DynamicRegionsAPI dynamicRegions = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
				// The link data names the destination. A null lookup result leaves intent null, so
				// nothing opens.
				final RegionSelectionDestination destination = dynamicRegions.getRegionSelectionDestination(linkURL);
				if (destination != null) {
					if (destination.getRegionName().length() > 0) {
						// When the region name is set but does not resolve to a valid index,
						// intent stays null, yet the destination tracking event below still fires.
						long selectionRegionIdx = dynamicRegions.getRegionIndex(destination.getRegionName());
						if (selectionRegionIdx != DynamicRegionsAPI.getInvalidRegionIndex()) {
							sharedApp.TrackEvent("RegionSelectionFromDestinationPromo", destination.getRegionName(), null);
							// Region activation runs as an async task bound to the current
							// foreground activity. Its completion callback applies the
							// destination's camera, layers and preference afterwards.
							ScarpedApp.ActivateRegionTask activateRegionTask = new ScarpedApp.ActivateRegionTask(selectionRegionIdx, RMActivity.getForegroundActivity(), null, new TaskCompletionDelegate() {
								
								@Override
								public void onTaskCompleted(AsyncTask<?, ?, ?> task) {
									final NavigationAPI navAPI = ScarpedApp.getInstance().getScarpedApp().getNavigationAPI();
									Vector3d cameraPos = destination.getCameraPos();
									// The camera is moved only when the destination's position is
									// not (fuzzily) the null vector. X and Y form the geodetic
									// coordinate and Z is passed with the heading and pitch.
									if (!cameraPos.fuzzyEq(Vector3d.getNull()))
										navAPI.setCamera(new GeodCoordFloat((float)cameraPos.getX(), (float)cameraPos.getY()), (float)cameraPos.getZ(), destination.getCameraHeading(), destination.getCameraPitch());
									
									ShapeLayerAPI shapeLayerAPI = ScarpedApp.getInstance().getScarpedApp().getShapeLayerAPI();
									StringArray shapeLayerList = shapeLayerAPI.listShapeLayers();
									// Only layers present in listShapeLayers are touched, and each
									// change is persisted as IS_LAYER_ENABLED_<name>. The disable
									// loop runs after the enable loop, so a layer named in both
									// lists ends up disabled.
									for (int i = 0; i < destination.getEnableShapeLayers().size(); i++) {
										String existingLayer = destination.getEnableShapeLayers().get(i);
										for (int j = 0; j < shapeLayerList.size(); j++) {
											if (existingLayer.equals(shapeLayerList.get(j))) {
												shapeLayerAPI.enableShapeRendering(existingLayer);
												PreferenceKeys.putBooleanPreference("IS_LAYER_ENABLED_" + existingLayer, true);
											}
										}
									}
									for (int i = 0; i < destination.getDisableShapeLayers().size(); i++) {
										String existingLayer = destination.getDisableShapeLayers().get(i);
										for (int j = 0; j < shapeLayerList.size(); j++) {
											if (existingLayer.equals(shapeLayerList.get(j))) {
												shapeLayerAPI.disableShapeRendering(existingLayer);
												PreferenceKeys.putBooleanPreference("IS_LAYER_ENABLED_" + existingLayer, false);
											}
										}
									}
									
									// exclude regions that don't have a region selection destination
									RegionSelectionDestination theDestination = dynamicRegions.getRegionSelectionDestination(destination.getDestination());
									if (theDestination != null)
										PreferenceKeys.put(PreferenceKeys.CurrentRegionSelectionDestination, destination.getDestination());
									
									// The foreground activity is read when the task completes, not
									// when it started, and the 3D view opens only if the config
									// asks for it.
									final RMActivity currentActivity = RMActivity.getForegroundActivity();
									if (currentActivity != null && Config.SHOW_MAPVIEW_AFTER_REGION_ACTIVATION)
										QuickLinkFactory.startActivity(currentActivity, QuickLinkFactory.IntentAction3DView);
								}
							});
							activateRegionTask.execute();
							// Returns without an intent; any screen change comes from the
							// completion callback.
							return null;
						} 
					} else {
						// The destination has no region name: it becomes the current destination
						// only if none is stored yet. Then the overview action is built with this
						// link data, which is non-empty, so the region selection map opens with
						// REGION_SELECTION_DESTINATION set.
						String alreadySelectedDestination = PreferenceKeys.get(PreferenceKeys.CurrentRegionSelectionDestination);
						if (alreadySelectedDestination.isEmpty())
							PreferenceKeys.put(PreferenceKeys.CurrentRegionSelectionDestination, linkURL);
						intent = generateIntent(QuickLinkFactory.IntentActionRegionSelectionOverview, "", linkURL, null);
					}
					
					// Runs for both non-async outcomes of a found destination, including the case
					// where the region index is invalid.
					sharedApp.TrackEvent(CommonUtils.translateString("DestinationSelection"), linkURL, null);
				}
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionRootMenu)) {
				intent = new Intent(appContext, EntryActivity.class);
			}
			else if (menuActionString.equals(QuickLinkFactory.IntentActionFinishApp)) {
				// Shows the finish dialog directly and returns null, so there is nothing to start.
				ScarpedApp.showFinishAppDialog();
				return null;
			}
			else if (menuActionString.equals(QuickLinkFactory.IntentActionLayersActivity)) {
				intent = new Intent(appContext, RMLayersActivity.class);
			}
			else if (menuActionString.equals(QuickLinkFactory.IntentActionRecordRouteActivity)) {
				intent = new Intent(appContext, RMRecordRoute.class);
			}
			else if (menuActionString.equals(QuickLinkFactory.IntentActionCorona)){
				intent = new Intent(appContext, RMWebView.class);
				DynamicRegionsAPI dynamicRegions = sharedApp.getScarpedApp().getDynamicRegionsAPI();
				// The region comes from the stored content-only region preference. An invalid
				// index leaves the web view without a URL.
				long itemRegion = dynamicRegions.getRegionIndex(PreferenceKeys.get(PreferenceKeys.currentContentOnlyRegion));
				if (itemRegion != DynamicRegionsAPI.getInvalidRegionIndex()) {
					String coronaURL = dynamicRegions.getCoronaURL(itemRegion);
					
					if (!coronaURL.startsWith("http")) {
						coronaURL = "http://" + coronaURL;
					}
					
					bundleData.putString("URL", coronaURL);
					
				}
			}
			else if (menuActionString.equals(QuickLinkFactory.IntentActionTrackManager) || menuActionString.equals(QuickLinkFactory.IntentActionToursKomoot)) {
				intent = new Intent(appContext, RMMyTracksHost.class);
				// The bundle flag is set either when the link data equals the dedicated addition
				// constant or when the dedicated tours action was used.
				if (linkURL.equals(QuickLinkFactory.IntentAdditionKomoot) || menuActionString.equals(QuickLinkFactory.IntentActionToursKomoot))
					bundleData.putBoolean("KOMOOT", true);
			} 
			else if (menuActionString.equals(QuickLinkFactory.IntentActionMyProfileEditData)) {
				intent = new Intent(appContext, RMMyProfileEditData.class);
				// A default title is set only without a label; otherwise the tail turns the label
				// into ACTIVITY_TITLE.
				if (linkLabel == null || linkLabel.isEmpty()) {
					bundleData.putString("ACTIVITY_TITLE", CommonUtils.translateString("EditProfile"));
				}
			} 
			else if (menuActionString.equals(QuickLinkFactory.IntentActionSearchActivity)) {				
				intent = new Intent(appContext, RMSearchActivity.class);
			} 
			else if (menuActionString.equals(QuickLinkFactory.IntentActionSearch)) {				
				intent = new Intent(appContext, RMSearchActivity.class);
			} 
			else if (menuActionString.equals(QuickLinkFactory.IntentActionCategorySearch) || menuActionString.equals(QuickLinkFactory.IntentActionCategorySearchSingleTab) || menuActionString.equals(QuickLinkFactory.IntentActionToursInternal)) {
				
				// fallback to default search category "Tours" when linkData is empty and IntentActionToursInternal is user action to invoke the tours activity
				if ( (linkURL == null || linkURL.isEmpty()) && menuActionString.equals(QuickLinkFactory.IntentActionToursInternal) )
					linkURL = QuickLinkFactory.IntentAdditionTours;
				
				
				// filterExpression stays null when the category has no classes.
				FilterExpression filterExpression = null;
				ShapeDatabaseAPI internalShapeDB = sharedApp.getScarpedApp().getShapeDatabaseAPI();
				// The category is the link data up to the first colon: "Tours:Hiking:name" gives
				// "Tours", and data without a colon is used whole.
				String category = linkURL.replaceAll(":.*", "");

				
				// Builds one OR filter over every class in the category, starting from the first
				// class and chaining each further class onto it.
				StringArray availableClasses = internalShapeDB.listClassesInCategory(category);
				for (int i = 0; i < availableClasses.size(); i++) {
					if (i == 0) {
						filterExpression = internalShapeDB.filterByClassNameEquals(availableClasses.get(i));
					} else {
						filterExpression = filterExpression.FilterOr(internalShapeDB.filterByClassNameEquals(availableClasses.get(i)));
					}
				}
				// A category with exactly one class that has exactly one searchable attribute
				// opens the search screen directly. Otherwise the combined filter is stored on the
				// app for the result list to use, and it can be null.
				if (availableClasses.size() == 1 && internalShapeDB.listSearchableClassAttributes(availableClasses.get(0)).size() == 1) {
					intent = new Intent(appContext, RMSearch.class);
				} else {
					sharedApp.setFilterExpression(filterExpression);
					intent = new Intent(appContext, RMResultListHost.class);
				}
				
				bundleData.putString("CURRENT_CATEGORY", category);
				
				// Launch shape list for class
				String[] linkSplit = linkURL.split(":");
				if (linkSplit.length >= 2) {
					bundleData.putString("ACTIVE_CLASS", linkSplit[1]);
					
					if (linkSplit.length >= 3)
						bundleData.putString("SHAPE_ORDER", linkSplit[2]);
				}
				
				bundleData.putString("SHAPE_CATEGORY", category);
				
				if (menuActionString.equals(QuickLinkFactory.IntentActionCategorySearchSingleTab)) { // quick links with this actionString will always open the linked shape category in the first tab
					bundleData.putBoolean("SINGLE_TAB", true);
				}
			} 
			else if(menuActionString.equals(QuickLinkFactory.IntentActionTourSuggestions)) {
				// Repeats the category computation for the fixed tours category, including storing
				// the filter expression on the app in the multi-class case. The intent finally
				// returned always targets RMTourSuggestions.
				linkURL = QuickLinkFactory.IntentAdditionTours; // ignore given linkData, only the tours category is used
				
				FilterExpression filterExpression = null;
				ShapeDatabaseAPI internalShapeDB = sharedApp.getScarpedApp().getShapeDatabaseAPI();
				
				String category = linkURL.replaceAll(":.*", "");
				
				StringArray availableClasses = internalShapeDB.listClassesInCategory(category);
				for (int i = 0; i < availableClasses.size(); i++) {
					if (i == 0) {
						filterExpression = internalShapeDB.filterByClassNameEquals(availableClasses.get(i));
					} else {
						filterExpression = filterExpression.FilterOr(internalShapeDB.filterByClassNameEquals(availableClasses.get(i)));
					}
				}
				
				Intent tourSuggestIntent = null;
				if (availableClasses.size() == 1 && internalShapeDB.listSearchableClassAttributes(availableClasses.get(0)).size() == 1) {
					tourSuggestIntent = new Intent(appContext, RMSearch.class);
				} else {
					sharedApp.setFilterExpression(filterExpression);
					tourSuggestIntent = new Intent(appContext, RMResultListHost.class);
				}
				
				bundleData.putString("CURRENT_CATEGORY", category);
				
				// Launch shape list for class
				String[] linkSplit = linkURL.split(":");
				if (linkSplit.length >= 2) {
					bundleData.putString("ACTIVE_CLASS", linkSplit[1]);
					
					if (linkSplit.length >= 3)
						bundleData.putString("SHAPE_ORDER", linkSplit[2]);
				}
				
				bundleData.putString("SHAPE_CATEGORY", category);
				
				if (menuActionString.equals(QuickLinkFactory.IntentActionCategorySearchSingleTab)) { // quick links with this actionString will always open the linked shape category in the first tab
					bundleData.putBoolean("SINGLE_TAB", true);
				}
				intent = new Intent(appContext, RMTourSuggestions.class);
			}
			else if (menuActionString.equals(QuickLinkFactory.IntentActionTourDetails)) {
				intent = new Intent(appContext,RMTourDetails.class);
				bundleData.putString("URL", linkURL);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionOutdoor)) {
				// The link data is handed to the system as a view URI, so whichever app handles
				// that URI opens it.
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkURL));
			} 
			else if (menuActionString.equals(QuickLinkFactory.IntentActionMapView) || menuActionString.equals(QuickLinkFactory.IntentAction2DView) || menuActionString.equals(QuickLinkFactory.IntentAction3DView) || menuActionString.equals(QuickLinkFactory.IntentActionVirtualPanorama) || menuActionString.equals(QuickLinkFactory.IntentActionSOS)) {
				// When the app always redirects to the topo map, the topo map is started from the
				// foreground activity, if one exists, and no intent is returned.
				if (sharedApp.alwaysRedirectToTopoMap() == true) {
					RMActivity currentActivity = RMActivity.getForegroundActivity();
					if (currentActivity != null)
						QuickLinkFactory.startActivity(currentActivity, QuickLinkFactory.IntentActionOSM);
					
					return null;
				} else {
					
					intent = new Intent(appContext, RMMapView.class);
					// Panorama and SOS both force 3D and add their own mode flag, 3D and 2D set
					// the flag explicitly, and the plain map view action leaves MAP_VIEW_IN_3D
					// unset.
					if (menuActionString.equals(QuickLinkFactory.IntentActionVirtualPanorama)) {
						bundleData.putBoolean("MAP_VIEW_IN_3D", true);
						bundleData.putBoolean("START_PANORAMA_MODE", true);
					} else if (menuActionString.equals(QuickLinkFactory.IntentActionSOS)) {
						bundleData.putBoolean("MAP_VIEW_IN_3D", true);
						bundleData.putBoolean("SOS_MODE", true);
					} else if (menuActionString.equals(QuickLinkFactory.IntentAction3DView)) {
						bundleData.putBoolean("MAP_VIEW_IN_3D", true);
					} else if (menuActionString.equals(QuickLinkFactory.IntentAction2DView)) {
						bundleData.putBoolean("MAP_VIEW_IN_3D", false);
					}
					
					
					// Routing mode is switched on only when the link data equals the routing
					// addition constant.
					if (QuickLinkFactory.IntentAdditionRouting.equals(linkURL)) {
						bundleData.putBoolean(PreferenceKeys.MapViewRoutingMode.key, true);
					}
				}
				
			} 
			else if (menuActionString.equals(QuickLinkFactory.IntentActionOfflineMaps)) {
				intent = new Intent(appContext, RMOfflineMapsActivity.class);
			}
			else if (menuActionString.equals(QuickLinkFactory.IntentActionCoverages)) {
				intent = new Intent(appContext, RMCoverages.class);
			}
			else if (menuActionString.equals(QuickLinkFactory.IntentActionOSMCoverages)) {
				intent = new Intent(appContext, RMCoverages.class);
			} 
			else if (menuActionString.equals(QuickLinkFactory.IntentActionApps)) {
				intent = new Intent(Intent.ACTION_VIEW);
				// The target URI comes from a translated string, so it can differ per language.
				intent.setData(Uri.parse(CommonUtils.translateString("MoreAppsUri")));
			} 
			// custom version for ActionView
			else if (menuActionString.equals(QuickLinkFactory.IntentActionVIEW)) {
				intent = new Intent(Intent.ACTION_VIEW);
				// With empty link data, the view intent carries no data URI.
				if (linkURL != null && !linkURL.isEmpty())
					intent.setData(Uri.parse(linkURL));
			}
			else if (menuActionString.equals(QuickLinkFactory.IntentActionPlayStore)) {
				intent = new Intent(Intent.ACTION_VIEW);
				// Opens the store page of this app's own package.
				intent.setData(Uri.parse("market://details?id=" + sharedApp.getPackageName()));
			}
			else if (menuActionString.equals(QuickLinkFactory.IntentActionAndroidAppSettings)) {
				// Opens the system settings page for this app's package details.
				intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS );
				
				Uri uri = Uri.fromParts("package",sharedApp.getPackageName(), null);
				intent.setData(uri);
			}
			else if (menuActionString.equals(QuickLinkFactory.IntentActionBerchtesgadenEvents)) {
				intent = new Intent(appContext, BerchtesgadenEvents.class);
			} 
			else if (menuActionString.equals(QuickLinkFactory.IntentActionPathConditions)) {
				intent = new Intent(appContext, PathConditions.class);
			} 
			else if (menuActionString.equals(QuickLinkFactory.IntentActionDownloads)) {
				intent = new Intent(appContext, Downloads.class);
				// The link data is passed on as the downloads category.
				bundleData.putString(PreferenceKeys.DownloadsCategory.key, linkURL);
			} 
			else if (menuActionString.equals(QuickLinkFactory.IntentActionSelectToursType)) {
				// Config decides between the tour book and the tour type selection screen.
				if (Config.SHOW_MY_TOUR_BOOK_ACTIVITY)
					intent = new Intent(appContext, RMMyTourBook.class);
				else
					intent = new Intent(appContext, SelectToursType.class);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionGPXImport)) {
				intent = new Intent(appContext, RMMyTracksHost.class);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionTrackImport)) {
				// Starts the import on the foreground activity, if there is one, and returns null
				// in every case.
				RMActivity currentActivity = RMActivity.getForegroundActivity();
				if (currentActivity != null)
					currentActivity.actionImportTour(null);
				return null;
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionManagePolarDevices)) {
				intent = new Intent(appContext, RMManagePolarDevices.class);
				
				if (linkLabel == null || linkLabel.isEmpty()) {
					bundleData.putString("ACTIVITY_TITLE", CommonUtils.translateString("polar_manage_devices_title"));
				}
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionSortAlphanum)) {
				// sorting is not handled here, no intent
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionSortDistance)) {
				// sorting is not handled here, no intent
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionXLContentLogin)) {
				// Without a foreground activity the login activity is started. Otherwise the login
				// dialog is shown there and intent stays null.
				if(RMActivity.getForegroundActivity()== null)
					intent = new Intent(appContext, XLContentLogin.class);
				else {
					RMActivity.getForegroundActivity().showLoginDialog(false);
				}
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionXLContentRegistration)) {
				intent = new Intent(appContext, XLContentRegistration.class);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionCommunity)) {
				intent = new Intent(appContext, RMLoginActivity.class);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionLogout)) {
				// Marks the login activity to log the user out.
				intent = new Intent(appContext, XLContentLogin.class);
				if(menuActionString.equals(QuickLinkFactory.IntentActionLogout))
					bundleData.putBoolean("LOGOUT", true);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionCommunityWeb)) {
				intent = new Intent(appContext, RMWebView.class);
				// The login page URL is the content host plus a fixed path. When the user is
				// logged out, online, and an activity is in front, the same extras as the common
				// tail are filled in here and the intent goes to the login dialog instead of being
				// returned.
				bundleData.putString("URL", XLContentUtils.getHost() + "/de/anmelden");
				if (!XLContentUtils.loggedIn() && ScarpedApp.getInstance().isConnectionEstablished(false) && RMActivity.getForegroundActivity() != null) { // only ask if connection is available
					intent.putExtras(bundleData);
					String webLinkType = menuActionString.toLowerCase(Locale.US);
					String webTitle = linkLabel.isEmpty() ? CommonUtils.translateString("linktype_" + webLinkType) : linkLabel;
					if (!webTitle.isEmpty() && !intent.hasExtra("ACTIVITY_TITLE"))
						intent.putExtra("ACTIVITY_TITLE", webTitle);
					if (!intent.hasExtra("LINK_TYPE"))
						intent.putExtra("LINK_TYPE", webLinkType);
					if (!intent.hasExtra("LINK_DATA"))
						intent.putExtra("LINK_DATA", linkURL);
					RMActivity.getForegroundActivity().showLoginDialog(false, intent);
					return null;
				}
			}
			else if (menuActionString.equals(QuickLinkFactory.IntentActionImpressum)) {
				// Builds a localized imprint file URL and recurses into the HTML view with a
				// translated title as label. The inner call sets ACTIVITY_TITLE and LINK_TYPE, so
				// the outer tail leaves them as they are.
				String imprint = "file://" + sharedApp.getScarpedApp().getInternationalizationAPI().findBestFittingFileLocalization(sharedApp.getPersistentsPath() + "html/impressum.html", language);
				intent = generateIntent(QuickLinkFactory.IntentActionHTMLView, CommonUtils.translateString("impressum"), imprint, null);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionPrivacy)) {
				// Same approach as the imprint branch, using the localized privacy file.
				String privacy = "file://" + sharedApp.getScarpedApp().getInternationalizationAPI().findBestFittingFileLocalization(sharedApp.getPersistentsPath() + "html/privacy.html", language);
				intent = generateIntent(QuickLinkFactory.IntentActionHTMLView, CommonUtils.translateString("Privacy"), privacy, null);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionTips)) {
				intent = new Intent(appContext, RMMultiPageWebView.class);
				// The multi-page web view receives "tips" as the base name of its pages.
				bundleData.putString("HTML_BASENAME", "tips");
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionOptions)) {
				intent = new Intent(appContext, RMPreferenceFragmentActivity.class);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionResultList)) {
				intent = new Intent(appContext, RMResultListHost.class);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionTrackDetails)){
				// Config selects the track details activity version.
				intent = new Intent(appContext, Config.USE_TRACK_DETAILS_V2 ?RMTrackDetailsV2.class :RMTrackDetails.class);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionTracking)) {
				// Config selects the tracking start screen or the tracking screen.
				if(Config.OUTDOOR_GUIDES){
					intent = new Intent(appContext, RMStartTrackingActivity.class);
				} else {
					intent = new Intent(appContext, RMTracking.class);
				}
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionShareShape)) {
				intent = new Intent(appContext, ShareActivity.class);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionShareTrack)) {
				intent = new Intent(appContext, ShareActivity.class);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionShareScreenshot)) {
				intent = new Intent(appContext, RMMapView.class);
				// LINK_TYPE is preset so the tail does not replace it with the screenshot action's
				// own type, and the map is forced into 3D.
				bundleData.putBoolean(QuickLinkFactory.IntentAdditionTakeScreenshot, true);
				bundleData.putString("LINK_TYPE", QuickLinkFactory.IntentAction3DView);
				bundleData.putBoolean("MAP_VIEW_IN_3D", true); // 3D View
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionShareScreenshotTopoMap)) {
				intent = new Intent(appContext, RMTopoMap.class);
				bundleData.putBoolean(QuickLinkFactory.IntentAdditionTakeScreenshot, true);
				// Lowercased the same way the tail lowercases link types, so the value matches the
				// topo map link type.
				bundleData.putString("LINK_TYPE", QuickLinkFactory.IntentActionOSM.toLowerCase(Locale.US)); // TopoMap share always belongs to topomap link type
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionShare)) {
				intent = new Intent(appContext, ShareActivity.class);
			
			
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionGetShapeDescription)) {
				intent = new Intent(appContext, RMWebView.class);
				// Asks the target screen to take a screenshot.
				bundleData.putBoolean("TAKE_SCREENSHOT", true);
			} else if (menuActionString.equals(QuickLinkFactory.IntentActionGetTrackDetails)) {
				intent = new Intent(appContext, Config.USE_TRACK_DETAILS_V2 ?RMTrackDetailsV2.class :RMTrackDetails.class);
				bundleData.putBoolean("TAKE_SCREENSHOT", true);
			} else {
				try {
					// Any unmatched action is treated as a simple class name in the app's package:
					// "Foo" becomes "<package>.Foo". If no such class exists, intent stays null.
					intent = new Intent(ScarpedApp.getInstance(), Class.forName(ScarpedApp.getInstance().getPackageName() + "." + menuActionString));
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			
			// Merges the bundle, then fills in defaults only where an extra is still missing. The
			// title comes from the label, or else from the translation of "linktype_" plus the
			// lowercased action, so "Weather" with an empty label looks up "linktype_weather". An
			// empty translation adds no title at all.
			if (intent != null) {
				intent.putExtras(bundleData);
				String activityTitle = linkLabel;
				String linkType = menuActionString.toLowerCase(Locale.US);
				if (activityTitle.isEmpty())
					activityTitle = CommonUtils.translateString("linktype_" + linkType);
				// else: explicitly set via menu/quick link data entry
				if (!activityTitle.isEmpty() && !intent.hasExtra("ACTIVITY_TITLE"))
					intent.putExtra("ACTIVITY_TITLE", activityTitle);
				if (!intent.hasExtra("LINK_TYPE"))
					intent.putExtra("LINK_TYPE", linkType);
				
				// LINK_DATA carries linkURL as it stands now, after null normalization and any
				// override made in a branch, such as the tours fallback.
				if (!intent.hasExtra("LINK_DATA"))
					intent.putExtra("LINK_DATA", linkURL);
			}
		}
		
		// Returns null for an empty action, for sorting actions, for failed class lookups, and for
		// branches that act directly without an intent.
		return intent;
	}
	
}
