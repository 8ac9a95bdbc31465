/*
 * Tests the app's HTML screens under Robolectric: a local page and how its links are routed, the
 * page's script bridge, the address used when no local copy exists, path conditions, the events
 * calendar, the numbered tips and pager pages, webcams and the WebGL viewer. Each screen is opened
 * by a quick link from AppRunner's destination list and built from the intent that the shadow of
 * the source activity recorded. Server data is pushed in through scarpedAPIJNI's receive calls on
 * the app's server requests object, and then the main looper is idled so the open list can update.
 * Web view shadows report the loaded URL, the registered script interfaces and the last evaluated
 * script.
 */
package de.jalmetix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.file.Files;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.BSREventArray;
import de.jalmetix.scarpedAPI.BSREventDateArray;
import de.jalmetix.scarpedAPI.BerchtesgadenServerRequests;
import de.jalmetix.scarpedAPI.PathConditionStatus;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.scarpedAPIJNI;
import de.jalmetix.tracker.RMMyTracksHost;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;

/** The HTML info pages; pages the engine would have downloaded are absent, a local page is given. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {
    /**
     * The page holds five links in a fixed order, and a single matcher walks through them in that
     * order. Each link is passed to the page's client as a tap would be, and the intent it
     * started, if any, is checked.
     */
    @Test
    public void aLocalPageLoadsAndItsLinksOpenAScreenLookUpAPoiDialMailAndOpenAPdf() throws Exception {
        // Written into the app's files folder, so the link data is a plain file URL built from
        // this path.
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "hut.html");
        Files.writeString(page.toPath(), "<html><body><a href=\"linktype://track_manager\">My tracks</a>"
                + "<a href=\"poidetails://4711\">Hut</a><a href=\"tel:+4986521234\">Call</a>"
                + "<a href=\"mailto:hut@example.org\">Mail</a><a href=\"file:///data/trails.pdf\">Trails</a></body></html>");
        Activity from = AppRunner.destinationList();
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionHTMLView, "", "file://" + page.getPath(), null);
        // The shadow records the intent that startActivity produced; building the activity from it
        // gives the screen the same link data a device would.
        RMWebView screen = Robolectric.buildActivity(RMWebView.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        WebView web = screen.findViewById(R.id.rm_webview);
        assertEquals("file://" + page.getPath(), Shadows.shadowOf(web).getLastLoadedUrl());

        // each link of the page as a tap hands it to the page's client; none is loaded in the page
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        // getNextStartedActivity removes the intent it returns, so each check below sees only the
        // intent of the link just tapped.
        ShadowActivity started = Shadows.shadowOf(screen);
        // Captures each href value in document order; each find() moves on to the next link.
        Matcher links = Pattern.compile("href=\"([^\"]+)\"").matcher(Files.readString(page.toPath()));
        links.find();
        // True means the client handled the link itself and the web view does not load it; this
        // holds for all five links.
        assertTrue(client.shouldOverrideUrlLoading(web, links.group(1)));
        assertEquals(RMMyTracksHost.class.getName(), started.getNextStartedActivity().getComponent().getClassName());
        // the engine's database holds no POI with that id: nothing opens
        links.find();
        // The POI link is handled as well, yet without a matching POI no intent is started.
        assertTrue(client.shouldOverrideUrlLoading(web, links.group(1)));
        assertEquals(null, started.getNextStartedActivity());
        links.find();
        // A phone link becomes a view intent that carries the tel URI unchanged.
        assertTrue(client.shouldOverrideUrlLoading(web, links.group(1)));
        Intent dial = started.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:+4986521234", dial.getDataString());
        links.find();
        // A mail link becomes a send-to intent.
        assertTrue(client.shouldOverrideUrlLoading(web, links.group(1)));
        assertEquals(Intent.ACTION_SENDTO, started.getNextStartedActivity().getAction());
        // a PDF goes to the PDF viewer
        links.find();
        // A PDF file link is passed on with the PDF MIME type, so it reaches a viewer app rather
        // than the web view.
        assertTrue(client.shouldOverrideUrlLoading(web, links.group(1)));
        assertEquals("application/pdf", started.getNextStartedActivity().getType());
    }

    @Test
    public void thePagesScriptReachesItsBridgeWhichEndsTheLoadingOverlay() throws Exception {
        Activity from = AppRunner.destinationList();
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionHTMLView, "", "impressum.html", null);
        RMWebView screen = Robolectric.buildActivity(RMWebView.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        // The bridge object is registered under the name AndroidAPI, the name the page's script
        // uses.
        Object bridge = Shadows.shadowOf((WebView) screen.findViewById(R.id.rm_webview)).getJavascriptInterface("AndroidAPI");
        // a web view lets the page's script call only the methods marked for it
        Method ready = bridge.getClass().getMethod("ready", String.class);
        assertTrue(ready.isAnnotationPresent(JavascriptInterface.class));
        // The loading overlay is present until the page reports that it is ready.
        assertNotNull(screen.findViewById(R.id.webview_overlay));
        // Called through reflection, as the page's script would call it.
        ready.invoke(bridge, "loaded");
        // The bridge posts its work to the main thread, so the overlay is removed only after the
        // looper runs.
        ShadowLooper.idleMainLooper();
        // The overlay is removed from the view tree, not just hidden, so the lookup returns null.
        assertNull(screen.findViewById(R.id.webview_overlay));
    }

    /**
     * A page name given without a path and with no local copy is loaded from the content server's
     * html folder.
     */
    @Test
    public void aPageWithoutALocalCopyComesFromTheContentServer() throws Exception {
        Activity from = AppRunner.destinationList();
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionHTMLView, "", "impressum.html", null);
        RMWebView screen = Robolectric.buildActivity(RMWebView.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        // The bare name is appended to the server address, after an html/ path segment.
        assertEquals("http://localhost/html/impressum.html",
                Shadows.shadowOf((WebView) screen.findViewById(R.id.rm_webview)).getLastLoadedUrl());
    }

    /**
     * With no data the screen says so and offers the map in path-conditions mode. Conditions that
     * arrive later fill the list: green ones are dropped and the worst comes first.
     */
    @Test
    public void pathConditionsWithoutDataOfferTheMapThenListTheServersConditionsAboveGreen() throws Exception {
        PathConditions screen = AppRunner.open(QuickLinkFactory.IntentActionPathConditions, PathConditions.class);
        // The no-data text is shown while the engine holds no conditions.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNoConditionData).getVisibility());
        ViewGroup root = (ViewGroup) screen.findViewById(R.id.list).getParent();
        // The offer to open the map is the last child of the list's parent.
        root.getChildAt(root.getChildCount() - 1).performClick();
        Intent map = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(RMMapView.class.getName(), map.getComponent().getClassName());
        // The extra makes the map open in its path-conditions mode.
        assertTrue(map.getBooleanExtra("SWITCH_TO_PATH_CONDITIONS", false));

        // the server's path conditions reach the open list: above green only, worst first
        BerchtesgadenServerRequests server = ScarpedApp.getInstance().getServerCommunicationAPI().getBerchtesgadenServerRequests();
        // Three paths with ids 7, 8 and 9, one for each of three levels.
        scarpedAPIJNI.receivePathCondition(server, 7, PathConditionStatus.yellow, "Muddy");
        scarpedAPIJNI.receivePathCondition(server, 8, PathConditionStatus.green, "Open");
        scarpedAPIJNI.receivePathCondition(server, 9, PathConditionStatus.red_and_blocked, "Closed");
        ShadowLooper.idleMainLooper();
        ListView list = screen.findViewById(R.id.list);
        // Three conditions were received and the list holds 2 rows, because the green one is left
        // out.
        assertEquals(2, list.getAdapter().getCount());
        // Once rows exist, the no-data text is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tvNoConditionData).getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        // Row 0 is the red and blocked path, so red comes before yellow.
        assertEquals("Closed", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
        // a tap flies to the path, which the engine's empty shape database cannot place: the list stays
        list.performItemClick(row, 0, 0);
        // No activity is started; the screen stays where it is.
        assertEquals(null, Shadows.shadowOf(screen).getNextStartedActivity());
    }

    /**
     * The calendar is hidden until the date is tapped, and choosing a day moves the shown month.
     * An event received for today is then listed, and tapping it opens its HTML page.
     */
    @Test
    public void theEventsCalendarOpensAndClosesThenTheServersEventsAreListedAndOpenTheirPage() throws Exception {
        BerchtesgadenEvents screen = AppRunner.open(QuickLinkFactory.IntentActionBerchtesgadenEvents, BerchtesgadenEvents.class);
        // no events: no other month to go to
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ibMonthNext).getVisibility());
        // Hidden until the date label is tapped.
        assertEquals(View.GONE, screen.findViewById(R.id.grpCalendar).getVisibility());
        screen.findViewById(R.id.tvDate).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.grpCalendar).getVisibility());
        com.prolificinteractive.materialcalendarview.MaterialCalendarView calendar = screen.findViewById(R.id.calendar);
        // a day of next year shows that month of next year
        int nextYear = com.prolificinteractive.materialcalendarview.CalendarDay.today().getYear() + 1;
        // A day in the following year, so the label has to show that year afterwards.
        calendar.setSelectedDate(com.prolificinteractive.materialcalendarview.CalendarDay.from(nextYear, 0, 15));
        screen.findViewById(R.id.btnCalendarOk).performClick();
        // The label ends with a space and the year of the chosen day.
        assertTrue(((TextView) screen.findViewById(R.id.tvDate)).getText().toString().endsWith(" " + nextYear));
        screen.findViewById(R.id.tvDate).performClick();
        calendar.setSelectedDate(com.prolificinteractive.materialcalendarview.CalendarDay.today());
        // Picking today and confirming closes the calendar again, so the list shows the current
        // month.
        screen.findViewById(R.id.btnCalendarOk).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.grpCalendar).getVisibility());

        // the server's events of this month are listed, and a tap shows the event's page
        BerchtesgadenServerRequests.Event.Date date = new BerchtesgadenServerRequests.Event.Date();
        // The event starts now, so it falls in the month currently shown.
        date.setStartDateTimeLocal(new Date());
        BSREventDateArray dates = new BSREventDateArray();
        dates.add(date);
        BerchtesgadenServerRequests.Event event = new BerchtesgadenServerRequests.Event();
        event.setTitle("Mountain concert");
        event.setDescription("<p>At the lake</p>");
        event.setDates(dates);
        BSREventArray events = new BSREventArray();
        events.add(event);
        // Passed in as the server's answer on the app's own server requests object.
        scarpedAPIJNI.receiveEvents(ScarpedApp.getInstance().getServerCommunicationAPI().getBerchtesgadenServerRequests(), events);
        ShadowLooper.idleMainLooper();
        ListView list = screen.findViewById(R.id.list);
        // Exactly the one event received is listed.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Mountain concert", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        // Performing the click on row 0 starts the page for that event.
        list.performItemClick(row, 0, 0);
        Intent page = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(RMWebView.class.getName(), page.getComponent().getClassName());
        // The page is sent as HTML text in the CONTENT extra: the title closes an h3 inside a div,
        // followed by the description unchanged.
        assertTrue(page.getStringExtra("CONTENT").contains("Mountain concert</h3></div><p>At the lake</p>"));
    }

    /**
     * Numbered files under the persistent html folder make up the pages: tips_0 and tips_1 become
     * the two tips tabs, and guide_0 and guide_1 become the two pager pages for the link data
     * guide.
     */
    @Test
    public void theNumberedLocalPagesAreTheTipsTabsAndThePagersSwipePages() throws Exception {
        File html = new File(ScarpedApp.getInstance().getPersistentsPath(), "html");
        html.mkdirs();
        for (String page : new String[] {"tips_0", "tips_1", "guide_0", "guide_1"})
            Files.writeString(new File(html, page + ".html").toPath(), "<html><body>" + page + "</body></html>");

        // The tips link opens the multi-page screen, which makes one tab for each numbered tips
        // file.
        RMMultiPageWebView tips = AppRunner.open(QuickLinkFactory.IntentActionTips, RMMultiPageWebView.class);
        TabLayout tabs = tips.findViewById(R.id.tabLayout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(2, tabs.getTabCount());
        ViewPager tipPages = tips.findViewById(R.id.viewpager);
        tipPages.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        // instantiateItem gives back the fragment that the pager already made for position 1 after
        // it was selected.
        WebView second = ((RMWebViewFragment) tipPages.getAdapter().instantiateItem(tipPages, 1)).getWebView();
        assertTrue(Shadows.shadowOf(second).getLastLoadedUrl().endsWith("/html/tips_1.html"));
        // a link loads in the page; the app's bridge stays for its own pages, not for another site
        WebViewClient client = Shadows.shadowOf(second).getWebViewClient();
        // False means the link loads inside the web view; here it is another local page of the
        // app.
        assertFalse(client.shouldOverrideUrlLoading(second, "file://" + html + "/tips_0.html"));
        // The bridge is still registered after a link to the app's own page.
        assertNotNull(Shadows.shadowOf(second).getJavascriptInterface("AndroidAPI"));
        // This check must come after the local one: a link to another site also loads in the view,
        // but removes the bridge.
        assertFalse(client.shouldOverrideUrlLoading(second, "https://example.org/"));
        assertNull(Shadows.shadowOf(second).getJavascriptInterface("AndroidAPI"));

        Activity from = AppRunner.destinationList();
        // The link data guide is the prefix of the numbered files that the pager shows.
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionHTMLPagerView, "", "guide", null);
        PagerWebview pager = Robolectric.buildActivity(PagerWebview.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        ViewPager guidePages = pager.findViewById(R.id.pager);
        assertEquals(2, guidePages.getAdapter().getCount());
        guidePages.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        // Once page 1 is selected, both pages exist as children of the pager.
        assertEquals(2, guidePages.getChildCount());
        // The second child's web view has loaded the second numbered file.
        assertTrue(Shadows.shadowOf((WebView) guidePages.getChildAt(1).findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/html/guide_1.html"));
    }

    /**
     * The webcam screen loads the camera's image address directly. The last child of the web
     * view's parent is the button that leaves the screen, which finishes it.
     */
    @Test
    public void aWebcamShowsItsPageAndFromTheMapItsFlyToButtonReturnsThere() throws Exception {
        Activity from = AppRunner.destinationList();
        // Id 12, a title, the image URL and a true flag, which this test relies on to get the
        // button it taps.
        QuickLinkFactory.showWebcam(from, BigInteger.valueOf(12), "Summit cam", "http://localhost/webcam/summit.jpg", true);
        RMWebCamView cam = Robolectric.buildActivity(RMWebCamView.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        WebView web = cam.findViewById(R.id.webview);
        assertEquals("http://localhost/webcam/summit.jpg", Shadows.shadowOf(web).getLastLoadedUrl());
        ViewGroup root = (ViewGroup) web.getParent();
        root.getChildAt(root.getChildCount() - 1).performClick();
        // The click only finishes the screen, so control returns to the screen below it.
        assertTrue(cam.isFinishing());
    }

    /**
     * A track with one sample is set to render; when the page finishes loading, its geometry is
     * handed over as a script call. A tapped track id coming back through the callback shows that
     * track's name.
     */
    @Test
    public void theWebGlViewerHandsItsPageTheShownTracksAndItsBridgeNamesATappedTrack() throws Exception {
        RMWebGLHostView viewer = AppRunner.open(QuickLinkFactory.IntentActionWebGLMap, RMWebGLHostView.class);
        TrackManagerAPI tracks = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        // createTrack returns the id that appears in the script and in the tapped-track string.
        int id = tracks.createTrack("Evening walk", "", false);
        // Sample at latitude 47.5 and longitude 13 with an altitude of 1000.
        tracks.addSample(id, 47.5f, 13f, 1000f, 5f, 0f, new Date(), true, false, true);
        tracks.setTrackRenderingActive(id, true);
        WebView web = viewer.findViewById(R.id.rm_webview);
        // Page loading is finished by hand; the viewer then evaluates the geometry of each track
        // that is set to render.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, "https://webgl-demo.example/");
        // Only the last evaluated script is checked, which with one rendering track is its
        // geometry: longitude before latitude, six decimals each, and a height of 1050 for the
        // sample added at 1000.
        assertEquals("rm3dApi.setTrackGeometry(" + id + ", [{ lon: 13.000000, lat: 47.500000, height: 1050.000000 }]);",
                Shadows.shadowOf(web).getLastEvaluatedJavascript());

        // The handler is created on its own, with the track id given as trk_ followed by the
        // number, as the page sends it.
        new RMWebGLHostView.RM3dApiCallbackHandler().onTrackClicked("trk_" + id);
        ShadowLooper.idleMainLooper();
        // The tapped track is named in a message dialog.
        assertEquals("Evening walk", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
    }
}
