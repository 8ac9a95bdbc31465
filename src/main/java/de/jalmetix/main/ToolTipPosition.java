package de.jalmetix.main;

/**
 * Where a tooltip is placed relative to its anchor view. The ordinal is passed to the tooltip
 * library as its position value, so the order must stay LEFT, TOP, RIGHT, BOTTOM.
 */
public enum ToolTipPosition {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
