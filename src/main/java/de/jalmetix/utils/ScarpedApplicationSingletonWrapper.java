/*
 * Holds a single ScarpedApplication, created when the class loads, and exposes its geography,
 * internationalization, shape database and track manager APIs through static accessors. Each
 * static accessor goes through scarpedApplication(), which reads the application from instance(),
 * so callers never hold the application themselves.
 */
package de.jalmetix.utils;

import de.jalmetix.scarpedAPI.GeographyAPI;
import de.jalmetix.scarpedAPI.InternationalizationAPI;
import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.TrackManagerAPI;

/**
 * Wrapped ScarpedApplication instance with static access to the different APIs.
 */
public class ScarpedApplicationSingletonWrapper {
  private static ScarpedApplicationSingletonWrapper instance = new ScarpedApplicationSingletonWrapper();

  private final ScarpedApplication scarpedApplication;

  private ScarpedApplicationSingletonWrapper() {
    scarpedApplication = new ScarpedApplication();
  }

  public static GeographyAPI geographyAPI() {
    return scarpedApplication().getGeographyAPI();
  }

  public static ScarpedApplicationSingletonWrapper instance() {
    return instance;
  }

  public static InternationalizationAPI internationalizationAPI() {
    return scarpedApplication().getInternationalizationAPI();
  }

  /**
   * Startup counts as done only when the splash screen API is available and its progress has
   * reached 1.0; before that API exists the result is false.
   */
  public static boolean isAPIStartupDone() {
    boolean result = false;

    if (scarpedApplication().isSplashScreenAPIAvailable() && scarpedApplication().getSplashScreenAPI().getProgress() >= 1.0f)
      result = true;

    return result;
  }

  public static ScarpedApplication scarpedApplication() {
    return instance().scarpedApplication;
  }

  public static ShapeDatabaseAPI shapeDatabaseAPI() {
    return scarpedApplication().getShapeDatabaseAPI();
  }

  public static TrackManagerAPI trackManagerAPI() {
    return scarpedApplication().getTrackManagerAPI();
  }

  /**
   * Unlike the other accessors this is an instance method, so callers reach it through instance().
   */
  public boolean isInternationalizationAPIAvailable() {
    return scarpedApplication().isInternationalizationAPIAvailable();
  }

}
