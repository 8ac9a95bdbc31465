/*
 * Lets the user confirm tracks imported from a GPX document before keeping them. onCreate starts a
 * background read of a content URI into the intent's content and name extras; initialize starts a
 * second background task that checks and parses that content, names the resulting tracks and
 * passes their ids to the main thread, where they fill the adapter's list. Both background tasks
 * lock the same string constant, so the read and the parse never run at once. Import persists the
 * listed tracks, runs a fly-to task for the first one and then closes; a parse failure shows a
 * dialog that also closes the screen.
 */
package de.jalmetix.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.DefaultQuickLinkFactory;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMFlyToTask;
import de.jalmetix.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OGConfirmGPXImport extends RMActivity {

	private static final String EXTRA_GPX_FILE_CONTENT = "GPX_FILE_CONTENT";
	private static final String EXTRA_GPX_FILE_NAME = "GPX_FILE_NAME";

	private View rootView;
	private RecyclerView recyclerView;
	private OGImportGPXTracksAdapter adapter;
	private View btnCancel;
	private View btnImport;

	/**
	 * Backing list of the adapter; added to only inside the main-thread task at the end of
	 * parseGpxFile.
	 */
	private List<Integer> trackIds = new ArrayList<>();

	/**
	 * Hides the screen content and offers either closing or writing to support by mail; both
	 * choices finish the activity.
	 */
	private void onErrorParsingFile() {
		Utils.setVisibilityWithNullCheck(rootView, View.INVISIBLE);
		final Builder builder = new Builder(OGConfirmGPXImport.this);
		builder.setMessage(CommonUtils.translateString("gpx_import_failed"));
		builder.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		builder.setNegativeButton(CommonUtils.translateString("WriteToSupport"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:help@service.example"));
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, CommonUtils.translateString("GPXImport"));
				startActivity(Intent.createChooser(emailIntent, CommonUtils.translateString("WriteToSupport")));
				finish();
			}
		});
		builder.show();
	}

	private void parseGpxFile() {
		String content = getIntent().getStringExtra(EXTRA_GPX_FILE_CONTENT);
		String fileName = getIntent().getStringExtra(EXTRA_GPX_FILE_NAME);
		if (fileName == null || fileName.isEmpty()) fileName = "GPX Track";
		// Only the first 1000 characters are searched for the gpx tag: a 300-character text is
		// scanned whole, a 50 000-character one only up to 1000. Missing content takes the same
		// error path.
		int scanRange = content != null ? Math.min(content.length(), 1000) : 0;
		if (content == null || !content.substring(0, scanRange).contains("<gpx")) {
			CommonUtils.runOnMainThread(this::onErrorParsingFile);
			return;
		}

		int countOfTracksToImport = 0;
		final List<Integer> importedTrackIds = new ArrayList<>();

		IntArray gpxTrackIds = trackManagerAPI.importGPXTrack(content, true);

		countOfTracksToImport = (int) gpxTrackIds.size();

		if (countOfTracksToImport > 0) {
			for (int i = 0; i < countOfTracksToImport; ++i) {
				int trackId = gpxTrackIds.get(i);
				// A single track keeps the file name; three tracks from a file named Walk become
				// Walk (1), Walk (2) and Walk (3). A missing name falls back to GPX Track.
				trackManagerAPI.setName(trackId, fileName + (countOfTracksToImport > 1 ? " (" + (i + 1) + ")" : ""));
				trackManagerAPI.setOrigin(trackId, TrackManagerAPI.getOriginGPXImport());
				trackManagerAPI.setCreationTime(trackId, new Date());
				importedTrackIds.add(trackId);
			}
		} else {
			// A document yielding no tracks is treated as a parse error.
			CommonUtils.runOnMainThread(this::onErrorParsingFile);
			return;
		}

		// The list belongs to the adapter, so it is filled and announced on the main thread.
		CommonUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				trackIds.addAll(importedTrackIds);
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);

		// Without permission for GPX import the purchases screen opens instead and this activity
		// closes.
		if (!DefaultQuickLinkFactory.mayPerformAction(QuickLinkFactory.IntentActionGPXImport, "")) {

			QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionPurchasesImplicit, CommonUtils.translateString("GPXImport"), "", null, true);
			finish();

		} else {
			setContentView(R.layout.og_confirm_gpx_import);

			rootView = findViewById(R.id.rootView);
			recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
			btnCancel = findViewById(R.id.btnCancel);
			btnImport = findViewById(R.id.btnImport);

			recyclerView.setLayoutManager(new LinearLayoutManager(this));
			adapter = new OGImportGPXTracksAdapter(this, trackIds);
			recyclerView.setAdapter(adapter);

			Utils.setOnClickListenerWithNullCheck(btnCancel, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});

			Utils.setOnClickListenerWithNullCheck(btnImport, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty list, such as while parsing is still running, shows a message and
					// keeps the screen open. Otherwise every track is persisted and added to the
					// track lists before the fly-to task starts, and both its completion and
					// cancellation finish the activity.
					if (trackIds.size() > 0) {
						for (int trackId : trackIds) {
							trackManagerAPI.persistTrack(trackId);
							Utils.addTrackToTrackLists(trackId);
						}

						Runnable closeActivityMethod = new Runnable() {

							public void run() {
								finish();
							}
						};

						RMFlyToTask flyTask = RMFlyToTask.generateFlyToTrack(OGConfirmGPXImport.this, trackIds.get(0));
						flyTask.setOnCompletedListener(closeActivityMethod);
						flyTask.setOnCanceledListener(closeActivityMethod);
						flyTask.execute();
					} else {
						CommonUtils.presentMessage("Error: no track found.");
					}
				}
			});

			CommonUtils.runOnBackgroundThread(new Runnable() {
				public void run() {
					synchronized (EXTRA_GPX_FILE_CONTENT) {
						parseGpxFile();
					}
				}
			});

			allowShowingPromptDialogs = false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Starts the URI read before super.onCreate, and only when the intent carries no content
		// extra. On any exception both extras are removed, so parseGpxFile finds no content and
		// shows the error dialog.
		final Intent currentIntent = getIntent();
		final Uri data = currentIntent.getData();
		CommonUtils.runOnBackgroundThread(new Runnable() {
			@Override
			public void run() {
				if (getIntent().getStringExtra(EXTRA_GPX_FILE_CONTENT) == null && data != null) {
					synchronized (EXTRA_GPX_FILE_CONTENT) {
						try {
							String content = Utils.inputStreamToString(getContentResolver().openInputStream(data));
							String name = CommonUtils.getFileNameFromUri(OGConfirmGPXImport.this, data);
							currentIntent.putExtra(EXTRA_GPX_FILE_CONTENT, content);
							currentIntent.putExtra(EXTRA_GPX_FILE_NAME, name);
						} catch (Exception e) {
							currentIntent.removeExtra(EXTRA_GPX_FILE_CONTENT);
							currentIntent.removeExtra(EXTRA_GPX_FILE_NAME);
						}
					}
				}
			}
		});
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.subtitle = CommonUtils.translateString("GPXImport");
		this.adjustActionBar();
	}
}
