/*
 * Builds and holds the app's whole dependency graph: an application-wide component that owns the
 * shared network and storage objects, with nested components for retained activity state,
 * activities, fragments, views, ViewModels and services. Each nested component is made through its
 * own builder and keeps references up to its parents. The network stack is built lazily on first
 * request and cached, so the app shares one ApiService, Retrofit, OkHttpClient, Json, interceptor
 * and SharedPreferences. Repositories and data sources are built fresh on each request on top of
 * those shared objects. ViewModels are created on demand through a map of providers keyed by class
 * name.
 */
package vn.fenridor.fastnail;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import vn.fenridor.fastnail.arch.base.BaseActivity;
import vn.fenridor.fastnail.arch.base.BaseDialog;
import vn.fenridor.fastnail.arch.base.GlobalViewModel;
import vn.fenridor.fastnail.arch.base.GlobalViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.data.network.ApiService;
import vn.fenridor.fastnail.data.remote.AuthRemoteDataSource;
import vn.fenridor.fastnail.data.remote.BookingRemoteDataSource;
import vn.fenridor.fastnail.data.remote.CatalogRemoteDataSource;
import vn.fenridor.fastnail.data.remote.CouponRemoteDataSource;
import vn.fenridor.fastnail.data.remote.InformationRemoteDataSource;
import vn.fenridor.fastnail.data.remote.MyPageRemoteDataSource;
import vn.fenridor.fastnail.data.remote.OtherRemoteDataSource;
import vn.fenridor.fastnail.data.remote.SearchRemoteDataSource;
import vn.fenridor.fastnail.data.repository.AuthRepository;
import vn.fenridor.fastnail.data.repository.BookingRepository;
import vn.fenridor.fastnail.data.repository.CatalogRepository;
import vn.fenridor.fastnail.data.repository.CouponRepository;
import vn.fenridor.fastnail.data.repository.InformationRepository;
import vn.fenridor.fastnail.data.repository.LocalRepository;
import vn.fenridor.fastnail.data.repository.MyPageRepository;
import vn.fenridor.fastnail.data.repository.OtherRepository;
import vn.fenridor.fastnail.data.repository.SearchRepository;
import vn.fenridor.fastnail.di.modules.DataModule;
import vn.fenridor.fastnail.di.modules.DataModule_ProvideSharedPreferencesFactory;
import vn.fenridor.fastnail.di.modules.RestModule;
import vn.fenridor.fastnail.di.modules.RestModule_ProvideApiServiceFactory;
import vn.fenridor.fastnail.di.modules.RestModule_ProvideJsonParserFactory;
import vn.fenridor.fastnail.di.modules.RestModule_ProvideOkHttpClientFactory;
import vn.fenridor.fastnail.di.modules.RestModule_ProvideRetrofitFactory;
import vn.fenridor.fastnail.di.modules.UnAuthorizeInterceptor;
import vn.fenridor.fastnail.features.home.HomeActivity;
import vn.fenridor.fastnail.features.home.booking.BookingActivity;
import vn.fenridor.fastnail.features.home.booking.BookingViewModel;
import vn.fenridor.fastnail.features.home.booking.BookingViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.booking.booked.BookingBookedDetailFragment;
import vn.fenridor.fastnail.features.home.booking.booked.BookingBookedDetailViewModel;
import vn.fenridor.fastnail.features.home.booking.booked.BookingBookedDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataActivity;
import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataViewModel;
import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.booking.change.accountinfo.AccountInfoFragment;
import vn.fenridor.fastnail.features.home.booking.change.date.BookingChangeDateFragment;
import vn.fenridor.fastnail.features.home.booking.change.design.ChangeDesignFavoriteFragment;
import vn.fenridor.fastnail.features.home.booking.change.design.ChangeNailDesignContainerFragment;
import vn.fenridor.fastnail.features.home.booking.change.design.ChangeNailDesignFragment;
import vn.fenridor.fastnail.features.home.booking.change.naillist.ChangeNailListFragment;
import vn.fenridor.fastnail.features.home.booking.change.option.ChangeOptionFragment;
import vn.fenridor.fastnail.features.home.booking.change.spec.ChangeNailSpecFragment;
import vn.fenridor.fastnail.features.home.booking.change.store.ChangeStoreDetailFragment;
import vn.fenridor.fastnail.features.home.booking.change.store.ChangeStoreFragment;
import vn.fenridor.fastnail.features.home.booking.confirm.design.DesignBookingConfirmFragment;
import vn.fenridor.fastnail.features.home.booking.confirm.design.DesignBookingConfirmViewModel;
import vn.fenridor.fastnail.features.home.booking.confirm.design.DesignBookingConfirmViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.booking.date.BookingSelectDateFragment;
import vn.fenridor.fastnail.features.home.booking.date.BookingSelectDateViewModel;
import vn.fenridor.fastnail.features.home.booking.date.BookingSelectDateViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.booking.design.BookingDesignFavoriteFragment;
import vn.fenridor.fastnail.features.home.booking.design.BookingDesignFragment;
import vn.fenridor.fastnail.features.home.booking.detail.BookingDetailFragment;
import vn.fenridor.fastnail.features.home.booking.detail.BookingDetailViewModel;
import vn.fenridor.fastnail.features.home.booking.detail.BookingDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.booking.done.BookingDoneFragment;
import vn.fenridor.fastnail.features.home.booking.menu.BookingMenuFragment;
import vn.fenridor.fastnail.features.home.booking.menu.BookingMenuViewModel;
import vn.fenridor.fastnail.features.home.booking.menu.BookingMenuViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.booking.naillist.BookingNailListFragment;
import vn.fenridor.fastnail.features.home.booking.naillist.BookingNailListViewModel;
import vn.fenridor.fastnail.features.home.booking.naillist.BookingNailListViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.booking.near.NearMeFragment;
import vn.fenridor.fastnail.features.home.booking.near.NearMeViewModel;
import vn.fenridor.fastnail.features.home.booking.near.NearMeViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.booking.options.BookingOptionFragment;
import vn.fenridor.fastnail.features.home.booking.options.BookingOptionViewModel;
import vn.fenridor.fastnail.features.home.booking.options.BookingOptionViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.booking.select.SelectDesignFragment;
import vn.fenridor.fastnail.features.home.booking.store.area.BookStoreAreaFragment;
import vn.fenridor.fastnail.features.home.booking.store.area.BookStoreAreaViewModel;
import vn.fenridor.fastnail.features.home.booking.store.area.BookStoreAreaViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.booking.store.detail.StoreDetailFragment;
import vn.fenridor.fastnail.features.home.booking.store.detail.StoreDetailViewModel;
import vn.fenridor.fastnail.features.home.booking.store.detail.StoreDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.booking.store.store.BookStoreFragment;
import vn.fenridor.fastnail.features.home.booking.store.store.BookStoreViewModel;
import vn.fenridor.fastnail.features.home.booking.store.store.BookStoreViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.catalog.color.ColorSampleFragment;
import vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailActivity;
import vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailFragment;
import vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailViewModel;
import vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.catalog.favorite.FavoriteFragment;
import vn.fenridor.fastnail.features.home.catalog.favorite.FavoriteViewModel;
import vn.fenridor.fastnail.features.home.catalog.favorite.FavoriteViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.catalog.info.AdditionalInfoFragment;
import vn.fenridor.fastnail.features.home.catalog.list.NailListContainerFragment;
import vn.fenridor.fastnail.features.home.catalog.list.NailListFragment;
import vn.fenridor.fastnail.features.home.catalog.list.NailListViewModel;
import vn.fenridor.fastnail.features.home.catalog.list.NailListViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.catalog.tag.NailTagListFragment;
import vn.fenridor.fastnail.features.home.catalog.tag.NailTagListViewModel;
import vn.fenridor.fastnail.features.home.catalog.tag.NailTagListViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.catalog.zoom.NailListZoomDialog;
import vn.fenridor.fastnail.features.home.catalog.zoom.NailListZoomViewModel;
import vn.fenridor.fastnail.features.home.catalog.zoom.NailListZoomViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.coupon.detail.CouponDetailActivity;
import vn.fenridor.fastnail.features.home.coupon.detail.CouponDetailFragment;
import vn.fenridor.fastnail.features.home.coupon.detail.CouponDetailViewModel;
import vn.fenridor.fastnail.features.home.coupon.detail.CouponDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.coupon.list.CouponListFragment;
import vn.fenridor.fastnail.features.home.coupon.list.CouponListViewModel;
import vn.fenridor.fastnail.features.home.coupon.list.CouponListViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.information.InformationFragment;
import vn.fenridor.fastnail.features.home.information.InformationViewModel;
import vn.fenridor.fastnail.features.home.information.InformationViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.information.beauty.BeautyDetailActivity;
import vn.fenridor.fastnail.features.home.information.beauty.BeautyDetailFragment;
import vn.fenridor.fastnail.features.home.information.beauty.BeautyDetailViewModel;
import vn.fenridor.fastnail.features.home.information.beauty.BeautyDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.information.beauty.SiteAccessFragment;
import vn.fenridor.fastnail.features.home.information.news.NewsDetailActivity;
import vn.fenridor.fastnail.features.home.information.news.NewsDetailFragment;
import vn.fenridor.fastnail.features.home.information.news.NewsDetailViewModel;
import vn.fenridor.fastnail.features.home.information.news.NewsDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.mypage.MyPageContentContainerFragment;
import vn.fenridor.fastnail.features.home.mypage.MyPageViewModel;
import vn.fenridor.fastnail.features.home.mypage.MyPageViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.mypage.booking.BookingListFragment;
import vn.fenridor.fastnail.features.home.mypage.booking.BookingListViewModel;
import vn.fenridor.fastnail.features.home.mypage.booking.BookingListViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.mypage.profile.ProfileFragment;
import vn.fenridor.fastnail.features.home.mypage.profile.ProfileViewModel;
import vn.fenridor.fastnail.features.home.mypage.profile.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.other.OtherActivity;
import vn.fenridor.fastnail.features.home.other.draw.OtherWithDrawFragment;
import vn.fenridor.fastnail.features.home.other.draw.OtherWithDrawViewModel;
import vn.fenridor.fastnail.features.home.other.draw.OtherWithDrawViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.other.policy.OtherPolicyFragment;
import vn.fenridor.fastnail.features.home.other.setting.OtherSettingFragment;
import vn.fenridor.fastnail.features.home.other.setting.OtherSettingViewModel;
import vn.fenridor.fastnail.features.home.other.setting.OtherSettingViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.other.termofuse.OtherTermOfUseFragment;
import vn.fenridor.fastnail.features.home.other.top.OtherTopFragment;
import vn.fenridor.fastnail.features.home.other.top.OtherTopViewModel;
import vn.fenridor.fastnail.features.home.other.top.OtherTopViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.search.SearchFragment;
import vn.fenridor.fastnail.features.home.search.SearchViewModel;
import vn.fenridor.fastnail.features.home.search.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.search.option.SearchOptionFragment;
import vn.fenridor.fastnail.features.home.search.option.base.design.OptionBaseDesignFragment;
import vn.fenridor.fastnail.features.home.search.option.base.design.OptionBaseDesignViewModel;
import vn.fenridor.fastnail.features.home.search.option.base.design.OptionBaseDesignViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.search.option.color.OptionColorFragment;
import vn.fenridor.fastnail.features.home.search.option.color.OptionColorViewModel;
import vn.fenridor.fastnail.features.home.search.option.color.OptionColorViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.search.option.genre.OptionGenreFragment;
import vn.fenridor.fastnail.features.home.search.option.genre.OptionGenreViewModel;
import vn.fenridor.fastnail.features.home.search.option.genre.OptionGenreViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.search.option.part.OptionPartFragment;
import vn.fenridor.fastnail.features.home.search.option.part.OptionPartViewModel;
import vn.fenridor.fastnail.features.home.search.option.part.OptionPartViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.search.option.tag.OptionTagFragment;
import vn.fenridor.fastnail.features.home.search.result.SearchResultFragment;
import vn.fenridor.fastnail.features.home.search.result.SearchResultViewModel;
import vn.fenridor.fastnail.features.home.search.result.SearchResultViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.search.selection.SearchSelectionFragment;
import vn.fenridor.fastnail.features.home.search.selection.SearchSelectionViewModel;
import vn.fenridor.fastnail.features.home.search.selection.SearchSelectionViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.home.search.tag.SearchTagFragment;
import vn.fenridor.fastnail.features.home.search.tag.SearchTagsViewModel;
import vn.fenridor.fastnail.features.home.search.tag.SearchTagsViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.welcome.LoginTopFragment;
import vn.fenridor.fastnail.features.welcome.WelcomeActivity;
import vn.fenridor.fastnail.features.welcome.email.ConfirmEmailFragment;
import vn.fenridor.fastnail.features.welcome.email.ConfirmEmailViewModel;
import vn.fenridor.fastnail.features.welcome.email.ConfirmEmailViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.welcome.forgot.ForgotPasswordViewModel;
import vn.fenridor.fastnail.features.welcome.forgot.ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.welcome.forgot.code.SendCodeFragment;
import vn.fenridor.fastnail.features.welcome.forgot.mail.SendEmailFragment;
import vn.fenridor.fastnail.features.welcome.forgot.password.InputNewPasswordFragment;
import vn.fenridor.fastnail.features.welcome.login.LoginFragment;
import vn.fenridor.fastnail.features.welcome.login.LoginViewModel;
import vn.fenridor.fastnail.features.welcome.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.welcome.signup.SignUpFragment;
import vn.fenridor.fastnail.features.welcome.signup.SignUpViewModel;
import vn.fenridor.fastnail.features.welcome.signup.SignUpViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.welcome.splash.SplashFragment;
import vn.fenridor.fastnail.features.welcome.splash.SplashViewModel;
import vn.fenridor.fastnail.features.welcome.splash.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import vn.fenridor.fastnail.features.welcome.tutorial.TutorialFragment;
import vn.fenridor.fastnail.features.welcome.tutorial.TutorialViewModel;
import vn.fenridor.fastnail.features.welcome.tutorial.TutorialViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * These suppressions cover two kinds of cast. The raw Provider casts in getHiltViewModelMap are
 * one. The other is the (T) casts in each switching provider's get, where a single method returns
 * several unrelated types and the compiler can't check the result against T.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerApp_HiltComponents_SingletonC extends App_HiltComponents.SingletonC {
  // Kept on a field because the switching provider reads it at get time for the Context behind
  // SharedPreferences. ActivityCImpl also reads it for the Application it hands to the ViewModel
  // factory.
  private final ApplicationContextModule applicationContextModule;

  // Passed as the first argument to every RestModule factory call in the switching provider. It is
  // either the one the caller supplied or the default that Builder.build creates.
  private final RestModule restModule;

  // Read only by case 3 of the switching provider, which builds SharedPreferences.
  private final DataModule dataModule;

  // This self reference is handed to every nested builder, component and switching provider.
  // Through it they all reach the same cached providers and helper methods of this one graph
  // instance.
  private final DaggerApp_HiltComponents_SingletonC singletonC = this;

  // Wrapped in DoubleCheck, so the first get builds SharedPreferences and every later get returns
  // that same object. Every LocalRepository made by localRepository() therefore sits on one shared
  // preferences instance.
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  // Unlike the six providers around it, this one is not wrapped in DoubleCheck. Each get builds a
  // new AuthRepository over a new AuthRemoteDataSource, although all of them share the single
  // cached ApiService.
  private Provider<AuthRepository> authRepositoryProvider;

  // Cached, so OkHttpClient always receives the same interceptor. The interceptor gets a Provider
  // of AuthRepository rather than an instance, for the reason given at case 4 of the switching
  // provider.
  private Provider<UnAuthorizeInterceptor> unAuthorizeInterceptorProvider;

  // Cached client built from restModule, a fresh LocalRepository and the cached interceptor.
  // Retrofit reads it once, when Retrofit itself is first built.
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  // Cached Json parser. It needs nothing but restModule, so it can be built at any point in the
  // chain.
  private Provider<Json> provideJsonParserProvider;

  // Cached Retrofit built from the client and the Json parser. Its first get forces both of those
  // to be built if they don't exist yet.
  private Provider<Retrofit> provideRetrofitProvider;

  // This is the root of the network chain. The first get builds Retrofit, which builds
  // OkHttpClient and Json, which in turn build the interceptor and SharedPreferences. Every later
  // get, from any remote data source, returns the same ApiService.
  private Provider<ApiService> provideApiServiceProvider;

  // Only Builder.build calls this constructor, and it has already made sure all three modules are
  // non-null. Note that the parameter order puts dataModule before restModule.
  private DaggerApp_HiltComponents_SingletonC(ApplicationContextModule applicationContextModuleParam,
      DataModule dataModuleParam, RestModule restModuleParam) {
    // The modules go on fields because the switching providers read singletonC.restModule and the
    // other modules when get runs, not when the providers are created.
    this.applicationContextModule = applicationContextModuleParam;
    this.restModule = restModuleParam;
    this.dataModule = dataModuleParam;
    // initialize only creates provider objects and calls no get. Building the component therefore
    // opens no preferences and builds no HTTP client; that work waits until something first asks
    // for ApiService, SharedPreferences or an object that depends on them.
    initialize(applicationContextModuleParam, dataModuleParam, restModuleParam);

  }

  // Starting point for making the graph. The caller must set applicationContextModule before
  // build; the other two modules are optional.
  public static Builder builder() {
    return new Builder();
  }

  // Each call returns a new LocalRepository, and nothing caches it. All of these wrap the one
  // SharedPreferences from the cached provider, so whatever they store through the preferences is
  // seen by every copy.
  private LocalRepository localRepository() {
    return new LocalRepository(provideSharedPreferencesProvider.get());
  }

  // Each call makes a new data source over the single cached ApiService. Only case 5 of the
  // switching provider calls it, to build an AuthRepository.
  private AuthRemoteDataSource authRemoteDataSource() {
    return new AuthRemoteDataSource(provideApiServiceProvider.get());
  }

  // Assigns all seven singleton providers without resolving any of them. Each SwitchingProvider
  // looks up its sibling providers through singletonC only inside get. For that reason the
  // assignment order here doesn't matter, but every field must be assigned before the first get
  // runs.
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam,
      final DataModule dataModuleParam, final RestModule restModuleParam) {
    // Id 3 is the case that builds SharedPreferences. DoubleCheck keeps the first result and
    // returns it on every later get.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonC, 3));
    // Id 5 builds an AuthRepository. This provider is left unwrapped, so it acts as a factory that
    // makes a new repository each time, not as a cache.
    this.authRepositoryProvider = new SwitchingProvider<AuthRepository>(singletonC, 5);
    // Id 4 is the interceptor, cached so the single OkHttpClient and anything else asking for it
    // see one instance.
    this.unAuthorizeInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<UnAuthorizeInterceptor>(singletonC, 4));
    // Id 2 is OkHttpClient. Building it pulls ids 3 and 4 through localRepository() and the
    // interceptor provider.
    this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonC, 2));
    // Id 6 is the Json parser, which has no dependencies of its own.
    this.provideJsonParserProvider = DoubleCheck.provider(new SwitchingProvider<Json>(singletonC, 6));
    // Id 1 is Retrofit, which pulls ids 2 and 6 on its first get.
    this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonC, 1));
    // Id 0 is ApiService. Each id assigned in this method must equal the case label in
    // SwitchingProvider.get that builds the matching type. If an id were wrong, a provider would
    // return an object of another type, and the caller would fail when it casts the result.
    this.provideApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonC, 0));
  }

  // Returns without setting anything on App. The application object takes no fields from this
  // graph.
  @Override
  public void injectApp(App app) {
  }

  // Each call returns a new builder, and each build from it a new ActivityRetainedCImpl with its
  // own lifecycle object. Retained state is therefore never shared between two components made
  // here.
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  // The service component holds only a link to this singleton graph and adds no providers of its
  // own.
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  // Gathers the modules before building. Each setter may be called in any order and more than
  // once, with the last value kept. Only applicationContextModule is required.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private DataModule dataModule;

    private RestModule restModule;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException at once on a null argument, so a bad module is
     * reported here rather than later inside build.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Optional; if it is never called, build creates a DataModule with its no-argument
     * constructor.
     */
    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * Optional; if it is never called, build creates a RestModule with its no-argument
     * constructor.
     */
    public Builder restModule(RestModule restModule) {
      this.restModule = Preconditions.checkNotNull(restModule);
      return this;
    }

    /**
     * Throws IllegalStateException if applicationContextModule was never set. The context module
     * has no default because SharedPreferences and the ViewModel factory both depend on what it
     * provides.
     */
    public App_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The default DataModule is made only when the caller passed none, so a module supplied
      // through the setter is never replaced.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      // Same rule as for dataModule: the default RestModule is made only when none was supplied.
      if (restModule == null) {
        this.restModule = new RestModule();
      }
      // The arguments follow the constructor's order, with the data module before the rest module,
      // which differs from the order of the fields.
      return new DaggerApp_HiltComponents_SingletonC(applicationContextModule, dataModule, restModule);
    }
  }

  // One class stands in for all seven singleton providers and picks what to build by id. It caches
  // nothing itself; caching comes only from the DoubleCheck wrappers applied in initialize, which
  // is why id 5 yields a new object on every call.
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    /**
     * Fixed at construction and read on every get. Valid values run from 0 to 6.
     */
    private final int id;

    SwitchingProvider(DaggerApp_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Trace of the first ApiService request. Case 0 asks Retrofit, id 1. Case 1 asks
      // OkHttpClient, id 2, and Json, id 6. Case 2 makes a LocalRepository, which asks
      // SharedPreferences, id 3, and asks for the interceptor, id 4. Case 4 makes a second
      // LocalRepository and takes only a provider for AuthRepository. The calls then return back
      // up the chain, and each cached result is kept.
      switch (id) {
        case 0: // vn.fenridor.fastnail.data.network.ApiService 
        // Uses whatever Retrofit the cached provider holds, so every ApiService request, from any
        // data source, is served by the one Retrofit instance.
        return (T) RestModule_ProvideApiServiceFactory.provideApiService(singletonC.restModule, singletonC.provideRetrofitProvider.get());

        case 1: // retrofit2.Retrofit 
        // Both dependencies are resolved before the RestModule factory is called. The client and
        // the parser are therefore fully built before Retrofit is.
        return (T) RestModule_ProvideRetrofitFactory.provideRetrofit(singletonC.restModule, singletonC.provideOkHttpClientProvider.get(), singletonC.provideJsonParserProvider.get());

        case 2: // okhttp3.OkHttpClient 
        // On the first build of the client, two LocalRepository objects are made: this one, and
        // the one made inside the interceptor in case 4. Both wrap the same SharedPreferences.
        return (T) RestModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonC.restModule, singletonC.localRepository(), singletonC.unAuthorizeInterceptorProvider.get());

        case 3: // android.content.SharedPreferences 
        // The Context comes from the application context module, not from an activity, so these
        // preferences are tied to the application rather than to any one screen.
        return (T) DataModule_ProvideSharedPreferencesFactory.provideSharedPreferences(singletonC.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 4: // vn.fenridor.fastnail.di.modules.UnAuthorizeInterceptor 
        // The interceptor receives the AuthRepository provider, not an instance. Building
        // AuthRepository needs ApiService, which needs Retrofit, which needs the OkHttpClient
        // still under construction in case 2. Calling get here would re-enter that unfinished
        // chain. Passing the provider leaves the AuthRepository to be built later, on the
        // interceptor's own call.
        return (T) new UnAuthorizeInterceptor(singletonC.localRepository(), singletonC.authRepositoryProvider);

        case 5: // vn.fenridor.fastnail.data.repository.AuthRepository 
        // Each time, a fresh AuthRemoteDataSource and AuthRepository are made over the cached
        // ApiService.
        return (T) new AuthRepository(singletonC.authRemoteDataSource());

        case 6: // kotlinx.serialization.json.Json 
        // No other provider is consulted, so this case can run at any point without triggering
        // other builds.
        return (T) RestModule_ProvideJsonParserFactory.provideJsonParser(singletonC.restModule);

        // Reached only if an id outside 0 to 6 was passed to the constructor.
        default: throw new AssertionError(id);
      }
    }
  }

  // Builds the component for a View hosted inside a fragment. It keeps all three ancestors so the
  // child component can reach the fragment, activity, retained and singleton levels.
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null View throws NullPointerException at once.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view was never set. Each builder is meant for one View.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // The lowest level under a fragment. It keeps references to every ancestor component and adds no
  // providers of its own.
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Created per fragment by ActivityCImpl.fragmentComponentBuilder. It carries the activity
  // component and retained component down to the fragment level.
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null Fragment throws NullPointerException here, not later in build.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      // Throws IllegalStateException when fragment was never set, so a component is never made
      // without its fragment.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Fragment-level component. Its inject methods set nothing on their targets. A fragment gets its
  // ViewModels through getHiltInternalFactoryFactory, which hands the work to the activity
  // component.
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Like every inject method in this class, this one returns without reading or changing its
     * argument.
     */
    @Override
    public void injectAccountInfoFragment(AccountInfoFragment accountInfoFragment) {
    }

    @Override
    public void injectAdditionalInfoFragment(AdditionalInfoFragment additionalInfoFragment) {
    }

    /**
     * BaseDialog is injected through this fragment-level component, not the activity one, so it
     * sits beside the fragments in this list.
     */
    @Override
    public void injectBaseDialog(BaseDialog baseDialog) {
    }

    @Override
    public void injectBeautyDetailFragment(BeautyDetailFragment beautyDetailFragment) {
    }

    @Override
    public void injectBookStoreAreaFragment(BookStoreAreaFragment bookStoreAreaFragment) {
    }

    @Override
    public void injectBookStoreFragment(BookStoreFragment bookStoreFragment) {
    }

    @Override
    public void injectBookingBookedDetailFragment(
        BookingBookedDetailFragment bookingBookedDetailFragment) {
    }

    @Override
    public void injectBookingChangeDateFragment(
        BookingChangeDateFragment bookingChangeDateFragment) {
    }

    @Override
    public void injectBookingDesignFavoriteFragment(
        BookingDesignFavoriteFragment bookingDesignFavoriteFragment) {
    }

    @Override
    public void injectBookingDesignFragment(BookingDesignFragment bookingDesignFragment) {
    }

    @Override
    public void injectBookingDetailFragment(BookingDetailFragment bookingDetailFragment) {
    }

    @Override
    public void injectBookingDoneFragment(BookingDoneFragment bookingDoneFragment) {
    }

    @Override
    public void injectBookingListFragment(BookingListFragment bookingListFragment) {
    }

    @Override
    public void injectBookingMenuFragment(BookingMenuFragment bookingMenuFragment) {
    }

    @Override
    public void injectBookingNailListFragment(BookingNailListFragment bookingNailListFragment) {
    }

    @Override
    public void injectBookingOptionFragment(BookingOptionFragment bookingOptionFragment) {
    }

    @Override
    public void injectBookingSelectDateFragment(BookingSelectDateFragment bookingSelectDateFragment) {
    }

    @Override
    public void injectCatalogDetailFragment(CatalogDetailFragment catalogDetailFragment) {
    }

    @Override
    public void injectChangeDesignFavoriteFragment(
        ChangeDesignFavoriteFragment changeDesignFavoriteFragment) {
    }

    @Override
    public void injectChangeNailDesignContainerFragment(
        ChangeNailDesignContainerFragment changeNailDesignContainerFragment) {
    }

    @Override
    public void injectChangeNailDesignFragment(ChangeNailDesignFragment changeNailDesignFragment) {
    }

    @Override
    public void injectChangeNailListFragment(ChangeNailListFragment changeNailListFragment) {
    }

    @Override
    public void injectChangeNailSpecFragment(ChangeNailSpecFragment changeNailSpecFragment) {
    }

    @Override
    public void injectChangeOptionFragment(ChangeOptionFragment changeOptionFragment) {
    }

    @Override
    public void injectChangeStoreDetailFragment(ChangeStoreDetailFragment changeStoreDetailFragment) {
    }

    @Override
    public void injectChangeStoreFragment(ChangeStoreFragment changeStoreFragment) {
    }

    @Override
    public void injectColorSampleFragment(ColorSampleFragment colorSampleFragment) {
    }

    @Override
    public void injectConfirmEmailFragment(ConfirmEmailFragment confirmEmailFragment) {
    }

    @Override
    public void injectCouponDetailFragment(CouponDetailFragment couponDetailFragment) {
    }

    @Override
    public void injectCouponListFragment(CouponListFragment couponListFragment) {
    }

    @Override
    public void injectDesignBookingConfirmFragment(
        DesignBookingConfirmFragment designBookingConfirmFragment) {
    }

    @Override
    public void injectFavoriteFragment(FavoriteFragment favoriteFragment) {
    }

    @Override
    public void injectInformationFragment(InformationFragment informationFragment) {
    }

    @Override
    public void injectInputNewPasswordFragment(InputNewPasswordFragment inputNewPasswordFragment) {
    }

    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
    }

    @Override
    public void injectLoginTopFragment(LoginTopFragment loginTopFragment) {
    }

    @Override
    public void injectMyPageContentContainerFragment(
        MyPageContentContainerFragment myPageContentContainerFragment) {
    }

    @Override
    public void injectNailListContainerFragment(NailListContainerFragment nailListContainerFragment) {
    }

    @Override
    public void injectNailListFragment(NailListFragment nailListFragment) {
    }

    /**
     * The zoom dialog also goes through the fragment component, and its ViewModel comes from the
     * same shared factory.
     */
    @Override
    public void injectNailListZoomDialog(NailListZoomDialog nailListZoomDialog) {
    }

    @Override
    public void injectNailTagListFragment(NailTagListFragment nailTagListFragment) {
    }

    @Override
    public void injectNearMeFragment(NearMeFragment nearMeFragment) {
    }

    @Override
    public void injectNewsDetailFragment(NewsDetailFragment newsDetailFragment) {
    }

    @Override
    public void injectOptionBaseDesignFragment(OptionBaseDesignFragment optionBaseDesignFragment) {
    }

    @Override
    public void injectOptionColorFragment(OptionColorFragment optionColorFragment) {
    }

    @Override
    public void injectOptionGenreFragment(OptionGenreFragment optionGenreFragment) {
    }

    @Override
    public void injectOptionPartFragment(OptionPartFragment optionPartFragment) {
    }

    @Override
    public void injectOptionTagFragment(OptionTagFragment optionTagFragment) {
    }

    @Override
    public void injectOtherPolicyFragment(OtherPolicyFragment otherPolicyFragment) {
    }

    @Override
    public void injectOtherSettingFragment(OtherSettingFragment otherSettingFragment) {
    }

    @Override
    public void injectOtherTermOfUseFragment(OtherTermOfUseFragment otherTermOfUseFragment) {
    }

    @Override
    public void injectOtherTopFragment(OtherTopFragment otherTopFragment) {
    }

    @Override
    public void injectOtherWithDrawFragment(OtherWithDrawFragment otherWithDrawFragment) {
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
    }

    @Override
    public void injectSearchFragment(SearchFragment searchFragment) {
    }

    @Override
    public void injectSearchOptionFragment(SearchOptionFragment searchOptionFragment) {
    }

    @Override
    public void injectSearchResultFragment(SearchResultFragment searchResultFragment) {
    }

    @Override
    public void injectSearchSelectionFragment(SearchSelectionFragment searchSelectionFragment) {
    }

    @Override
    public void injectSearchTagFragment(SearchTagFragment searchTagFragment) {
    }

    @Override
    public void injectSelectDesignFragment(SelectDesignFragment selectDesignFragment) {
    }

    @Override
    public void injectSendCodeFragment(SendCodeFragment sendCodeFragment) {
    }

    @Override
    public void injectSendEmailFragment(SendEmailFragment sendEmailFragment) {
    }

    @Override
    public void injectSignUpFragment(SignUpFragment signUpFragment) {
    }

    @Override
    public void injectSiteAccessFragment(SiteAccessFragment siteAccessFragment) {
    }

    @Override
    public void injectSplashFragment(SplashFragment splashFragment) {
    }

    @Override
    public void injectStoreDetailFragment(StoreDetailFragment storeDetailFragment) {
    }

    @Override
    public void injectTutorialFragment(TutorialFragment tutorialFragment) {
    }

    /**
     * Hands the work to the host activity component. Fragments thus resolve ViewModels against the
     * same 44 keys and the same Application, and under the same retained parent, as their
     * activity. Each call still creates a new factory object.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this fragment component as the parent, so views inside the fragment are linked to it
     * and not just to the activity.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Builder for views attached directly to an activity. Unlike ViewWithFragmentCBuilder, it has no
  // fragment parent.
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // A null View throws NullPointerException at once.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      // Throws IllegalStateException if view was never set before build.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Activity-level view component. It keeps references to its ancestors and adds no providers of
  // its own.
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Created by ActivityRetainedCImpl.activityComponentBuilder. It links each new activity
  // component to the retained component of that same activity.
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null Activity throws NullPointerException here.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity was never set.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  // One instance per activity. It is the source of the ViewModel factory and of the builders for
  // fragment and view components.
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new factory on every call from three parts. The first is the Application taken
      // from the context module. The second is the 44 ViewModel keys. The third is a new
      // ViewModelCBuilder tied to this activity's retained component, so each ViewModel component
      // made through it has that retained component as its parent.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // The 44 given to newSetBuilder sizes the set and equals the number of add calls. The keys
      // follow the alphabetical order of ViewModel names, the same order as the map entries in
      // getHiltViewModelMap and the ids 0 to 43. Each ViewModel added here also needs a matching
      // entry in that map.
      return SetBuilder.<String>newSetBuilder(44).add(BeautyDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BookStoreAreaViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BookStoreViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BookingBookedDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BookingChangeDataViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BookingDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BookingListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BookingMenuViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BookingNailListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BookingOptionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BookingSelectDateViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BookingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CatalogDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ConfirmEmailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CouponDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CouponListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DesignBookingConfirmViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FavoriteViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(GlobalViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(InformationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyPageViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NailListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NailListZoomViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NailTagListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NearMeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NewsDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OptionBaseDesignViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OptionColorViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OptionGenreViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OptionPartViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OtherSettingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OtherTopViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OtherWithDrawViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SearchResultViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SearchSelectionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SearchTagsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SignUpViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(StoreDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TutorialViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Each call returns a new builder. A SavedStateHandle must be set on it before build, or
      // build throws.
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this activity component as the parent of the new fragment component, and the shared
      // retained component along with it.
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Views made through this builder hang directly off the activity component.
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * As in the fragment component, each activity inject method returns without touching its
     * argument.
     */
    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
    }

    @Override
    public void injectBeautyDetailActivity(BeautyDetailActivity beautyDetailActivity) {
    }

    @Override
    public void injectBookingActivity(BookingActivity bookingActivity) {
    }

    @Override
    public void injectBookingChangeDataActivity(BookingChangeDataActivity bookingChangeDataActivity) {
    }

    @Override
    public void injectCatalogDetailActivity(CatalogDetailActivity catalogDetailActivity) {
    }

    @Override
    public void injectCouponDetailActivity(CouponDetailActivity couponDetailActivity) {
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
    }

    @Override
    public void injectNewsDetailActivity(NewsDetailActivity newsDetailActivity) {
    }

    @Override
    public void injectOtherActivity(OtherActivity otherActivity) {
    }

    @Override
    public void injectWelcomeActivity(WelcomeActivity welcomeActivity) {
    }
  }

  // Builds one ViewModel component. It keeps the retained component of the activity that created
  // it.
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle throws NullPointerException at once.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      // Throws IllegalStateException if no SavedStateHandle was set. The handle is the one
      // required input of this builder.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  // A new instance is made for each build call. It holds 44 uncached providers, so each get makes
  // a new ViewModel with new repository and data source objects, while ApiService,
  // SharedPreferences and AuthRepository creation stay with singletonC.
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * These fields follow the same alphabetical order as the ids they receive in initialize and
     * the keys in getHiltViewModelMap.
     */
    private Provider<BeautyDetailViewModel> beautyDetailViewModelProvider;

    private Provider<BookStoreAreaViewModel> bookStoreAreaViewModelProvider;

    private Provider<BookStoreViewModel> bookStoreViewModelProvider;

    private Provider<BookingBookedDetailViewModel> bookingBookedDetailViewModelProvider;

    private Provider<BookingChangeDataViewModel> bookingChangeDataViewModelProvider;

    private Provider<BookingDetailViewModel> bookingDetailViewModelProvider;

    private Provider<BookingListViewModel> bookingListViewModelProvider;

    private Provider<BookingMenuViewModel> bookingMenuViewModelProvider;

    private Provider<BookingNailListViewModel> bookingNailListViewModelProvider;

    private Provider<BookingOptionViewModel> bookingOptionViewModelProvider;

    private Provider<BookingSelectDateViewModel> bookingSelectDateViewModelProvider;

    private Provider<BookingViewModel> bookingViewModelProvider;

    private Provider<CatalogDetailViewModel> catalogDetailViewModelProvider;

    private Provider<ConfirmEmailViewModel> confirmEmailViewModelProvider;

    private Provider<CouponDetailViewModel> couponDetailViewModelProvider;

    private Provider<CouponListViewModel> couponListViewModelProvider;

    private Provider<DesignBookingConfirmViewModel> designBookingConfirmViewModelProvider;

    private Provider<FavoriteViewModel> favoriteViewModelProvider;

    private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

    /**
     * GlobalViewModel is built the same way as the screen ViewModels, with no caching here.
     * Sharing one instance across screens depends on the ViewModel store that keeps it, not on
     * this provider.
     */
    private Provider<GlobalViewModel> globalViewModelProvider;

    private Provider<InformationViewModel> informationViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MyPageViewModel> myPageViewModelProvider;

    private Provider<NailListViewModel> nailListViewModelProvider;

    private Provider<NailListZoomViewModel> nailListZoomViewModelProvider;

    private Provider<NailTagListViewModel> nailTagListViewModelProvider;

    private Provider<NearMeViewModel> nearMeViewModelProvider;

    private Provider<NewsDetailViewModel> newsDetailViewModelProvider;

    private Provider<OptionBaseDesignViewModel> optionBaseDesignViewModelProvider;

    private Provider<OptionColorViewModel> optionColorViewModelProvider;

    private Provider<OptionGenreViewModel> optionGenreViewModelProvider;

    private Provider<OptionPartViewModel> optionPartViewModelProvider;

    private Provider<OtherSettingViewModel> otherSettingViewModelProvider;

    private Provider<OtherTopViewModel> otherTopViewModelProvider;

    private Provider<OtherWithDrawViewModel> otherWithDrawViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<SearchResultViewModel> searchResultViewModelProvider;

    private Provider<SearchSelectionViewModel> searchSelectionViewModelProvider;

    private Provider<SearchTagsViewModel> searchTagsViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<StoreDetailViewModel> storeDetailViewModelProvider;

    private Provider<TutorialViewModel> tutorialViewModelProvider;

    /**
     * Stores the parent references first, then fills all 44 provider fields through initialize.
     */
    private ViewModelCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam);

    }

    /**
     * Each repository helper below makes a new remote data source and wraps it in a new
     * repository. That is two objects per call, both over the one cached ApiService.
     */
    private InformationRemoteDataSource informationRemoteDataSource() {
      return new InformationRemoteDataSource(singletonC.provideApiServiceProvider.get());
    }

    /**
     * Used by three cases: beauty detail, information and news detail.
     */
    private InformationRepository informationRepository() {
      return new InformationRepository(informationRemoteDataSource());
    }

    private BookingRemoteDataSource bookingRemoteDataSource() {
      return new BookingRemoteDataSource(singletonC.provideApiServiceProvider.get());
    }

    /**
     * Used by eleven ViewModel cases, each of which gets its own BookingRepository and
     * BookingRemoteDataSource.
     */
    private BookingRepository bookingRepository() {
      return new BookingRepository(bookingRemoteDataSource());
    }

    private MyPageRemoteDataSource myPageRemoteDataSource() {
      return new MyPageRemoteDataSource(singletonC.provideApiServiceProvider.get());
    }

    /**
     * Used by the booking list, confirm email and profile cases.
     */
    private MyPageRepository myPageRepository() {
      return new MyPageRepository(myPageRemoteDataSource());
    }

    private CatalogRemoteDataSource catalogRemoteDataSource() {
      return new CatalogRemoteDataSource(singletonC.provideApiServiceProvider.get());
    }

    /**
     * Used by six cases, among them SearchResultViewModel, which also takes a search repository.
     */
    private CatalogRepository catalogRepository() {
      return new CatalogRepository(catalogRemoteDataSource());
    }

    private CouponRemoteDataSource couponRemoteDataSource() {
      return new CouponRemoteDataSource(singletonC.provideApiServiceProvider.get());
    }

    /**
     * Used only by the coupon detail and coupon list cases.
     */
    private CouponRepository couponRepository() {
      return new CouponRepository(couponRemoteDataSource());
    }

    private SearchRemoteDataSource searchRemoteDataSource() {
      return new SearchRemoteDataSource(singletonC.provideApiServiceProvider.get());
    }

    /**
     * Used by five cases in the search screens.
     */
    private SearchRepository searchRepository() {
      return new SearchRepository(searchRemoteDataSource());
    }

    private OtherRemoteDataSource otherRemoteDataSource() {
      return new OtherRemoteDataSource(singletonC.provideApiServiceProvider.get());
    }

    /**
     * Used by the setting, top and withdraw cases of the other screens.
     */
    private OtherRepository otherRepository() {
      return new OtherRepository(otherRemoteDataSource());
    }

    /**
     * Creates the 44 providers with ids 0 to 43, matching the case labels in
     * SwitchingProvider.get. None of them is wrapped in DoubleCheck, so none caches its result.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // Id 0 builds BeautyDetailViewModel. Every line below follows the same pattern, with the id
      // one higher than the line before.
      this.beautyDetailViewModelProvider = new SwitchingProvider<BeautyDetailViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.bookStoreAreaViewModelProvider = new SwitchingProvider<BookStoreAreaViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.bookStoreViewModelProvider = new SwitchingProvider<BookStoreViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.bookingBookedDetailViewModelProvider = new SwitchingProvider<BookingBookedDetailViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.bookingChangeDataViewModelProvider = new SwitchingProvider<BookingChangeDataViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.bookingDetailViewModelProvider = new SwitchingProvider<BookingDetailViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.bookingListViewModelProvider = new SwitchingProvider<BookingListViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.bookingMenuViewModelProvider = new SwitchingProvider<BookingMenuViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
      this.bookingNailListViewModelProvider = new SwitchingProvider<BookingNailListViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
      this.bookingOptionViewModelProvider = new SwitchingProvider<BookingOptionViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
      this.bookingSelectDateViewModelProvider = new SwitchingProvider<BookingSelectDateViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
      this.bookingViewModelProvider = new SwitchingProvider<BookingViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
      this.catalogDetailViewModelProvider = new SwitchingProvider<CatalogDetailViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 12);
      this.confirmEmailViewModelProvider = new SwitchingProvider<ConfirmEmailViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 13);
      this.couponDetailViewModelProvider = new SwitchingProvider<CouponDetailViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 14);
      this.couponListViewModelProvider = new SwitchingProvider<CouponListViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 15);
      this.designBookingConfirmViewModelProvider = new SwitchingProvider<DesignBookingConfirmViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 16);
      this.favoriteViewModelProvider = new SwitchingProvider<FavoriteViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 17);
      this.forgotPasswordViewModelProvider = new SwitchingProvider<ForgotPasswordViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 18);
      // Id 19 builds GlobalViewModel, with only a LocalRepository.
      this.globalViewModelProvider = new SwitchingProvider<GlobalViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 19);
      this.informationViewModelProvider = new SwitchingProvider<InformationViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 20);
      this.loginViewModelProvider = new SwitchingProvider<LoginViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 21);
      this.myPageViewModelProvider = new SwitchingProvider<MyPageViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 22);
      this.nailListViewModelProvider = new SwitchingProvider<NailListViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 23);
      this.nailListZoomViewModelProvider = new SwitchingProvider<NailListZoomViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 24);
      this.nailTagListViewModelProvider = new SwitchingProvider<NailTagListViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 25);
      this.nearMeViewModelProvider = new SwitchingProvider<NearMeViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 26);
      this.newsDetailViewModelProvider = new SwitchingProvider<NewsDetailViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 27);
      this.optionBaseDesignViewModelProvider = new SwitchingProvider<OptionBaseDesignViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 28);
      this.optionColorViewModelProvider = new SwitchingProvider<OptionColorViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 29);
      this.optionGenreViewModelProvider = new SwitchingProvider<OptionGenreViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 30);
      this.optionPartViewModelProvider = new SwitchingProvider<OptionPartViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 31);
      this.otherSettingViewModelProvider = new SwitchingProvider<OtherSettingViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 32);
      this.otherTopViewModelProvider = new SwitchingProvider<OtherTopViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 33);
      this.otherWithDrawViewModelProvider = new SwitchingProvider<OtherWithDrawViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 34);
      this.profileViewModelProvider = new SwitchingProvider<ProfileViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 35);
      this.searchResultViewModelProvider = new SwitchingProvider<SearchResultViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 36);
      this.searchSelectionViewModelProvider = new SwitchingProvider<SearchSelectionViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 37);
      this.searchTagsViewModelProvider = new SwitchingProvider<SearchTagsViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 38);
      this.searchViewModelProvider = new SwitchingProvider<SearchViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 39);
      this.signUpViewModelProvider = new SwitchingProvider<SignUpViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 40);
      this.splashViewModelProvider = new SwitchingProvider<SplashViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 41);
      this.storeDetailViewModelProvider = new SwitchingProvider<StoreDetailViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 42);
      // Id 43 is the last one, so valid ids run from 0 to 43 and any other value reaches the
      // AssertionError in get.
      this.tutorialViewModelProvider = new SwitchingProvider<TutorialViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 43);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The keys are fully qualified class names and must match each ViewModel class name exactly.
      // The raw Provider casts are needed because Provider<LoginViewModel> is not a subtype of
      // Provider<ViewModel>. Example: the LoginViewModel key maps to loginViewModelProvider, whose
      // id is 21, so its get runs case 21.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(44).put("vn.fenridor.fastnail.features.home.information.beauty.BeautyDetailViewModel", ((Provider) beautyDetailViewModelProvider)).put("vn.fenridor.fastnail.features.home.booking.store.area.BookStoreAreaViewModel", ((Provider) bookStoreAreaViewModelProvider)).put("vn.fenridor.fastnail.features.home.booking.store.store.BookStoreViewModel", ((Provider) bookStoreViewModelProvider)).put("vn.fenridor.fastnail.features.home.booking.booked.BookingBookedDetailViewModel", ((Provider) bookingBookedDetailViewModelProvider)).put("vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataViewModel", ((Provider) bookingChangeDataViewModelProvider)).put("vn.fenridor.fastnail.features.home.booking.detail.BookingDetailViewModel", ((Provider) bookingDetailViewModelProvider)).put("vn.fenridor.fastnail.features.home.mypage.booking.BookingListViewModel", ((Provider) bookingListViewModelProvider)).put("vn.fenridor.fastnail.features.home.booking.menu.BookingMenuViewModel", ((Provider) bookingMenuViewModelProvider)).put("vn.fenridor.fastnail.features.home.booking.naillist.BookingNailListViewModel", ((Provider) bookingNailListViewModelProvider)).put("vn.fenridor.fastnail.features.home.booking.options.BookingOptionViewModel", ((Provider) bookingOptionViewModelProvider)).put("vn.fenridor.fastnail.features.home.booking.date.BookingSelectDateViewModel", ((Provider) bookingSelectDateViewModelProvider)).put("vn.fenridor.fastnail.features.home.booking.BookingViewModel", ((Provider) bookingViewModelProvider)).put("vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailViewModel", ((Provider) catalogDetailViewModelProvider)).put("vn.fenridor.fastnail.features.welcome.email.ConfirmEmailViewModel", ((Provider) confirmEmailViewModelProvider)).put("vn.fenridor.fastnail.features.home.coupon.detail.CouponDetailViewModel", ((Provider) couponDetailViewModelProvider)).put("vn.fenridor.fastnail.features.home.coupon.list.CouponListViewModel", ((Provider) couponListViewModelProvider)).put("vn.fenridor.fastnail.features.home.booking.confirm.design.DesignBookingConfirmViewModel", ((Provider) designBookingConfirmViewModelProvider)).put("vn.fenridor.fastnail.features.home.catalog.favorite.FavoriteViewModel", ((Provider) favoriteViewModelProvider)).put("vn.fenridor.fastnail.features.welcome.forgot.ForgotPasswordViewModel", ((Provider) forgotPasswordViewModelProvider)).put("vn.fenridor.fastnail.arch.base.GlobalViewModel", ((Provider) globalViewModelProvider)).put("vn.fenridor.fastnail.features.home.information.InformationViewModel", ((Provider) informationViewModelProvider)).put("vn.fenridor.fastnail.features.welcome.login.LoginViewModel", ((Provider) loginViewModelProvider)).put("vn.fenridor.fastnail.features.home.mypage.MyPageViewModel", ((Provider) myPageViewModelProvider)).put("vn.fenridor.fastnail.features.home.catalog.list.NailListViewModel", ((Provider) nailListViewModelProvider)).put("vn.fenridor.fastnail.features.home.catalog.zoom.NailListZoomViewModel", ((Provider) nailListZoomViewModelProvider)).put("vn.fenridor.fastnail.features.home.catalog.tag.NailTagListViewModel", ((Provider) nailTagListViewModelProvider)).put("vn.fenridor.fastnail.features.home.booking.near.NearMeViewModel", ((Provider) nearMeViewModelProvider)).put("vn.fenridor.fastnail.features.home.information.news.NewsDetailViewModel", ((Provider) newsDetailViewModelProvider)).put("vn.fenridor.fastnail.features.home.search.option.base.design.OptionBaseDesignViewModel", ((Provider) optionBaseDesignViewModelProvider)).put("vn.fenridor.fastnail.features.home.search.option.color.OptionColorViewModel", ((Provider) optionColorViewModelProvider)).put("vn.fenridor.fastnail.features.home.search.option.genre.OptionGenreViewModel", ((Provider) optionGenreViewModelProvider)).put("vn.fenridor.fastnail.features.home.search.option.part.OptionPartViewModel", ((Provider) optionPartViewModelProvider)).put("vn.fenridor.fastnail.features.home.other.setting.OtherSettingViewModel", ((Provider) otherSettingViewModelProvider)).put("vn.fenridor.fastnail.features.home.other.top.OtherTopViewModel", ((Provider) otherTopViewModelProvider)).put("vn.fenridor.fastnail.features.home.other.draw.OtherWithDrawViewModel", ((Provider) otherWithDrawViewModelProvider)).put("vn.fenridor.fastnail.features.home.mypage.profile.ProfileViewModel", ((Provider) profileViewModelProvider)).put("vn.fenridor.fastnail.features.home.search.result.SearchResultViewModel", ((Provider) searchResultViewModelProvider)).put("vn.fenridor.fastnail.features.home.search.selection.SearchSelectionViewModel", ((Provider) searchSelectionViewModelProvider)).put("vn.fenridor.fastnail.features.home.search.tag.SearchTagsViewModel", ((Provider) searchTagsViewModelProvider)).put("vn.fenridor.fastnail.features.home.search.SearchViewModel", ((Provider) searchViewModelProvider)).put("vn.fenridor.fastnail.features.welcome.signup.SignUpViewModel", ((Provider) signUpViewModelProvider)).put("vn.fenridor.fastnail.features.welcome.splash.SplashViewModel", ((Provider) splashViewModelProvider)).put("vn.fenridor.fastnail.features.home.booking.store.detail.StoreDetailViewModel", ((Provider) storeDetailViewModelProvider)).put("vn.fenridor.fastnail.features.welcome.tutorial.TutorialViewModel", ((Provider) tutorialViewModelProvider)).build();
    }

    /**
     * Holds viewModelCImpl to reach the repository helpers, and singletonC to reach
     * localRepository() and authRepositoryProvider. The activityRetainedCImpl field completes the
     * parent chain.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(DaggerApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Trace for id 36, SearchResultViewModel. One get makes a SearchRemoteDataSource and
        // SearchRepository, a CatalogRemoteDataSource and CatalogRepository, and one
        // LocalRepository. That is five objects plus the ViewModel, all sharing one ApiService and
        // one SharedPreferences.
        switch (id) {
          case 0: // vn.fenridor.fastnail.features.home.information.beauty.BeautyDetailViewModel 
          // Builds a new InformationRepository over a new data source. Its ApiService is the
          // shared one, and building it pulls the network chain on the first such call.
          return (T) new BeautyDetailViewModel(viewModelCImpl.informationRepository());

          case 1: // vn.fenridor.fastnail.features.home.booking.store.area.BookStoreAreaViewModel 
          // Needs only local storage, so this case opens the shared preferences and never touches
          // ApiService.
          return (T) new BookStoreAreaViewModel(singletonC.localRepository());

          case 2: // vn.fenridor.fastnail.features.home.booking.store.store.BookStoreViewModel 
          return (T) new BookStoreViewModel(viewModelCImpl.bookingRepository());

          case 3: // vn.fenridor.fastnail.features.home.booking.booked.BookingBookedDetailViewModel 
          return (T) new BookingBookedDetailViewModel(viewModelCImpl.bookingRepository(), singletonC.localRepository());

          case 4: // vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataViewModel 
          // Takes no arguments, so this case touches neither repositories nor the network stack.
          return (T) new BookingChangeDataViewModel();

          case 5: // vn.fenridor.fastnail.features.home.booking.detail.BookingDetailViewModel 
          return (T) new BookingDetailViewModel(singletonC.localRepository(), viewModelCImpl.bookingRepository());

          case 6: // vn.fenridor.fastnail.features.home.mypage.booking.BookingListViewModel 
          // Two repositories, each with its own data source, are built in argument order: MyPage
          // first, then Booking.
          return (T) new BookingListViewModel(viewModelCImpl.myPageRepository(), viewModelCImpl.bookingRepository());

          case 7: // vn.fenridor.fastnail.features.home.booking.menu.BookingMenuViewModel 
          return (T) new BookingMenuViewModel(viewModelCImpl.bookingRepository());

          case 8: // vn.fenridor.fastnail.features.home.booking.naillist.BookingNailListViewModel 
          return (T) new BookingNailListViewModel(viewModelCImpl.bookingRepository());

          case 9: // vn.fenridor.fastnail.features.home.booking.options.BookingOptionViewModel 
          return (T) new BookingOptionViewModel(viewModelCImpl.bookingRepository());

          case 10: // vn.fenridor.fastnail.features.home.booking.date.BookingSelectDateViewModel 
          return (T) new BookingSelectDateViewModel(viewModelCImpl.bookingRepository());

          case 11: // vn.fenridor.fastnail.features.home.booking.BookingViewModel 
          // A no-argument ViewModel, like case 4.
          return (T) new BookingViewModel();

          case 12: // vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailViewModel 
          return (T) new CatalogDetailViewModel(viewModelCImpl.catalogRepository());

          case 13: // vn.fenridor.fastnail.features.welcome.email.ConfirmEmailViewModel 
          return (T) new ConfirmEmailViewModel(singletonC.localRepository(), viewModelCImpl.myPageRepository());

          case 14: // vn.fenridor.fastnail.features.home.coupon.detail.CouponDetailViewModel 
          return (T) new CouponDetailViewModel(viewModelCImpl.couponRepository());

          case 15: // vn.fenridor.fastnail.features.home.coupon.list.CouponListViewModel 
          return (T) new CouponListViewModel(viewModelCImpl.couponRepository());

          case 16: // vn.fenridor.fastnail.features.home.booking.confirm.design.DesignBookingConfirmViewModel 
          return (T) new DesignBookingConfirmViewModel(viewModelCImpl.bookingRepository(), singletonC.localRepository());

          case 17: // vn.fenridor.fastnail.features.home.catalog.favorite.FavoriteViewModel 
          return (T) new FavoriteViewModel(viewModelCImpl.catalogRepository());

          case 18: // vn.fenridor.fastnail.features.welcome.forgot.ForgotPasswordViewModel 
          // authRepositoryProvider is uncached, so this ViewModel gets its own AuthRepository. If
          // ApiService doesn't exist yet, this call also builds the whole network chain.
          return (T) new ForgotPasswordViewModel(singletonC.authRepositoryProvider.get());

          case 19: // vn.fenridor.fastnail.arch.base.GlobalViewModel 
          // Gets a new LocalRepository over the shared preferences, the same as every other case
          // that takes one.
          return (T) new GlobalViewModel(singletonC.localRepository());

          case 20: // vn.fenridor.fastnail.features.home.information.InformationViewModel 
          return (T) new InformationViewModel(viewModelCImpl.informationRepository());

          case 21: // vn.fenridor.fastnail.features.welcome.login.LoginViewModel 
          // Gets a new AuthRepository and a new LocalRepository, the same pair that cases 40 and
          // 41 receive.
          return (T) new LoginViewModel(singletonC.authRepositoryProvider.get(), singletonC.localRepository());

          case 22: // vn.fenridor.fastnail.features.home.mypage.MyPageViewModel 
          return (T) new MyPageViewModel(singletonC.localRepository());

          case 23: // vn.fenridor.fastnail.features.home.catalog.list.NailListViewModel 
          return (T) new NailListViewModel(viewModelCImpl.catalogRepository());

          case 24: // vn.fenridor.fastnail.features.home.catalog.zoom.NailListZoomViewModel 
          return (T) new NailListZoomViewModel(viewModelCImpl.catalogRepository());

          case 25: // vn.fenridor.fastnail.features.home.catalog.tag.NailTagListViewModel 
          return (T) new NailTagListViewModel(viewModelCImpl.catalogRepository());

          case 26: // vn.fenridor.fastnail.features.home.booking.near.NearMeViewModel 
          return (T) new NearMeViewModel(viewModelCImpl.bookingRepository());

          case 27: // vn.fenridor.fastnail.features.home.information.news.NewsDetailViewModel 
          return (T) new NewsDetailViewModel(viewModelCImpl.informationRepository());

          case 28: // vn.fenridor.fastnail.features.home.search.option.base.design.OptionBaseDesignViewModel 
          return (T) new OptionBaseDesignViewModel(singletonC.localRepository());

          case 29: // vn.fenridor.fastnail.features.home.search.option.color.OptionColorViewModel 
          return (T) new OptionColorViewModel(singletonC.localRepository(), viewModelCImpl.searchRepository());

          case 30: // vn.fenridor.fastnail.features.home.search.option.genre.OptionGenreViewModel 
          return (T) new OptionGenreViewModel(singletonC.localRepository());

          case 31: // vn.fenridor.fastnail.features.home.search.option.part.OptionPartViewModel 
          return (T) new OptionPartViewModel(singletonC.localRepository());

          case 32: // vn.fenridor.fastnail.features.home.other.setting.OtherSettingViewModel 
          return (T) new OtherSettingViewModel(viewModelCImpl.otherRepository());

          case 33: // vn.fenridor.fastnail.features.home.other.top.OtherTopViewModel 
          return (T) new OtherTopViewModel(singletonC.localRepository(), viewModelCImpl.otherRepository());

          case 34: // vn.fenridor.fastnail.features.home.other.draw.OtherWithDrawViewModel 
          return (T) new OtherWithDrawViewModel(viewModelCImpl.otherRepository());

          case 35: // vn.fenridor.fastnail.features.home.mypage.profile.ProfileViewModel 
          return (T) new ProfileViewModel(singletonC.localRepository(), viewModelCImpl.myPageRepository());

          case 36: // vn.fenridor.fastnail.features.home.search.result.SearchResultViewModel 
          // Makes the most objects of any case, as traced above.
          return (T) new SearchResultViewModel(viewModelCImpl.searchRepository(), viewModelCImpl.catalogRepository(), singletonC.localRepository());

          case 37: // vn.fenridor.fastnail.features.home.search.selection.SearchSelectionViewModel 
          return (T) new SearchSelectionViewModel(viewModelCImpl.searchRepository());

          case 38: // vn.fenridor.fastnail.features.home.search.tag.SearchTagsViewModel 
          return (T) new SearchTagsViewModel(viewModelCImpl.searchRepository());

          case 39: // vn.fenridor.fastnail.features.home.search.SearchViewModel 
          return (T) new SearchViewModel(viewModelCImpl.searchRepository());

          case 40: // vn.fenridor.fastnail.features.welcome.signup.SignUpViewModel 
          return (T) new SignUpViewModel(singletonC.authRepositoryProvider.get(), singletonC.localRepository());

          case 41: // vn.fenridor.fastnail.features.welcome.splash.SplashViewModel 
          // The splash case builds an AuthRepository. If it is the first to do so, it triggers the
          // full ApiService chain through authRemoteDataSource.
          return (T) new SplashViewModel(singletonC.authRepositoryProvider.get(), singletonC.localRepository());

          case 42: // vn.fenridor.fastnail.features.home.booking.store.detail.StoreDetailViewModel 
          return (T) new StoreDetailViewModel(viewModelCImpl.bookingRepository());

          case 43: // vn.fenridor.fastnail.features.welcome.tutorial.TutorialViewModel 
          return (T) new TutorialViewModel(singletonC.localRepository());

          // Reached only for an id outside 0 to 43.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Needs no inputs, so build always succeeds and returns a new retained component.
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  // One instance per retained activity scope. It owns the cached lifecycle object, and
  // ActivityCImpl and ViewModelCImpl link to it as their parent.
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;

      // Sets up the lifecycle provider before anyone can call getActivityRetainedLifecycle.
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Wrapped in DoubleCheck, so each retained component has exactly one lifecycle object, made
      // on the first request.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call creates a builder for a new activity component under this same retained
      // component.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same object on every call for this retained component. A different retained
      // component returns its own object.
      return lifecycleProvider.get();
    }

    /**
     * Single-case switching provider for the lifecycle. It is kept apart from the singleton and
     * ViewModel providers because it belongs to this scope.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The lifecycle object needs no dependencies.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          // Reached only if an id other than 0 is used.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builder for service components. It requires the Service before build.
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null Service throws NullPointerException at once.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service was never set.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  // Service-level component holding only the singleton reference. It adds no providers of its own.
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerApp_HiltComponents_SingletonC singletonC, Service serviceParam) {
      this.singletonC = singletonC;


    }
  }
}
