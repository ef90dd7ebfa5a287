/*
 * Declares the dependency-injection component tree that Hilt and Dagger use to build and inject
 * this app's objects. The root component is SingletonC, annotated @Singleton. Each builder module
 * names one child subcomponent and binds that child's Builder to Hilt's matching builder
 * interface, and each parent installs the builder modules of its children. This gives the chain
 * SingletonC, then ActivityRetainedC and ServiceC, then ActivityC and ViewModelC, then FragmentC
 * and ViewC, then ViewWithFragmentC. Because a subcomponent can use every binding of its
 * ancestors, an object bound in DataModule or RestModule on the root can be injected into any
 * activity, fragment or view model below it.
 */
package vn.fenridor.fastnail;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import vn.fenridor.fastnail.arch.base.BaseActivity_GeneratedInjector;
import vn.fenridor.fastnail.arch.base.BaseDialog_GeneratedInjector;
import vn.fenridor.fastnail.arch.base.GlobalViewModel_HiltModules;
import vn.fenridor.fastnail.di.modules.DataModule;
import vn.fenridor.fastnail.di.modules.RestModule;
import vn.fenridor.fastnail.features.home.HomeActivity_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.BookingActivity_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.BookingViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.booking.booked.BookingBookedDetailFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.booked.BookingBookedDetailViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataActivity_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.booking.change.accountinfo.AccountInfoFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.change.date.BookingChangeDateFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.change.design.ChangeDesignFavoriteFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.change.design.ChangeNailDesignContainerFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.change.design.ChangeNailDesignFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.change.naillist.ChangeNailListFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.change.option.ChangeOptionFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.change.spec.ChangeNailSpecFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.change.store.ChangeStoreDetailFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.change.store.ChangeStoreFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.confirm.design.DesignBookingConfirmFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.confirm.design.DesignBookingConfirmViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.booking.date.BookingSelectDateFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.date.BookingSelectDateViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.booking.design.BookingDesignFavoriteFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.design.BookingDesignFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.detail.BookingDetailFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.detail.BookingDetailViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.booking.done.BookingDoneFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.menu.BookingMenuFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.menu.BookingMenuViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.booking.naillist.BookingNailListFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.naillist.BookingNailListViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.booking.near.NearMeFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.near.NearMeViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.booking.options.BookingOptionFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.options.BookingOptionViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.booking.select.SelectDesignFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.store.area.BookStoreAreaFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.store.area.BookStoreAreaViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.booking.store.detail.StoreDetailFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.store.detail.StoreDetailViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.booking.store.store.BookStoreFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.booking.store.store.BookStoreViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.catalog.color.ColorSampleFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailActivity_GeneratedInjector;
import vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.catalog.favorite.FavoriteFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.catalog.favorite.FavoriteViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.catalog.info.AdditionalInfoFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.catalog.list.NailListContainerFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.catalog.list.NailListFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.catalog.list.NailListViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.catalog.tag.NailTagListFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.catalog.tag.NailTagListViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.catalog.zoom.NailListZoomDialog_GeneratedInjector;
import vn.fenridor.fastnail.features.home.catalog.zoom.NailListZoomViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.coupon.detail.CouponDetailActivity_GeneratedInjector;
import vn.fenridor.fastnail.features.home.coupon.detail.CouponDetailFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.coupon.detail.CouponDetailViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.coupon.list.CouponListFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.coupon.list.CouponListViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.information.InformationFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.information.InformationViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.information.beauty.BeautyDetailActivity_GeneratedInjector;
import vn.fenridor.fastnail.features.home.information.beauty.BeautyDetailFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.information.beauty.BeautyDetailViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.information.beauty.SiteAccessFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.information.news.NewsDetailActivity_GeneratedInjector;
import vn.fenridor.fastnail.features.home.information.news.NewsDetailFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.information.news.NewsDetailViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.mypage.MyPageContentContainerFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.mypage.MyPageViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.mypage.booking.BookingListFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.mypage.booking.BookingListViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.mypage.profile.ProfileFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.mypage.profile.ProfileViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.other.OtherActivity_GeneratedInjector;
import vn.fenridor.fastnail.features.home.other.draw.OtherWithDrawFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.other.draw.OtherWithDrawViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.other.policy.OtherPolicyFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.other.setting.OtherSettingFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.other.setting.OtherSettingViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.other.termofuse.OtherTermOfUseFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.other.top.OtherTopFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.other.top.OtherTopViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.search.SearchFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.search.SearchViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.search.option.SearchOptionFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.search.option.base.design.OptionBaseDesignFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.search.option.base.design.OptionBaseDesignViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.search.option.color.OptionColorFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.search.option.color.OptionColorViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.search.option.genre.OptionGenreFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.search.option.genre.OptionGenreViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.search.option.part.OptionPartFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.search.option.part.OptionPartViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.search.option.tag.OptionTagFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.search.result.SearchResultFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.search.result.SearchResultViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.search.selection.SearchSelectionFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.search.selection.SearchSelectionViewModel_HiltModules;
import vn.fenridor.fastnail.features.home.search.tag.SearchTagFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.home.search.tag.SearchTagsViewModel_HiltModules;
import vn.fenridor.fastnail.features.welcome.LoginTopFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.welcome.WelcomeActivity_GeneratedInjector;
import vn.fenridor.fastnail.features.welcome.email.ConfirmEmailFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.welcome.email.ConfirmEmailViewModel_HiltModules;
import vn.fenridor.fastnail.features.welcome.forgot.ForgotPasswordViewModel_HiltModules;
import vn.fenridor.fastnail.features.welcome.forgot.code.SendCodeFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.welcome.forgot.mail.SendEmailFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.welcome.forgot.password.InputNewPasswordFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.welcome.login.LoginFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.welcome.login.LoginViewModel_HiltModules;
import vn.fenridor.fastnail.features.welcome.signup.SignUpFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.welcome.signup.SignUpViewModel_HiltModules;
import vn.fenridor.fastnail.features.welcome.splash.SplashFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.welcome.splash.SplashViewModel_HiltModules;
import vn.fenridor.fastnail.features.welcome.tutorial.TutorialFragment_GeneratedInjector;
import vn.fenridor.fastnail.features.welcome.tutorial.TutorialViewModel_HiltModules;

/**
 * Holds the component, subcomponent and builder-module declarations as nested types. Dagger reads
 * these annotations and creates the implementations. Other code reaches a component through the
 * entry-point and injector interfaces each nested class implements, not through this outer class.
 */
public final class App_HiltComponents {
  /**
   * The private constructor means the class can never be instantiated. It only serves as a
   * namespace for the nested declarations.
   */
  private App_HiltComponents() {
  }

  /**
   * Installed on SingletonC, so ServiceC becomes a direct child of the root component.
   * ServiceC.Builder can then be requested from the singleton graph.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(App_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Installed on SingletonC, so ActivityRetainedC sits directly under the root. Its scope is then
   * separate from and longer than any single ActivityC, which is created further down.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Binds the generic ActivityRetainedComponentBuilder to ActivityRetainedC.Builder. Hilt's
     * retained-component manager can then ask for the generic type and receive this app's
     * subcomponent builder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(App_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, not on the root. This makes each ActivityC a child of an
   * activity-retained component, so an activity can use the retained bindings in addition to the
   * singleton ones.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Any request for ActivityComponentBuilder is answered with ActivityC.Builder. The
     * ActivityComponentBuilderEntryPoint on ActivityRetainedC exposes this builder to
     * ActivityComponentManager.
     */
    @Binds
    ActivityComponentBuilder bind(App_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Also installed on ActivityRetainedC. ViewModelC is therefore a sibling of ActivityC, not its
   * child. View models can use singleton and activity-retained bindings, but not bindings that
   * exist only in ActivityC or FragmentC.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Binds the generic ViewModelComponentBuilder to ViewModelC.Builder, so a ViewModelC can be
     * built for each view model that is created.
     */
    @Binds
    ViewModelComponentBuilder bind(App_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed on ActivityC, so each ViewC is a child of an activity component. A view attached to
   * an activity can therefore use activity bindings, but no fragment bindings.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Requests for ViewComponentBuilder resolve to ViewC.Builder. ViewComponentManager reaches it
     * through the ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(App_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed on ActivityC, so each FragmentC is created under the activity component of its host
   * activity and can use that activity's bindings.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Binds FragmentComponentBuilder to FragmentC.Builder. FragmentComponentManager obtains the
     * builder through the FragmentComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    FragmentComponentBuilder bind(App_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed only on FragmentC. A ViewWithFragmentC is therefore always a child of a fragment
   * component, and it sees fragment, activity, activity-retained and singleton bindings.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Any request for ViewWithFragmentComponentBuilder returns ViewWithFragmentC.Builder. The
     * ViewWithFragmentComponentBuilderEntryPoint on FragmentC exposes it to ViewComponentManager.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(App_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          DataModule.class,
          RestModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * A child of SingletonC with no modules of its own, so a service can receive only
   * singleton-level bindings. No service injector interface is listed here, so no service class is
   * injected through this component.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * The activity-retained level, which sits between the singleton and each activity component. It
   * installs the builder modules for ActivityC and ViewModelC, along with the retained-lifecycle
   * module. It also installs one KeyModule per view model. These KeyModules are paired with the
   * BindsModule of the same name installed on ViewModelC, so a view model added to or removed from
   * one list must also be added to or removed from the other. Any binding added here is shared by
   * the activity components and view model components beneath this retained component.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          BeautyDetailViewModel_HiltModules.KeyModule.class,
          BookStoreAreaViewModel_HiltModules.KeyModule.class,
          BookStoreViewModel_HiltModules.KeyModule.class,
          BookingBookedDetailViewModel_HiltModules.KeyModule.class,
          BookingChangeDataViewModel_HiltModules.KeyModule.class,
          BookingDetailViewModel_HiltModules.KeyModule.class,
          BookingListViewModel_HiltModules.KeyModule.class,
          BookingMenuViewModel_HiltModules.KeyModule.class,
          BookingNailListViewModel_HiltModules.KeyModule.class,
          BookingOptionViewModel_HiltModules.KeyModule.class,
          BookingSelectDateViewModel_HiltModules.KeyModule.class,
          BookingViewModel_HiltModules.KeyModule.class,
          CatalogDetailViewModel_HiltModules.KeyModule.class,
          ConfirmEmailViewModel_HiltModules.KeyModule.class,
          CouponDetailViewModel_HiltModules.KeyModule.class,
          CouponListViewModel_HiltModules.KeyModule.class,
          DesignBookingConfirmViewModel_HiltModules.KeyModule.class,
          FavoriteViewModel_HiltModules.KeyModule.class,
          ForgotPasswordViewModel_HiltModules.KeyModule.class,
          GlobalViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          InformationViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MyPageViewModel_HiltModules.KeyModule.class,
          NailListViewModel_HiltModules.KeyModule.class,
          NailListZoomViewModel_HiltModules.KeyModule.class,
          NailTagListViewModel_HiltModules.KeyModule.class,
          NearMeViewModel_HiltModules.KeyModule.class,
          NewsDetailViewModel_HiltModules.KeyModule.class,
          OptionBaseDesignViewModel_HiltModules.KeyModule.class,
          OptionColorViewModel_HiltModules.KeyModule.class,
          OptionGenreViewModel_HiltModules.KeyModule.class,
          OptionPartViewModel_HiltModules.KeyModule.class,
          OtherSettingViewModel_HiltModules.KeyModule.class,
          OtherTopViewModel_HiltModules.KeyModule.class,
          OtherWithDrawViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          SearchResultViewModel_HiltModules.KeyModule.class,
          SearchSelectionViewModel_HiltModules.KeyModule.class,
          SearchTagsViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SignUpViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          StoreDetailViewModel_HiltModules.KeyModule.class,
          TutorialViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Builder that ActivityRetainedCBuilderModule binds to ActivityRetainedComponentBuilder. The
    // singleton component hands it out through the retained-builder entry point it implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * The per-activity component, a child of ActivityRetainedC. HiltWrapper_ActivityModule and the
   * default view-model factory module add activity-level bindings. The two builder modules make
   * FragmentC and ViewC its children. Each *_GeneratedInjector interface in the implements list
   * adds a members-injection method for one activity type, so an activity gets its fields injected
   * from here only if its injector is listed. The factory entry points let view-model creation
   * inside an activity reach the Hilt view-model factory.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      BaseActivity_GeneratedInjector,
      HomeActivity_GeneratedInjector,
      BookingActivity_GeneratedInjector,
      BookingChangeDataActivity_GeneratedInjector,
      CatalogDetailActivity_GeneratedInjector,
      CouponDetailActivity_GeneratedInjector,
      BeautyDetailActivity_GeneratedInjector,
      NewsDetailActivity_GeneratedInjector,
      OtherActivity_GeneratedInjector,
      WelcomeActivity_GeneratedInjector,
      GeneratedComponent {
    // Builder bound to ActivityComponentBuilder in ActivityCBuilderModule.
    // ActivityComponentManager obtains it through the entry point on ActivityRetainedC, so a new
    // ActivityC is built under the current retained component.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * The per-view-model component, a child of ActivityRetainedC.
   * HiltWrapper_HiltViewModelFactory_ViewModelModule and one BindsModule per view model contribute
   * the bindings that HiltViewModelFactory uses to construct view models.
   * ViewModelFactoriesEntryPoint is how that factory reads them out of this component. A view
   * model's dependencies must come from this component or its ancestors, since activity-only and
   * fragment-only bindings are not visible here.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          BeautyDetailViewModel_HiltModules.BindsModule.class,
          BookStoreAreaViewModel_HiltModules.BindsModule.class,
          BookStoreViewModel_HiltModules.BindsModule.class,
          BookingBookedDetailViewModel_HiltModules.BindsModule.class,
          BookingChangeDataViewModel_HiltModules.BindsModule.class,
          BookingDetailViewModel_HiltModules.BindsModule.class,
          BookingListViewModel_HiltModules.BindsModule.class,
          BookingMenuViewModel_HiltModules.BindsModule.class,
          BookingNailListViewModel_HiltModules.BindsModule.class,
          BookingOptionViewModel_HiltModules.BindsModule.class,
          BookingSelectDateViewModel_HiltModules.BindsModule.class,
          BookingViewModel_HiltModules.BindsModule.class,
          CatalogDetailViewModel_HiltModules.BindsModule.class,
          ConfirmEmailViewModel_HiltModules.BindsModule.class,
          CouponDetailViewModel_HiltModules.BindsModule.class,
          CouponListViewModel_HiltModules.BindsModule.class,
          DesignBookingConfirmViewModel_HiltModules.BindsModule.class,
          FavoriteViewModel_HiltModules.BindsModule.class,
          ForgotPasswordViewModel_HiltModules.BindsModule.class,
          GlobalViewModel_HiltModules.BindsModule.class,
          InformationViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MyPageViewModel_HiltModules.BindsModule.class,
          NailListViewModel_HiltModules.BindsModule.class,
          NailListZoomViewModel_HiltModules.BindsModule.class,
          NailTagListViewModel_HiltModules.BindsModule.class,
          NearMeViewModel_HiltModules.BindsModule.class,
          NewsDetailViewModel_HiltModules.BindsModule.class,
          OptionBaseDesignViewModel_HiltModules.BindsModule.class,
          OptionColorViewModel_HiltModules.BindsModule.class,
          OptionGenreViewModel_HiltModules.BindsModule.class,
          OptionPartViewModel_HiltModules.BindsModule.class,
          OtherSettingViewModel_HiltModules.BindsModule.class,
          OtherTopViewModel_HiltModules.BindsModule.class,
          OtherWithDrawViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          SearchResultViewModel_HiltModules.BindsModule.class,
          SearchSelectionViewModel_HiltModules.BindsModule.class,
          SearchTagsViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SignUpViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          StoreDetailViewModel_HiltModules.BindsModule.class,
          TutorialViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Builder bound to ViewModelComponentBuilder by ViewModelCBuilderModule. A separate ViewModelC
    // is built from it for each view model created through the Hilt factory.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityC with no modules and no injector interfaces. Views built through it can use
   * activity, retained and singleton bindings, but not fragment bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Builder that ViewCBuilderModule binds to ViewComponentBuilder. It is reached through the
     * ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * The per-fragment component, a child of ActivityC, so each fragment can use the bindings of its
   * host activity. ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child.
   * DefaultViewModelFactories.FragmentEntryPoint supplies the default view-model factory for
   * fragments. Each listed *_GeneratedInjector adds a members-injection method for one fragment or
   * dialog type. The list includes BaseDialog and NailListZoomDialog, so those dialogs are also
   * injected at fragment level and not at activity level. A fragment whose injector is missing
   * here receives no Hilt field injection from this component.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      BaseDialog_GeneratedInjector,
      BookingBookedDetailFragment_GeneratedInjector,
      AccountInfoFragment_GeneratedInjector,
      BookingChangeDateFragment_GeneratedInjector,
      ChangeDesignFavoriteFragment_GeneratedInjector,
      ChangeNailDesignContainerFragment_GeneratedInjector,
      ChangeNailDesignFragment_GeneratedInjector,
      ChangeNailListFragment_GeneratedInjector,
      ChangeOptionFragment_GeneratedInjector,
      ChangeNailSpecFragment_GeneratedInjector,
      ChangeStoreDetailFragment_GeneratedInjector,
      ChangeStoreFragment_GeneratedInjector,
      DesignBookingConfirmFragment_GeneratedInjector,
      BookingSelectDateFragment_GeneratedInjector,
      BookingDesignFavoriteFragment_GeneratedInjector,
      BookingDesignFragment_GeneratedInjector,
      BookingDetailFragment_GeneratedInjector,
      BookingDoneFragment_GeneratedInjector,
      BookingMenuFragment_GeneratedInjector,
      BookingNailListFragment_GeneratedInjector,
      NearMeFragment_GeneratedInjector,
      BookingOptionFragment_GeneratedInjector,
      SelectDesignFragment_GeneratedInjector,
      BookStoreAreaFragment_GeneratedInjector,
      StoreDetailFragment_GeneratedInjector,
      BookStoreFragment_GeneratedInjector,
      ColorSampleFragment_GeneratedInjector,
      CatalogDetailFragment_GeneratedInjector,
      FavoriteFragment_GeneratedInjector,
      AdditionalInfoFragment_GeneratedInjector,
      NailListContainerFragment_GeneratedInjector,
      NailListFragment_GeneratedInjector,
      NailTagListFragment_GeneratedInjector,
      NailListZoomDialog_GeneratedInjector,
      CouponDetailFragment_GeneratedInjector,
      CouponListFragment_GeneratedInjector,
      InformationFragment_GeneratedInjector,
      BeautyDetailFragment_GeneratedInjector,
      SiteAccessFragment_GeneratedInjector,
      NewsDetailFragment_GeneratedInjector,
      MyPageContentContainerFragment_GeneratedInjector,
      BookingListFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector,
      OtherWithDrawFragment_GeneratedInjector,
      OtherPolicyFragment_GeneratedInjector,
      OtherSettingFragment_GeneratedInjector,
      OtherTermOfUseFragment_GeneratedInjector,
      OtherTopFragment_GeneratedInjector,
      SearchFragment_GeneratedInjector,
      SearchOptionFragment_GeneratedInjector,
      OptionBaseDesignFragment_GeneratedInjector,
      OptionColorFragment_GeneratedInjector,
      OptionGenreFragment_GeneratedInjector,
      OptionPartFragment_GeneratedInjector,
      OptionTagFragment_GeneratedInjector,
      SearchResultFragment_GeneratedInjector,
      SearchSelectionFragment_GeneratedInjector,
      SearchTagFragment_GeneratedInjector,
      LoginTopFragment_GeneratedInjector,
      ConfirmEmailFragment_GeneratedInjector,
      SendCodeFragment_GeneratedInjector,
      SendEmailFragment_GeneratedInjector,
      InputNewPasswordFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      SignUpFragment_GeneratedInjector,
      SplashFragment_GeneratedInjector,
      TutorialFragment_GeneratedInjector,
      GeneratedComponent {
    // Builder bound to FragmentComponentBuilder in FragmentCBuilderModule.
    // FragmentComponentManager gets it from the entry point on ActivityC.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * The lowest component, a child of FragmentC with no modules of its own. Views created within a
   * fragment can use fragment, activity, retained and singleton bindings but contribute none of
   * their own.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Builder that ViewWithFragmentCBuilderModule binds to ViewWithFragmentComponentBuilder. It is
     * reached through the entry point that FragmentC implements.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
