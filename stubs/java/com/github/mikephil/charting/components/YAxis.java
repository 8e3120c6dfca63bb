// Stand-in for the unserved MPAndroidChart 3.0.2: a y axis; the chart has one on its left and one on its right.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
