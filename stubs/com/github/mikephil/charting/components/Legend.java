// Stand-in for MPAndroidChart's Legend (not served by any registry): keeps the legend settings; never drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm {
        DEFAULT, CIRCLE
    }

    private LegendForm mForm = LegendForm.DEFAULT;
    /**
     * Form size in dp.
     */
    private float mFormSize = 8f;

    public LegendForm getForm() {
        return mForm;
    }

    public void setForm(LegendForm form) {
        this.mForm = form;
    }

    public float getFormSize() {
        return mFormSize;
    }

    public void setFormSize(float size) {
        this.mFormSize = size;
    }
}
