/*
 * Builds the navigation actions that lead away from the dashboard screen, each wrapping one action
 * id from the navigation graph. Five destinations take no arguments and return a plain
 * ActionOnlyNavDirections. The friends destination gets its own NavDirections type, which carries
 * an optional gotoTab integer. A caller takes an action from a static factory, may set gotoTab,
 * and then passes it to a NavController, which reads getActionId and getArguments.
 */
package com.renralor.MeetNepali.activities;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renralor.MeetNepali.R;

import java.util.HashMap;

public class DashBoardFragmentDirections {
  /**
   * Private, so the class is only a holder of static factory methods.
   */
  private DashBoardFragmentDirections() {
  }

  public static ActionDashBoardFragmentToFriendsNew actionDashBoardFragmentToFriendsNew() {
    return new ActionDashBoardFragmentToFriendsNew();
  }

  public static NavDirections actionDashBoardFragmentToChatContainerFragment() {
    return new ActionOnlyNavDirections(R.id.action_dashBoardFragment_to_chatContainerFragment);
  }

  public static NavDirections actionDashBoardFragmentToBusinessFragment() {
    return new ActionOnlyNavDirections(R.id.action_dashBoardFragment_to_businessFragment);
  }

  public static NavDirections actionDashBoardFragmentToDiscussionFragment() {
    return new ActionOnlyNavDirections(R.id.action_dashBoardFragment_to_discussionFragment);
  }

  public static NavDirections actionDashBoardFragmentToEventFragment() {
    return new ActionOnlyNavDirections(R.id.action_dashBoardFragment_to_eventFragment);
  }

  public static NavDirections actionDashBoardFragmentToClassifiedFragment() {
    return new ActionOnlyNavDirections(R.id.action_dashBoardFragment_to_classifiedFragment);
  }

  public static class ActionDashBoardFragmentToFriendsNew implements NavDirections {
    /**
     * Holds only the arguments that were set explicitly, because whether gotoTab is present
     * matters to getArguments and equals.
     */
    private final HashMap arguments = new HashMap();

    private ActionDashBoardFragmentToFriendsNew() {
    }

    /**
     * Returns this so the call can be chained onto the factory, as in
     * actionDashBoardFragmentToFriendsNew().setGotoTab(2).
     */
    public ActionDashBoardFragmentToFriendsNew setGotoTab(int gotoTab) {
      this.arguments.put("gotoTab", gotoTab);
      return this;
    }

    @Override
    public int getActionId() {
      return R.id.action_dashBoardFragment_to_friendsNew;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("gotoTab")) {
        int gotoTab = (int) arguments.get("gotoTab");
        __result.putInt("gotoTab", gotoTab);
      } else {
        __result.putInt("gotoTab", 0);
      }
      return __result;
    }

    public int getGotoTab() {
      return (int) arguments.get("gotoTab");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDashBoardFragmentToFriendsNew that = (ActionDashBoardFragmentToFriendsNew) object;
      // Two actions are unequal when only one of them has gotoTab set, even if the values would
      // otherwise match.
      if (arguments.containsKey("gotoTab") != that.arguments.containsKey("gotoTab")) {
        return false;
      }
      if (getGotoTab() != that.getGotoTab()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines the fields with the usual multiplier of 31: with gotoTab 2 and action id A, the
      // result is 31*(31*1+2)+A, which is 1023+A.
      result = 31 * result + getGotoTab();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDashBoardFragmentToFriendsNew(actionId=" + getActionId() + "){"
          + "gotoTab=" + getGotoTab()
          + "}";
    }
  }
}
