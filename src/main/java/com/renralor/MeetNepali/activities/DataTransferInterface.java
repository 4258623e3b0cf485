/*
 * Callback contract through which a list of BindFindfriend items is handed to an implementer.
 */
package com.renralor.MeetNepali.activities;

import com.renralor.MeetNepali.wrapper.BindFindfriend;

import java.util.ArrayList;

public interface DataTransferInterface {
    public void setValues(ArrayList<BindFindfriend> bindFindfriend);
}
