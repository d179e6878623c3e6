package com.cyvetro.p3integrator;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import com.cyvetro.p3integrator.database.AppDatabase;

import app.di.BaseMainActivity;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(R.layout.layout_actionbar);
    }

    public View getActionBarView() {
        return getSupportActionBar().getCustomView();
    }
}
