package de.jalmetix.interfaces;

import de.jalmetix.scarpedAPI.NetworkFileUpdateCheckResult;

/**
 * Progress and results of the file downloads of NetworkDownloads, keyed by file name or URL.
 */
public interface INetworkRequestCallback {
    void onDownloadSuccess(String fileUrl);

    void onDownloadFailure(String fileUrl);

    void onDownloadProgressUpdate(String fileUrl, float progress);

    void onFileUpdateCheckComplete(String name, NetworkFileUpdateCheckResult checkResult);
}
