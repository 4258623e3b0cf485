/*
 * Single-method callback that the caller hands an int position.
 */
package com.renralor.MeetNepali.utilities;

public interface EditTask {
    void edit(int position);
}
