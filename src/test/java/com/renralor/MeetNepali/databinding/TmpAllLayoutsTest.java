package com.renralor.MeetNepali.databinding;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import com.renralor.MeetNepali.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class TmpAllLayoutsTest {
    @Test
    public void all() throws Exception {
        LayoutInflater inf = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (String f : new File("/work/main/src/main/res/layout").list()) {
            String n = f.replace(".xml", "");
            if (n.startsWith("activity_")) continue;
            System.out.println("L " + n);
            inf.inflate(R.layout.class.getField(n).getInt(null), null);
        }
    }
}
