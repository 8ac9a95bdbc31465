/*
 * Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry here
 * serves: turns an axis value into its label. Subclasses
 * override getFormattedValue; the default gives the value with up to two decimals.
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return new DecimalFormat("0.##").format(value);
    }
}
