package de.jalmetix.utils;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cocoahero.android.geojson.Feature;
import com.cocoahero.android.geojson.FeatureCollection;
import com.cocoahero.android.geojson.GeoJSON;
import com.cocoahero.android.geojson.GeoJSONObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.jalmetix.interfaces.IOperationDone;
import de.jalmetix.main.RMActivity;
import de.jalmetix.scarpedAPI.FloatArray;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.GeodCoordHFloat;
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.InternationalizationAPI;
import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.scarpedAPI.SizeTypeArray;
import de.jalmetix.scarpedAPI.Vector4f;
import de.jalmetix.scarpedAPI.WayType;
import de.jalmetix.scarpedAPI.WayTypeArray;
import de.jalmetix.utils.AlertDialog.Builder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Static helpers shared by the whole app: translation of the engine's string keys, the one
 * configured image loader, main and background threads, message dialogs and toasts, dp/px and
 * colour conversion, weak-reference listener lists, Uri/file and EXIF helpers and GeoJSON loading.
 * Everything that needs a Context takes the application from ScarpedApp when none is passed.
 */
public final class CommonUtils {

    private static final String TAG = CommonUtils.class.getName();

    /**
     * Scheme prefix of the file URLs the callers build ("file://" + path).
     */
    private static final String FILE_SCHEME = "file://";

    /**
     * Name of the shared background thread that runOnBackgroundThread without a name and
     * bgHandler use.
     */
    private static final String DEFAULT_BACKGROUND_THREAD_NAME = "CommonUtilsBackground";

    /**
     * Directory of the app's image files with a trailing slash (persistents path + "images/").
     * Kotlin callers read the field. It is set when the class loads, again by each getImagesDir
     * call, and by getImageLoader until a persistents path was known once.
     */
    public static String imagesDir;
    private static volatile boolean imagesDirSettled = false;

    static {
        refreshImagesDir();
    }

    /**
     * Colours handed out in turn by getNextFallBackColor for outlines that bring no colour of
     * their own.
     */
    private static final int[] FALLBACK_COLORS = {
            0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFB8C00,
            0xFF8E24AA, 0xFF00ACC1, 0xFFFDD835, 0xFF6D4C41
    };
    private static final AtomicInteger nextFallbackColor = new AtomicInteger(0);

    /**
     * Attribute of a shape that lists its title icon files, comma separated, e.g. "a.png,b.png".
     */
    private static final String ATTRIBUTE_NAME_ICONS = "name_icons";

    /**
     * Widest a dialog window gets, in dp; below that it takes 90 % of the screen width.
     */
    private static final float MAX_DIALOG_WIDTH_DP = 480f;

    private static final Object handlerLock = new Object();
    private static Handler sUiHandler;
    private static Handler sBgHandler;
    /**
     * One serial background thread per name given to runOnBackgroundThread, created on first use.
     */
    private static final Map<String, Handler> namedHandlers = new ConcurrentHashMap<>();

    private CommonUtils() {
    }

    // ***********************************************************************
    // Translation
    // ***********************************************************************

    /**
     * Looks the key up in the engine's string tables. A key without an entry, or any call before
     * the internationalization API is available, gives the key itself back, so already translated
     * or plain texts pass through unchanged. Null stays null.
     */
    public static String translateString(String key) {
        if (key == null || key.isEmpty()) {
            return key;
        }
        InternationalizationAPI internationalizationAPI = internationalizationAPI();
        if (internationalizationAPI != null && internationalizationAPI.keyExists(key)) {
            String value = internationalizationAPI.getValue(key);
            if (value != null) {
                return value;
            }
        }
        // Without an engine translation the app's own string resource of that name, if any.
        Context context = ScarpedApp.getContext();
        int resId = context == null ? 0 : context.getResources().getIdentifier(key, "string", context.getPackageName());
        return resId != 0 ? context.getString(resId) : key;
    }

    /**
     * Walks the view tree: TextViews whose text is a string key get the translation (EditTexts
     * their hint only, their text is user input), and ImageViews whose tag names an image file
     * ("icon_x.png") get that image from the images directory.
     */
    public static void translateTextViewsAndLoadImages(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (!(view instanceof EditText)) {
                translateText(textView.getText(), textView, false);
            }
            translateText(textView.getHint(), textView, true);
        } else if (view instanceof ImageView) {
            Object tag = view.getTag();
            if (tag instanceof String && isImageFileName((String) tag)) {
                loadImageFromImagesDir((ImageView) view, (String) tag);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                translateTextViewsAndLoadImages(group.getChildAt(i));
            }
        }
    }

    private static void translateText(CharSequence text, TextView textView, boolean hint) {
        if (text == null || text.length() == 0) {
            return;
        }
        String key = text.toString();
        String translated = translateString(key);
        // Only a real translation replaces the text, so spans of plain texts survive.
        if (translated != null && !translated.equals(key)) {
            if (hint) {
                textView.setHint(translated);
            } else {
                textView.setText(translated);
            }
        }
    }

    private static boolean isImageFileName(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                || lower.endsWith(".gif") || lower.endsWith(".webp");
    }

    /**
     * A file in the images directory is shown through the image loader; without it a drawable of
     * the file's base name is used, if the app has one.
     */
    private static void loadImageFromImagesDir(ImageView imageView, String fileName) {
        String path = getImagesDir() + fileName;
        if (new File(path).isFile()) {
            getImageLoader().displayImage(FILE_SCHEME + path, imageView);
            return;
        }
        Context context = imageView.getContext();
        String baseName = fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
        int id = context.getResources().getIdentifier(baseName, "drawable", context.getPackageName());
        if (id != 0) {
            imageView.setImageResource(id);
        }
    }

    private static InternationalizationAPI internationalizationAPI() {
        ScarpedApplication application = scarpedApplication();
        if (application == null || !application.isInternationalizationAPIAvailable()) {
            return null;
        }
        return application.getInternationalizationAPI();
    }

    private static ScarpedApplication scarpedApplication() {
        ScarpedApp app = ScarpedApp.getInstance();
        return app == null ? null : app.getScarpedApp();
    }

    // ***********************************************************************
    // Images
    // ***********************************************************************

    /**
     * The Universal Image Loader instance, configured once on first use: memory cache on, no disk
     * cache (local files are replaced in place and only the memory cache is cleared afterwards),
     * EXIF orientation honoured.
     */
    public static ImageLoader getImageLoader() {
        if (!imagesDirSettled) {
            refreshImagesDir();
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            synchronized (CommonUtils.class) {
                if (!imageLoader.isInited()) {
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(false)
                            .considerExifParams(true)
                            .bitmapConfig(Bitmap.Config.ARGB_8888)
                            .build();
                    ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(appContext())
                            .defaultDisplayImageOptions(options)
                            .threadPriority(Thread.NORM_PRIORITY - 2)
                            .build();
                    imageLoader.init(configuration);
                }
            }
        }
        return imageLoader;
    }

    public static String getImagesDir() {
        return refreshImagesDir();
    }

    /**
     * Sets imagesDir from the app's persistents path. Before the app can tell the path (or when
     * asking fails) the directory is the relative "images/" and is set again later.
     */
    private static String refreshImagesDir() {
        String persistentsPath = null;
        try {
            ScarpedApp app = ScarpedApp.getInstance();
            persistentsPath = app == null ? null : app.getPersistentsPath();
        } catch (RuntimeException e) {
            Log.w(TAG, "Persistents path not available yet: " + e);
        }
        if (persistentsPath == null || persistentsPath.isEmpty()) {
            persistentsPath = "";
        } else {
            imagesDirSettled = true;
            if (!persistentsPath.endsWith("/")) {
                persistentsPath += "/";
            }
        }
        imagesDir = persistentsPath + "images/";
        return imagesDir;
    }

    /**
     * The title icon files of a shape, from its "name_icons" attribute; empty when it has none.
     */
    public static List<String> getIconNames(ShapeObject shape) {
        List<String> result = new ArrayList<>();
        if (shape == null || !shape.hasAttribute(ATTRIBUTE_NAME_ICONS)) {
            return result;
        }
        String value = shape.getAttributeValue(ATTRIBUTE_NAME_ICONS);
        if (value != null) {
            for (String name : value.split(",")) {
                String trimmed = name.trim();
                if (!trimmed.isEmpty()) {
                    result.add(trimmed);
                }
            }
        }
        return result;
    }

    /**
     * Renders views that are not attached to a window (map symbols, marker icons) into bitmaps.
     */
    public static final class SymbolGenerator {

        private SymbolGenerator() {
        }

        /**
         * Measures the view at its wanted size, lays it out and draws it; the bitmap is at least
         * 1 by 1 pixel.
         */
        public static Bitmap generate(View view) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            int width = Math.max(1, view.getMeasuredWidth());
            int height = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return bitmap;
        }
    }

    // ***********************************************************************
    // Threads
    // ***********************************************************************

    /**
     * Handler of the main thread.
     */
    public static Handler uiHandler() {
        synchronized (handlerLock) {
            if (sUiHandler == null || sUiHandler.getLooper() != Looper.getMainLooper()) {
                sUiHandler = new Handler(Looper.getMainLooper());
            }
            return sUiHandler;
        }
    }

    /**
     * Handler of the shared background thread; runOnBackgroundThread without a name posts here,
     * so its runnables run one after the other and can be removed again.
     */
    public static Handler bgHandler() {
        synchronized (handlerLock) {
            if (sBgHandler == null || !sBgHandler.getLooper().getThread().isAlive()) {
                sBgHandler = startHandlerThread(DEFAULT_BACKGROUND_THREAD_NAME);
            }
            return sBgHandler;
        }
    }

    private static Handler startHandlerThread(String name) {
        HandlerThread thread = new HandlerThread(name, android.os.Process.THREAD_PRIORITY_BACKGROUND);
        thread.setDaemon(true);
        thread.start();
        return new Handler(thread.getLooper());
    }

    private static Handler namedHandler(String name) {
        if (name == null) {
            return bgHandler();
        }
        synchronized (handlerLock) {
            Handler handler = namedHandlers.get(name);
            if (handler == null || !handler.getLooper().getThread().isAlive()) {
                handler = startHandlerThread(name);
                namedHandlers.put(name, handler);
            }
            return handler;
        }
    }

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            uiHandler().post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable, int delayMillis) {
        runOnMainThread(runnable, (long) delayMillis);
    }

    /**
     * Posts to the main thread to run after the delay (ms), even when called on the main thread.
     */
    public static void runOnMainThread(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            uiHandler().postDelayed(runnable, Math.max(0L, delayMillis));
        }
    }

    public static void runOnBackgroundThread(Runnable runnable) {
        runOnBackgroundThread(0L, runnable);
    }

    /**
     * Posts to the shared background thread (bgHandler) to run after the delay (ms).
     */
    public static void runOnBackgroundThread(long delayMillis, Runnable runnable) {
        if (runnable != null) {
            bgHandler().postDelayed(runnable, Math.max(0L, delayMillis));
        }
    }

    /**
     * Posts to the background thread of that name, so work given the same name runs in order and
     * apart from the other background work; a long-running loop gets a thread of its own this way.
     */
    public static void runOnBackgroundThread(String threadName, Runnable runnable) {
        runOnBackgroundThread(threadName, 0L, runnable);
    }

    public static void runOnBackgroundThread(String threadName, long delayMillis, Runnable runnable) {
        if (runnable != null) {
            namedHandler(threadName).postDelayed(runnable, Math.max(0L, delayMillis));
        }
    }

    // ***********************************************************************
    // Messages and toasts
    // ***********************************************************************

    public static void presentMessage(String message) {
        presentMessage(null, message, false, null, 0L);
    }

    /**
     * An error gets the system's alert title and is logged as an error.
     */
    public static void presentMessage(String message, boolean isError) {
        presentMessage(null, message, isError, null, 0L);
    }

    /**
     * onDone runs once the dialog is gone (or at once when no screen can show it).
     */
    public static void presentMessage(String message, boolean isError, IOperationDone onDone) {
        presentMessage(null, message, isError, onDone, 0L);
    }

    public static void presentMessage(String title, String message) {
        presentMessage(title, message, false, null, 0L);
    }

    /**
     * Shows the dialog after the delay (ms); title or message may be null.
     */
    public static void presentMessage(String title, String message, int delayMillis) {
        presentMessage(title, message, false, null, delayMillis);
    }

    /**
     * Title and message are translated when they are string keys, so callers may pass either. The
     * dialog is shown on the foreground activity from the main thread; without one the message
     * becomes a toast.
     */
    private static void presentMessage(final String title, final String message, final boolean isError,
                                       final IOperationDone onDone, long delayMillis) {
        final String text = message == null ? "" : translateString(message);
        final String titleText = title == null ? null : translateString(title);
        if (isError) {
            Log.e(TAG, "presentMessage: " + (titleText != null ? titleText + ": " : "") + text);
        } else {
            Log.i(TAG, "presentMessage: " + (titleText != null ? titleText + ": " : "") + text);
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                showMessageDialog(titleText, text, isError, onDone);
            }
        };
        if (delayMillis > 0) {
            runOnMainThread(show, delayMillis);
        } else {
            runOnMainThread(show);
        }
    }

    private static void showMessageDialog(String title, String text, boolean isError, final IOperationDone onDone) {
        RMActivity activity = RMActivity.getForegroundActivity();
        if (activity == null || activity.isFinishing()) {
            String toastText = title != null ? title + "\n" + text : text;
            showStyledToast(appContext(), toastText, Toast.LENGTH_LONG);
            if (onDone != null) {
                onDone.operationDone();
            }
            return;
        }
        Builder builder = new Builder(activity);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        } else if (isError) {
            builder.setTitle(activity.getString(android.R.string.dialog_alert_title));
        }
        builder.setMessage(text);
        builder.setPositiveButton(translateString("okLabel"), (DialogInterface.OnClickListener) null);
        if (onDone != null) {
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onDone.operationDone();
                }
            });
        }
        builder.show();
    }

    public static void showStyledToastOnMainThread(String text) {
        showStyledToastOnMainThread(null, text, Toast.LENGTH_LONG);
    }

    public static void showStyledToastOnMainThread(String text, int duration) {
        showStyledToastOnMainThread(null, text, duration);
    }

    /**
     * Like showStyledToast, from any thread; a null context means the application.
     */
    public static void showStyledToastOnMainThread(final Context context, final String text, final int duration) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                showStyledToast(context, text, duration);
            }
        });
    }

    /**
     * Shows the text as a toast with rounded dark background and white text, and returns the toast
     * so the caller can cancel it. Must be called on the main thread.
     */
    public static Toast showStyledToast(Context context, String text, int duration) {
        Context appContext = context != null ? context.getApplicationContext() : null;
        if (appContext == null) {
            appContext = context != null ? context : appContext();
        }
        float density = appContext.getResources().getDisplayMetrics().density;
        int paddingHorizontal = Math.round(16 * density);
        int paddingVertical = Math.round(10 * density);

        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE0303030);
        background.setCornerRadius(20 * density);

        TextView textView = new TextView(appContext);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        textView.setBackground(background);

        Toast toast = new Toast(appContext);
        toast.setView(textView);
        toast.setDuration(duration);
        toast.show();
        return toast;
    }

    // ***********************************************************************
    // Views and dialogs
    // ***********************************************************************

    /**
     * Fits a shown dialog's window to the screen: 90 % of the screen width, at most 480dp, height
     * from its content.
     */
    public static void adjustDialogWindow(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = dialog.getContext().getResources().getDisplayMetrics();
        int width = Math.min(Math.round(metrics.widthPixels * 0.9f), Math.round(MAX_DIALOG_WIDTH_DP * metrics.density));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(window.getAttributes());
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public static void hideKeyboardFromContext(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * dp to pixels with the display density of the application.
     */
    public static float convertDpToPixel(float dp) {
        Context context = ScarpedApp.getContext();
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return dp * resources.getDisplayMetrics().density;
    }

    // ***********************************************************************
    // Colours
    // ***********************************************************************

    /**
     * Engine colour (x, y, z, w = red, green, blue, alpha in 0..1) to an Android colour.
     */
    public static int getColor(Vector4f color) {
        if (color == null) {
            return Color.TRANSPARENT;
        }
        return Color.argb(toColorComponent(color.getW()), toColorComponent(color.getX()),
                toColorComponent(color.getY()), toColorComponent(color.getZ()));
    }

    /**
     * Android colour to an engine colour (x, y, z, w = red, green, blue, alpha in 0..1).
     */
    public static Vector4f getColor(int color) {
        return new Vector4f(Color.red(color) / 255.0f, Color.green(color) / 255.0f,
                Color.blue(color) / 255.0f, Color.alpha(color) / 255.0f);
    }

    private static int toColorComponent(float value) {
        return Math.max(0, Math.min(255, Math.round(value * 255.0f)));
    }

    /**
     * The next colour of a fixed palette, starting over after the last.
     */
    public static int getNextFallBackColor() {
        int index = nextFallbackColor.getAndIncrement();
        return FALLBACK_COLORS[(index & Integer.MAX_VALUE) % FALLBACK_COLORS.length];
    }

    // ***********************************************************************
    // Weak-reference listener lists
    // ***********************************************************************

    /**
     * Index of the entry that refers to this very object, or -1.
     */
    public static int findInWeakRefArray(Object item, List<? extends Reference<?>> list) {
        if (item == null || list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            Reference<?> reference = list.get(i);
            if (reference != null && reference.get() == item) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Drops the entries whose object has been collected.
     */
    public static void expurgeWeakRefArray(List<? extends Reference<?>> list) {
        if (list == null) {
            return;
        }
        for (Iterator<? extends Reference<?>> iterator = list.iterator(); iterator.hasNext(); ) {
            Reference<?> reference = iterator.next();
            if (reference == null || reference.get() == null) {
                iterator.remove();
            }
        }
    }

    /**
     * Drops collected entries, then calls the argumentless method on every remaining object. The
     * objects are collected first, so a listener may unregister itself while being called. A null
     * method only drops. A failing call is logged and the others still run.
     */
    public static void expurgeAndCallWeakRefArray(List<? extends Reference<?>> list, Method method) {
        if (list == null) {
            return;
        }
        expurgeWeakRefArray(list);
        if (method == null) {
            return;
        }
        List<Object> targets = new ArrayList<>();
        for (Reference<?> reference : list) {
            Object target = reference.get();
            if (target != null) {
                targets.add(target);
            }
        }
        for (Object target : targets) {
            try {
                method.invoke(target);
            } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
                Log.e(TAG, "Calling " + method.getName() + " failed", e);
            }
        }
    }

    /**
     * The list, or an empty list for null, to iterate without a null check.
     */
    public static <T> List<T> safe(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }

    // ***********************************************************************
    // Engine containers
    // ***********************************************************************

    public static ArrayList<Long> toArrayList(SizeTypeArray array) {
        ArrayList<Long> result = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                result.add(array.get(i));
            }
        }
        return result;
    }

    /**
     * Appends the values of the engine array to the list.
     */
    public static void toArrayList(FloatArray array, ArrayList<Float> list) {
        if (array != null && list != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(array.get(i));
            }
        }
    }

    /**
     * Appends the values of the engine array to the list.
     */
    public static void toArrayList(WayTypeArray array, ArrayList<WayType> list) {
        if (array != null && list != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(array.get(i));
            }
        }
    }

    /**
     * The ids as an engine IntArray; null entries are left out.
     */
    public static IntArray toArray(List<Integer> list) {
        IntArray result = new IntArray();
        if (list != null) {
            for (Integer value : list) {
                if (value != null) {
                    result.add(value);
                }
            }
        }
        return result;
    }

    // ***********************************************************************
    // Sizes and coordinates
    // ***********************************************************************

    /**
     * A byte count as a whole number and its unit for display, e.g. 12 and " MB" (1024 based). A
     * non-zero size never shows as 0.
     */
    public static class DisplayableSize {
        private static final String[] UNITS = {" B", " KB", " MB", " GB", " TB"};
        private static final BigInteger STEP = BigInteger.valueOf(1024);

        public final int value;
        public final String unit;

        public DisplayableSize(BigInteger bytes) {
            BigInteger size = bytes == null || bytes.signum() < 0 ? BigInteger.ZERO : bytes;
            int unitIndex = 0;
            BigInteger scale = BigInteger.ONE;
            while (unitIndex < UNITS.length - 1 && size.compareTo(scale.multiply(STEP)) >= 0) {
                scale = scale.multiply(STEP);
                unitIndex++;
            }
            long rounded = Math.round(new java.math.BigDecimal(size).divide(new java.math.BigDecimal(scale),
                    java.math.MathContext.DECIMAL64).doubleValue());
            if (rounded == 0 && size.signum() > 0) {
                rounded = 1;
            }
            this.value = (int) Math.min(Integer.MAX_VALUE, rounded);
            this.unit = UNITS[unitIndex];
        }
    }

    public static GeodCoordFloat castGeodCoord(GeodCoordDouble coord) {
        if (coord == null) {
            return null;
        }
        return new GeodCoordFloat((float) coord.getLat(), (float) coord.getLon());
    }

    /**
     * The point reached from (latitude, longitude) after the distance (m) along the course
     * (degrees clockwise from north) on a sphere of the earth's mean radius. A null distance or
     * course counts as 0.
     */
    public static Pair<Float, Float> getLatLngPairForDistance(Pair<Float, Float> latLng, Double distanceInMeters, Double trueCourse) {
        final double earthRadius = 6371008.8;
        double lat1 = Math.toRadians(latLng.first);
        double lon1 = Math.toRadians(latLng.second);
        double angularDistance = (distanceInMeters == null ? 0.0 : distanceInMeters) / earthRadius;
        double course = Math.toRadians(trueCourse == null ? 0.0 : trueCourse);

        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(angularDistance)
                + Math.cos(lat1) * Math.sin(angularDistance) * Math.cos(course));
        double lon2 = lon1 + Math.atan2(Math.sin(course) * Math.sin(angularDistance) * Math.cos(lat1),
                Math.cos(angularDistance) - Math.sin(lat1) * Math.sin(lat2));
        // normalise to -180..180
        double lon2Degrees = ((Math.toDegrees(lon2) + 540.0) % 360.0) - 180.0;
        return new Pair<>((float) Math.toDegrees(lat2), (float) lon2Degrees);
    }

    // ***********************************************************************
    // Files and Uris
    // ***********************************************************************

    /**
     * The whole file as UTF-8 text; a leading "file://" is removed.
     */
    public static String readFromFile(String fileUrl) throws IOException {
        File file = new File(stripFileScheme(fileUrl));
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copyStream(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Parses a GeoJSON file ("file://" + path). A single feature comes back as a collection of one.
     */
    public static FeatureCollection loadGeoJSONFromFileUrl(String fileUrl) throws IOException, JSONException {
        GeoJSONObject geoJSON = GeoJSON.parse(new JSONObject(readFromFile(fileUrl)));
        if (geoJSON instanceof FeatureCollection) {
            return (FeatureCollection) geoJSON;
        }
        FeatureCollection collection = new FeatureCollection();
        if (geoJSON instanceof Feature) {
            collection.addFeature((Feature) geoJSON);
        } else if (geoJSON instanceof com.cocoahero.android.geojson.Geometry) {
            collection.addFeature(new Feature((com.cocoahero.android.geojson.Geometry) geoJSON));
        }
        return collection;
    }

    /**
     * File-system path of a file or media Uri: the path of a file Uri, the media store's data
     * column of a content Uri, else the Uri's own path; null for null.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && context != null) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (column >= 0 && !cursor.isNull(column)) {
                        return cursor.getString(column);
                    }
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "No data column for " + uri + ": " + e);
            }
        }
        return uri.getPath();
    }

    /**
     * Display name of the Uri's content (e.g. "IMG_1.jpg"), else the last segment of its path.
     */
    public static String getFileNameFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && context != null) {
            String[] projection = {OpenableColumns.DISPLAY_NAME};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (column >= 0 && !cursor.isNull(column)) {
                        return cursor.getString(column);
                    }
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "No display name for " + uri + ": " + e);
            }
        }
        return uri.getLastPathSegment();
    }

    /**
     * Copies the Uri's content to the file path, creating missing folders.
     *
     * @return whether the copy is complete
     */
    public static boolean copyFileFromUriToRawPath(Context context, Uri source, String destinationPath) {
        if (context == null || source == null || destinationPath == null) {
            return false;
        }
        File destination = new File(stripFileScheme(destinationPath));
        File parent = destination.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            Log.e(TAG, "Cannot create " + parent);
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(destination)) {
            if (in == null) {
                return false;
            }
            copyStream(in, out);
            return true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Copying " + source + " to " + destination + " failed", e);
            return false;
        }
    }

    /**
     * Copies the content of one Uri to another (e.g. a file-provider Uri into a new media-store
     * entry).
     *
     * @return whether the copy is complete
     */
    public static boolean copyFileFromUriToUri(Context context, Uri source, Uri destination) {
        if (context == null || source == null || destination == null) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        try (InputStream in = resolver.openInputStream(source);
             OutputStream out = resolver.openOutputStream(destination)) {
            if (in == null || out == null) {
                return false;
            }
            copyStream(in, out);
            return true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Copying " + source + " to " + destination + " failed", e);
            return false;
        }
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private static String stripFileScheme(String path) {
        if (path != null && path.startsWith(FILE_SCHEME)) {
            return path.substring(FILE_SCHEME.length());
        }
        return path;
    }

    // ***********************************************************************
    // EXIF
    // ***********************************************************************

    /**
     * EXIF tags carried over from a picture to its stored copy.
     */
    private static final String[] TRANSFERRED_EXIF_TAGS = {
            ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_DATETIME_ORIGINAL,
            ExifInterface.TAG_DATETIME_DIGITIZED,
            ExifInterface.TAG_MAKE,
            ExifInterface.TAG_MODEL,
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.TAG_EXPOSURE_TIME,
            ExifInterface.TAG_F_NUMBER,
            ExifInterface.TAG_ISO_SPEED_RATINGS,
            ExifInterface.TAG_FOCAL_LENGTH,
            ExifInterface.TAG_FLASH,
            ExifInterface.TAG_WHITE_BALANCE,
            ExifInterface.TAG_IMAGE_DESCRIPTION,
            ExifInterface.TAG_ARTIST,
            ExifInterface.TAG_COPYRIGHT,
            ExifInterface.TAG_SOFTWARE,
    };

    /**
     * GPS tags, carried over only when no new position is given.
     */
    private static final String[] GPS_EXIF_TAGS = {
            ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_ALTITUDE,
            ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_TIMESTAMP,
            ExifInterface.TAG_GPS_DATESTAMP,
    };

    /**
     * Copies the EXIF tags of the source picture to the destination picture. A valid position
     * replaces the GPS tags; with null (or an invalid one) the source's GPS tags are kept.
     * Failures (missing file, format without EXIF) are logged only.
     */
    public static void transferExifTagsAndModifyGpsTag(String sourcePath, String destinationPath, GeodCoordHFloat position) {
        if (sourcePath == null || destinationPath == null) {
            return;
        }
        String source = stripFileScheme(sourcePath);
        String destination = stripFileScheme(destinationPath);
        if (!new File(source).isFile() || !new File(destination).isFile()) {
            Log.w(TAG, "No EXIF transfer from " + source + " to " + destination + ": file missing");
            return;
        }
        try {
            ExifInterface sourceExif = new ExifInterface(source);
            ExifInterface destinationExif = new ExifInterface(destination);
            for (String tag : TRANSFERRED_EXIF_TAGS) {
                String value = sourceExif.getAttribute(tag);
                if (value != null) {
                    destinationExif.setAttribute(tag, value);
                }
            }
            if (position != null && position.isValid() && position.getGeodCoord() != null) {
                GeodCoordFloat coord = position.getGeodCoord();
                destinationExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, toExifDegrees(coord.getLat()));
                destinationExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, coord.getLat() >= 0 ? "N" : "S");
                destinationExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, toExifDegrees(coord.getLon()));
                destinationExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, coord.getLon() >= 0 ? "E" : "W");
                float height = position.getHeight();
                destinationExif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE, Math.round(Math.abs(height) * 100) + "/100");
                destinationExif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF, height >= 0 ? "0" : "1");
            } else {
                for (String tag : GPS_EXIF_TAGS) {
                    String value = sourceExif.getAttribute(tag);
                    if (value != null) {
                        destinationExif.setAttribute(tag, value);
                    }
                }
            }
            destinationExif.saveAttributes();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "EXIF transfer from " + source + " to " + destination + " failed", e);
        }
    }

    /**
     * Degrees as the EXIF rational triple "degrees/1,minutes/1,seconds*1000/1000" of the absolute
     * value; the hemisphere goes into the matching ..._REF tag.
     */
    private static String toExifDegrees(double value) {
        double abs = Math.abs(value);
        int degrees = (int) abs;
        double minutesWithFraction = (abs - degrees) * 60.0;
        int minutes = (int) minutesWithFraction;
        long milliSeconds = Math.round((minutesWithFraction - minutes) * 60.0 * 1000.0);
        return degrees + "/1," + minutes + "/1," + milliSeconds + "/1000";
    }

    /**
     * The picture's EXIF orientation (ExifInterface.ORIENTATION_*), ORIENTATION_UNDEFINED when it
     * cannot be read.
     */
    public static int getExifOrientationTag(String imagePath) {
        if (imagePath == null) {
            return ExifInterface.ORIENTATION_UNDEFINED;
        }
        String path = stripFileScheme(imagePath);
        if (!new File(path).isFile()) {
            return ExifInterface.ORIENTATION_UNDEFINED;
        }
        try {
            return new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Reading the orientation of " + path + " failed", e);
            return ExifInterface.ORIENTATION_UNDEFINED;
        }
    }

    /**
     * Turns (and mirrors) the picture's pixels as the EXIF orientation says and writes it back in
     * its format (JPEG for .jpg/.jpeg, else PNG). Normal or unknown orientations leave it alone.
     */
    public static void rotateImageAccordingToExifTag(String imagePath, int orientation) {
        if (imagePath == null) {
            return;
        }
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default:
                return;
        }
        String path = stripFileScheme(imagePath);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            Log.w(TAG, "Cannot rotate " + path + ": no decodable picture");
            return;
        }
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        String lower = path.toLowerCase(Locale.ROOT);
        Bitmap.CompressFormat format = lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        try (OutputStream out = new FileOutputStream(path)) {
            rotated.compress(format, 95, out);
        } catch (IOException e) {
            Log.e(TAG, "Writing the rotated picture " + path + " failed", e);
        } finally {
            if (rotated != bitmap) {
                rotated.recycle();
            }
            bitmap.recycle();
        }
    }

    // ***********************************************************************
    // Helpers
    // ***********************************************************************

    private static Context appContext() {
        return ScarpedApp.getContext();
    }
}
