/*
 * Stand-in for etiennelawlor ImageGallery (com.etiennelawlor.imagegallery.library), which no
 * registry here serves: the library's R class. Its layouts and ids are the app's own resources
 * (src/main/res): layout image_thumbnail (ImageView iv, FrameLayout fl) and layout
 * fullscreen_image (TouchImageView iv, LinearLayout ll). Each field takes the value of the
 * app's R field of the same name, looked up when the class loads, so that this file compiles
 * before those resources exist; a name the app's R lacks gives 0 (inflating it then fails).
 */
package com.etiennelawlor.imagegallery.library;

public final class R {
    private R() { }

    private static final String APP_R = "de.jalmetix.package_placeholder.R$";

    static int appResource(String type, String name) {
        try {
            return Class.forName(APP_R + type).getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public static final class layout {
        private layout() { }

        public static final int image_thumbnail = appResource("layout", "image_thumbnail");
        public static final int fullscreen_image = appResource("layout", "fullscreen_image");
    }

    public static final class id {
        private id() { }

        public static final int iv = appResource("id", "iv");
        public static final int fl = appResource("id", "fl");
        public static final int ll = appResource("id", "ll");
    }
}
