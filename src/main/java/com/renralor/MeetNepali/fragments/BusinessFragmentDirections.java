/*
 * Navigation directions for the action from this fragment to the business activity. The factory
 * returns an action whose id argument is set through setId. getArguments always emits an "id"
 * entry, using 0 when none was set, and getActionId names the navigation action. equals, hashCode
 * and toString compare and print the id and the action id.
 */
package com.renralor.MeetNepali.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.renralor.MeetNepali.R;

import java.util.HashMap;

public class BusinessFragmentDirections {
  private BusinessFragmentDirections() {
  }

  @NonNull
  public static ActionBusinessFragmentToBusinessActivity actionBusinessFragmentToBusinessActivity(
      ) {
    return new ActionBusinessFragmentToBusinessActivity();
  }

  public static class ActionBusinessFragmentToBusinessActivity implements NavDirections {
    /**
     * Raw map that holds only "id", and only once setId has been called; it stays empty otherwise.
     */
    private final HashMap arguments = new HashMap();

    private ActionBusinessFragmentToBusinessActivity() {
    }

    @NonNull
    public ActionBusinessFragmentToBusinessActivity setId(int id) {
      this.arguments.put("id", id);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("id")) {
        int id = (int) arguments.get("id");
        __result.putInt("id", id);
      } else {
        __result.putInt("id", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_businessFragment_to_businessActivity;
    }

    @SuppressWarnings("unchecked")
    public int getId() {
      // Unboxes the stored value, so setId must be called first. With no id the map returns null
      // and the cast throws. equals, hashCode and toString also call this method.
      return (int) arguments.get("id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBusinessFragmentToBusinessActivity that = (ActionBusinessFragmentToBusinessActivity) object;
      if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
        return false;
      }
      if (getId() != that.getId()) {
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
      result = 31 * result + getId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBusinessFragmentToBusinessActivity(actionId=" + getActionId() + "){"
          + "id=" + getId()
          + "}";
    }
  }
}
