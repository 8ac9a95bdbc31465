package de.jalmetix.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps an edit text on one line: every line break typed or pasted is removed again.
 */
public class TextWatcherForbidNewLine implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting re-enters afterTextChanged; the loop ends once no line break is left.
        for (int i = s.length() - 1; i >= 0; i--) {
            char c = s.charAt(i);
            if (c == '\n' || c == '\r') {
                s.delete(i, i + 1);
                i = Math.min(i, s.length());
            }
        }
    }
}
