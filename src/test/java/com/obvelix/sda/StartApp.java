package com.obvelix.sda;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app (see README): runs the manifest's launcher, follows the hand-over, prints the
 * texts on the screen reached and writes target/screen.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = AppRunner.start();
        if (activity instanceof LoginActivity && System.getProperty("sda.user") != null) {
            // With -Dsda.user=NAME the profile form is filled in and sent, as a person would.
            ((android.widget.EditText) activity.findViewById(R.id.et_login_user_name)).setText(System.getProperty("sda.user"));
            activity.findViewById(R.id.bt_login_create).performClick();
            activity = AppRunner.follow(activity);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.print(AppRunner.texts(activity));
        File png = new File("target/screen.png");
        AppRunner.png(activity, png);
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
