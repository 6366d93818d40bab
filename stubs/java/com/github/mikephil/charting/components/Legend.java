// Stand-in for MPAndroidChart's Legend: drawn in one row along the bottom of the chart here, a
// square or line form in each data set's (or slice's) colour followed by its label.
// Not the real library.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        SQUARE, LINE
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendDirection {
        LEFT_TO_RIGHT, RIGHT_TO_LEFT
    }

    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private float formToTextSpace = 5f;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    /** In dp. */
    public void setFormSize(float size) {
        formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }

    /** In dp. */
    public void setFormToTextSpace(float space) {
        formToTextSpace = space;
    }

    public float getFormToTextSpace() {
        return formToTextSpace;
    }

    /** Always one row here. */
    public void setOrientation(LegendOrientation orientation) {
    }

    /** Always from the left here. */
    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    /** Always at the bottom here. */
    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    /** Always outside the data area here. */
    public void setDrawInside(boolean inside) {
    }

    /** Always left to right here. */
    public void setDirection(LegendDirection direction) {
    }
}
