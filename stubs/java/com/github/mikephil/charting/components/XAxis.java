// Stand-in for the unserved MPAndroidChart 3.0.2: the x axis, drawn below the data.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
