/*
 * Tests the login form against the server. The right password stores the user's name, store, token
 * and details. A wrong password leaves the login screen, shows the server's message in a toast and
 * stores nothing. An empty field is refused before any request, and the two links each start a
 * VIEW intent for their page.
 */
package com.cyvetro.p3integrator;

import com.cyvetro.p3integrator.database.UserEntity;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class LoginTest extends AppTestBase {

    @Test
    public void theSeededUserLogsInAndIsStored() {
        login("admin", "admin123");
        UserEntity user = storedUser();
        assertEquals("مدیر فروشگاه", user.name);
        assertEquals("فروشگاه نمونه", user.storeName);
        assertNotNull(user.token);
        assertNotNull(user.userDetailJson);
    }

    @Test
    public void aWrongPasswordStaysOnTheFormWithTheServersMessage() {
        launch();
        fill(R.id.userName, "admin");
        fill(R.id.password, "wrong");
        click(R.id.submit);
        // The toast only comes after the server replies, so the test polls for it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("نام کاربری یا رمز عبور اشتباه است", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.loginFragment, destination());
        assertNull(storedUser());
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        launch();
        fill(R.id.userName, "admin");
        click(R.id.submit);
        // No wait here: the empty-field toast is shown directly on the click, without a request.
        assertEquals("لطفا نام کاربری و رمز عبور را وارد کنید", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.loginFragment, destination());
    }

    @Test
    public void theForgetPasswordAndRegisterLinksOpenTheirPages() {
        launch();
        click(R.id.forget_password);
        // getNextStartedActivity removes the intent it returns, so the second call returns the
        // register link's intent.
        Intent page = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://service.example/contact/", page.getDataString());
        click(R.id.register);
        assertEquals("https://service.example/signup/ws/setProperties/", Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
