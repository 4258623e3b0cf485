/*
 * Same JSON list storage as Pref, but on the app's default SharedPreferences rather than Pref's
 * named file, so lists saved through one class are not seen by the other. A single editor is
 * created in the constructor and reused for every save. Missing or unparseable keys read as an
 * empty list, never null.
 */
package com.renralor.MeetNepali.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SharedPrefManager {
    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public SharedPrefManager(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    public void saveArray(String key, ArrayList<String> sKey) {
        JSONArray a = new JSONArray(sKey);
        editor.remove(key);
        editor.putString(key, a.toString());
        editor.commit();
    }

    public ArrayList<String> getArray(String key) {
        ArrayList<String> urls = new ArrayList<>();
        String json = prefs.getString(key, "NOPREFSAVED");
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
