package de.jalmetix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.QuickLinkFactory;

/** The tour screens as their quick links open them, once the engine is up. */
@RunWith(RobolectricTestRunner.class)
public class ToursTest {
    @Test
    public void selectToursTypeLinkOpensMyTourBook() throws Exception {
        Activity from = AppRunner.destinationList();
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionSelectToursType);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(RMMyTourBook.class.getName(), intent.getComponent().getClassName());
        // the tour book reads the track lists, which need the engine's APIs
        Activity book = Robolectric.buildActivity(RMMyTourBook.class, intent).setup().get();
        assertNotNull(book.findViewById(R.id.grpLogin));
    }
}
