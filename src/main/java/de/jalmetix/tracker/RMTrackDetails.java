/*
 * Shows one recorded track in two tabs, a summary and a chart, and offers actions to rename, save,
 * delete, sync, fly to it on the map and share it with a screenshot. The track id comes from saved
 * state in initialize or from the "TRACK_ID" intent extra in onResume. getTrackDetails then loads
 * the track and publishes it through the static CURRENT_TRACK, which notifies TRACK_CHANGED
 * observers. The action methods work on CURRENT_TRACK, so they rely on that load having happened.
 * Track and sync callbacks either refresh through updateUI or finish the activity once the track
 * no longer exists.
 */
package de.jalmetix.tracker;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMFlyToTask;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TrackChangeListener;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.XLContentUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class RMTrackDetails extends RMActivity implements View.OnClickListener, MenuItem.OnMenuItemClickListener, TrackChangeListener, XLContentUtils.ISyncTracksProgressCallback
{
	/**
	 * Saved-state keys; initialize restores only when both keys are present.
	 */
	private final static String	instanceStateTrackId			= "INSTANCE_STATE_TRACK_ID";
	private final static String	instanceStateAdapterPosition	= "INSTANCE_STATE_ADAPTER_POSITION";

	/**
	 * Starts invalid, and most methods compare against the invalid id before using it, so an
	 * unloaded activity does nothing on clicks or refreshes.
	 */
	private int					mTrackId						= TrackManagerAPI.getInvalidTrackId();
	/**
	 * Saved and restored with the track id and reloaded from the intent in onResume with a default
	 * of 0, while setTitle reads the intent extra directly.
	 */
	private int					mTrackAdapterPosition			= 0;

	private Button				mButton;

	// store the current viewed track
	private static RMTrackLog	CURRENT_TRACK;

	/**
	 * Reads under the same class lock that setCurrentTrackLog writes under.
	 */
	public static RMTrackLog getCurrentTrackLog()
	{
		RMTrackLog result;
		synchronized (RMTrackDetails.class)
		{
			result = CURRENT_TRACK;
		}
		return result;
	}

	/**
	 * Observers are notified on the calling thread while the class lock is still held, and they
	 * receive the new track, which may be null, as the argument.
	 */
	public static void setCurrentTrackLog(RMTrackLog currentTrack)
	{
		synchronized (RMTrackDetails.class)
		{
			CURRENT_TRACK = currentTrack;
			((TrackObservable) TRACK_CHANGED).trackChanged(CURRENT_TRACK);
		}
	}

	private FragmentTabHost			mTabHost;

	/**
	 * Other components can observe this to learn which track is shown; the argument passed to
	 * observers is the new RMTrackLog or null.
	 */
	public static final Observable	TRACK_CHANGED	= new TrackObservable();

	private Handler					mUIHandler;

	private TrackManagerAPI			trackManagerAPI;

	private DynamicRegionsAPI		dynamicRegionsAPI;

	/**
	 * setChanged must come before notifyObservers, because java.util.Observable skips notification
	 * unless the changed flag is set.
	 */
	private static class TrackObservable extends Observable
	{
		public void trackChanged(RMTrackLog changedTrack)
		{
			setChanged();
			CURRENT_TRACK = changedTrack;
			notifyObservers(changedTrack);
		}
	}

	/**
	 * Confirmation dialog whose message is only added for tracks associated with the server;
	 * confirming deletes the track and closes the activity.
	 */
	public void ActionRemove(View view)
	{
		Builder builder = new Builder(this);
		builder.setTitle(CommonUtils.translateString("removeTrack"))
				.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{

						// The id must be read before setCurrentTrackLog(null) clears
						// CURRENT_TRACK.
						final int trackId = CURRENT_TRACK.getTrackId();
						setCurrentTrackLog(null);
						Utils.removeTrackFromTrackList(trackId);
						trackManagerAPI.deleteTrack(trackId);
						finish();
					}
				}).setNegativeButton(CommonUtils.translateString("abort"), null);
		if (CURRENT_TRACK.isAssociatedWithServer())
		{
			builder.setMessage(CommonUtils.translateString("trackingDeleteSyncedTrackSummary"));
		}
		builder.show();
	}

	public void ActionRename(View view)
	{
		// The dialog reports the new name back through onNameChanged on this activity.
		TrackUtils.showTrackRenameDialog(CURRENT_TRACK.getName(), this, this);
	}

	/**
	 * Refreshes the overview only when it is the visible tab; updateUI then refreshes every
	 * overview fragment and the title.
	 */
	public void ActionSave(View arg0)
	{
		CURRENT_TRACK.save();
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
		if (fragment != null && (fragment instanceof RMTrackDetailsOverview))
		{
			((RMTrackDetailsOverview) fragment).updateTrackDetails();
		}
		updateUI();
	}

	/**
	 * When logged in, syncs either after a confirmation dialog (when Config.DSS is set) or at
	 * once; the result arrives in onSyncFinished while the listener registered in onResume is
	 * active. When logged out, offers to open the login screen instead.
	 */
	public void ActionSync(final View view)
	{
		if (XLContentUtils.loggedIn())
		{
			if (Config.DSS)
			{
				Builder builder = new Builder(this);
				builder.setTitle(CommonUtils.translateString("title_syncConfirmation"))
						.setMessage(CommonUtils.translateString("message_syncConfirmation"))
						.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int id)
							{
								XLContentUtils.syncTrackAsync(RMTrackDetails.this, mTrackId);
							}
						}).setNegativeButton(CommonUtils.translateString("abort"), new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int id)
							{}
						});
				builder.show();
			}
			else
			{
				XLContentUtils.syncTrackAsync(this, mTrackId);
			}
		}
		else
		{
			Builder builder = new Builder(this);
			builder.setMessage(CommonUtils.translateString("YouHaveToBeLoggedInToSyncTracks"));
			builder.setPositiveButton(CommonUtils.translateString("ToTheLogIn"), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					QuickLinkFactory.startActivity(RMTrackDetails.this, QuickLinkFactory.IntentActionXLContentLogin,
							CommonUtils.translateString("Community"));
				}
			});
			builder.show();
		}
	}

	/**
	 * Same behaviour as tapping the show-in-map button.
	 */
	public void actionShowInMap(View view)
	{
		onClick(view);
	}

	/**
	 * Does nothing if the id is invalid or no track is found, so CURRENT_TRACK keeps its previous
	 * value in those cases.
	 */
	public void getTrackDetails()
	{
		if (mTrackId != TrackManagerAPI.getInvalidTrackId())
		{
			RMTrackLog track = Utils.getTrack(mTrackId);
			if (track != null)
			{
				setCurrentTrackLog(track);
				setTitle(track);
			}
		}
	}

	@Override
	public void initialize(Bundle savedInstanceState)
	{
		super.initialize(savedInstanceState);
		setContentView(R.layout.rm_track_details);

		this.mUIHandler = new Handler();
		this.mButton = (Button) findViewById(R.id.showTrackInMap);
		mButton.setOnClickListener(this);

		this.trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
		this.dynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();

		// The activity is being re-created. Use the saved instance state
		if (savedInstanceState != null && savedInstanceState.containsKey(instanceStateAdapterPosition)
				&& savedInstanceState.containsKey(instanceStateTrackId))
		{
			int trackId = savedInstanceState.getInt(instanceStateTrackId);
			if (!trackManagerAPI.trackExists(trackId))
			{
				finish();
				return;
			}

			mTrackId = trackId;
			mTrackAdapterPosition = savedInstanceState.getInt(instanceStateAdapterPosition);
			getTrackDetails();
		}

		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before addTab.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

		// The tab tag is the translated "track_details" string, and ActionSave and onNameChanged
		// look fragments up by the current tab tag.
		TabHost.TabSpec tabspec = mTabHost.newTabSpec(CommonUtils.translateString("track_details")).setIndicator(
				Utils.createTabView(CommonUtils.translateString("track_summary")));
		mTabHost.addTab(tabspec, RMTrackDetailsOverview.class, null);

		tabspec = mTabHost.newTabSpec(CommonUtils.translateString("track_chart")).setIndicator(
				Utils.createTabView(CommonUtils.translateString("track_chart")));
		mTabHost.addTab(tabspec, RMTrackDetailsChartV3.class, null);
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = getIntent();
		// When opened from the map view, finishing returns there; otherwise a fly-to task is
		// started for the track.
		final boolean fromMapview = intent.getBooleanExtra(PreferenceKeys.FromMapView.key,
				PreferenceKeys.FromMapView.defaultValue.booleanValue());
		if (fromMapview)
		{
			finish();
		}
		else
		{
			if (mTrackId != TrackManagerAPI.getInvalidTrackId())
			{
				RMFlyToTask task = RMFlyToTask.generateFlyToTrack(this, mTrackId);
				// For the track currently being recorded, the map flies to its end, where the
				// newest points are.
				if (mTrackId == RMTrackingService.getCurrentTrackingTrackId())
				{
					task.setFlyToTrackMode(RMFlyToTask.FlyToTrackMode.FLY_TO_END);
				}
				task.execute();
			}
		}
	}

	@Override
	public void onCommentChanged(String newComment)
	{}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		QuickLinkFactory.addShareMenuItem(menu, this);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		// The list has a single entry, so which == 0 is the only choice that does anything.
		if (item.getItemId() == R.id.shareButton)
		{
			Builder builder = new Builder(this);
			List<CharSequence> items = new ArrayList<CharSequence>();
			items.add(CommonUtils.translateString("MapView"));
			builder.setTitle(CommonUtils.translateString("ShareOnFacebook")).setItems(items.toArray(new CharSequence[0]), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					if (which == 0)
					{
						Intent mapIntent = QuickLinkFactory.generateShareTrackIntent(RMTrackDetails.this, mTrackId);
						// Asks the share target to include a screenshot.
						mapIntent.putExtra("ADD_SCREENSHOT", true);
						startActivity(mapIntent);
					}
				}
			});
			builder.show();
			return true;
		}
		return super.onMenuItemClick(item);
	}

	@Override
	public void onNameChanged(String newName)
	{
		CURRENT_TRACK.setName(newName);
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
		if (fragment != null && (fragment instanceof RMTrackDetailsOverview))
		{
			((RMTrackDetailsOverview) fragment).updateTrackDetails();
		}
		setTitle(CURRENT_TRACK);
	}

	@Override
	protected void onPause()
	{
		// Paired with the registration in onResume, so sync progress only reaches this activity
		// while it is resumed.
		XLContentUtils.unregisterSyncTrackProgressListener(this);
		super.onPause();
	}

	@Override
	protected void onPostResume()
	{
		// takeScreenshot sets this extra back to false, so the screenshot is taken once and not
		// again on every later resume.
		if (getIntent().getBooleanExtra("TAKE_SCREENSHOT", false))
		{
			takeScreenshotAction(null);
		}
		super.onPostResume();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume()
	{
		XLContentUtils.registerSyncTrackProgressListener(this);
		super.onResume();

		// An id from the intent overrides a restored one only when it is valid.
		int trackId = getIntent().getIntExtra("TRACK_ID", TrackManagerAPI.getInvalidTrackId());
		if (trackId != TrackManagerAPI.getInvalidTrackId())
		{
			this.mTrackId = trackId;
		}

		// Closes the activity when no track exists for the id, for example when both the intent
		// and saved state lacked a valid id.
		RMTrackLog track = Utils.getTrack(mTrackId);
		if (track == null)
		{
			finish();
			return;
		}

		mTrackAdapterPosition = getIntent().getIntExtra("TRACK_ADAPTER_POSITION", 0);
		getTrackDetails();
		setTitle(getCurrentTrackLog());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		outState.putInt(instanceStateTrackId, mTrackId);
		outState.putInt(instanceStateAdapterPosition, mTrackAdapterPosition);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	public void onSyncFinished(boolean success)
	{
		// After a sync the track may no longer exist locally, so the activity closes rather than
		// showing stale data.
		if (!trackManagerAPI.trackExists(mTrackId))
		{
			finish();
		}
		else
		{
			updateUI();
		}
	}

	@Override
	public void onTrackDataUpdated(final int trackId)
	{
		// Work is posted to the handler created in initialize, so the refresh runs on that
		// handler's thread. Updates for other tracks are ignored.
		mUIHandler.post(new Runnable()
		{
			public void run()
			{
				if (trackId == mTrackId)
				{
					getTrackDetails();
					updateUI();
				}
			}
		});
	}

	@Override
	public void onTrackDownloaded(int trackId)
	{}

	@Override
	public void onTrackRemoved(int trackId)
	{
		if (trackId == mTrackId)
		{
			finish();
		}
	}

	@Override
	public void onTrackUploaded(int trackId)
	{}

	@Override
	public void onTypeChanged(int newType)
	{}

	/**
	 * Name changed, set name in title
	 * 
	 * @param track
	 */
	public void setTitle(RMTrackLog track)
	{
		// The title is built from the track name and the adapter position taken from the intent
		// (default 0). It is stored both as the "ACTIVITY_TITLE" extra and as the subtitle before
		// the action bar is redrawn.
		getIntent().putExtra("ACTIVITY_TITLE", RMTrackLog.getTrackName(track.getName(), getIntent().getIntExtra("TRACK_ADAPTER_POSITION", 0)));
		this.subtitle = RMTrackLog.getTrackName(track.getName(), getIntent().getIntExtra("TRACK_ADAPTER_POSITION", 0));
		adjustActionBar();
	}

	public void takeScreenshot(final Intent intent)
	{
		View tabSummary = findViewById(R.id.tabSummary);
		// The summary view only exists while its tab is shown, so this switches to tab 0 and
		// retries after 100 ms, repeating until the view is present.
		if (tabSummary == null)
		{
			mTabHost.setCurrentTab(0);
			new Handler().postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					takeScreenshot(intent);
				}
			}, 100);
			return;
		}

		// Measures at exactly 400 px wide with unconstrained height, so the bitmap is 400 px wide
		// and as tall as the summary content.
		tabSummary.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		tabSummary.layout(0, 0, tabSummary.getMeasuredWidth(), tabSummary.getMeasuredHeight());

		Bitmap bitmap = Bitmap.createBitmap(tabSummary.getWidth(), tabSummary.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		tabSummary.draw(c);

		// The image always goes to temp/description.png in the external cache, overwriting any
		// earlier screenshot.
		final String filePath = ScarpedApp.getInstance().getExternalCacheDir() + "/temp";
		final String header = ScarpedApp.getInstance().getExternalCacheDir() + "/temp/" + "description" + ".png";
		try
		{
			// Write image to disk
			new File(filePath).mkdirs();
			File f = new File(header);
			f.createNewFile();

			// Write the bitmap to the file
			FileOutputStream fos = new FileOutputStream(f);
			BufferedOutputStream bos = new BufferedOutputStream(fos, 8192);
			try
			{
				// PNG is lossless, so Android ignores the quality value of 92 here.
				bitmap.compress(Bitmap.CompressFormat.PNG, 92, bos);
				bos.flush();
			}
			finally
			{
				bos.close();
				fos.close();
			}
		}
		catch (IOException e)
		{
			// On a write failure the bitmap is still recycled, and neither intent receives a path.
			e.printStackTrace();
			bitmap.recycle();
			return;
		}
		bitmap.recycle();

		// The single file path is put both into the share intent and into this activity's own
		// intent.
		ArrayList<String> pictures = new ArrayList<String>();
		pictures.add(header);

		if (intent != null)
		{
			intent.putStringArrayListExtra("DESCRIPTION_FILEPATH_STRING_ARRAY", pictures);
		}

		getIntent().putStringArrayListExtra("DESCRIPTION_FILEPATH_STRING_ARRAY", pictures);
		getIntent().putExtra("TAKE_SCREENSHOT", false);

		if (intent != null)
		{
			startActivity(intent);
		}
	}

	public void takeScreenshotAction(View view)
	{
		// Copies this activity's extras, such as the title, into the share intent before the
		// screenshot path is added.
		Intent intent = QuickLinkFactory.generateShareTrackIntent(this, mTrackId);
		intent.putExtras(getIntent());
		takeScreenshot(intent);
	}

	@Override
	public void updateUI()
	{
		// Only refreshes while a track is loaded, the id is valid and the track still exists;
		// otherwise only the superclass update runs.
		if (CURRENT_TRACK != null && mTrackId != TrackManagerAPI.getInvalidTrackId() && trackManagerAPI.trackExists(mTrackId))
		{
			// Walks every attached fragment, not just the current tab, so a hidden overview is
			// refreshed as well.
			List<Fragment> fragments = getSupportFragmentManager().getFragments();
			if (fragments != null)
			{
				for (Fragment fragment : fragments)
				{
					if (fragment instanceof RMTrackDetailsOverview)
					{
						((RMTrackDetailsOverview) fragment).updateTrackDetails();
					}
				}
			}

			setTitle(CURRENT_TRACK);
		}

		super.updateUI();
	}
}
