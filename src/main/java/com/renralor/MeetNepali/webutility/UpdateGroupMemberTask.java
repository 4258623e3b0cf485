/*
 * Callback with one onUpdate method taking a list of Bindcontract entries.
 */
package com.renralor.MeetNepali.webutility;

import com.renralor.MeetNepali.wrapper.Bindcontract;

import java.util.List;

public interface UpdateGroupMemberTask {
    public void onUpdate(List<Bindcontract> membersId);
}
