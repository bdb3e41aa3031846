package com.obvelix.sda;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import sda.core.Singletons;
import sda.core.table.TabelaProfile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the app from its manifest launcher and follows each hand-over to the next
 * activity, as the device would.
 */
public final class AppRunner {

    /** Starts the launcher activity and returns the activity it hands over to. */
    public static Activity start() {
        // The table helpers and the current user are statics that outlive a test's app.
        try {
            Singletons.reset();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return restart();
    }

    /** A later launch of the installed app: the databases stay, the process state (current user) is new. */
    public static Activity restart() {
        TabelaProfile.setCurrentIdUser("");
        // SplashScreen's InitAppTask runs at once instead of on a pool thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obvelix.sda");
        return follow(launch(launch));
    }

    /** On a fresh install: creates the profile in LoginActivity and returns the MainActivity reached. */
    public static MainActivity startWithUser(String name) {
        Activity login = start();
        ((EditText) login.findViewById(R.id.et_login_user_name)).setText(name);
        login.findViewById(R.id.bt_login_create).performClick();
        return (MainActivity) follow(login);
    }

    /** Opens a drawer entry and returns the screen shown in flContent. */
    public static Fragment open(MainActivity activity, int navId) {
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(navId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    /** Builds the activity an intent names and runs it up to resumed. */
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that {@code from} started last (following splash screens), or null. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return null;
        Activity activity = launch(next);
        return activity instanceof SplashScreen ? follow(activity) : activity;
    }

    /** The texts of the visible views on the screen, one a line. */
    public static String texts(Activity activity) {
        StringBuilder sb = new StringBuilder();
        texts(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0) text = ((TextView) view).getHint();
            if (text != null && text.length() > 0) sb.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void png(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
