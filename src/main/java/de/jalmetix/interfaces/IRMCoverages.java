package de.jalmetix.interfaces;

/**
 * Marks the screens that list the offline coverages. It declares nothing: the download events come
 * through DownloadUpdateListener.
 */
public interface IRMCoverages {
}
