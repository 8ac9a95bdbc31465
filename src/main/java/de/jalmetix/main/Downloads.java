/*
 * Lists the downloadable zip archives for regions and lets the user start or stop each download.
 * Only the "html" category is handled; any other category makes onResume finish the activity. For
 * "html", onResume clears the list, registers this activity as a NetworkDownloads listener and
 * requests file info for every region that can be activated. onFileUpdateCheckComplete then adds
 * or removes names in the sorted set that the adapter displays. The download callbacks refresh or
 * update that adapter. onPause unregisters the listener, so callbacks only arrive between onResume
 * and onPause.
 */
package de.jalmetix.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import de.jalmetix.interfaces.INetworkRequestCallback;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.NetworkFileUpdateCheckResult;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.DownloadsAdapter;
import de.jalmetix.utils.NetworkDownloads;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.Collator;
import java.util.ArrayList;
import java.util.TreeSet;

public class Downloads extends RMActivity implements INetworkRequestCallback {

	private static final String TAG = Downloads.class.getCanonicalName();
	/**
	 * Read once when the class loads, so later changes to the app's base URL are not picked up.
	 */
	private static final String baseURL = ScarpedApp.getInstance().getScarpedApp().getHtmlBaseUrl();
	private static final String tempPath = ScarpedApp.getInstance().getTempPath();
	private ListView mListView;
	private DownloadsAdapter mListViewAdapter;
	/**
	 * The Collator orders names by locale-aware comparison and silently drops duplicates. The
	 * adapter shares this same set, so every change must be followed by notifyDataSetChanged.
	 */
	private TreeSet<String> mFileNames = new TreeSet<String>(Collator.getInstance());
	/**
	 * True only while the current category is "html". Item taps are ignored while it is false.
	 */
	private boolean categoryHTML = false;

	public static String getFilePath(String regionName) {
		return tempPath + "/" + regionName;
	}

	/**
	 * Appends a "../" segment and the region file name to the shared base URL. If the result is
	 * not a valid URL, it returns an empty string.
	 */
	public static String getURL(String regionName)
	{
		try {
			return new URL(baseURL + "../" + regionName).toString();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return "";
		}
	}


	@Override
	public void initialize(Bundle savedInstanceState)
	{
		super.initialize(savedInstanceState);
		setContentView(R.layout.rm_downloads);

		mListView = (ListView) findViewById(android.R.id.list);
		mListViewAdapter = new DownloadsAdapter(this, mFileNames);
		mListView.setAdapter(mListViewAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
			{
				// Items are the strings stored in mFileNames. Only the last path segment is used
				// to build the URL and the target path, so "/tmp/Region.zip" becomes "Region.zip".
				final String filepath = (String)mListViewAdapter.getItem(position);
				if (categoryHTML) {
					final String filename = new File(filepath).getName();
					// check if update is available
					final String nameMD5SumLocal = PreferenceKeys.get(PreferenceKeys.FileMD5SumLocal, filepath);
					// An archive counts as already downloaded only when both stored MD5 sums are
					// non-empty and equal. Any other combination falls through to the plain
					// download prompt.
					final String nameMD5SumOnline = PreferenceKeys.get(PreferenceKeys.FileMD5SumOnline, filepath);
					Builder builder = new Builder(Downloads.this);
					// Captured when the dialog is built. The Yes button acts on this snapshot, not
					// on the state at the moment of the click.
					final boolean currentlyDownloading = NetworkDownloads.isDownloading(filepath);
					if (currentlyDownloading) {
						builder.setMessage(String.format(CommonUtils.translateString("downloads_dialog_message_currently_downloading"), filename));
					} else
						if (!(nameMD5SumLocal.isEmpty() || nameMD5SumOnline.isEmpty()) && nameMD5SumLocal.equals(nameMD5SumOnline)) {
							builder.setMessage(String.format(CommonUtils.translateString("downloads_dialog_message_already_downloaded"), filename));
						} else {
							builder.setMessage(String.format(CommonUtils.translateString("downloads_dialog_message"), filename));
						}
					builder.setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Yes stops a running download; otherwise it starts one, even when the
							// file is already up to date.
							if (currentlyDownloading)
								NetworkDownloads.stopDownload(filepath);
							else
								NetworkDownloads.downloadFile(getURL(filename), getFilePath(filename));
							// Redraws the list so the rows reflect the new download state right
							// away.
							mListViewAdapter.notifyDataSetChanged();
						}
					}).setNegativeButton(CommonUtils.translateString("No"), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					builder.show();
				}
			}
		});

	}


	@Override
	public void onDownloadFailure(String fileUrl)
	{
		mListViewAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDownloadProgressUpdate(String fileUrl, float progress)
	{
		// Progress is keyed by the file URL, so the adapter can locate the matching row.
		mListViewAdapter.updateProgress(fileUrl, true, progress);
	}

	@Override
	public void onDownloadSuccess(String fileUrl)
	{
		mListViewAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFileUpdateCheckComplete(String name, final NetworkFileUpdateCheckResult checkresult)
	{
		final String fileName = new String(name);
		// The set and the adapter are shared with the list view, so the change is posted to the UI
		// thread instead of being applied on the caller's thread.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Every result except FileDoesNotExist keeps or adds the entry, so files whose
				// check failed in other ways still appear.
				if (checkresult != NetworkFileUpdateCheckResult.FileDoesNotExist)
					mFileNames.add(fileName);
				else
					mFileNames.remove(fileName);
				mListViewAdapter.notifyDataSetChanged();
			}
		});
	}


	@Override
	protected void onPause()
	{
		super.onPause();
		NetworkDownloads.unregisterRequestListener(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reset on every resume before the extras are read, so a non-html category never leaves
		// item taps enabled.
		categoryHTML = false;
		Bundle extras = getIntent().getExtras();
		String category = extras.getString(PreferenceKeys.DownloadsCategory.key, PreferenceKeys.DownloadsCategory.defaultValue);
		// Clears results from an earlier resume before new update checks refill the list.
		mFileNames.clear();
		mListViewAdapter.notifyDataSetChanged();
		final DynamicRegionsAPI dynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
		if (category.equals("html")) {
			categoryHTML = true;
			// Registered before any request is issued, so no early callback is missed.
			NetworkDownloads.registerRequestListener(this);
			// add regions to the current list
			for (ArrayList<Long> regionNamesList : Utils.getSortedRegionLists().values()) {
				for (Long regionIndex : regionNamesList) {
					// skip regions that can't be activated
					if (!ScarpedApp.getInstance().isRegionActivateable(regionIndex))
						continue;
					String filename = dynamicRegionsAPI.getName(regionIndex) + ".zip";
					NetworkDownloads.getFileInfoAsync(getURL(filename), getFilePath(filename), 3600L);
				}
			}
		} else {
			finish();
		}
	}

}
