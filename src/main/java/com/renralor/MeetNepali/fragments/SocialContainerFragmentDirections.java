/*
 * Supplies the three navigation actions from the social container screen to the classified,
 * discussion and business screens. Each method wraps one action id in an ActionOnlyNavDirections,
 * so none of them carries arguments. The private constructor means the class is used only through
 * its static methods.
 */
package com.renralor.MeetNepali.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renralor.MeetNepali.R;

public class SocialContainerFragmentDirections {
  private SocialContainerFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSocialContainerFragmentToClassifiedFragment() {
    return new ActionOnlyNavDirections(R.id.action_socialContainerFragment_to_classifiedFragment);
  }

  @NonNull
  public static NavDirections actionSocialContainerFragmentToDiscussionFragment() {
    return new ActionOnlyNavDirections(R.id.action_socialContainerFragment_to_discussionFragment);
  }

  @NonNull
  public static NavDirections actionSocialContainerFragmentToBusinessFragment() {
    return new ActionOnlyNavDirections(R.id.action_socialContainerFragment_to_businessFragment);
  }
}
