/*
 * Shared setup for Robolectric app tests. Each test gets a fresh server whose address is published
 * as the api.base_url system property and removed afterwards. Helpers launch MainActivity, log in
 * through the real form, look views up by id, and reach the app's database and FactorManager
 * through its dependency component. waitFor bridges the main looper and background network threads
 * by idling and polling.
 */
package com.cyvetro.p3integrator;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.cyvetro.p3integrator.database.AppDatabase;
import com.cyvetro.p3integrator.database.UserEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.di.SingletonComponentImpl;
import app.factor.FactorManager;
import stub.StubServer;

import static org.junit.Assert.assertTrue;

/** Starts the stand-in server for each test and points the app at it, as the start command does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;
    protected MainActivity activity;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        // This must be set before launch() builds the activity, which JUnit's @Before ordering
        // ensures.
        System.setProperty("api.base_url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so a following test never inherits the address of a stopped server.
        System.clearProperty("api.base_url");
    }

    protected AppDatabase database() {
        AppClass app = (AppClass) RuntimeEnvironment.getApplication();
        // Takes the database from the app's own component, so rows a test inserts are the ones the
        // app reads.
        return (AppDatabase) ((SingletonComponentImpl) app.generatedComponent()).databaseProvider.get();
    }

    /** The invoice in progress, the app's single FactorManager. */
    protected FactorManager factorManager() {
        AppClass app = (AppClass) RuntimeEnvironment.getApplication();
        return (FactorManager) ((SingletonComponentImpl) app.generatedComponent()).factorManagerProvider.get();
    }

    /** Starts the app and lets the splash screen pass. */
    protected MainActivity launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Uses the same 1100 ms advance as the start test; launch() assumes the splash finishes
        // within it.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return activity;
    }

    /** Logs in through the form and waits for the main screen and the stored permissions. */
    protected void login(String user, String password) {
        launch();
        fill(R.id.userName, user);
        fill(R.id.password, password);
        click(R.id.submit);
        // The login request runs off the main thread, so a single idle() would not see the new
        // destination; waitFor is needed.
        waitFor(() -> destination() == R.id.mainFragment);
        // The main screen fetches the user's permissions; the screens check them from then on.
        waitFor(() -> activity.getSharedPreferences("SETTING", Context.MODE_PRIVATE).contains("permissions"));
    }

    protected NavController nav() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_main);
        return host.getNavController();
    }

    protected int destination() {
        return nav().getCurrentDestination().getId();
    }

    protected Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    protected <T extends View> T view(int id) {
        T view = activity.findViewById(id);
        // Fails with the id's resource name, so a missing view is reported by name instead of as a
        // NullPointerException later.
        assertTrue("no view " + activity.getResources().getResourceName(id), view != null);
        return view;
    }

    protected void fill(int id, String text) {
        this.<TextView>view(id).setText(text);
    }

    protected void click(int id) {
        // The idle() afterwards runs whatever the click posted to the main looper, such as a
        // navigation.
        view(id).performClick();
        idle();
    }

    protected void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds; network calls run on other threads. */
    protected void waitFor(BooleanSupplier condition) {
        // The limit is 15 s of wall-clock time. The condition is tested after every idle, and the
        // 20 ms sleep gives background threads time to post results.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after the condition fails, so a condition that becomes
            // true at the deadline still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected UserEntity storedUser() {
        return database().getUserDao().getUser();
    }

    /**
     * Calls the stand-in directly as the admin user, to seed or check data the way the app's
     * server would hold it. Returns the answer's JSON (null for a non-JSON body).
     */
    protected JsonElement api(String method, String path, String json) {
        try {
            // JUnit builds a new instance per test, so this logs in once per test and reuses the
            // token for every later call.
            if (adminToken == null) {
                // The login call needs no token and takes the app_key of the first entry in keys.
                adminToken = call("GET", "login?username=admin&password=admin123", null, null)
                        .getAsJsonObject().getAsJsonArray("keys").get(0).getAsJsonObject().get("app_key").getAsString();
            }
            return call(method, path, json, adminToken);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private String adminToken;

    private JsonElement call(String method, String path, String json, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (json != null) {
            // setDoOutput has to come before getOutputStream, otherwise that call throws.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        // Error answers carry their body in the error stream, and reading it first lets the
        // assertion below show what the server said.
        try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The assertion comes after reading, so a 4xx or 5xx answer fails the test with
            // method, path, code and body.
            assertTrue(method + " " + path + " -> " + code + " " + body, code < 400);
            try {
                return JsonParser.parseString(body);
            } catch (RuntimeException e) {
                return null;
            }
        }
    }
}
