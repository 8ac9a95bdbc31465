package de.jalmetix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.tracker.RMMyTracksHost;
import de.jalmetix.utils.QuickLinkFactory;

/** The HTML info pages; pages the engine would have downloaded are absent, a local page is given. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {
    @Test
    public void aLocalPageLoadsAndItsLinksOpenAScreenLookUpAPoiAndDial() throws Exception {
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "hut.html");
        Files.writeString(page.toPath(), "<html><body><a href=\"linktype://track_manager\">My tracks</a>"
                + "<a href=\"poidetails://4711\">Hut</a><a href=\"tel:+4986521234\">Call</a></body></html>");
        Activity from = AppRunner.destinationList();
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionHTMLView, "", "file://" + page.getPath(), null);
        RMWebView screen = Robolectric.buildActivity(RMWebView.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        WebView web = screen.findViewById(R.id.rm_webview);
        assertEquals("file://" + page.getPath(), Shadows.shadowOf(web).getLastLoadedUrl());

        // each link of the page as a tap hands it to the page's client; none is loaded in the page
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        ShadowActivity started = Shadows.shadowOf(screen);
        Matcher links = Pattern.compile("href=\"([^\"]+)\"").matcher(Files.readString(page.toPath()));
        links.find();
        assertTrue(client.shouldOverrideUrlLoading(web, links.group(1)));
        assertEquals(RMMyTracksHost.class.getName(), started.getNextStartedActivity().getComponent().getClassName());
        // the engine's database holds no POI with that id: nothing opens
        links.find();
        assertTrue(client.shouldOverrideUrlLoading(web, links.group(1)));
        assertEquals(null, started.getNextStartedActivity());
        links.find();
        assertTrue(client.shouldOverrideUrlLoading(web, links.group(1)));
        Intent dial = started.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:+4986521234", dial.getDataString());
    }

    @Test
    public void aPageWithoutALocalCopyComesFromTheContentServer() throws Exception {
        Activity from = AppRunner.destinationList();
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionHTMLView, "", "impressum.html", null);
        RMWebView screen = Robolectric.buildActivity(RMWebView.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("http://localhost/html/impressum.html",
                Shadows.shadowOf((WebView) screen.findViewById(R.id.rm_webview)).getLastLoadedUrl());
    }

    @Test
    public void pathConditionsWithoutDataOfferTheMapSwitchedToThem() throws Exception {
        PathConditions screen = AppRunner.open(QuickLinkFactory.IntentActionPathConditions, PathConditions.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNoConditionData).getVisibility());
        ViewGroup root = (ViewGroup) screen.findViewById(R.id.list).getParent();
        root.getChildAt(root.getChildCount() - 1).performClick();
        Intent map = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(RMMapView.class.getName(), map.getComponent().getClassName());
        assertTrue(map.getBooleanExtra("SWITCH_TO_PATH_CONDITIONS", false));
    }

    @Test
    public void theEventsMonthOpensItsCalendarFromTheDateAndClosesItWithOk() throws Exception {
        BerchtesgadenEvents screen = AppRunner.open(QuickLinkFactory.IntentActionBerchtesgadenEvents, BerchtesgadenEvents.class);
        // no events: no other month to go to
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ibMonthNext).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.grpCalendar).getVisibility());
        screen.findViewById(R.id.tvDate).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.grpCalendar).getVisibility());
        ((com.prolificinteractive.materialcalendarview.MaterialCalendarView) screen.findViewById(R.id.calendar))
                .setSelectedDate(com.prolificinteractive.materialcalendarview.CalendarDay.today());
        screen.findViewById(R.id.btnCalendarOk).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.grpCalendar).getVisibility());
    }
}
