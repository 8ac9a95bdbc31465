/*
 * Collects images (screenshots, gallery picks, camera photos) and a text note and hands them to
 * another app through a multi-send chooser. The launching intent holds this state: its
 * SCREENSHOT_FILEPATH_STRING_ARRAY, DESCRIPTION_FILEPATH_STRING_ARRAY and TEXT_FOR_FACEBOOK extras
 * are written by handleActivityResult, deleteScreenshot and onPause, and onResume rebuilds
 * imageFilePaths and the text field from them each time. updateUI derives the share button state
 * from imageFilePaths and the progress bar from the static mSharing flag, which the share
 * callbacks clear. shareAction copies each image into the cache, wraps it in a FileProvider URI
 * and starts the chooser.
 */
package de.jalmetix.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.interfaces.IShareProgressCallback;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.FileUtils;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.ScreenshotAdapter;
import de.jalmetix.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ShareActivity extends RMActivity implements IShareProgressCallback {
	
	public enum OpenGraphObjectType {
		TOUR,
		TRACK,
		PICTURE
	}
		
	@SuppressWarnings("unused")
	private static final String TAG = "ShareActivity";
	
	/**
	 * Application singleton, fetched once when the class loads and shared by the static
	 * handleActivityResult and every instance.
	 */
	protected final static ScarpedApp scarpedApp = ScarpedApp.getInstance();
	
	/**
	 * Static, so its value is seen by every instance of this screen; in this class only
	 * onShareFailure and onShareSuccess assign it, and updateUI maps it to the progress bar.
	 */
	private static boolean mSharing = false;
	
    protected EditText mTextField;
    /**
     * Paths shown as thumbnails and sent by shareAction; onResume clears and rebuilds it from the
     * intent extras, so any change must also be written to the intent to survive a pause and
     * resume.
     */
    protected ArrayList<String> imageFilePaths = new ArrayList<String> ();
    protected RecyclerView mList;
    
    protected Button mAddPictureButton;
    protected Button mShareButton;
    protected ProgressBar mShareProgress;

    private ShapeDatabaseAPI shapeDatabaseAPI;
    private TrackManagerAPI trackManagerAPI;
 
    /**
     * Appends a path to the screenshot list extra after stripping a leading "/file:" prefix, e.g.
     * "/file:/sdcard/a.jpg" becomes "/sdcard/a.jpg". The list is read from the bundle, created
     * when absent, and put back; when the intent has no extras at all, nothing is stored.
     */
    private static void addImageFilepathToIntent(Intent intent, String filepath) {
    	filepath = filepath.replaceFirst("^\\/file\\:", ""); 
    	Bundle extras = intent.getExtras();
		if (extras != null) {
			ArrayList<String> stringArrayList = extras.getStringArrayList("SCREENSHOT_FILEPATH_STRING_ARRAY");
			if (stringArrayList == null) {
				stringArrayList = new ArrayList<>();
			}
			stringArrayList.add(filepath);
			intent.putStringArrayListExtra("SCREENSHOT_FILEPATH_STRING_ARRAY", stringArrayList);
		}
    }
    
	private boolean containsDescription() {
		boolean containsDescription = false;
	
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			ArrayList<String> arrayList = extras.getStringArrayList("DESCRIPTION_FILEPATH_STRING_ARRAY");
			if ((arrayList != null) && (arrayList.size() > 0)) {
				containsDescription = true;
			}					
		}
	
		return containsDescription; 
	}
	
    /**
     * Handles camera (requestCode 1) and gallery (requestCode 2) results by storing the resulting
     * file path in the passed intent's screenshot list. Returns true only when a path was added,
     * which tells the caller whether to pass the result on to its superclass; any result code
     * other than RESULT_OK gives false.
     */
    static boolean handleActivityResult(RMActivity activity, Intent intent, int requestCode, int resultCode, Intent data) {
    	boolean result = false;
    	if (resultCode == RESULT_OK) {
        	String filePath = null;
    		if (requestCode == 1) {
    			// photo taken with the camera
    			filePath = PreferenceKeys.getStringPreference(PreferenceKeys.RequestTakePhotoFilepath);
    			if (filePath != null) {
    				final File file = new File(filePath);
    				Utils.addPicToGallery(activity, file);
    		    	addImageFilepathToIntent(intent, file.getAbsolutePath());
    				result = true;
    			}
    		} else {
    			if (requestCode == 2) {
    				// picture picked from the gallery
    				Context context = scarpedApp.getApplicationContext();
    				Uri uri = data.getData();
    				String sourcePath = CommonUtils.getFileNameFromUri(context, uri);
    				String extension = FileUtils.getFileExtension(sourcePath); 
    				// The picked item is copied into tmp under the external cache dir, named by
    				// the current timestamp plus the source extension, so later steps work with a
    				// plain file path rather than the picked URI.
    				String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    				filePath = ScarpedApp.getInstance().getExternalCacheDir().getAbsolutePath() + "/tmp/" + timestamp + extension;
    	    		if (filePath != null) {
    	    			CommonUtils.copyFileFromUriToRawPath(context, uri, filePath);
    	    	    	addImageFilepathToIntent(intent, filePath);
    	    	    	result = true;    		    			
    	    		}
    			}
    		}
    	}
    	return result;
    }

    /**
     * Offers four sources in a fixed order, and the selected index picks the action, so reordering
     * the options list means changing the branches too. Indices 0 and 1 both open the screenshot
     * screen, with topo false and true respectively; 2 starts the gallery pick and 3 the camera.
     */
    public void addPictureAction(View view) {
    	final Builder builder = new Builder(this);

    	final ArrayList<CharSequence> options = new ArrayList<>(); 
		options.add(CommonUtils.translateString("AddScreenshot") + " " + CommonUtils.translateString("ThreeDMap")); 
		options.add(CommonUtils.translateString("AddScreenshot") + " " + CommonUtils.translateString("LauncherOSMTitle")); 
		options.add(CommonUtils.translateString("AddPictureFromGallery")); 
		options.add(CommonUtils.translateString("AddPictureFromCamera"));

		builder.setItems(options.toArray(new CharSequence[options.size()]), new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int selectedIndex) {
	       			if (selectedIndex == 0) {
	       				addScreenshotAction(null, false);
	        		} else {
	        			if (selectedIndex == 1) {
		       				addScreenshotAction(null, true);
	        			} else {
			    			if (selectedIndex == 2) {
			    				QuickLinkFactory.dispatchPickPictureIntent(ShareActivity.this);	
			    			} else {
			    				if (selectedIndex == 3) {
				    				QuickLinkFactory.dispatchTakePhotoIntent(ShareActivity.this);	
			    				} 	
			    			} 
	        			} 
	        		} 
	           }
	    }).show();
    }
    
    public void addScreenshotAction(View view) {
    	addScreenshotAction(view, false);
    }

    /**
     * Opens the screenshot screen (the topo map variant when topo is true) and passes along the
     * current screenshot list and the typed text, so both are carried over; the view argument is
     * not used.
     */
    public void addScreenshotAction(View view, boolean topo) {
    	final Intent shareScreenshotIntent = topo ? 
    			QuickLinkFactory.generateIntent(QuickLinkFactory.IntentActionShareScreenshotTopoMap, "", "") :
    			QuickLinkFactory.generateIntent(QuickLinkFactory.IntentActionShareScreenshot, "", ""); 
    	shareScreenshotIntent.putStringArrayListExtra("SCREENSHOT_FILEPATH_STRING_ARRAY", getIntent().getExtras().getStringArrayList("SCREENSHOT_FILEPATH_STRING_ARRAY"));
    	shareScreenshotIntent.putExtra("TEXT_FOR_FACEBOOK", mTextField.getText().toString());
    	shareScreenshotIntent.putExtra(QuickLinkFactory.IntentAdditionTakeScreenshot, true);
    	startActivity(shareScreenshotIntent);
    }

    @Override
    protected void adjustActionBar() {
    	super.adjustActionBar();
    	
    	final ActionBar actionBar = getSupportActionBar();
    	if (actionBar != null) {
    		actionBar.setSubtitle(CommonUtils.translateString("ActivityShare"));  
    	}
    }
   
    /**
     * Asks for confirmation, then removes the image at pos from imageFilePaths and from each
     * intent extra list holding the same path, so the next onResume does not bring it back.
     * Removing the last image finishes the activity; otherwise a new adapter is set so positions
     * match the shortened list.
     */
    public void deleteScreenshot(final int pos) {
		
    	final Builder builder = new Builder(this);
		builder.setMessage(CommonUtils.translateString("RemoveThisPictureQ"))
		    .setTitle(CommonUtils.translateString("dialog_hint"))
		    .setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {

					String fileToRemove = imageFilePaths.get(pos);
					imageFilePaths.remove(pos);
					if (imageFilePaths.size() == 0) {
						ShareActivity.this.finish();
					}
					
					// and update the intent
					ArrayList<String> descriptionArrayList = getIntent().getStringArrayListExtra("DESCRIPTION_FILEPATH_STRING_ARRAY");
					if ((descriptionArrayList != null) && descriptionArrayList.contains(fileToRemove)) {
						descriptionArrayList.remove(fileToRemove);
						getIntent().putStringArrayListExtra("DESCRIPTION_FILEPATH_STRING_ARRAY", descriptionArrayList);
					}
					ArrayList<String> imageArrayList = getIntent().getStringArrayListExtra("SCREENSHOT_FILEPATH_STRING_ARRAY");
					if ((imageArrayList != null) && imageArrayList.contains(fileToRemove)) {
						imageArrayList.remove(fileToRemove);
						getIntent().putStringArrayListExtra("SCREENSHOT_FILEPATH_STRING_ARRAY", imageArrayList);
					}
						
					if (imageFilePaths.size() > 0) {
						mList.setAdapter(new ScreenshotAdapter(ShareActivity.this, imageFilePaths));						
					}
					dialog.cancel();
				}
		   })
		   .setNegativeButton(CommonUtils.translateString("abort"), null);

	   builder.show();
	}
    
	/**
	 * Resolves the APIs, inflates the layout and binds the views; the list scrolls horizontally
	 * and starts with imageFilePaths, which onResume fills.
	 */
	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		this.trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
		this.shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();		
		
		setContentView(R.layout.rm_share_activity);
		
		mTextField = (EditText)findViewById(R.id.textField);
		
    	mList = (RecyclerView)findViewById(android.R.id.list);
    	mAddPictureButton = (Button)findViewById(R.id.addPictureButton);
    	mShareButton = (Button)findViewById(R.id.shareButton);
    	mShareProgress = (ProgressBar)findViewById(R.id.shareProgress);
    	
    	if (mList != null) {
    		
    		mList.setLayoutManager(new LinearLayoutManager(ShareActivity.this, LinearLayoutManager.HORIZONTAL, false));
    		mList.setAdapter(new ScreenshotAdapter(ShareActivity.this, imageFilePaths));    		
    	}			

		// getIntent extras evaluation is done in onResume
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs before onResume, so a path stored in the intent here is picked up when onResume
		// rebuilds the list; results this class does not handle go to the superclass.
		if (handleActivityResult(this, getIntent(), requestCode, resultCode, data)) {
			// update intent and ui
			updateUI();			
		} else {
			// let parent class handle the data
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onPause() {
		// Saves the typed text into the intent so onResume restores it, e.g. after returning from
		// the camera or the screenshot screen. The adapter is detached unless the activity is
		// finishing, and onResume installs a fresh one.
		getIntent().putExtra("TEXT_FOR_FACEBOOK", mTextField.getText().toString());
		if (!isFinishing()) {
			mList.setAdapter(null);
		}
		super.onPause();
	}
	
	@Override
	protected void onPostResume() {
		super.onPostResume();
		
		// The ADD_SCREENSHOT flag asks for one screenshot; it is removed before the call so that
		// coming back to this screen does not open the screenshot screen again.
		if (getIntent().getBooleanExtra("ADD_SCREENSHOT", false)) {
			getIntent().removeExtra("ADD_SCREENSHOT");
			addScreenshotAction(null);
		}
	}
			
	@Override
	protected void onResume() {
		super.onResume();
		
		// update the stuff, gather data from intent
		imageFilePaths.clear();		
		// Screenshots are listed before descriptions and duplicate paths are skipped, e.g.
		// screenshots [a, b] and descriptions [b, c] give [a, b, c]. The list then scrolls to its
		// last entry.
		final Bundle extras  = getIntent().getExtras();
		if (extras != null) {
			ArrayList<String> screenshotArrayList = extras.getStringArrayList("SCREENSHOT_FILEPATH_STRING_ARRAY");
			if (screenshotArrayList != null) {
				for (String screenshotUri : screenshotArrayList) {
					if (!imageFilePaths.contains(screenshotUri)) {
		        		imageFilePaths.add(screenshotUri);	   
					}
		        }				
			}
			ArrayList<String> descriptionArrayList = extras.getStringArrayList("DESCRIPTION_FILEPATH_STRING_ARRAY");
			if (descriptionArrayList != null) {
				for (String descriptionUri : descriptionArrayList) {	        
					if (!imageFilePaths.contains(descriptionUri)) {
						imageFilePaths.add(descriptionUri);	 
					}		
				}
			}
			mList.setAdapter(new ScreenshotAdapter(ShareActivity.this, imageFilePaths));
			mList.scrollToPosition(imageFilePaths.size() - 1);			
		}
		
		if (getIntent().hasExtra("TEXT_FOR_FACEBOOK")) {
			mTextField.setText(getIntent().getStringExtra("TEXT_FOR_FACEBOOK"));
		}
		
		updateUI();
	}


	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}
		
	/*
	 * (non-Javadoc)
	 * @see de.jalmetix.interfaces.IShareProgressCallback#onShareFailure()
	 */
	@Override
	public void onShareFailure() {
    	// Clears the shared flag before updateUI so the progress bar is hidden; the toast goes
    	// through a helper that shows it on the main thread.
    	mSharing = false;		
    	CommonUtils.showStyledToastOnMainThread(this, CommonUtils.translateString("shareFailure"), Toast.LENGTH_LONG);
    	updateUI();
	}

	/*
	 * (non-Javadoc)
	 * @see de.jalmetix.interfaces.IShareProgressCallback#onShareSuccess()
	 */
	@Override
	public void onShareSuccess() {
    	// Same steps as on failure, after which the screen is closed.
    	mSharing = false;
    	CommonUtils.showStyledToastOnMainThread(this, CommonUtils.translateString("shareSuccess"), Toast.LENGTH_LONG);
    	updateUI();
    	finish();
	}

	@Override
	protected void onStop() {
		super.onStop();		
	}
	
	public void shareAction(View view) {
		// Each image is copied into the screenshots folder of the internal cache under its own
		// file name and exposed through FileProvider with the authority taken from the
		// provider_authority string; images whose copy fails are left out of the send.
		File screenshotDir = new File(ScarpedApp.getInstance().getCacheDir().getAbsolutePath() + File.separator + "screenshots");	
		String fromFilePath = null;
		String toFilePath = null;
		ArrayList<Uri> uris = new ArrayList<>();
		for (String imageFilePath : imageFilePaths) {
			fromFilePath = imageFilePath;
			toFilePath = screenshotDir.getAbsolutePath() + File.separator+new File(imageFilePath).getName();
			if (FileUtils.copyFile(fromFilePath, toFilePath)) {
				String authority = CommonUtils.translateString("provider_authority"); 
				Uri contentUri = FileProvider.getUriForFile(ScarpedApp.getInstance().getApplicationContext(), authority, new File(toFilePath));
				uris.add(contentUri);
			}		
		}	       
	  
		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, CommonUtils.translateString("screenshots_subject"));				
		// The shared text is the user's note, a newline, then a credit line formatted with the app
		// label and the publisher URL.
		sharingIntent.putExtra(Intent.EXTRA_TEXT, mTextField.getText().toString() + "\n" + String.format(CommonUtils.translateString("SentWithApp"), ScarpedApp.getApplicationLabel(), CommonUtils.translateString("publisher_url_app")));
		sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		sharingIntent.setType("image/*");
		// Lets the receiving app read the content URIs it is handed, which it could not open
		// without this grant.
		sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);        
		startActivity(Intent.createChooser(sharingIntent, CommonUtils.translateString("ActivityShare")));	 

	    // track the fact that screenshots were sent
		scarpedApp.TrackEvent("Share", "Screenshots", (long)imageFilePaths.size());
	}
		
	/**
	 * always call the super during updateUI
	 */
	@Override
	public void updateUI() {
		// The share button is enabled only when there is at least one image; the add button is
		// visible in both cases.
		super.updateUI();
		
		if (imageFilePaths.size() >= 1) {
			mAddPictureButton.setVisibility(View.VISIBLE);
			mShareButton.setEnabled(true);
		} else {
			mAddPictureButton.setVisibility(View.VISIBLE);
			mShareButton.setEnabled(false);
		}
		
		if (mSharing) {
			mShareProgress.setVisibility(View.VISIBLE);
		} else {
			mShareProgress.setVisibility(View.GONE);			
		}
	}
}
