/*
 * Provides the single navigation action from the group invitation screen to the chat screen, as
 * directions that carry no arguments.
 */
package com.renralor.MeetNepali.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renralor.MeetNepali.R;

public class GroupInvitationFragmentDirections {
    private GroupInvitationFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionGroupInvitationFragmentToChatScreenActivity() {
        return new ActionOnlyNavDirections(R.id.action_groupInvitationFragment_to_chatScreenActivity);
    }
}
