/*
 * Pairs a label shown to the user with the value it stands for, plus an optional third value that
 * stays null when the two-argument constructor is used.
 */
package com.renralor.MeetNepali.wrapper;

public class SpinnerValue {
    public String displayText;
    public String valueText;
    public String extraValue;

    public SpinnerValue(String displayText, String valueText) {
        this.displayText = displayText;
        this.valueText = valueText;
    }

    public SpinnerValue(String displayText, String valueText, String extraValue) {
        this(displayText, valueText);
        this.extraValue = extraValue;
    }

    /**
     * Returns only displayText, so any list that renders items through toString shows the label
     * while valueText stays out of view.
     */
    @Override
    public String toString() {
        return displayText;
    }
}
