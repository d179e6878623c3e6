/*
 * Per-view-model dependency component, created by the builder in PersianDateFormatter. Its
 * constructor makes one ViewModelFactory per view model, passing each the singleton component,
 * this component and an index from 0 to 17. getHiltViewModelMap pairs those factories with full
 * class names by position, and the assisted map is empty. The factory order, the name order here
 * and the 18 names listed in ActivityComponentImpl must stay in step. The retained component
 * argument is accepted but not kept.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import javax.inject.Provider;

public final class ViewModelComponentImpl implements dagger.hilt.android.components.ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
  /**
   * The singleton component shared with the factories; this is the only outer component the class
   * keeps.
   */
  public final SingletonComponentImpl component;
  public final ViewModelFactory anbarViewModelProvider;
  public final ViewModelFactory categoryViewModelProvider;
  public final ViewModelFactory createSelteRioViewModelProvider;
  public final ViewModelFactory customerViewModelProvider;
  public final ViewModelFactory dashboardViewModelProvider;
  public final ViewModelFactory factorViewModelProvider;
  public final ViewModelFactory groupViewModelProvider;
  public final ViewModelFactory loginViewModelProvider;
  public final ViewModelFactory mainActivityViewModelProvider;
  public final ViewModelFactory mainViewModelProvider;
  public final ViewModelFactory newProductViewModelProvider;
  public final ViewModelFactory newUserViewModelProvider;
  public final ViewModelFactory productsViewModelProvider;
  public final ViewModelFactory publicListViewModelProvider;
  public final ViewModelFactory reportViewModelProvider;
  public final ViewModelFactory settingViewModelProvider;
  public final ViewModelFactory tab1ViewModelProvider;
  public final ViewModelFactory unitViewModelProvider;

  /**
   * All 18 factories are made on every construction. Their indices run from 0 to 17 in the same
   * order as the names in getHiltViewModelMap.
   */
  public ViewModelComponentImpl(
      SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl retainedComponent) {
    this.component = singletonComponentImpl;
    // Index 0 pairs with the first name in getHiltViewModelMap.
    this.anbarViewModelProvider =
        new ViewModelFactory(singletonComponentImpl, this, 0);
    this.categoryViewModelProvider =
        new ViewModelFactory(singletonComponentImpl, this, 1);
    this.createSelteRioViewModelProvider =
        new ViewModelFactory(singletonComponentImpl, this, 2);
    this.customerViewModelProvider =
        new ViewModelFactory(singletonComponentImpl, this, 3);
    this.dashboardViewModelProvider =
        new ViewModelFactory(singletonComponentImpl, this, 4);
    this.factorViewModelProvider =
        new ViewModelFactory(singletonComponentImpl, this, 5);
    this.groupViewModelProvider =
        new ViewModelFactory(singletonComponentImpl, this, 6);
    this.loginViewModelProvider =
        new ViewModelFactory(singletonComponentImpl, this, 7);
    this.mainActivityViewModelProvider =
        new ViewModelFactory(singletonComponentImpl, this, 8);
    this.mainViewModelProvider =
        new ViewModelFactory(singletonComponentImpl, this, 9);
    this.newProductViewModelProvider =
        new ViewModelFactory(singletonComponentImpl, this, 10);
    this.newUserViewModelProvider =
        new ViewModelFactory(singletonComponentImpl, this, 11);
    this.productsViewModelProvider =
        new ViewModelFactory(singletonComponentImpl,this, 12);
    this.publicListViewModelProvider =
        new ViewModelFactory(singletonComponentImpl,this, 13);
    this.reportViewModelProvider =
        new ViewModelFactory(singletonComponentImpl, this, 14);
    this.settingViewModelProvider =
        new ViewModelFactory(singletonComponentImpl, this, 15);
    this.tab1ViewModelProvider =
        new ViewModelFactory(singletonComponentImpl, this, 16);
    // Index 17 pairs with the last name.
    this.unitViewModelProvider =
        new ViewModelFactory(singletonComponentImpl, this, 17);
  }

  /** The 18 names of ActivityComponentImpl, each with its factory. */
  @Override
  public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    // Entry i of this array must match entry i of names, because the loop pairs them only by
    // position.
    ViewModelFactory[] factories = {anbarViewModelProvider, categoryViewModelProvider,
        createSelteRioViewModelProvider, customerViewModelProvider, dashboardViewModelProvider,
        factorViewModelProvider, groupViewModelProvider, loginViewModelProvider,
        mainActivityViewModelProvider, mainViewModelProvider, newProductViewModelProvider,
        newUserViewModelProvider, productsViewModelProvider, publicListViewModelProvider,
        reportViewModelProvider, settingViewModelProvider, tab1ViewModelProvider, unitViewModelProvider};
    // The names leave out the shared package prefix, which the loop adds back. The results must
    // equal the full names listed in ActivityComponentImpl.
    String[] names = {"ui.anbar.AnbarViewModel", "ui.category.CategoryViewModel",
        "ui.factor.sell.CreateSelteRioViewModel", "ui.customer.CustomerViewModel",
        "ui.task.DashboardViewModel", "ui.factor.FactorViewModel", "ui.group.GroupViewModel",
        "ui.login.LoginViewModel", "MainActivityViewModel", "ui.MainViewModel",
        "ui.poduct.NewProductViewModel", "ui.user.NewUserViewModel", "ui.poduct.ProductsViewModel",
        "ui.PublicListViewModel", "ui.ReportViewModel", "ui.setting.SettingViewModel",
        "ui.Tab1ViewModel", "ui.unit.UnitViewModel"};
    // A new mutable HashMap is built on each call.
    Map<String, Provider<ViewModel>> map = new HashMap<>();
    for (int i = 0; i < names.length; i++) {
      // The cast goes through the raw Provider type so that the factory fits the map's value type.
      // For example, entry 0 maps the prefixed ui.anbar.AnbarViewModel name to
      // anbarViewModelProvider.
      map.put("com.cyvetro.p3integrator." + names[i], (Provider) factories[i]);
    }
    return map;
  }

  @Override
  public Map<String, Object> getHiltViewModelAssistedMap() {
    // Always an immutable empty map.
    return Collections.emptyMap();
  }
}
