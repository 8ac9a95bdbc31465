package de.jalmetix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.tracker.RMTrackDetailsV2;
import de.jalmetix.utils.PreferenceKeys;

/**
 * A track's pictures. Its own class: the app keeps its preferences (where the picked picture's
 * track is noted) in a static field, as its one process would, so the test needs a fresh JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackPicturesTest {
    @Test
    public void aPicturePickedForTheTrackIsAddedToItsGallery() throws Exception {
        RMTrackDetailsV2 details = MyTracksTest.details("Morning walk");
        int id = details.getIntent().getIntExtra("TRACK_ID", 0);
        PreferenceKeys.put(PreferenceKeys.ProVersionPurchaseToken, "bought-in-this-test");
        MyTracksTest.tab(details, "gallery_tab_id");
        // the photo button asks a camera app for a photo
        details.findViewById(R.id.buttonTakePhoto).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, Shadows.shadowOf(details).getNextStartedActivityForResult().intent.getAction());
        details.actionUploadTrackPhoto(null);
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(details).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        File picture = new File(details.getCacheDir(), "summit.jpg");
        Files.write(picture.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Shadows.shadowOf(details).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        MyTracksTest.idle();
        assertEquals(1, MyTracksTest.tracks().getValidImages(id).size());
        assertTrue(new File(MyTracksTest.tracks().getValidImages(id).get(0).getPathString()).exists());
    }
}
