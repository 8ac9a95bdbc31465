package de.jalmetix.interfaces;

/**
 * Owner of a tooltip; the close icon of a tooltip fragment asks it to hide the tooltip.
 */
public interface IToolTipController {
    void hideToolTip();
}
