/*
 * Runs a login in the background and exposes its outcome through result. LoginTask receives this
 * ViewModel, so it can reach the public database and the LiveData.
 */
package com.cyvetro.p3integrator.ui.login;

import androidx.lifecycle.MutableLiveData;

import com.cyvetro.p3integrator.database.AppDatabase;

import androidx.lifecycle.ViewModelKt;

import auth.LoginTask;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

import app.payment.BaseViewModel;

public final class LoginViewModel extends BaseViewModel {

    public final AppDatabase database;

    public final MutableLiveData result = new MutableLiveData();

    public LoginViewModel(AppDatabase appDatabase) {
        super();
        Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
        this.database = appDatabase;
    }

    /** Sends the user name and password; result gets the stored user, errorMessage a refusal. */
    public final void login(String userName, String password) {
        // Launched on the IO dispatcher in viewModelScope, so the call returns at once and the
        // work is cancelled when the ViewModel is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoginTask(this, userName, password)::invoke);
    }
}
