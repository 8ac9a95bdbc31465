package de.jalmetix.interfaces;

/**
 * Outcome of switching the map to follow the user's position.
 */
public interface ICallbackFollowUserPos {
    void onRequestingUserPos();

    void onFollowUserPosActivated();

    void onFollowUserPosDeactivated();

    void onFollowUserPosFailedNoGPS();

    void onFollowUserPosFailedUserPosInvalid();
}
