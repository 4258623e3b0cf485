/*
 * Builds the navigation action from the discussion list fragment to the discussion activity,
 * carrying one int argument, "id". The static factory returns an action with no id. setId stores
 * the id in the arguments map and returns the same object for chaining, and navigation reads
 * getActionId and getArguments.
 */
package com.renralor.MeetNepali.fragments;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.renralor.MeetNepali.R;

import java.util.HashMap;

public class DiscussionFragmentDirections {
    private DiscussionFragmentDirections() {
    }

    @NonNull
    public static ActionDiscussionFragmentToDiscussionActivity actionDiscussionFragmentToDiscussionActivity() {
        return new ActionDiscussionFragmentToDiscussionActivity();
    }

    public static class ActionDiscussionFragmentToDiscussionActivity implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionDiscussionFragmentToDiscussionActivity() {
        }

        @NonNull
        public ActionDiscussionFragmentToDiscussionActivity setId(int id) {
            this.arguments.put("id", id);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __outResult = new Bundle();
            // A missing id is sent as 0, so the action still navigates when setId was never
            // called.
            if (this.arguments.containsKey("id")) {
                int id = (Integer) this.arguments.get("id");
                __outResult.putInt("id", id);
            } else {
                __outResult.putInt("id", 0);
            }
            return __outResult;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_discussionFragment_to_discussionActivity;
        }

        /**
         * Unlike getArguments, this has no default: without a prior setId the map returns null and
         * unboxing it throws NullPointerException. equals, hashCode and toString call this too.
         */
        public int getId() {
            return (Integer) this.arguments.get("id");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionDiscussionFragmentToDiscussionActivity that = (ActionDiscussionFragmentToDiscussionActivity) object;
            // Two actions are equal only if both have an id or both lack one, and their ids and
            // action ids match.
            if (this.arguments.containsKey("id") != that.arguments.containsKey("id")) {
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
            // Combines the id and the action id with the usual multiplier of 31, matching the
            // fields equals compares.
            result = 31 * result + getId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionDiscussionFragmentToDiscussionActivity(actionId=" + getActionId() + "){"
                    + "id=" + getId()
                    + "}";
        }
    }
}
