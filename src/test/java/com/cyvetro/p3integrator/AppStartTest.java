/*
 * Checks the two ways the app can start. With no stored user, the splash screen gives way to the
 * login form after about a second. With a user row already in the database, launch goes straight
 * to the main screen. Both tests drive the real MainActivity under Robolectric and read the
 * navigation destination through AppTestBase.
 */
package com.cyvetro.p3integrator;

import android.widget.TextView;

import com.cyvetro.p3integrator.database.UserEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class AppStartTest extends AppTestBase {

    @Test
    public void startShowsSplashThenTheLoginForm() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.id.splashFragment, destination());
        // The test depends on the splash moving on within 1100 ms of main-looper time.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(R.id.loginFragment, destination());
        for (int id : new int[]{R.id.userName, R.id.password, R.id.submit, R.id.forget_password, R.id.register}) {
            view(id);
        }
        assertEquals("Version: 3.3.26", this.<TextView>view(R.id.version).getText().toString());
        assertFalse(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void aStoredUserGoesStraightToTheMainScreen() {
        UserEntity user = new UserEntity();
        user.name = "someone";
        user.token = "unused";
        // Inserting the row before launch() is what routes the start past the login form; the
        // token text is arbitrary here.
        database().getUserDao().insert(user);
        launch();
        assertEquals(R.id.mainFragment, destination());
    }
}
