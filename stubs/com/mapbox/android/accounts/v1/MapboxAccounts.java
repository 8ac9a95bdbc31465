/*
 * Stand-in for mapbox-android-accounts (com.mapbox.android.accounts.v1), a runtime dependency
 * of the Mapbox Maps SDK 9 that no registry here serves. The SDK calls these two methods to
 * make the ids it stores and sends with map requests; here they are made locally, with no
 * sign-in and no network: a random end-user id, and a token made of the id and the time.
 */
package com.mapbox.android.accounts.v1;

import java.util.UUID;

public final class MapboxAccounts {
    private MapboxAccounts() { }

    /** A new random id (32 hex digits). */
    public static String obtainEndUserId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A token for the maps SKU: the end-user id and the current time in hex, URL-safe. */
    public static String obtainMapsSkuUserToken(String endUserId) {
        String id = endUserId == null ? obtainEndUserId() : endUserId.replaceAll("[^A-Za-z0-9]", "");
        return Long.toHexString(System.currentTimeMillis()) + id;
    }
}
