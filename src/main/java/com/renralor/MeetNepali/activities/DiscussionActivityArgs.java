/*
 * Holds the single integer id argument of the discussion navigation graph and converts it to and
 * from a Bundle. fromBundle defaults id to 0 when the key is absent, and toBundle also writes 0
 * when id is missing, so the bundle toBundle returns always has the key. Builder starts empty or
 * copies an existing instance's map, and build copies its map into a new instance.
 */
package com.renralor.MeetNepali.activities;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DiscussionActivityArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private DiscussionActivityArgs() {
  }

  private DiscussionActivityArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static DiscussionActivityArgs fromBundle(Bundle bundle) {
    DiscussionActivityArgs __result = new DiscussionActivityArgs();
    // The class loader is set before reading so the bundle can unparcel its contents.
    bundle.setClassLoader(DiscussionActivityArgs.class.getClassLoader());
    if (bundle.containsKey("id")) {
      int id;
      id = bundle.getInt("id");
      __result.arguments.put("id", id);
    } else {
      // The default of 0 matches what DiscussionActivity passes when its intent had no id.
      __result.arguments.put("id", 0);
    }
    return __result;
  }

  public int getId() {
    return (int) arguments.get("id");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DiscussionActivityArgs that = (DiscussionActivityArgs) object;
    if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
      return false;
    }
    if (getId() != that.getId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With id 5, the hash is 31*1+5, which is 36.
    result = 31 * result + getId();
    return result;
  }

  @Override
  public String toString() {
    return "DiscussionActivityArgs{"
        + "id=" + getId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * An empty Builder holds no id until setId is called.
     */
    public Builder() {
    }

    public Builder(DiscussionActivityArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public DiscussionActivityArgs build() {
      DiscussionActivityArgs result = new DiscussionActivityArgs(arguments);
      return result;
    }

    public Builder setId(int id) {
      this.arguments.put("id", id);
      return this;
    }

    public int getId() {
      return (int) arguments.get("id");
    }
  }
}
