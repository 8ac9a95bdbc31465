/*
 * Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry here
 * serves: the legend, a row of the data sets' labels in
 * their colours drawn in the chart's top left corner while enabled.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
