package de.jalmetix.interfaces;

/**
 * Button clicks of a confirmation dialog. Only the positive button has to be handled; the others
 * do nothing unless overridden.
 */
public interface IDialogClick {
    void onClickPositiveButton();

    default void onClickNegativeButton() {
    }

    default void onClickNeutralButton() {
    }
}
