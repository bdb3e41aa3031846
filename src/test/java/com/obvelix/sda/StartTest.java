package com.obvelix.sda;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallReachesMainActivity() {
        MainActivity main = AppRunner.startWithUser("Anna");
        assertEquals("Anna", main.tv_nav_header_main_user_name.getText().toString());
        assertTrue(AppRunner.texts(main).contains("05:00"));
    }
}
