package de.jalmetix.interfaces;

/**
 * Called once an operation (for example a dialog the user has to confirm) has finished.
 */
public interface IOperationDone {
    void operationDone();
}
