/*
 * Writes a small file into the app's files directory and passes its path in the
 * SCREENSHOT_FILEPATH_STRING_ARRAY extra through QuickLinkFactory.startActivity. It then builds
 * ShareActivity from the intent that the source activity started. The test checks that the picture
 * list holds one item. It also checks that pressing share starts a chooser wrapping an
 * ACTION_SEND_MULTIPLE intent that carries the typed text and one stream.
 */
package de.jalmetix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.QuickLinkFactory;

/** The share screen as its quick link opens it with a picture. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Test
    public void aGivenPictureIsListedAndSentWithTheTypedText() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "summit.jpg");
        Files.write(picture.toPath(), new byte[] { 1, 2, 3 });
        Bundle extras = new Bundle();
        extras.putStringArrayList("SCREENSHOT_FILEPATH_STRING_ARRAY", new ArrayList<>(List.of(picture.getPath())));
        Activity from = AppRunner.destinationList();
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionShare, "", extras);
        // The started intent is taken from the source activity's shadow instead of being launched,
        // so the share screen is built from exactly what the quick link put in it.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals(1, ((RecyclerView) share.findViewById(android.R.id.list)).getAdapter().getItemCount());

        ((EditText) share.findViewById(R.id.textField)).setText("On the summit");
        share.findViewById(R.id.shareButton).performClick();
        Intent chooser = Shadows.shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the action and extras are
        // read from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // Only the start of the sent text is checked: the typed text followed by a newline.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("On the summit\n"));
        assertEquals(1, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }
}
