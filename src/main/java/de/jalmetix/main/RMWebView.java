/*
 * Shows web content inside the app: the activity loads HTML passed in the intent, a local or
 * remote page named by the URL extra, or several numbered pages in a ViewPager. onResume picks the
 * layout from the intent extras, works out the page count and base URL, then runs configureWebView
 * on each WebView, which installs a page client, a chrome client and the AndroidAPI script bridge
 * before loading. RMWebViewClient hands special link schemes to other activities or apps.
 * RMWebChromeClient opens popup windows and the upload chooser, whose result returns through
 * onActivityResult, with static flags carrying state across that round trip.
 */
package de.jalmetix.main;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.IconPagerAdapter;
import com.viewpagerindicator.PageIndicator;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.Vector3fArray;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMBaseObject;
import de.jalmetix.utils.RMFlyToTask;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.RMNetworkReceiver;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.XLContentUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.StringTokenizer;

public class RMWebView extends RMActivity implements MenuItem.OnMenuItemClickListener {

	private static final String TAG = RMWebView.class.getName();

	/**
	 * User agent string applied to the main WebViews and to every popup WebView created by
	 * RMWebChromeClient; it is static so the static nested clients can read it.
	 */
	public static String USER_AGENT_FAKE;

	/**
	 * Static, so it outlives this instance: set after an upload result so the next
	 * configureWebView keeps the current page instead of calling loadUrl again.
	 */
	public static boolean mDontReload;
	
	/**
	 * Layout resource currently set by onResume; 0 means none yet, so the first resume always
	 * calls setContentView and later resumes skip it when the layout is unchanged.
	 */
	private int currentContentViewRes = 0;

	/**
	 * Guards the single-WebView layout so it is configured and loaded once per intent; onNewIntent
	 * clears it to force a reload.
	 */
	private boolean webViewConfigured = false;
	
	private Intent mIntent;

	private ShapeDatabaseAPI shapeDatabaseAPI;
	
	/**
	 * True while the upload chooser is open; configureWebView keeps mDontReload set as long as
	 * this holds, so resumes during the chooser do not reload the page.
	 */
	public static boolean waitingForFileUpload;
	
    /**
     * Container that RMWebChromeClient adds popup WebViews to; looked up again on every
     * configureWebView call.
     */
    private ViewGroup webViewFrame;
    
    /**
     * Chrome client whose mUploadMessages onActivityResult answers; onShowFileChooser rebinds it
     * to the client that actually opened the chooser.
     */
    private RMWebChromeClient mWebChromeClient;

    /**
     * Read from LOAD_HTTP_INTERNALLY (default true) when the layout changes; false makes
     * RMWebViewClient send http and https links to an external viewer.
     */
    private boolean mLoadInternally;

    /**
     * Root of the current layout; passed to RMWebViewClient so it can show or hide the offline
     * text.
     */
    private View mRootView;
    
	/**
	 * The adapter keeps only weak references to its WebViews, so getWebView can return null for a
	 * page the ViewPager has not built or has let go.
	 */
	protected class WebViewPagerAdapter extends PagerAdapter implements IconPagerAdapter {
		   //Pager adapter holding one WebView per page of a multipage URL
		   private Activity mContext;
		   private ArrayList<WeakReference<WebView>> mWebViews;
		   private ViewPager mViewPager;

		   public WebViewPagerAdapter(FragmentActivity context, ViewPager viewPager) {
			   // The list is pre-filled with empty references, one per page, because
			   // instantiateItem uses set(position), which needs the slot to exist.
			   mWebViews = new ArrayList<WeakReference<WebView>>(mPageCount);

			   mContext = context;

			   for (int i = 0; i < mPageCount; i++) {
				   mWebViews.add(new WeakReference<WebView>(null));
			   }

			   mViewPager = viewPager;

			   // Registering itself here means the adapter is live as soon as it is constructed;
			   // onPause later detaches it with setAdapter(null).
			   viewPager.setAdapter(this);
		   }

		   /**
		    * Only the page view is removed; the weak reference in mWebViews is left in place and
		    * may still return the WebView until it is collected.
		    */
		   @Override
		   public void destroyItem(View collection, int position, Object view) {
			   ((ViewPager) collection).removeView((View) view);
		   }
		   
		   @Override
		   public int getCount() {
		       return mPageCount;
		   }
		   
		   /**
		    * Picks the page-indicator icon: index 0 gets the first icon, the last index the last
		    * icon, any other the middle one; with a single page index 0 matches the first test and
		    * gets the first icon.
		    */
		   @Override
		   public int getIconResId(int index) {
			   if (index == 0) {
				   return R.drawable.indicator_icon_selector_first;
			   } 

			   if (index == getCount() - 1) {
				   return R.drawable.indicator_icon_selector_last;
			   }
			   return R.drawable.indicator_icon_selector_middle;
		   }

		   /**
		    * Returns null when position is beyond the list or the weak reference has been cleared.
		    */
		   public WebView getWebView(int position) {
			   if (mWebViews.size() > position) {
				   return mWebViews.get(position).get();
			   }
			   return null;
		   }

		   /**
		    * Each page inflates its own layout, records its WebView in the slot for that position
		    * and configures it with the position, which configureWebView substitutes for ##N## in
		    * the base URL.
		    */
		   @Override
		   public Object instantiateItem(ViewGroup collection, int position) {	
			   View root = RMLayoutInflater.from(collection.getContext()).inflate(R.layout.webview_pageview, collection, false);
			   collection.addView(root);

			   WebView webView = (WebView) root.findViewById(R.id.rm_webview);

			   mWebViews.set(position, new WeakReference<WebView>(webView));

			   configureWebView(webView, position);

			   //Return the view
			   return root; 
		   }

		   @Override
		   public boolean isViewFromObject(View arg0, Object arg1) {
			   return arg0 == ((View) arg1);

		   }
	}

	/**
	 * Single-page form: position 0, so a ##N## placeholder in the URL becomes 0.
	 */
	private void configureWebView(final WebView webview) {
		configureWebView(webview, 0);
	}

	/**
	 * Applies settings, clients and the AndroidAPI bridge to one WebView and then loads its
	 * content, choosing between the CONTENT extra, a local HTML copy, the online page or a PDF
	 * viewer.
	 */
	private void configureWebView(final WebView webview, int position) {
		webViewFrame = (ViewGroup) findViewById(R.id.webview_frame);
		
		// Zoom defaults to on; the same value drives both the wide viewport and the built-in zoom
		// controls.
		final boolean zoomEnabled = mIntent.getBooleanExtra("ENABLE_ZOOM", true);

		webview.setVisibility(View.VISIBLE);

		// A client pair is set here so the WebView is usable even when no load follows below (for
		// example while mDontReload keeps the page).
		webview.setWebViewClient(new RMWebViewClient(this, mLoadInternally, mRootView));
		
		webview.setWebChromeClient(mWebChromeClient = new RMWebChromeClient(this, webViewFrame));
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
		webview.getSettings().setAllowFileAccess(true);

		webview.getSettings().setUseWideViewPort(zoomEnabled);
		webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setBuiltInZoomControls(zoomEnabled);
		// The dimension is a scale factor turned into a percentage: a value of 1.15 gives
		// round(115.0) = 115 percent text zoom.
		webview.getSettings().setTextZoom(Math.round(PreferenceKeys.getFloatFromResources(R.dimen.text_zoom_scale) * 100.0f));
		if (Build.VERSION.SDK_INT >= 11)
			webview.getSettings().setDisplayZoomControls(false);

		// The bridge gets the WebView's parent as its root view so its ready() call can remove the
		// loading overlay from that parent.
		webview.addJavascriptInterface(new JavaScriptInterface(this, (View) webview.getParent(), getIntent()), "AndroidAPI");
		
		webview.getSettings().setDomStorageEnabled(true);

		// The app cache lives in the app's external files directory under webcache; whether it is
		// used depends on Config.WEBVIEW_CACHE_ENABLED.
		webview.getSettings().setAppCachePath(ScarpedApp.getInstance().getExternalFilesDir("webcache").toString());
		webview.getSettings().setAppCacheEnabled(Config.WEBVIEW_CACHE_ENABLED);
		webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		webview.getSettings().setUserAgentString(USER_AGENT_FAKE);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
			CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);

		// Inline HTML in CONTENT takes precedence over any URL, and for it onResume fixes the page
		// count at 1.
		final String content = (String) mIntent.getStringExtra("CONTENT");

		if (content != null) {
			if (content.isEmpty()) finish();
			webview.loadData(content, "text/html; charset=UTF-8", null);
		} else if (mBaseURL != null) {
			// Each page gets its own URL by replacing ##N## with its position: with base
			// page##N##.html, page 2 loads page2.html.
			final String countedURL = mBaseURL.replace("##N##", Integer.toString(position));
			String htmlPage = countedURL;
			// Anything without an http, https, file or content scheme is treated as a page name
			// that may exist as a bundled local file.
			if (!htmlPage.startsWith("http://") && !htmlPage.startsWith("https://") && !htmlPage.startsWith("file://") && !htmlPage.startsWith("content://")) {

				// The .html suffix is stripped before lookup: tour.html becomes tour, which is
				// passed to ScarpedApp.getHTMLPage.
				if (htmlPage.endsWith(".html")) {
					htmlPage = htmlPage.substring(0, htmlPage.length() - 5);
				}

				htmlPage = ScarpedApp.getHTMLPage(htmlPage);

				// Fall back to the online page if there is no local copy
				if (!new File(URI.create(htmlPage)).exists()) {
					// The online fallback appends the original counted URL, suffix included, to
					// the configured HTML base URL; when the device is offline the user also gets
					// a message.
					htmlPage = ScarpedApp.getInstance().getScarpedApp().getHtmlBaseUrl() + countedURL;
					if (ScarpedApp.getCurrentNetworkState() == RMNetworkReceiver.STATE.DISCONNECTED)
						CommonUtils.presentMessage(CommonUtils.translateString("webview_poi_offline_message"), false);
				}
			}

			// Local PDFs are handed to the PDF viewer and this activity closes, so nothing is
			// loaded into the WebView.
			if (htmlPage.startsWith("file://") && htmlPage.endsWith(".pdf")) {
				ScarpedApp.openPDF(this, Uri.parse(htmlPage));
				finish();
			}
			else {
				Log.i(TAG, "Open URL: " + htmlPage);

				// Keep the current page when returning from an upload result
				if (!mDontReload)
				{
					// Fresh clients before each load reset the page client's per-load state, so
					// isFirstPage is true again and the history is cleared once this page
					// finishes.
					webview.setWebChromeClient(mWebChromeClient = new RMWebChromeClient(this, webViewFrame));
					webview.setWebViewClient(new RMWebViewClient(this, mLoadInternally, mRootView));
					webview.loadUrl(htmlPage);
				}
				else
				{
					// The flag is consumed by one skipped load; while the chooser is still open it
					// stays set so later resumes keep skipping.
					if (!waitingForFileUpload)
						mDontReload = false;   // Reload again next time
				}
				// Screenshot requests are delayed by 100 ms; takeScreenshot then keeps retrying
				// until the WebView has been drawn.
				if (mIntent.getBooleanExtra("TAKE_SCREENSHOT", false)) {
					CommonUtils.runOnMainThread(new Runnable() {


					@Override
					public void run() {
							takeScreenshotAction(null);
 						} 
					}
					, 100);
				}
			}
		}

		// Transparency defaults to true, so the layout behind the WebView shows through unless the
		// intent turns it off.
		if (mIntent.getBooleanExtra("Transparency", true)) webview.setBackgroundColor(getResources().getColor(android.R.color.transparent));	
	}

	/**
	 * Reads SHAPE_ID straight from the intent extras; the shape id is expected to be present
	 * whenever this action is offered.
	 */
	public void actionFollowTour(View v) {	
		BigInteger shapeID = (BigInteger) mIntent.getExtras().get("SHAPE_ID");
		scarpedApp.actionFollowTour(this, shapeID);
	}
	
	/**
	 * When the page was opened from the map view, finishing returns there instead of starting
	 * another tour display.
	 */
	public void actionShowTour(View v) {
		if (getIntent().getBooleanExtra(PreferenceKeys.FromMapView.key, PreferenceKeys.FromMapView.defaultValue)) {
			finish();
		} else {
			BigInteger shapeID = (BigInteger) mIntent.getExtras().get("SHAPE_ID");
			scarpedApp.actionShowTour(this, shapeID);
		}
	}
	
	private View vgShowInMap;
	private Button btnShowInMap;
	private View vgFlyToStart;
	private View vgSelectTour;
	private View vgSwitchOption;
	private Switch switchOption;
	private Button btnFlyToStart;
	private String mBaseURL;
	private int mPageCount = 1;
	private int mCurrentItemAtOnPause = 0;
	private boolean currMapMode;
	private boolean readyForScreenshot = false;
	private WebViewPagerAdapter mAdapter;

	/**
	 * Any failure reading or casting the extra is logged and yields null.
	 */
	private BigInteger getShapeId() {
		BigInteger result = null;
		try {
			result = (BigInteger) mIntent.getParcelableExtra("SHAPE_ID");
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());	
		}
		return result;
	}
	
	/**
	 * Prefers an explicit SHAPE_RENDERABLE_ID and otherwise derives one from SHAPE_ID through the
	 * shape database; null when neither is available.
	 */
	private BigInteger getShapeRenderableID() {
		BigInteger result = null;
		try {
			result = (BigInteger) mIntent.getParcelableExtra("SHAPE_RENDERABLE_ID");
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}

		if(result == null) {
			BigInteger shapeID = getShapeId();
			if(shapeID != null) {
				result = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI().getShapeRenderableIDFromShapeID(shapeID);
			}
		}

		return result;		
	}
	
	private String getTitleFromIntent() {
		return mIntent.getStringExtra("ACTIVITY_TITLE");	
	}
	
	private String getURL() {
		return mIntent.getStringExtra("URL");
	}

	/**
	 * In the single-page layout this is the WebView by id; with a pager it is the page currently
	 * shown, which may be null if that page's view is gone.
	 */
	WebView getWebView() {
		if (mAdapter == null) {
			return (WebView) findViewById(R.id.rm_webview);
		}
		return mAdapter.getWebView(mAdapter.mViewPager.getCurrentItem());
	}
	
    @Override
    protected void initViews() {
        super.initViews();
        
        // The side borders are hidden only when borders are disabled in Config and the base class
        // found the views.
        if (!Config.USE_BORDER)
        {
            if (mVBorderLeft!=null)
                mVBorderLeft.setVisibility(View.GONE);
            if (mVBorderRight!=null)
                mVBorderRight.setVisibility(View.GONE);
        }               
    }

   /**
    * Copies the saved HAS_BUTTON, SHAPE_RENDERABLE_ID and ENABLE_ZOOM values back into the intent
    * so the rest of the class can read everything from mIntent.
    */
   @Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		// Turns off prompt dialogs for this activity; the flag belongs to the base class.
		allowShowingPromptDialogs = false;
		mIntent = getIntent();

        if (savedInstanceState != null) {  
			mIntent.putExtra("HAS_BUTTON", savedInstanceState.getBoolean("HAS_BUTTON"));	
			mIntent.putExtra("SHAPE_RENDERABLE_ID", (BigInteger) savedInstanceState.get("SHAPE_RENDERABLE_ID"));
			mIntent.putExtra("ENABLE_ZOOM", savedInstanceState.getBoolean("ENABLE_ZOOM"));	        	
        }

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		currMapMode = prefs.getBoolean("MAP_VIEW_IN_3D", true);
		shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
	}

	
	/**
	  * Handles the result of the file chooser started by RMWebChromeClient.
	  */
	 @Override
	  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 // Request code 3 is the one submitUploadFileIntent passes to startActivityForResult;
		 // other results go straight to the base class.
		 if (requestCode == 3) { 
			 waitingForFileUpload = false;
			 if (mWebChromeClient != null) {
				 // No pending callback means the page did not ask for a file, so the result is
				 // passed on unchanged.
				 if (mWebChromeClient.mUploadMessages == null) {
					 super.onActivityResult(requestCode, resultCode, data);
					 return;
				 }
				 Uri[] uriArray = null;
                 // Expected array of filePaths from user
                 uriArray = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                 // A picked file or gallery item yields URIs here; the callback is then cleared so
                 // the next chooser call can register a new one.
                 if (uriArray != null) {
                	 mWebChromeClient.mUploadMessages.onReceiveValue(uriArray);
                	 mWebChromeClient.mUploadMessages = null;               // Once set back to null we expect another chooser call
				 }
                // Otherwise send the uri of the photo file requested from the camera
                else if (resultCode == Activity.RESULT_OK) {          
                	String filePath = "file://" + PreferenceKeys.getStringPreference(PreferenceKeys.RequestTakePhotoFilepath);
                	Log.e("PhotoUpload", "path = " + filePath);
                	Uri photo = Uri.parse(filePath);
                	mWebChromeClient.mUploadMessages.onReceiveValue(new Uri[]{photo});
                	mWebChromeClient.mUploadMessages = null;               	// Once set back to null we expect another chooser call
                }
                else {
                	mWebChromeClient.mUploadMessages.onReceiveValue(null);
                	mWebChromeClient.mUploadMessages = null;
                }

                // Keep the upload page instead of reloading it
				mDontReload = true;
				// Returning here skips the base class for an upload result, which has been fully
				// answered through the WebView callback.
				return;
			 }
		 }
		 super.onActivityResult(requestCode, resultCode, data);
	 }

	@Override
	public void onBackPressed() {
		// Back first walks the WebView history; the activity only closes once there is nowhere to
		// go back to.
		WebView wv = getWebView();
		if (wv != null && wv.canGoBack()) {

			// The overlay is shown before going back and hidden again by
			// RMWebViewClient.onPageFinished.
			View webviewOverlay = findViewById(R.id.webview_overlay);

			if (webviewOverlay != null) {
				webviewOverlay.setVisibility(View.VISIBLE);
			}
		
			wv.goBack();
		}
		else {
			super.onBackPressed();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {

		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * The share button opens a one-item dialog; choosing item 0 builds a share intent for this
	 * shape with ADD_SCREENSHOT set.
	 */
	public boolean onMenuItemClick(MenuItem item) {
	    int menuItemId = item.getItemId();
	    if (menuItemId == R.id.shareButton) {
				Builder builder = new Builder(this);

				ArrayList<CharSequence> items = new ArrayList<CharSequence>();
				items.add(CommonUtils.translateString("MapView"));

				builder.setTitle(CommonUtils.translateString("ShareOnFacebook"));
				builder.setItems(items.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							Intent intent = QuickLinkFactory.generateShareShapeIntent(RMWebView.this, getShapeRenderableID(), getTitleFromIntent(), getURL());
							intent.putExtra("ADD_SCREENSHOT", true);
							startActivity(intent);
							break;
						}
					}
				});

				builder.show();
	        return true;
	    } 
	    
	    return super.onMenuItemClick(item);
	}
	
    @Override
    protected void onNewIntent(Intent newIntent) {
        // Both the activity intent and mIntent are replaced before the base call, and clearing
        // webViewConfigured makes the next onResume load the new content.
        setIntent(newIntent);
        mIntent = newIntent;
        webViewConfigured = false;
        super.onNewIntent(newIntent);
    }

    @Override
    protected void onPause() {
		// The pager exists only in layouts with the hints_dialog id; without it there is nothing
		// to save.
		ViewPager pager = (ViewPager) findViewById(R.id.hints_dialog);

		WebView webView;
		if (pager == null) {
			webView = (WebView) findViewById(R.id.rm_webview);
		} else if (pager != null) {
			View pageIndicatorView = (View) findViewById(R.id.pageIndicator);
			// The current page is stored and the adapter detached; onResume builds a new adapter
			// and returns to this page.
			mCurrentItemAtOnPause = pager.getCurrentItem();

			mAdapter = null;
			pager.setAdapter(null);
		}
		super.onPause();
    }
    
    @Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Same restoration as in initialize, for when the state arrives after creation.
		if (savedInstanceState != null) {
			mIntent.putExtra("HAS_BUTTON", savedInstanceState.getBoolean("HAS_BUTTON"));	
			mIntent.putExtra("SHAPE_RENDERABLE_ID", (BigInteger) savedInstanceState.get("SHAPE_RENDERABLE_ID"));
			mIntent.putExtra("ENABLE_ZOOM", savedInstanceState.getBoolean("ENABLE_ZOOM"));	  
		}
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		invalidateOptionsMenu();

		// A non-empty translated ACTIVITY_TITLE is kept as the subtitle; otherwise the shape's
		// search categories build it below.
		subtitle = (String) CommonUtils.translateString(mIntent.getStringExtra("ACTIVITY_TITLE"));
		boolean hasCustomSubtitle = subtitle != null && !subtitle.isEmpty();

		boolean contentChanged = false;
		boolean hasRoute = false;

		// use the extended layout with map buttons if HAS_BUTTON is set
		
		if (mIntent.getBooleanExtra("HAS_BUTTON", false)) {
			// Categories become a comma-joined subtitle: categories A and B give A, B.
			BigInteger shapeID = (BigInteger) mIntent.getExtras().get("SHAPE_ID");
			
			if(shapeID != null) {
				StringArray categories = shapeDatabaseAPI.listSearchCategoriesContainingShape(shapeID);

		    	if (!hasCustomSubtitle) subtitle = "";
		    	
		    	for (int catID = 0; catID < categories.size(); catID++) {
		    		String category = categories.get(catID);
		    		if(!hasCustomSubtitle) {
		    			subtitle += (catID > 0 ? ", " : "" ) + shapeDatabaseAPI.translateSearchCategoryName(category);
		    		}
		    		
		    		// A shape counts as a route when its geometry has more than one point; the
		    		// geometry is fetched at most until that is found.
		    		if(!hasRoute) {
			    		Vector3fArray pointArray = new Vector3fArray();
			    		shapeDatabaseAPI.getShapeGeometry(shapeID, pointArray);
		    			
			    		if(pointArray.size() > 1L) {
			    			hasRoute = true;
			    		}
		    		}
				}
			}

			// Views are looked up and wired only when the layout is actually switched; later
			// resumes with the same layout reuse them.
			if (currentContentViewRes != R.layout.rm_extended_webview) {
				setContentView(R.layout.rm_extended_webview);
				mRootView = findViewById(R.id.rm_root_layout);
				currentContentViewRes = R.layout.rm_extended_webview;
				contentChanged = true;

				vgShowInMap = (View) findViewById(R.id.vgShowInMap);
				btnShowInMap = (Button) findViewById(R.id.btnShowInMap);
				if (btnShowInMap != null) {
					// From the map view the button just closes this page; otherwise it starts a
					// fly-to task to the shape.
					btnShowInMap.setOnClickListener(view -> {
						if (getIntent().getBooleanExtra(PreferenceKeys.FromMapView.key, PreferenceKeys.FromMapView.defaultValue)) {
							finish();
						} else {
							RMFlyToTask.generateFlyToShape(RMWebView.this, (BigInteger) mIntent.getExtras().get("SHAPE_ID")).execute();
						}
					});
					btnShowInMap.setVisibility(View.VISIBLE);
				}
				vgFlyToStart = (View) findViewById(R.id.vgFlyToStart);
				btnFlyToStart = (Button) findViewById(R.id.btnFlyToStart);
				if (vgShowInMap != null) {
					vgShowInMap.setVisibility(View.GONE);
				}

				vgSwitchOption = (View) findViewById(R.id.vgSwitchOption);
				switchOption = (Switch) findViewById(R.id.switchOption);
				if (btnFlyToStart != null) {
					if (mIntent.getExtras().get("SHAPE_ID") != null) {
						ShapeObject shapeObject = shapeDatabaseAPI.getShapeObject((BigInteger) mIntent.getExtras().get("SHAPE_ID"));
						// Only the attribute value True marks a route: the show-in-map button is
						// hidden, the fly-to button is relabelled and the route switch group is
						// shown.
						boolean isRoute = shapeObject.getAttributeValue("routable").equals("True");
						if(isRoute){
							Utils.setVisibilityWithNullCheck(btnShowInMap,View.GONE);
							Utils.setTextWithNullCheck(btnFlyToStart, CommonUtils.translateString("show_route_in_map"));
							if(vgSwitchOption != null && switchOption != null)
								vgSwitchOption.setVisibility(View.VISIBLE);
						}
						// For a route the tap sets up routing along the shape, starting from the
						// user's position when the switch is on, and opens the routing screen;
						// otherwise it selects the shape and flies to its start.
						Utils.setOnClickListenerWithNullCheck(btnFlyToStart, arg0->{
							if (isRoute) {
								ScarpedApp.setRouteAlongShape((BigInteger) mIntent.getExtras().get("SHAPE_ID"));
								ScarpedApp.setRouteAlongShapeFromUserPos(switchOption.isChecked());
								ScarpedApp.getInstance().getScarpedApp().getScarpedRendererAPI().unhighlightShapeRenderables();
								ScarpedApp.setSelectedShapeIDs(null);

								Bundle data = new Bundle();
								data.putBoolean("SHOW_ROUTE_ALONG_SHAPE", true);
								QuickLinkFactory.startActivity(this,
										QuickLinkFactory.IntentActionRouting, CommonUtils.translateString("LauncherRoutingTitle"), data);
							}else{

								ScarpedApp.getInstance()
										.setLastShapeObject((BigInteger) mIntent.getExtras().get("SHAPE_RENDERABLE_ID"));

								if (shapeObject.hasAttribute("assoc_shps")){
									StringTokenizer assocShps = new StringTokenizer(shapeObject.getAttributeValue("assoc_shps"), ",");

									// Associated shapes are listed as comma-separated ids:
									// assoc_shps 12,34 gives fu_db_id equals 12 OR fu_db_id equals
									// 34.
									FilterExpression fe = new FilterExpression(false);
									while (assocShps.hasMoreTokens()) {
										fe = fe.FilterOr(shapeDatabaseAPI.filterByAttributeValueEquals("fu_db_id", assocShps.nextToken()));
									}
									ShapeIDArray results = shapeDatabaseAPI.filterShapes(fe);
									ArrayList<BigInteger> ids = new ArrayList<BigInteger>();
									for (int i = 0; i < results.size(); i++){
										ids.add(results.get(i));
									}
									// The shape itself is added to the found ids so it stays
									// selected together with its associated shapes.
									ids.add((BigInteger) mIntent.getExtras().get("SHAPE_ID"));

									ScarpedApp.setPermanentlySelectedShapeIDs(ids);
								}

								if (getIntent().getBooleanExtra(PreferenceKeys.FromMapView.key, PreferenceKeys.FromMapView.defaultValue)) {
									finish();
								} else {
									RMFlyToTask flyToShape = RMFlyToTask.generateFlyToShape(this, (BigInteger) mIntent.getExtras().get("SHAPE_ID"));
									flyToShape.setFlyToTrackMode(RMFlyToTask.FlyToTrackMode.FLY_TO_START);
									flyToShape.execute();
								}
							}
						});
					}
				}

			}

			// Re-evaluated on every resume, so the select-tour group follows the current hasRoute
			// and Config.ENABLED_SELECT_TOUR.
			vgSelectTour = (View) findViewById(R.id.vgSelectTour);
			if (vgSelectTour != null) {
				if (hasRoute && Config.ENABLED_SELECT_TOUR) {
					vgSelectTour.setVisibility(View.VISIBLE);
				} else {
					vgSelectTour.setVisibility(View.GONE);
				}
			}
		} else {
			if (currentContentViewRes != R.layout.rm_webview) {
				setContentView(R.layout.rm_webview);
				mRootView = findViewById(R.id.rm_root_layout);
				currentContentViewRes = R.layout.rm_webview;
				contentChanged = true;

				btnShowInMap = (Button) findViewById(R.id.btnShowInMap);
				if (btnShowInMap != null) {
					// Both coordinates default to Float.MAX_VALUE when absent; the button is shown
					// and wired only if Utils.areValidCoordinates accepts the pair.
					float lat = getIntent().getFloatExtra("WEBVIEW_FLY_TO_LAT", Float.MAX_VALUE);
					float lon = getIntent().getFloatExtra("WEBVIEW_FLY_TO_LON", Float.MAX_VALUE);

					if (Utils.areValidCoordinates(lat, lon)) {
						btnShowInMap.setVisibility(View.VISIBLE);
						btnShowInMap.setOnClickListener(view -> {
							if (getIntent().getBooleanExtra(PreferenceKeys.FromMapView.key, PreferenceKeys.FromMapView.defaultValue)) {
								finish();
							} else {
								RMFlyToTask.generateFlyToCoordinates(RMWebView.this, new GeodCoordFloat(lat, lon)).execute();
							}
						});
					}
				}

				// The caption view becomes visible only when WEBVIEW_CAPTION has text.
				TextView tvCaption = (TextView) findViewById(R.id.tvCaption);
				if (tvCaption != null) {
					String title = getIntent().getStringExtra("WEBVIEW_CAPTION");
					if (title != null && !title.isEmpty()) {
						tvCaption.setVisibility(View.VISIBLE);
						tvCaption.setText(title);
					}
				}
			}
		}
		
		if (contentChanged) {
			// mLoadInternally is set only here, before the WebViews are configured below, so the
			// page clients built in configureWebView see the value for this layout.
			mLoadInternally = getIntent().getBooleanExtra("LOAD_HTTP_INTERNALLY", true);
		}

		// Cookies are read before any load below so the WebViews can send them.
		XLContentUtils.readCookies();


		if (mIntent.getStringExtra("CONTENT") != null) {
			mPageCount = 1;
		} else {
			mBaseURL = getURL();

			// "multipage_<count>:<url>" shows <count> pages in a ViewPager
			if (mBaseURL != null && mBaseURL.startsWith("multipage_")) {
				// Count is parsed from between the ten-character prefix and the first colon:
				// multipage_3:page##N##.html gives 3 pages and base URL page##N##.html. On a
				// malformed prefix the exception is logged and mPageCount stays 0.
				mPageCount = 0;
				try {
					int index = mBaseURL.indexOf(':');
					mPageCount = Integer.parseInt(mBaseURL.substring(10, index));
					mBaseURL = mBaseURL.substring(index + 1);

				} catch (Exception e) {
					Log.e(TAG, e.toString());
				}
			}
		} 

		ViewPager pager = (ViewPager) findViewById(R.id.hints_dialog);
		if (pager == null) {
			// The single WebView is configured once per intent, so ordinary resumes do not reload
			// its page.
			if (!webViewConfigured) {
				WebView webview = (WebView) findViewById(R.id.rm_webview);
				configureWebView(webview);
				webViewConfigured = true;
			}
		} else if (pager != null) {
			// A new adapter replaces the one detached in onPause and recreates the page WebViews.
			mAdapter = new WebViewPagerAdapter(this, pager);

			pager.setCurrentItem(mCurrentItemAtOnPause);

			View indicatorView = (View) findViewById(R.id.pageIndicator);

			if (indicatorView != null) {
				PageIndicator pageIndicator = (PageIndicator)indicatorView;
				pageIndicator.setViewPager(pager);
				// The indicator is hidden when there is only one page.
				indicatorView.setVisibility(mPageCount == 1 ? View.GONE : View.VISIBLE);
			}
		}

		// Called after the route check so the fly-to and show-in-map groups match the current
		// shape.
		setVisibilityFlyToStart(hasRoute);



        adjustActionBar();
				
		// Hide the profile button on the ticket shop and login pages
		if (Config.SKIAMADE && (QuickLinkFactory.IntentActionTicketShop.equals(getIntent().getStringExtra("LINK_TYPE"))
				|| (mBaseURL != null && mBaseURL.equals(scarpedApp.getScarpedApp().getLoginUrl()))
		)) {
			// The profile button is hidden on ticket shop links and on the login URL when
			// Config.SKIAMADE is set.
			Utils.setVisibilityWithNullCheck(findViewById(R.id.ivProfileButton), View.GONE);
		}
}

	@Override
    protected void onSaveInstanceState(Bundle outState) {
	   // Stores the values that initialize and onRestoreInstanceState copy back into the intent.
	   outState.putBoolean("HAS_BUTTON", mIntent.getBooleanExtra("HAS_BUTTON", false));
	   BigInteger mId =null;
	   try
	   {
		   mId = (BigInteger) mIntent.getExtras().get("SHAPE_RENDERABLE_ID");
	   }
	   catch (Exception e) {
		   Log.e(TAG, e.getMessage());	
	   }
	   // A missing renderable id is saved as 0 so the key is always present in the bundle.
	   outState.putSerializable("SHAPE_RENDERABLE_ID", (mId != null) ? mId : new BigInteger("0"));
	   outState.putBoolean("ENABLE_ZOOM", mIntent.getBooleanExtra("ENABLE_ZOOM", true));

 
     super.onSaveInstanceState(outState);
   }

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
    protected void onStop() {
		super.onStop();
	}

	/**
	 * The fly-to-start group is shown only for routes; when it is hidden the show-in-map group is
	 * shown instead.
	 */
	protected void setVisibilityFlyToStart(boolean visibilityFlyToStart) {
		if (vgFlyToStart != null) {
			vgFlyToStart.setVisibility(visibilityFlyToStart ? View.VISIBLE : View.GONE);
		}

		if (!visibilityFlyToStart) {
			if (vgShowInMap != null) {
				vgShowInMap.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Returns true only when it captured and handed on a screenshot; otherwise it schedules itself
	 * again after 100 ms and returns false.
	 */
	public boolean takeScreenshot(Intent intent) {
		WebView webView = getWebView();

		// Needs two passes: a call that finds the view laid out and not dirty only sets
		// readyForScreenshot, and the retry 100 ms later captures if the view is still in that
		// state.
		if (webView != null && webView.getWidth() != 0 && webView.getHeight() != 0 && !webView.isDirty() && readyForScreenshot) {

			Bitmap renderedWebPage = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(renderedWebPage);
			webView.draw(canvas);
			
			// The image is written to temp/description.png in the app's external cache directory,
			// and the temp folder is created first.
			String directoryPath = ScarpedApp.getInstance().getExternalCacheDir() + "/temp";
			String shotPath = ScarpedApp.getInstance().getExternalCacheDir() + "/temp/description.png";
			try {

				(new File(directoryPath)).mkdirs();

				File shotFile = new File(shotPath);
				// On any write error the bitmap is recycled and false is returned, which ends the
				// retries.
				shotFile.createNewFile();

				FileOutputStream fileout = new FileOutputStream(shotFile);
				BufferedOutputStream buffer = new BufferedOutputStream(fileout, 8 * 1024);
				try {
					renderedWebPage.compress(Bitmap.CompressFormat.PNG, 92, buffer);

					buffer.flush();
				} finally {
					buffer.close();
					fileout.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
				renderedWebPage.recycle();
				return false;
			}

			renderedWebPage.recycle();

			ArrayList<String> filePaths = new ArrayList<String>();
			filePaths.add(shotPath);

			// The path is passed on as a one-element list under DESCRIPTION_FILEPATH_STRING_ARRAY.
			mIntent.putStringArrayListExtra("DESCRIPTION_FILEPATH_STRING_ARRAY", filePaths);
			// Removing TAKE_SCREENSHOT keeps a later configureWebView from taking the screenshot
			// again.
			mIntent.removeExtra("TAKE_SCREENSHOT");
			readyForScreenshot = false;

			
			// Without a target intent the share screen is started with this activity's own intent;
			// otherwise the given intent gets the path and is started.
			if (intent == null)
				QuickLinkFactory.startShareActivity(this, mIntent);
			else {
				intent.putStringArrayListExtra("DESCRIPTION_FILEPATH_STRING_ARRAY", filePaths);
				this.startActivity(intent);
			}

			return true;
		} else {
			// Readiness is set only when the view currently passes the draw checks, so a view that
			// becomes dirty again restarts the two-pass wait.
			if (webView != null && webView.getWidth() != 0 && webView.getHeight() != 0 && !webView.isDirty()) {
				readyForScreenshot = true;
			} else {
				readyForScreenshot = false;
			}
			// Retry until the WebView has been drawn
			CommonUtils.runOnMainThread(new Runnable() {
									@Override
									public void run() {
										takeScreenshot(intent);
									} }, 100);
			
		}
		return false;
	}

	public void takeScreenshotAction(View v) {
		takeScreenshot(null);
	}

	/** Interface exposed to the page scripts as "AndroidAPI" */
	public static class JavaScriptInterface {
		View mRootView;
		private final Intent mIntent;

		/**
		 * The context argument is not stored; the bridge keeps only the root view and the intent
		 * that opened the page.
		 */
		public JavaScriptInterface(Context c, View rootView,
				Intent mIntent) {
			mRootView = rootView;
			this.mIntent = mIntent;
		}

		/**
		 * Page scripts call these as AndroidAPI methods; getEndPoint and getStartPoint return the
		 * end and start intent extras, or null when absent.
		 */
		@android.webkit.JavascriptInterface
		public String getEndPoint() {
			return mIntent.getStringExtra("end");
		}

		@android.webkit.JavascriptInterface
		public String getLocale() {
			return Locale.getDefault().getLanguage().toLowerCase();
		}

		@android.webkit.JavascriptInterface
		public String getStartPoint() {
			return mIntent.getStringExtra("start");
		}
	
		@android.webkit.JavascriptInterface
		public void log(final String text) {
			Log.i(TAG, "Message from Web App: " + text);
		}

		/**
		 * Bridge methods run on a WebView background thread, so removing the overlay view is
		 * posted to the UI thread through the root view.
		 */
		@android.webkit.JavascriptInterface
		public void ready(final String ready) {
			mRootView.post(new Runnable() {

				@Override
				public void run() {
					View webviewOverlay = mRootView.findViewById(R.id.webview_overlay);
					((ViewGroup)mRootView).removeView(webviewOverlay);
					
				}});
			Log.i(TAG, ready);
		}

	}
	

		/**
		 * Handles popup windows and file chooser requests; one instance is made per configured
		 * WebView and per popup.
		 */
		public static class RMWebChromeClient extends WebChromeClient {
			
			private WebView mWebviewPop;
			private Activity act;
			private AlertDialog builder;
			private ViewGroup mWebViewFrame;

			/**
			 * The pending file callback from onShowFileChooser; onActivityResult answers it once
			 * and then sets it back to null.
			 */
			public ValueCallback<Uri[]> mUploadMessages;

			public RMWebChromeClient(Activity context) {
				act = context;
			}

			public RMWebChromeClient(Activity context, ViewGroup webviewFrame) {
				act = context;
				mWebViewFrame = webviewFrame;
			}
			
			/**
			 * Each teardown step has its own try so a failure in one, such as no dialog when the
			 * popup sat in the frame, does not skip the others.
			 */
			@Override
			public void onCloseWindow(WebView window) {
				try {
					mWebViewFrame.removeView(mWebviewPop);	
				} catch (Exception e) {
					
				}
				try {
					mWebviewPop.destroy();
					mWebviewPop = null;
				} catch (Exception e) {
					
				}
				try {
					builder.dismiss();
					builder = null;
				} catch (Exception e) {
					
				}

			}

			/**
			 * Creates the popup WebView, shows it in the frame or, without a frame, in a dialog,
			 * and hands it to the page through the WebViewTransport in resultMsg.
			 */
			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog,
					boolean isUserGesture, Message resultMsg) {
				mWebviewPop = new WebView(view.getContext());
				// Popups always load http and https internally and have no root view, so offline
				// text is not shown for them.
				mWebviewPop.setWebViewClient(new RMWebViewClient(act, true));
				mWebviewPop.setWebChromeClient(new RMWebChromeClient(act, mWebViewFrame));
				mWebviewPop.getSettings().setJavaScriptEnabled(true);
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
				{
					CookieManager.getInstance().setAcceptThirdPartyCookies(view, true);
				}

				
				mWebviewPop.getSettings().setUserAgentString(USER_AGENT_FAKE);

				mWebviewPop.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				
				// With a frame the popup covers it at full size; the dialog path is used only when
				// no frame was given.
				if (mWebViewFrame != null)
					mWebViewFrame.addView(mWebviewPop);
				else {
					AlertDialog.Builder builder1 = new AlertDialog.Builder(act, R.style.MyAlertDialogTheme);
					builder = builder1.create();
					builder.setTitle("");
					builder.setView(mWebviewPop);
					builder.show();
					
					// Let the popup receive focus and the soft keyboard
					builder.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

				}
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.setAcceptCookie(true);
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
				{
					cookieManager.setAcceptThirdPartyCookies(mWebviewPop, true);
				}
				// Sending the message completes the window request; returning true tells the
				// WebView a window was created.
				WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
				transport.setWebView(mWebviewPop);
				resultMsg.sendToTarget();
				return true;
			}

			/**
			 * Registering itself on the activity matters because popups have their own chrome
			 * client and onActivityResult must answer the one holding the callback.
			 */
			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
					FileChooserParams fileChooserParams) {
				mUploadMessages = filePathCallback;
				if (act instanceof RMWebView) ((RMWebView) act).mWebChromeClient = this;
				waitingForFileUpload = true;
				submitUploadFileIntent();
				return true;
			}

			/*
			 * Called from onShowFileChooser Webview callback
			 * @see android.webkit.WebChromeClient#onShowFileChooser(android.webkit.WebView, android.webkit.ValueCallback, android.webkit.WebChromeClient.FileChooserParams)
			 */
			private void submitUploadFileIntent() {

			    // Camera
			    final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);   
			    // If the image file cannot be created the camera intent still runs but without an
			    // output location, and no path is saved.
			    File photoFile = null;
			    try {
			        photoFile = QuickLinkFactory.createImageFileInAppStorage();		         
			    } catch (IOException ex) {
			        Log.e(TAG, "Error when creating file  " + photoFile);
			    }
			    if (photoFile != null) {
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(act, act.getString(R.string.provider_authority), photoFile));

			    	// Saved so onActivityResult can rebuild the photo URI, since the camera
			    	// returns no data for a given output location.
			    	PreferenceKeys.putStringPreference(PreferenceKeys.RequestTakePhotoFilepath, photoFile.getAbsolutePath());
			    }

			    // Gallery
			    final Intent galleryIntent = new Intent(Intent.ACTION_PICK, 
			    		android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			    // Chooser of filesystem options.
			    Intent oi = new Intent(Intent.ACTION_GET_CONTENT);
			    oi.addCategory(Intent.CATEGORY_OPENABLE);
			    oi.setType("*/*");
			    // The chooser offers the filesystem picker for any type, with camera and gallery
			    // added as initial choices.
			    final Intent chooserIntent = Intent.createChooser(oi, null);
			    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{ cameraIntent, galleryIntent });
			    act.startActivityForResult(chooserIntent, 3);
			}
					
		}

		/**
		 * Decides which links the WebView loads itself and which start other activities or apps,
		 * and manages the loading overlay and offline text around each load.
		 */
		public static class RMWebViewClient extends WebViewClient {

			private boolean loadingFailed = false;
			private boolean overrideHandled = false;
			/**
			 * True until the first page finishes; that page's history is cleared so back cannot
			 * return past it.
			 */
			private boolean isFirstPage = true;

			private Activity act;
			private final View mRootView;
			/**
			 * Prefixes compared against the text before the first colon in onPageFinished.
			 */
			private HashSet<String> overriddenProtocols = new HashSet<String>();  /* We should always have the pattern with the :
																					* in here,that is http: or https: **/

			
			public RMWebViewClient(Activity a, boolean loadHTTPInternally) {
				this(a, loadHTTPInternally, null);
			}

			public RMWebViewClient(Activity a, boolean loadHTTPInternally, View rootView) {
				act = a;
				
				overriddenProtocols.add("mailto:");
				overriddenProtocols.add("market:");
				
				// With internal loading off, http and https links are also handed to an external
				// viewer.
				if (!loadHTTPInternally) {
					overriddenProtocols.add("http:");
					overriddenProtocols.add("https:");					
				}

				mRootView = rootView;
	
			}
			
			/**
			 * Hides the overlay, shows the WebView again after a good load, and on the first page
			 * clears history and may close the activity.
			 */
			@Override
			  public void onPageFinished(WebView view, String url) {
				if (view.getParent() != null) {
					View webviewOverlay = act.findViewById(R.id.webview_overlay);
					if (webviewOverlay != null)
						webviewOverlay.setVisibility(View.GONE);
				}
				
				if (!loadingFailed) {
					view.setVisibility(View.VISIBLE);
					if (view.getParent() instanceof View) {
						if (mRootView != null) {
							View offline = mRootView.findViewById(R.id.offlinetext);
							if (offline != null)
								offline.setVisibility(View.INVISIBLE);
						}
					}
				}
				
				// When the first page finishes after a link was handed off and its prefix is
				// overridden, the activity closes; https on a client with loadHTTPInternally false
				// gives the prefix https:, which is in the set.
				if (isFirstPage) {
					view.clearHistory();			
					int protocolindex = url.indexOf(':');
					if (overrideHandled && (protocolindex != -1) && overriddenProtocols.contains(url.substring(0, protocolindex + 1))) {
						act.finish();
					}
				}
				
				isFirstPage = false;
				
			    super.onPageFinished(view, url);
			  }
			
			@Override
	          public void onPageStarted(WebView view, String url, Bitmap favicon)
	          {     	        	  
	              super.onPageStarted(view, url, favicon);
	              // Both flags are per load: an earlier error or hand-off must not affect the next
	              // page.
	              loadingFailed = false;
	              overrideHandled = false;

	              if (view.getParent() != null) {
		              View webviewOverlay = ((View) view.getParent()).findViewById(R.id.webview_overlay);

		              if (webviewOverlay != null) {
		              	  webviewOverlay.setVisibility(View.VISIBLE);
		              }
	              }
	          }

			/**
			 * Any error marks the load failed so onPageFinished keeps the WebView state as set
			 * here.
			 */
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				loadingFailed    = true;
				switch(errorCode) {
				case -2: // host lookup failed: show the offline text instead of the page
					view.setVisibility(View.GONE);
					if (mRootView != null) {
						View offline = mRootView.findViewById(R.id.offlinetext);
						if (offline != null)
							offline.setVisibility(View.VISIBLE);
					}
					break;
				}
			}

		    /**
		     * Newer callback forwarding to the string form so both API levels share one
		     * implementation.
		     */
		    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
		    @Override
		    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
		    {
		        return shouldInterceptRequest(view, (String) request.getUrl().toString());
		    }

		    @Override
		    public WebResourceResponse shouldInterceptRequest(WebView view, String url)
		    {
		        // rmdss: requests also start a view intent; returning null lets the WebView
		        // continue its normal handling.
		        if (url.startsWith("rmdss:") ) 
		            {
		                Intent loadgismap = new Intent(Intent.ACTION_VIEW);
	                    Uri uriUrl = Uri.parse(url);
	                    loadgismap.setData(uriUrl);
	                    act.startActivity(loadgismap);           	
			            return null;
		            }

				return super.shouldInterceptRequest(view, url);
		    }
		    
		    @TargetApi(Build.VERSION_CODES.N)
		    @Override
		    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
		    {
		        return shouldOverrideUrlLoading(view, (String) request.getUrl().toString());
		    }

		    /**
		     * Returns true for links handled outside the WebView and false to let the WebView load
		     * the link itself.
		     */
		    @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {

		    	// Marks that a link went through this method, which onPageFinished checks for the
		    	// first page.
		    	overrideHandled = true;
		    	
				
		        if(url.startsWith("linktype://"))
		        {
		        	try {
		                URL linkTypeUrl = new URL(url.replace("linktype://", "http://"));
		                String linkType = linkTypeUrl.getAuthority();
		                String linkPath = linkTypeUrl.getFile();
		                if (linkPath != null && linkPath.startsWith("/"))
		                	linkPath = linkPath.substring(1);
					  String webUrl = linkTypeUrl.getRef();
		                QuickLinkFactory.startActivity(act, linkType, webUrl, linkPath, null);
		        	}
		        	catch (Exception e) {
		        		Log.e(TAG, "Error when trying to parse linktype:// link: " + e.toString());
		        		e.printStackTrace();
		        	}
		            return true; // not loaded by the WebView
		        }
		        else if(url.startsWith("poidetails://"))
		        {
		        	try {
		                URL linkTypeUrl = new URL(url.replace("poidetails://", "http://"));
		                String poiFUID = linkTypeUrl.getAuthority();
					ShapeDatabaseAPI sdb = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
					// Looks up at most one shape whose fu_db_id matches the authority; no match
					// opens nothing.
					ShapeIDArray poiID = sdb.filterShapes(sdb.filterByAttributeValueEquals("fu_db_id", poiFUID), 1L);
					if (poiID.size() > 0L) {
						ShapeObject shapeObject = sdb.getShapeObject(poiID.get(0));
						RMBaseObject gp = new RMBaseObject(shapeObject);
						String groupClass = sdb.translateClassName(sdb.getClass(shapeObject.getID()));
						QuickLinkFactory.showShapeDetails((RMActivity) act, groupClass, gp.getHTMLInfo(), gp.getID(), Config.USE_TOUR_INFO_ACTIVITY);
					}
		        	}
		        	catch (Exception e) {
		        		Log.e(TAG, "Error when trying to parse poidetails:// link: " + e);
		        		e.printStackTrace();
		        	}
		            return true; // not loaded by the WebView
		        }
		        else if(url.startsWith("mailto:"))
		        {
		        	// In the showcase build these links are swallowed without opening anything.
		        	if (!Config.SHOWCASE_VERSION)
		        	{
		                Intent loadgooglemail = new Intent(Intent.ACTION_SENDTO);
		                Uri uriUrl = Uri.parse(url);
		                loadgooglemail.setData(uriUrl);
		                act.startActivity(loadgooglemail);
		            }
		            return true; // not loaded by the WebView
		        } 
		        else if(url.startsWith("market:"))
		        {
		        	if (!Config.SHOWCASE_VERSION)
		        	{
		                Intent loadgooglemail = new Intent(Intent.ACTION_VIEW);
		                Uri uriUrl = Uri.parse(url);
		                loadgooglemail.setData(uriUrl);
		                act.startActivity(loadgooglemail);
		            }
		            return true; // not loaded by the WebView
		        }
		        else if((url.startsWith("http:") && overriddenProtocols.contains("http:")) 
		        		|| (url.startsWith("https:") && overriddenProtocols.contains("https:")))
		        {
		        	// Reached only when the constructor added http: and https: to the overridden
		        	// set.
		        	if (!Config.SHOWCASE_VERSION)
		        	{
		                Intent loadbrowseurl = new Intent(Intent.ACTION_VIEW);
		                Uri uriUrl = Uri.parse(url);
		                loadbrowseurl.setData(uriUrl);
		                act.startActivity(loadbrowseurl);
		            }
		            return true; // not loaded by the WebView
		        } 
		        else if(url.startsWith("tel:"))
		        {
	                Intent loadgismap = new Intent(Intent.ACTION_VIEW);
	                Uri uriUrl = Uri.parse(url);
	                loadgismap.setData(uriUrl);
	                act.startActivity(loadgismap);
		            return true; // not loaded by the WebView
		        }
		        else if(url.contains("://www.amazon.de/") || url.contains("://itunes.apple.com/") || url.contains("://play.google.com/store/")) {
					// Store pages matched by the host checks above always go to an external
					// viewer, whatever the internal-loading setting.
					Intent loadbrowseurl = new Intent(Intent.ACTION_VIEW);
					Uri uriUrl = Uri.parse(url);
					loadbrowseurl.setData(uriUrl);
					act.startActivity(loadbrowseurl);
		            return true; // not loaded by the WebView
		        }
		        else if(url.endsWith(".pdf") && act instanceof RMActivity) {
					// PDF links open in the app's PDF viewer only when the host activity is an
					// RMActivity.
					RMActivity rmActivity = (RMActivity) act;

					ScarpedApp.openPDF(rmActivity, Uri.parse(url));
					return true;
		        }
		        else if (url.startsWith("rmdss:")) {
		                Intent loadgismap = new Intent(Intent.ACTION_VIEW);
		                Uri uriUrl = Uri.parse(url);
		                loadgismap.setData(uriUrl);
		                act.startActivity(loadgismap);           	
		                return true;
		        }
		        
		        // AndroidAPI is for the pages that the app opens: a link to another origin loads
		        // without it, from this page on.
		        Uri currentPage = Uri.parse(String.valueOf(view.getUrl())), nextPage = Uri.parse(url);
		        // If view.getUrl() is null, String.valueOf yields the text null, whose parse has
		        // no scheme, so the comparison fails and the bridge is removed.
		        if (!TextUtils.equals(currentPage.getScheme(), nextPage.getScheme()) || !TextUtils.equals(currentPage.getAuthority(), nextPage.getAuthority()))
		            view.removeJavascriptInterface("AndroidAPI");
		        return false;
		    }
		}

	
}
