/*
 * Thin wrapper over one private SharedPreferences file named by PREF_NAME. Each call looks the
 * file up again from the context and each write commits at once, so the next read through any Pref
 * instance sees the value. Missing keys read as false, "" or 0. String lists are stored as JSON
 * array text.
 */
package com.renralor.MeetNepali.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Pref {
    public static final String PREF_NAME = "mnepali";
    /**
     * These hold only the preferences and editor looked up last; each call reassigns them.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context mContext;
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    public Pref(Context context) {
        this.mContext = context;
    }

    public void set(String key, boolean value) {
        editor = mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE).edit();
        editor.putBoolean(key, value);
        // commit() writes synchronously on the calling thread.
        editor.commit();
    }

    public void set(String key, String value) {
        editor = mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void set(String key, int value) {
        editor = mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public boolean getBoolean(final String key) {
        pref = mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        return pref.getBoolean(key, false);
    }

    public String getString(final String key) {
        pref = mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        return pref.getString(key, "");
    }

    public int getInt(final String key) {
        pref = mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        return pref.getInt(key, 0);
    }

    public void saveArray(String key, ArrayList<String> sKey) {
        editor = mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE).edit();
        // Example: the list [a, b] is stored as the text ["a","b"], and an empty list as [].
        JSONArray a = new JSONArray(sKey);
        editor.remove(key);
        editor.putString(key, a.toString());
        editor.commit();
    }

    public ArrayList<String> getArray(String key) {
        pref = mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        ArrayList<String> urls = new ArrayList<>();
        // A key never saved returns the sentinel and yields an empty list; matches() compares as a
        // regex, which for this plain text acts as equality. Unparseable text also yields an empty
        // list, never null.
        String json = pref.getString(key, "NOPREFSAVED");

        if (json.matches("NOPREFSAVED")) {
            return getDefaultArray();
        }
        try {
            JSONArray a = new JSONArray(json);
            for (int i = 0; i < a.length(); i++) {
                urls.add(a.getString(i));
            }
        } catch (JSONException e) {
            return getDefaultArray();
        }
        return urls;
    }

    private ArrayList<String> getDefaultArray() {
        return new ArrayList<>();
    }
}
