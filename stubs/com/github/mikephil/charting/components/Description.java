/*
 * Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry here
 * serves: the description text drawn in the chart's bottom
 * right corner; LineChart.setDescription(null) leaves it out.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String mText = "Description Label";

    public void setText(String text) { mText = text; }
    public String getText() { return mText; }
}
