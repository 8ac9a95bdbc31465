/*
 * Declares two callbacks: one receiving entered text, one signalling cancellation.
 */
package de.jalmetix.utils;

/**
 * Result of Utils.showTextInputDialog.
 */
public interface TextInputDialogCallback {
    void onTextInput(String text);

    void onCancel();
}
