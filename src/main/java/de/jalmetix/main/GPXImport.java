/*
 * Imports GPX tracks from files the user picks and reports the outcome before closing. The first
 * onResume with no imports yet opens a multi-select file picker with request code 6 and sets
 * pickerShown. onActivityResult reads each chosen file into a string, hands it to importGPXTrack,
 * marks every resulting track with the GPX-import origin and counts failures. The onResume that
 * follows shows a success or failure message and finishes when it is dismissed. If the picker is
 * cancelled, the count stays at zero and pickerShown is already set, so the activity simply
 * finishes.
 */
package de.jalmetix.main;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import de.jalmetix.interfaces.IOperationDone;
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Activity called whenever the user wants to import a GPX track.
 */
public class GPXImport extends RMActivity {

    private static final String TAG = GPXImport.class.getCanonicalName();
    private TrackManagerAPI trackManagerAPI;
    /**
     * Number of files selected in the last picker result; zero means there is nothing to report
     * yet.
     */
    private int performedImports = 0;
    private int failedImports = 0;
    /**
     * Keeps the picker from reopening on the resume that follows a cancelled pick.
     */
    private boolean pickerShown = false;

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        trackManagerAPI = scarpedApp.getScarpedApp().getTrackManagerAPI();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // request code of the file picker started in onResume
        if (requestCode == 6) {
            // A non-OK result leaves the counters untouched, so the next onResume finishes without
            // a message.
            if (resultCode == Activity.RESULT_OK) {
                ContentResolver contentResolver = scarpedApp.getContentResolver();
                ArrayList<Uri> imports = new ArrayList<>();
                // A single selection arrives as the intent's data string.
                if (data.getDataString() != null)
                    imports.add(Uri.parse(data.getDataString()));
                // handle multiple selections (API=>16)
                if (ScarpedApp.AndroidAPILevel() >= 16 && data.getClipData() != null)
                    for (int idx = 0; idx < data.getClipData().getItemCount(); idx++) {
                        // A multiple selection arrives as ClipData items, each holding one file
                        // URI.
                        imports.add(data.getClipData().getItemAt(idx).getUri());
                    }
                // The totals are reset per result. A file counts as failed when it cannot be read
                // or the importer returns no track indices.
                performedImports = imports.size();
                failedImports = 0;
                for (Uri importStd : imports) {
                    String GPXImport = null;
                    try {
                        // On an IOException the string stays null, and the file is then counted as
                        // failed.
                        GPXImport = Utils.inputStreamToString(contentResolver.openInputStream(importStd));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (GPXImport != null) {
                        IntArray trackIndices = trackManagerAPI.importGPXTrack(GPXImport);
                        // An empty index array means the importer produced no track from the file.
                        if (trackIndices.size() == 0)
                            failedImports++;
                        else
                            for (int idx = 0; idx < trackIndices.size(); idx++) {
                                // Every track produced by the file gets the GPX-import origin.
                                trackManagerAPI.setOrigin(trackIndices.get(idx), TrackManagerAPI.getOriginGPXImport());
                            }
                    } else
                        failedImports++;
                }
            }
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (performedImports > 0) {
            if (failedImports > 0) {
                // A single failed file gets the plain failure text. With more files the counts are
                // filled in: 3 files with 1 failure formats as (1, 3).
                if (performedImports <= 1) {
                    CommonUtils.presentMessage(CommonUtils.translateString("gpx_import_failed"), true, new IOperationDone() {
                        @Override
                        public void operationDone() {
                            finish();
                        }
                    });
                } else {
                    CommonUtils.presentMessage(String.format(CommonUtils.translateString("gpx_import_failed_multiple"), failedImports, performedImports), true, new IOperationDone() {
                        @Override
                        public void operationDone() {
                            finish();
                        }
                    });
                }
            } else {
                // The success message is only reached when no file failed.
                CommonUtils.presentMessage(String.format(CommonUtils.translateString("gpx_import_success_multiple"), performedImports), false, new IOperationDone() {
                    @Override
                    public void operationDone() {
                        finish();
                    }
                });
            }
        } else {
            // no track import was done so far, let the user choose the files
            if (!pickerShown) {
                Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                // Any MIME type is accepted; whether the content is a valid GPX file is left to
                // the importer.
                getContentIntent.setType("*/*");
                // handle multiple selections
                getContentIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                // The request code 6 must match the check in onActivityResult.
                startActivityForResult(getContentIntent, 6);
                pickerShown = true;
            } else {
                finish();
            }
        }
    }
}
