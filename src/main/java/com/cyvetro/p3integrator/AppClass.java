/*
 * Pins the process to the Persian ("fa") locale and logs process lifecycle events. The locale is
 * set as the JVM default and on the app resources in attachBaseContext, and again after every
 * configuration change, so a system locale change cannot revert it. onCreate registers the
 * instance with ProcessLifecycleOwner, and its events then arrive in onStateChanged.
 */
package com.cyvetro.p3integrator;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Locale;

import app.di.HiltBaseApplication;

public final class AppClass extends HiltBaseApplication implements LifecycleEventObserver {


    @Override
    public void attachBaseContext(Context base) {
        // Set Persian locale for the base context
        Locale locale = new Locale("fa");
        Locale.setDefault(locale);
        Resources resources = base.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // Applied to the base context's resources before super.attachBaseContext, so the
        // application context starts out with the Persian configuration.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after super so the Persian locale overrides whatever locale the new system
        // configuration brought in.
        Locale locale = new Locale("fa");
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here makes onStateChanged receive the app-wide lifecycle rather than the
        // lifecycle of any single activity.
        ProcessLifecycleOwner.Companion.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        try {
            // Only ON_CREATE, ON_STOP and ON_DESTROY are logged; the other events fall through
            // with no output.
            switch (event) {
                case ON_CREATE -> Log.i("EVENT_HANDLER", "%%%%%%%%%%% ON_CREATE %%%%%%%%%%%%");
                case ON_STOP -> Log.i("EVENT_HANDLER", "%%%%%%%%%%% ON_STOP %%%%%%%%%%%%");
                case ON_DESTROY -> Log.i("EVENT_HANDLER", "%%%%%%%%%%% ON_DESTROY %%%%%%%%%%%%");
            }
        } catch (Exception e) {
            // Any exception is printed here instead of propagating out of the lifecycle dispatch.
            e.printStackTrace();
        }
    }
}
