package de.jalmetix.main;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowStatFs;

import de.jalmetix.utils.QuickLinkFactory;

/**
 * "Start the app" under Robolectric: launches the launcher activity, follows each activity that
 * the app starts as Android would, and prints each screen (view ids, texts).
 *   mvn -B -ntp test -Dtest=AppRunner [-Dapp.link=<QuickLink action> [-Dapp.linkData=<its data>]] [-Drobolectric.graphicsMode=NATIVE]
 * With app.link, the last screen reached runs QuickLinkFactory.startActivity(activity, action) as a
 * menu item would, and the runner follows on. NATIVE graphics also writes target/screens/*.png (x86).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
    private static final int MAX_SCREENS = 12;

    @Test
    public void run() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        freeStorage(ctx);
        startProviders();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        ResolveInfo ri = ctx.getPackageManager().resolveActivity(intent, 0);
        if (ri == null)
            throw new IllegalStateException("no launcher activity in the manifest");
        intent.setClassName(ctx, ri.activityInfo.name);
        String link = System.getProperty("app.link", "");
        Activity last = follow(intent);
        if (!link.isEmpty() && last != null) {
            System.out.println("=== app.link " + link);
            // with its link data, as a menu entry gives both
            QuickLinkFactory.startActivity(last, link, "", System.getProperty("app.linkData", ""), null);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(last).getNextStartedActivity();
            if (next != null)
                follow(next);
        }
    }

    private static ActivityController<? extends Activity> current;

    /** A device with free storage (Robolectric reports none by default). */
    static void freeStorage(Context ctx) {
        ShadowStatFs.registerStats(ctx.getFilesDir(), 1_000_000, 500_000, 500_000);
    }

    /** The first screen, the destination list; before the engine is up, the splash screen comes first. */
    static Activity destinationList() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        freeStorage(ctx);
        return follow(new Intent(ctx, RMDestinationListHostView.class));
    }

    /** As Android does when the app's process starts (Robolectric does not): each content provider of the manifest is created. */
    @SuppressWarnings("unchecked")
    static void startProviders() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        for (ProviderInfo p : ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_PROVIDERS).providers)
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(p.name)).create(p);
    }

    /** The screen that a quick link opens from the destination list, created and resumed. */
    static <T extends Activity> T open(String action, Class<T> screen) throws Exception {
        Activity from = destinationList();
        QuickLinkFactory.startActivity(from, action);
        return Robolectric.buildActivity(screen, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Starts the intent's activity and each one it starts in turn; returns the last one. */
    static Activity follow(Intent intent) throws Exception {
        // frames come as on a device (60 a second), not every millisecond
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Activity last = null;
        for (int i = 0; intent != null && i < MAX_SCREENS; i++) {
            if (intent.getComponent() == null) {
                // another app's screen (a file picker, the browser): Android would leave the app
                System.out.println("=== leaves the app: " + intent);
                break;
            }
            ActivityController<? extends Activity> previous = current;
            Activity a = start(intent);
            if (previous != null && previous.get() != a) {
                // as Android does: the screen left behind is paused and stopped (destroyed if finishing)
                if (!previous.get().isFinishing() || previous.get().getWindow().getDecorView().getParent() != null)
                    previous.pause().stop();
                if (previous.get().isFinishing())
                    previous.destroy();
            }
            last = a;
            intent = Shadows.shadowOf(a).getNextStartedActivity();
            for (int wait = 0; intent == null && wait < 100 && !a.isFinishing(); wait++) {
                // work on background threads (e.g. the engine start-up) posts back to the main thread
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                intent = Shadows.shadowOf(a).getNextStartedActivity();
            }
        }
        return last;
    }

    static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
        // as Android does: an activity that finishes in onCreate is not started or resumed
        current = controller;
        try {
            if (!controller.get().isFinishing())
                controller.start().postCreate(null).resume().visible();
        } catch (RuntimeException e) {
            // a check in the app's own code can end a screen while it starts: say where
            System.out.println("=== " + cls.getName() + " ends: " + e + " at " + e.getStackTrace()[0]);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Activity a = controller.get();
        View root = a.getWindow().getDecorView();
        System.out.println("=== " + cls.getName() + " (" + a.getTitle() + ")" + (a.isFinishing() ? " finishing" : ""));
        dump(root, "");
        if ("NATIVE".equalsIgnoreCase(System.getProperty("robolectric.graphicsMode")))
            screenshot(root, cls.getSimpleName());
        return a;
    }

    private static void screenshot(View root, String name) throws Exception {
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fo = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fo);
        }
        System.out.println("=== screenshot: " + out.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (RuntimeException ignored) { }
        }
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof android.webkit.WebView) sb.append(" url=").append(Shadows.shadowOf((android.webkit.WebView) v).getLastLoadedUrl());
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
