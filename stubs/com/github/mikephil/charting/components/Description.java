// Stand-in for MPAndroidChart's Description (not served by any registry): only keeps the settings of ComponentBase; never drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
