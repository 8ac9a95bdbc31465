package de.jalmetix.interfaces;

import de.jalmetix.scarpedAPI.KomootServerRequests;

import java.util.ArrayList;

/**
 * Results of the tour requests to the Komoot server. Listeners register with
 * ScarpedApp.registerKomootServerRequestsListener.
 */
public interface IKomootServerRequestsCallback {
    void onToursListUpdated(KomootServerRequests.ResultBase result, ArrayList<Integer> trackIds);

    void onCompleteTourDownload(KomootServerRequests.ResultBase result, int trackId);

    void onCompleteTourUpload(KomootServerRequests.ResultBase result, int trackId);
}
