/*
 * Builds view models by index for the view model component. get() chooses a case from
 * providerIndex and constructs the matching class. It then assigns baseRepository, gson and
 * factorManager on the BaseViewModel, using the providers of the SingletonComponentImpl that it
 * reaches through viewModelComponent. Only index 7 also passes a constructor argument, the
 * database. Any index outside 0 to 17 ends in an AssertionError that carries the index, so a bad
 * index shows up on the first get() and not at construction.
 */
package app.di;

import app.payment.BaseRepository;
import app.payment.BaseViewModel;
import app.factor.FactorManager;
import com.cyvetro.p3integrator.MainActivityViewModel;
import com.cyvetro.p3integrator.database.AppDatabase;
import com.cyvetro.p3integrator.ui.MainViewModel;
import com.cyvetro.p3integrator.ui.PublicListViewModel;
import com.cyvetro.p3integrator.ui.ReportViewModel;
import com.cyvetro.p3integrator.ui.Tab1ViewModel;
import com.cyvetro.p3integrator.ui.anbar.AnbarViewModel;
import com.cyvetro.p3integrator.ui.category.CategoryViewModel;
import com.cyvetro.p3integrator.ui.customer.CustomerViewModel;
import com.cyvetro.p3integrator.ui.factor.FactorViewModel;
import com.cyvetro.p3integrator.ui.factor.sell.CreateSelteRioViewModel;
import com.cyvetro.p3integrator.ui.group.GroupViewModel;
import com.cyvetro.p3integrator.ui.login.LoginViewModel;
import com.cyvetro.p3integrator.ui.poduct.NewProductViewModel;
import com.cyvetro.p3integrator.ui.poduct.ProductsViewModel;
import com.cyvetro.p3integrator.ui.setting.SettingViewModel;
import com.cyvetro.p3integrator.ui.task.DashboardViewModel;
import com.cyvetro.p3integrator.ui.unit.UnitViewModel;
import com.cyvetro.p3integrator.ui.user.NewUserViewModel;

import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Builds one view model per call for the index it was given, so every get() returns a new
 * instance. Each index pairs with a field of ViewModelComponentImpl: 0 for Anbar, up to 17 for Unit.
 */
public final class ViewModelFactory implements Provider {
  /**
   * Case 7 reads this field directly, to get the database provider. Every other case reaches the
   * singleton through viewModelComponent.component instead.
   */
  public final SingletonComponentImpl component;
  /**
   * Supplies the singleton component for the three field assignments that follow each
   * construction.
   */
  public final ViewModelComponentImpl viewModelComponent;
  /**
   * Set at construction and never changed. It picks the case in get() and must be between 0 and
   * 17.
   */
  public final int providerIndex;

  /**
   * Only stores its arguments; nothing is resolved or checked until get() runs.
   */
  public ViewModelFactory(SingletonComponentImpl singletonComponent,
                          ViewModelComponentImpl viewModelComponent, int id) {
    this.component = singletonComponent;
    this.viewModelComponent = viewModelComponent;
    this.providerIndex = id;
  }

  @Override
  public final Object get() {
    // The local copy has the same name as the field, so every case below reads the singleton
    // through this local.
    ViewModelComponentImpl viewModelComponent = this.viewModelComponent;
    switch (providerIndex) {
      case 0: {
        // ViewModelComponentImpl passes its own component here, so viewModelComponent.component and
        // this.component refer to the same singleton graph.
        BaseViewModel viewModel = new AnbarViewModel();
        SingletonComponentImpl singleton = viewModelComponent.component;
        // The providers are raw, so get() returns Object and each cast throws ClassCastException
        // if a provider yields another type. Each provider is called once per new view model, in
        // the order repository, gson, factor manager.
        viewModel.baseRepository = (BaseRepository) singleton.baseRepositoryProvider.get();
        viewModel.gson = (Gson) singleton.gsonProvider.get();
        viewModel.factorManager = (FactorManager) singleton.factorManagerProvider.get();
        return viewModel;
      }
      case 1: {
        // Index 1 builds CategoryViewModel with no arguments and fills the same three fields in
        // the same order as index 0.
        BaseViewModel viewModel = new CategoryViewModel();
        // The three assignment lines are repeated in every case, so adding a field to
        // BaseViewModel means editing all eighteen cases.
        SingletonComponentImpl singleton = viewModelComponent.component;
        viewModel.baseRepository = (BaseRepository) singleton.baseRepositoryProvider.get();
        viewModel.gson = (Gson) singleton.gsonProvider.get();
        viewModel.factorManager = (FactorManager) singleton.factorManagerProvider.get();
        return viewModel;
      }
      case 2: {
        // Index 2 builds CreateSelteRioViewModel with no constructor arguments.
        BaseViewModel viewModel = new CreateSelteRioViewModel();
        SingletonComponentImpl singleton = viewModelComponent.component;
        viewModel.baseRepository = (BaseRepository) singleton.baseRepositoryProvider.get();
        viewModel.gson = (Gson) singleton.gsonProvider.get();
        viewModel.factorManager = (FactorManager) singleton.factorManagerProvider.get();
        return viewModel;
      }
      case 3: {
        // Index 3 builds CustomerViewModel. Like every case except 7, its constructor runs before
        // the three fields are set, so it cannot use them.
        BaseViewModel viewModel = new CustomerViewModel();
        SingletonComponentImpl singleton = viewModelComponent.component;
        viewModel.baseRepository = (BaseRepository) singleton.baseRepositoryProvider.get();
        viewModel.gson = (Gson) singleton.gsonProvider.get();
        viewModel.factorManager = (FactorManager) singleton.factorManagerProvider.get();
        return viewModel;
      }
      case 4: {
        // Index 4 builds DashboardViewModel with no constructor arguments.
        BaseViewModel viewModel = new DashboardViewModel();
        SingletonComponentImpl singleton = viewModelComponent.component;
        viewModel.baseRepository = (BaseRepository) singleton.baseRepositoryProvider.get();
        viewModel.gson = (Gson) singleton.gsonProvider.get();
        viewModel.factorManager = (FactorManager) singleton.factorManagerProvider.get();
        return viewModel;
      }
      case 5: {
        // Index 5 builds FactorViewModel. Its factorManager comes from the same singleton provider
        // as in every other case.
        BaseViewModel viewModel = new FactorViewModel();
        SingletonComponentImpl singleton = viewModelComponent.component;
        viewModel.baseRepository = (BaseRepository) singleton.baseRepositoryProvider.get();
        viewModel.gson = (Gson) singleton.gsonProvider.get();
        viewModel.factorManager = (FactorManager) singleton.factorManagerProvider.get();
        return viewModel;
      }
      case 6: {
        // Index 6 builds GroupViewModel with no constructor arguments.
        BaseViewModel viewModel = new GroupViewModel();
        SingletonComponentImpl singleton = viewModelComponent.component;
        viewModel.baseRepository = (BaseRepository) singleton.baseRepositoryProvider.get();
        viewModel.gson = (Gson) singleton.gsonProvider.get();
        viewModel.factorManager = (FactorManager) singleton.factorManagerProvider.get();
        return viewModel;
      }
      case 7: {
        // Read through this.component rather than viewModelComponent.component. Both hold the same
        // object, as ViewModelComponentImpl's constructor shows.
        AppDatabase database = (AppDatabase) component.databaseProvider.get();
        // Only this view model gets a dependency before construction ends: its constructor
        // receives the database. The three shared fields are still assigned afterwards.
        BaseViewModel viewModel = new LoginViewModel(database);
        SingletonComponentImpl singleton = viewModelComponent.component;
        viewModel.baseRepository = (BaseRepository) singleton.baseRepositoryProvider.get();
        viewModel.gson = (Gson) singleton.gsonProvider.get();
        viewModel.factorManager = (FactorManager) singleton.factorManagerProvider.get();
        return viewModel;
      }
      case 8: {
        // Index 8 builds MainActivityViewModel with no constructor arguments.
        BaseViewModel viewModel = new MainActivityViewModel();
        SingletonComponentImpl singleton = viewModelComponent.component;
        viewModel.baseRepository = (BaseRepository) singleton.baseRepositoryProvider.get();
        viewModel.gson = (Gson) singleton.gsonProvider.get();
        viewModel.factorManager = (FactorManager) singleton.factorManagerProvider.get();
        return viewModel;
      }
      case 9: {
        // Index 9 builds MainViewModel with no constructor arguments.
        BaseViewModel viewModel = new MainViewModel();
        SingletonComponentImpl singleton = viewModelComponent.component;
        viewModel.baseRepository = (BaseRepository) singleton.baseRepositoryProvider.get();
        viewModel.gson = (Gson) singleton.gsonProvider.get();
        viewModel.factorManager = (FactorManager) singleton.factorManagerProvider.get();
        return viewModel;
      }
      case 10: {
        // Index 10 builds NewProductViewModel with no constructor arguments.
        BaseViewModel viewModel = new NewProductViewModel();
        SingletonComponentImpl singleton = viewModelComponent.component;
        viewModel.baseRepository = (BaseRepository) singleton.baseRepositoryProvider.get();
        viewModel.gson = (Gson) singleton.gsonProvider.get();
        viewModel.factorManager = (FactorManager) singleton.factorManagerProvider.get();
        return viewModel;
      }
      case 11: {
        // Index 11 builds NewUserViewModel with no constructor arguments.
        BaseViewModel viewModel = new NewUserViewModel();
        SingletonComponentImpl singleton = viewModelComponent.component;
        viewModel.baseRepository = (BaseRepository) singleton.baseRepositoryProvider.get();
        viewModel.gson = (Gson) singleton.gsonProvider.get();
        viewModel.factorManager = (FactorManager) singleton.factorManagerProvider.get();
        return viewModel;
      }
      case 12: {
        // Index 12 builds ProductsViewModel with no constructor arguments.
        BaseViewModel viewModel = new ProductsViewModel();
        SingletonComponentImpl singleton = viewModelComponent.component;
        viewModel.baseRepository = (BaseRepository) singleton.baseRepositoryProvider.get();
        viewModel.gson = (Gson) singleton.gsonProvider.get();
        viewModel.factorManager = (FactorManager) singleton.factorManagerProvider.get();
        return viewModel;
      }
      case 13: {
        // Index 13 builds PublicListViewModel with no constructor arguments.
        BaseViewModel viewModel = new PublicListViewModel();
        SingletonComponentImpl singleton = viewModelComponent.component;
        viewModel.baseRepository = (BaseRepository) singleton.baseRepositoryProvider.get();
        viewModel.gson = (Gson) singleton.gsonProvider.get();
        viewModel.factorManager = (FactorManager) singleton.factorManagerProvider.get();
        return viewModel;
      }
      case 14: {
        // Index 14 builds ReportViewModel with no constructor arguments.
        BaseViewModel viewModel = new ReportViewModel();
        SingletonComponentImpl singleton = viewModelComponent.component;
        viewModel.baseRepository = (BaseRepository) singleton.baseRepositoryProvider.get();
        viewModel.gson = (Gson) singleton.gsonProvider.get();
        viewModel.factorManager = (FactorManager) singleton.factorManagerProvider.get();
        return viewModel;
      }
      case 15: {
        // Index 15 builds SettingViewModel with no constructor arguments.
        BaseViewModel viewModel = new SettingViewModel();
        SingletonComponentImpl singleton = viewModelComponent.component;
        viewModel.baseRepository = (BaseRepository) singleton.baseRepositoryProvider.get();
        viewModel.gson = (Gson) singleton.gsonProvider.get();
        viewModel.factorManager = (FactorManager) singleton.factorManagerProvider.get();
        return viewModel;
      }
      case 16: {
        // Index 16 builds Tab1ViewModel with no constructor arguments.
        BaseViewModel viewModel = new Tab1ViewModel();
        SingletonComponentImpl singleton = viewModelComponent.component;
        viewModel.baseRepository = (BaseRepository) singleton.baseRepositoryProvider.get();
        viewModel.gson = (Gson) singleton.gsonProvider.get();
        viewModel.factorManager = (FactorManager) singleton.factorManagerProvider.get();
        return viewModel;
      }
      case 17: {
        // Index 17 is the highest valid index; any new view model needs a new case number and a
        // matching factory index in ViewModelComponentImpl.
        BaseViewModel viewModel = new UnitViewModel();
        SingletonComponentImpl singleton = viewModelComponent.component;
        viewModel.baseRepository = (BaseRepository) singleton.baseRepositoryProvider.get();
        viewModel.gson = (Gson) singleton.gsonProvider.get();
        viewModel.factorManager = (FactorManager) singleton.factorManagerProvider.get();
        return viewModel;
      }
      default:
        // AssertionError(Object) turns the index into its message, so an index of 18 produces the
        // message "18". Negative indexes end here as well.
        throw new AssertionError(providerIndex);
    }
  }
}
