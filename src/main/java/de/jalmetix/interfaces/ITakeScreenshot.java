package de.jalmetix.interfaces;

/**
 * Result of a map screenshot: the path of the written JPEG, or a reason for the failure.
 */
public interface ITakeScreenshot {
    void onScreenshotReady(String filePath);

    void onScreenshotFailed(String message);
}
