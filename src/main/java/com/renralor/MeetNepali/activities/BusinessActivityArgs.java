/*
 * Carries one int navigation argument, "id", between a Bundle and typed getters, keeping it in a
 * private raw HashMap keyed by argument name. fromBundle and toBundle both fill in 0 when the key
 * is absent, so a Bundle round trip always yields an "id" entry. The Builder copies or sets that
 * map directly and hands it to the private constructor.
 */
package com.renralor.MeetNepali.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BusinessActivityArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private BusinessActivityArgs() {
  }

  /**
   * Copies the entries rather than keeping the caller's map, so a Builder that is changed after
   * build() does not alter instances it already built.
   */
  @SuppressWarnings("unchecked")
  private BusinessActivityArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BusinessActivityArgs fromBundle(@NonNull Bundle bundle) {
    BusinessActivityArgs __result = new BusinessActivityArgs();
    bundle.setClassLoader(BusinessActivityArgs.class.getClassLoader());
    if (bundle.containsKey("id")) {
      int id;
      id = bundle.getInt("id");
      __result.arguments.put("id", id);
    } else {
      __result.arguments.put("id", 0);
    }
    return __result;
  }

  /**
   * Unboxes the stored Integer, so it throws NullPointerException on an instance built from a
   * Builder whose setId was never called.
   */
  @SuppressWarnings("unchecked")
  public int getId() {
    return (int) arguments.get("id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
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
    BusinessActivityArgs that = (BusinessActivityArgs) object;
    // Presence is compared first, so an instance without "id" never equals one that holds it.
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
    // Depends only on the id, matching equals; for id 7 the result is 31 * 1 + 7 = 38.
    int result = 1;
    result = 31 * result + (getId());
    return result;
  }

  @Override
  public String toString() {
    return "BusinessActivityArgs{"
        + "id=" + getId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull BusinessActivityArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public BusinessActivityArgs build() {
      BusinessActivityArgs result = new BusinessActivityArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setId(int id) {
      this.arguments.put("id", id);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getId() {
      return (int) arguments.get("id");
    }
  }
}
