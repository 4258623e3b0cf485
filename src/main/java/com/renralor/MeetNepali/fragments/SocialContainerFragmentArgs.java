/*
 * Holds the one integer argument of the social container screen, gotoTab, and converts it to and
 * from a Bundle for navigation. A missing key becomes 0, both when reading a Bundle and when
 * writing one. The Builder sets the value and build copies it into a new instance.
 */
package com.renralor.MeetNepali.fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SocialContainerFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private SocialContainerFragmentArgs() {
    }

    private SocialContainerFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static SocialContainerFragmentArgs fromBundle(Bundle bundle) {
        SocialContainerFragmentArgs __result = new SocialContainerFragmentArgs();
        bundle.setClassLoader(SocialContainerFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("gotoTab")) {
            int gotoTab;
            // getInt returns a primitive, so no null check is needed, unlike with string
            // arguments.
            gotoTab = bundle.getInt("gotoTab");
            __result.arguments.put("gotoTab", gotoTab);
        } else {
            __result.arguments.put("gotoTab", 0);
        }
        return __result;
    }

    public int getGotoTab() {
        return (int) arguments.get("gotoTab");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // A missing key is written as 0, which matches the default fromBundle applies.
        if (arguments.containsKey("gotoTab")) {
            int gotoTab = (int) arguments.get("gotoTab");
            __result.putInt("gotoTab", gotoTab);
        } else {
            __result.putInt("gotoTab", 0);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SocialContainerFragmentArgs that = (SocialContainerFragmentArgs) object;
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
        // Starts from 1 and adds gotoTab once, so for example a gotoTab of 2 hashes to 31 + 2 =
        // 33.
        result = 31 * result + getGotoTab();
        return result;
    }

    @Override
    public String toString() {
        return "SocialContainerFragmentArgs{"
                + "gotoTab=" + getGotoTab()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public Builder(SocialContainerFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * The private constructor copies the builder's map, so calling setGotoTab again later does
         * not change instances already built.
         */
        public SocialContainerFragmentArgs build() {
            SocialContainerFragmentArgs result = new SocialContainerFragmentArgs(arguments);
            return result;
        }

        public Builder setGotoTab(int gotoTab) {
            this.arguments.put("gotoTab", gotoTab);
            return this;
        }

        public int getGotoTab() {
            return (int) arguments.get("gotoTab");
        }
    }
}
