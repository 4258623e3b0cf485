/*
 * Checks that each generated view-binding class in this package can inflate its layout under the
 * app theme. It finds the classes by listing compiled files named "…Binding.class" in every
 * classpath directory for the package. It requires exactly 64 distinct names, then calls each
 * class's static inflate(LayoutInflater) by reflection and asserts that the root view is non-null.
 */
package com.renralor.MeetNepali.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.renralor.MeetNepali.R;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutsBindTest {

    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        // Wrapping the application in AppTheme gives the inflated layouts that theme's attributes.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // A TreeSet drops a name seen in more than one classpath directory and keeps the names
        // sorted, so inflation runs and fails in name order.
        Set<String> names = new TreeSet<>();
        Enumeration<URL> dirs = getClass().getClassLoader().getResources("com/renralor/MeetNepali/databinding");
        while (dirs.hasMoreElements()) {
            // Each resource URL is turned into a File, so this relies on the package lying in a
            // directory rather than inside a jar; list() gives bare file names.
            for (String file : new File(dirs.nextElement().toURI()).list()) {
                if (file.endsWith("Binding.class")) {
                    // Cuts the 6-character ".class" suffix, so "FooBinding.class" becomes
                    // "FooBinding"; only files ending in "Binding.class" get here.
                    names.add(file.substring(0, file.length() - 6));
                }
            }
        }
        // Pins the number of binding classes, so adding or removing a layout changes this count.
        assertEquals(64, names.size());
        for (String name : names) {
            // inflate is static, hence the null receiver.
            ViewBinding binding = (ViewBinding) Class.forName(getClass().getPackage().getName() + "." + name)
                    .getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(name, binding.getRoot());
        }
    }
}
