/*
 * Expects, under Robolectric, that a list saved by one SharedPrefManager comes back equal and in
 * the same order through another instance, and that a key never saved, or one whose stored text is
 * not valid JSON, reads back as an empty list.
 */
package com.renralor.MeetNepali.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefManagerTest {
    @Test
    public void savedArrayIsReadBackAndBadJsonGivesEmptyList() {
        Context context = RuntimeEnvironment.getApplication();
        new SharedPrefManager(context).saveArray("topics", new ArrayList<>(Arrays.asList("np", "chat")));
        assertEquals(Arrays.asList("np", "chat"), new SharedPrefManager(context).getArray("topics"));
        assertTrue(new SharedPrefManager(context).getArray("never-saved").isEmpty());

        // commit() writes at once, so the read on the next line already sees the broken text under
        // the same key.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("topics", "{not json").commit();
        assertTrue(new SharedPrefManager(context).getArray("topics").isEmpty());
    }
}
