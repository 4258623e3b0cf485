/*
 * Wraps this screen's one navigation argument, the int "gotoTab", in a map so it can be read from
 * a Bundle, written back to one, compared, and rebuilt through Builder. fromBundle and toBundle
 * both use 0 when the key is absent, so a missing value means the first tab.
 */
package com.renralor.MeetNepali.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FriendsNewArgs implements NavArgs {
    /**
     * Raw map whose values are boxed Integers; each getter unboxes them with a cast.
     */
    private final HashMap arguments = new HashMap();

    private FriendsNewArgs() {
    }

    @SuppressWarnings("unchecked")
    private FriendsNewArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static FriendsNewArgs fromBundle(Bundle bundle) {
        FriendsNewArgs __result = new FriendsNewArgs();
        bundle.setClassLoader(FriendsNewArgs.class.getClassLoader());
        if (bundle.containsKey("gotoTab")) {
            int gotoTab;
            gotoTab = bundle.getInt("gotoTab");
            __result.arguments.put("gotoTab", gotoTab);
        } else {
            __result.arguments.put("gotoTab", 0);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getGotoTab() {
        // Needs the key to be present; an args object built from a no-argument Builder without
        // setGotoTab has no entry to unbox.
        return (int) arguments.get("gotoTab");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("gotoTab")) {
            int gotoTab = (int) arguments.get("gotoTab");
            __result.putInt("gotoTab", gotoTab);
        } else {
            __result.putInt("gotoTab", 0);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FriendsNewArgs that = (FriendsNewArgs) object;
        if (arguments.containsKey("gotoTab") != that.arguments.containsKey("gotoTab")) {
            return false;
        }
        if (getGotoTab() != that.getGotoTab()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Gives 31 + gotoTab, so gotoTab 2 hashes to 33, which stays consistent with equals
        // comparing that one value.
        result = 31 * result + getGotoTab();
        return result;
    }

    @Override
    public String toString() {
        return "FriendsNewArgs{"
            + "gotoTab=" + getGotoTab()
            + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(FriendsNewArgs original) {
            // Copies the original's entries, so setters on this Builder never change the original.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder() {
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public FriendsNewArgs build() {
            // The private constructor copies the map, so later setters on this Builder do not
            // reach the built object.
            FriendsNewArgs result = new FriendsNewArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setGotoTab(int gotoTab) {
            this.arguments.put("gotoTab", gotoTab);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getGotoTab() {
            return (int) arguments.get("gotoTab");
        }
    }
}
