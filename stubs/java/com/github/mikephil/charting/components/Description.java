// Stand-in for MPAndroidChart's Description; the stand-in charts draw no description text.
// Not the real library.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
