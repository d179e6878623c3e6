/*
 * Sets up the single activity. It registers a back-press handler, inflates the main layout,
 * replaces the action bar title with a custom view whose avatar and home buttons get click
 * listeners, and then observes the view model's permissions. The view model is created lazily on
 * the first getValue(), from this activity's store, default factory and creation extras, and then
 * lives as long as that store.
 */
package com.cyvetro.p3integrator;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.lifecycle.ViewModelLazy;

import com.cyvetro.p3integrator.database.AppDatabase;

import app.di.BaseMainActivity;
import app.di.LiveDataObserver;
import app.di.MainActivityCallback;
import app.di.MainClickListener;
import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;

/**
 * The app's one activity: it hosts the navigation graph under nav_host_main and a custom action bar
 * that the screens fill through getActionBarView().
 */
public class MainActivity extends BaseMainActivity {

    public AppDatabase appDatabase;

    public final Lazy<MainActivityViewModel> viewModel = new ViewModelLazy<>(
            JvmClassMappingKt.getKotlinClass(MainActivityViewModel.class), this::getViewModelStore,
            this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);

    /** A second back press within backPressInterval ms of lastBackPress closes the app. */
    public long lastBackPress;
    public final long backPressInterval = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added at once (no lifecycle owner), before the navigation host, whose own callback then wins
        // while it can go back.
        OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), null, true, new MainActivityCallback(this, 1));
        // The layout must be set before the action bar is touched, since getSupportActionBar() is
        // reached through it.
        setContentView(R.layout.activity_main);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // getActionBarView() returns this custom view, so both findViewById calls below depend on
        // it being set first; before this line they would have no view to search.
        getSupportActionBar().setCustomView(R.layout.layout_actionbar);
        // The int passed to MainClickListener tells the avatar (0) and home button (1) handlers
        // apart inside that one listener class.
        getActionBarView().findViewById(R.id.avatar).setOnClickListener(new MainClickListener(this, 0));
        getActionBarView().findViewById(R.id.home_button).setOnClickListener(new MainClickListener(this, 1));
        // getValue() creates the view model here on first use; observing with this activity as
        // owner delivers updates only while it is active and drops the observer when it is
        // destroyed.
        viewModel.getValue().permissions.observe(this, new LiveDataObserver(0, new MainActivityCallback(this, 0)));
    }

    public View getActionBarView() {
        return getSupportActionBar().getCustomView();
    }
}
