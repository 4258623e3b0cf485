/*
 * Holds the three string arguments of the group invitation screen, groupId, countryId and
 * isPrivate, and moves them to and from a Bundle for navigation. fromBundle reads each key and
 * falls back to a fixed default when the key is absent, while the Builder sets values one by one
 * and build copies them into a new instance. Both paths reject null values. toBundle writes the
 * same defaults for any missing key, so a Bundle made by toBundle always carries all three keys,
 * and equals and hashCode compare the three values.
 */
package com.renralor.MeetNepali.fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GroupInvitationFragmentArgs implements NavArgs {
    /**
     * Maps argument name to its String value. Values are never null, because fromBundle and the
     * Builder setters throw on null, but a key can be absent when the instance comes from a
     * Builder on which that setter was never called.
     */
    private final HashMap arguments = new HashMap();

    private GroupInvitationFragmentArgs() {
    }

    /**
     * Copies the entries rather than keeping the builder's map, so changing or reusing a Builder
     * after build leaves earlier results as they were.
     */
    private GroupInvitationFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static GroupInvitationFragmentArgs fromBundle(Bundle bundle) {
        GroupInvitationFragmentArgs __result = new GroupInvitationFragmentArgs();
        // Set before any read so that values in the Bundle are unparcelled with this app's class
        // loader.
        bundle.setClassLoader(GroupInvitationFragmentArgs.class.getClassLoader());
        // Each key follows the same rule. A key that is present but holds null throws, and a
        // missing key takes its default. For example, a bundle holding only groupId "g1" yields
        // countryId "0" and isPrivate "private".
        if (bundle.containsKey("groupId")) {
            String groupId;
            groupId = bundle.getString("groupId");
            if (groupId == null) {
                throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("groupId", groupId);
        } else {
            __result.arguments.put("groupId", "Android!");
        }
        if (bundle.containsKey("countryId")) {
            String countryId;
            countryId = bundle.getString("countryId");
            if (countryId == null) {
                throw new IllegalArgumentException("Argument \"countryId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("countryId", countryId);
        } else {
            __result.arguments.put("countryId", "0");
        }
        if (bundle.containsKey("isPrivate")) {
            String isPrivate;
            isPrivate = bundle.getString("isPrivate");
            if (isPrivate == null) {
                throw new IllegalArgumentException("Argument \"isPrivate\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("isPrivate", isPrivate);
        } else {
            __result.arguments.put("isPrivate", "private");
        }
        return __result;
    }

    /**
     * Returns null only when the instance was built from a Builder that never set groupId.
     */
    public String getGroupId() {
        return (String) arguments.get("groupId");
    }

    public String getCountryId() {
        return (String) arguments.get("countryId");
    }

    public String getIsPrivate() {
        return (String) arguments.get("isPrivate");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Missing keys are written with the same defaults fromBundle uses. As a result, an
        // instance from an empty Builder returns null from its getters, but after toBundle and
        // fromBundle it holds the defaults.
        if (arguments.containsKey("groupId")) {
            String groupId = (String) arguments.get("groupId");
            __result.putString("groupId", groupId);
        } else {
            __result.putString("groupId", "Android!");
        }
        if (arguments.containsKey("countryId")) {
            String countryId = (String) arguments.get("countryId");
            __result.putString("countryId", countryId);
        } else {
            __result.putString("countryId", "0");
        }
        if (arguments.containsKey("isPrivate")) {
            String isPrivate = (String) arguments.get("isPrivate");
            __result.putString("isPrivate", isPrivate);
        } else {
            __result.putString("isPrivate", "private");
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
        GroupInvitationFragmentArgs that = (GroupInvitationFragmentArgs) object;
        // Presence of each key is compared before its value, so an instance lacking a key never
        // equals one that holds it.
        if (arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
            return false;
        }
        if (getGroupId() != null ? !getGroupId().equals(that.getGroupId()) : that.getGroupId() != null) {
            return false;
        }
        if (arguments.containsKey("countryId") != that.arguments.containsKey("countryId")) {
            return false;
        }
        if (getCountryId() != null ? !getCountryId().equals(that.getCountryId()) : that.getCountryId() != null) {
            return false;
        }
        if (arguments.containsKey("isPrivate") != that.arguments.containsKey("isPrivate")) {
            return false;
        }
        if (getIsPrivate() != null ? !getIsPrivate().equals(that.getIsPrivate()) : that.getIsPrivate() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the three values in a fixed order with the usual 31 multiplier, counting null as
        // 0, so equal instances always hash the same.
        result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
        result = 31 * result + (getCountryId() != null ? getCountryId().hashCode() : 0);
        result = 31 * result + (getIsPrivate() != null ? getIsPrivate().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GroupInvitationFragmentArgs{"
                + "groupId=" + getGroupId()
                + ", countryId=" + getCountryId()
                + ", isPrivate=" + getIsPrivate()
                + "}";
    }

    /**
     * Assembles arguments step by step. The copying constructor starts from an existing instance,
     * so one value can be changed and the rest kept.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public Builder(GroupInvitationFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public GroupInvitationFragmentArgs build() {
            GroupInvitationFragmentArgs result = new GroupInvitationFragmentArgs(arguments);
            return result;
        }

        /**
         * Rejects null so that a built instance never stores a null value. Like the other setters,
         * it returns this for chaining.
         */
        public Builder setGroupId(String groupId) {
            if (groupId == null) {
                throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("groupId", groupId);
            return this;
        }

        public Builder setCountryId(String countryId) {
            if (countryId == null) {
                throw new IllegalArgumentException("Argument \"countryId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("countryId", countryId);
            return this;
        }

        public Builder setIsPrivate(String isPrivate) {
            if (isPrivate == null) {
                throw new IllegalArgumentException("Argument \"isPrivate\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("isPrivate", isPrivate);
            return this;
        }

        public String getGroupId() {
            return (String) arguments.get("groupId");
        }

        public String getCountryId() {
            return (String) arguments.get("countryId");
        }

        public String getIsPrivate() {
            return (String) arguments.get("isPrivate");
        }
    }
}
