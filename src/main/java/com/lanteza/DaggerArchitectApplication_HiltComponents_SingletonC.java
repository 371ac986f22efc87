/*
 * Builds and holds the application's dependency graph as a tree of nested components: one
 * application-wide component, with activity-retained, activity, fragment, view-model and service
 * components created beneath it through builders. Each component owns Provider fields whose
 * SwitchingProvider dispatches on an integer id to construct one type. DoubleCheck wrappers turn
 * most of those providers into lazily built instances that are cached for the component's
 * lifetime. Child components keep references to their ancestors and read ancestor providers
 * directly, so one cached object is seen by every activity, fragment and service. Injection
 * methods then set those objects on activities, fragments, widgets and services, base-class fields
 * first.
 */
package com.lanteza;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.pridalia.cardhub.CardHub;
import com.pridalia.cardhub.CardHubMessagingService;
import com.pridalia.cardhub.CardHubModule_ProvideCardFeatureConfigFactory;
import com.pridalia.cardhub.CardHubModule_ProvideFirebaseInstanceIdFactory;
import com.pridalia.cardhub.CardHubNotifications;
import com.pridalia.cardhub.internal.CardHubConfigs;
import com.pridalia.cardhub.internal.CardHubDelegate;
import com.pridalia.cardhub.internal.CardHubRepository;
import com.pridalia.cardhub.internal.analytics.CardHubAnalytics;
import com.pridalia.cardhub.internal.firebase.FirebaseService;
import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.mobilitirestclient.ErrorPromptMapperImpl;
import com.pridalia.coremodule.mobilitirestclient.MobilitiResponseHandler;
import com.pridalia.coremodule.ui.AlertDialogManager;
import com.pridalia.coremodule.ui.PromptSubstitution;
import com.pridalia.coremodule.ui.fragment.ToolbarBaseFragment_MembersInjector;
import com.pridalia.restclient.DefaultRequestInterceptor;
import com.pridalia.restclient.RestClientAdapter;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.lanteza.di.ApplicationModule_ProvideAccesibiltyUtilsFactory;
import com.lanteza.di.ApplicationModule_ProvideAlertDialogManagerFactory;
import com.lanteza.di.ApplicationModule_ProvideArchitectDialogControllerFactory;
import com.lanteza.di.ApplicationModule_ProvideBusFactory;
import com.lanteza.di.ApplicationModule_ProvideContextFactory;
import com.lanteza.di.ApplicationModule_ProvideDateFormatUtilsFactory;
import com.lanteza.di.ApplicationModule_ProvideErrorPromptMapperImplFactory;
import com.lanteza.di.ApplicationModule_ProvideFingerprintUtilsFactory;
import com.lanteza.di.ApplicationModule_ProvideMainApplicationFactory;
import com.lanteza.di.ApplicationModule_ProvideMigrationUtilsFactory;
import com.lanteza.di.ApplicationModule_ProvideNavigationMenuControllerFactory;
import com.lanteza.di.ApplicationModule_ProvidePromptSubstitutionFactory;
import com.lanteza.di.ApplicationModule_ProvideRuntimePermissionUtilsFactory;
import com.lanteza.di.ApplicationModule_ProvideSessionFactory;
import com.lanteza.di.ApplicationModule_ProvideSessionTimeoutTimerWithWarningFactory;
import com.lanteza.di.ApplicationModule_ProvideTimerFactory;
import com.lanteza.di.ApplicationModule_ProvideTokenManagerFactory;
import com.lanteza.di.ApplicationModule_ProvidesAppStoreUtilsFactory;
import com.lanteza.features.authentication.AuthenticationContract;
import com.lanteza.features.authentication.AuthenticationFragment;
import com.lanteza.features.authentication.AuthenticationFragment_MembersInjector;
import com.lanteza.features.authentication.AuthenticationModule_ProvideAuthenticationFragmentFactory;
import com.lanteza.features.authentication.AuthenticationPresenter;
import com.lanteza.features.authentication.AuthenticationPresenter_Factory;
import com.lanteza.features.authentication.AuthenticationPresenter_MembersInjector;
import com.lanteza.features.authentication.NavigationMenuController;
import com.lanteza.features.authentication.services.TokenManager;
import com.lanteza.features.authentication.services.api.AuthenticationServiceApi;
import com.lanteza.features.authentication.services.api.AuthenticationServiceApiModule;
import com.lanteza.features.authentication.services.api.AuthenticationServiceApiModule_AuthenticationServiceApi$1625_Bristol_25_2_101_01_brandingReleaseFactory;
import com.lanteza.features.cardhub.HandleCardHubNotification;
import com.lanteza.features.cardhub.HandleCardHubRequest;
import com.lanteza.features.challenge.ChallengeFragment_MembersInjector;
import com.lanteza.features.challenge.ChallengeModule_ProvideChallengePresenterFactory;
import com.lanteza.features.challenge.ChallengePresenter;
import com.lanteza.features.challenge.ChallengeResourceRepository;
import com.lanteza.features.challenge.ChallengeResourceRepository_Factory;
import com.lanteza.features.challenge.kba.KBAChallengeFragment;
import com.lanteza.features.challenge.oob.OOBChallengeFragment;
import com.lanteza.features.challenge.oob.PhoneSelectionContract;
import com.lanteza.features.challenge.oob.PhoneSelectionFragment;
import com.lanteza.features.challenge.oob.PhoneSelectionFragment_MembersInjector;
import com.lanteza.features.challenge.oob.PhoneSelectionPresenter;
import com.lanteza.features.challenge.otp.OTPChallengeFragment;
import com.lanteza.features.challenge.rpc.RPCChallengeFragment;
import com.lanteza.features.challenge.rpc.RPCChallengeFragment_MembersInjector;
import com.lanteza.features.challenge.scq.SCQChallengeFragment;
import com.lanteza.features.challenge.selection.ChallengeSelectionContract;
import com.lanteza.features.challenge.selection.ChallengeSelectionFragment;
import com.lanteza.features.challenge.selection.ChallengeSelectionFragment_MembersInjector;
import com.lanteza.features.challenge.selection.ChallengeSelectionPresenter;
import com.lanteza.features.challenge.services.api.ChallengeServiceApi;
import com.lanteza.features.challenge.services.api.ChallengeServiceApiModule;
import com.lanteza.features.challenge.services.api.ChallengeServiceApiModule_SecureNowServiceApiFactory;
import com.lanteza.features.fastbalance.FastBalanceContract;
import com.lanteza.features.fastbalance.FastBalancePresenter;
import com.lanteza.features.fastbalance.widget.FastBalanceWidgetConfiguration;
import com.lanteza.features.fastbalance.widget.FastBalanceWidgetConfiguration_MembersInjector;
import com.lanteza.features.fastbalance.widget.FastBalanceWidgetProvider;
import com.lanteza.features.fastbalance.widget.FastBalanceWidgetProvider_MembersInjector;
import com.lanteza.features.fastbalance.widget.FastBalanceWidgetService;
import com.lanteza.features.fastbalance.widget.FastBalanceWidgetService_MembersInjector;
import com.lanteza.features.fingerprint.utils.FingerprintUtils;
import com.lanteza.features.location.LocationController;
import com.lanteza.features.preemptive.Preemptive;
import com.lanteza.features.preemptive.PreemptiveModule;
import com.lanteza.features.preemptive.internal.Detector;
import com.lanteza.features.pushnotification.firebase.FirebaseContract;
import com.lanteza.features.pushnotification.firebase.FirebasePresenter;
import com.lanteza.features.pushnotification.firebase.services.FirebaseService_MembersInjector;
import com.lanteza.features.pushnotification.firebase.services.api.PushServiceApi;
import com.lanteza.features.pushnotification.firebase.services.api.PushServiceApiModule;
import com.lanteza.features.pushnotification.firebase.services.api.PushServiceApiModule_PushServiceApi$1625_Bristol_25_2_101_01_brandingReleaseFactory;
import com.lanteza.features.rdc.misnap.CameraActivity;
import com.lanteza.features.shared.SessionTimeoutTimerWithWarning;
import com.lanteza.features.sslpinning.ArchitectSSLPinningConfiguration;
import com.lanteza.features.sslpinning.SslPinningValidator;
import com.lanteza.service.InterceptorManagerUtils;
import com.lanteza.service.RestClientActivityModule_ProvideOkHttpClientFactory;
import com.lanteza.service.RestClientActivityModule_ProvideSslPinningValidatorFactory;
import com.lanteza.service.RestClientApplicationModule_ProvideArchitectSSLPinningConfigurationFactory;
import com.lanteza.service.RestClientApplicationModule_ProvideDefaultRequestInterceptorFactory;
import com.lanteza.service.RestClientApplicationModule_ProvideInterceptorManagerFactory;
import com.lanteza.service.RestClientApplicationModule_ProvideMobilitiResponseHandlerFactory;
import com.lanteza.service.RestClientApplicationModule_ProvideOkHttpClientManagerUtilsFactory;
import com.lanteza.service.RestClientApplicationModule_ProvideOkhttpInterceptorFactory;
import com.lanteza.service.RestClientApplicationModule_ProvideRestClientBuilderFactory;
import com.lanteza.service.RestClientApplicationModule_ProvideRestServiceEndpointFactory;
import com.lanteza.service.RestClientApplicationModule_ProvideServiceApiManagerUtilsFactory;
import com.lanteza.service.RestServiceEndpoint;
import com.lanteza.shared.feature.ArchitectDialogController;
import com.lanteza.utils.AccessibilityUtils;
import com.lanteza.utils.AppStoreUtils;
import com.lanteza.utils.DateFormatUtils;
import com.lanteza.utils.MigrationUtils;
import com.lanteza.utils.OkHttpClientManagerUtils;
import com.lanteza.utils.RuntimePermissionUtils;
import com.lanteza.utils.ServiceApiManagerUtils;
import com.lanteza.web.PortalWebViewClientHandler;
import com.squareup.otto.Bus;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import nz.co.lorvario.toolkit.core.MobilitiDataAdapter2;
import nz.co.lorvario.toolkit.core.interfaces.EncrypterAdapter;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Entry point for the graph. Callers obtain a Builder, hand it the ApplicationContextModule and
 * receive the application-wide component from build(). Every other component is reached from that
 * one through the builder methods it exposes.
 */
public final class DaggerArchitectApplication_HiltComponents_SingletonC {
  /**
   * Returns a fresh Builder on each call. Nothing is shared between builders, so each build()
   * yields an independent graph with its own cached instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one module that the application component cannot create itself. The field stays
   * null until applicationContextModule() is called.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects null at once through checkNotNull, so a missing context module surfaces here as a
     * NullPointerException rather than later inside a provider call. Calling this twice keeps the
     * last module passed.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if the context module was never
     * supplied, which is the only precondition for building. The returned component assigns its
     * providers in its constructor but builds none of the provided objects until something asks
     * for one.
     */
    public ArchitectApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Application-wide component, holding one Provider field per bound type. Child components read
   * these fields directly through their stored SingletonCImpl reference. That is how a single
   * cached Session, Bus or ServiceApiManagerUtils ends up shared by every activity, fragment and
   * service.
   */
  private static final class SingletonCImpl extends ArchitectApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self reference handed to each SwitchingProvider. At get() time a provider uses it to read
     * sibling provider fields and the helper methods of this same component.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Cached application Context, made by passing the context module's Context through
     * ApplicationModule's provider (id 1). Several constructions below call
     * ApplicationContextModule_ProvideContextFactory directly instead, which bypasses this field
     * and that extra step.
     */
    private Provider<Context> provideContextProvider;

    private Provider<CardHub> cardHubProvider;

    private Provider<RestClientAdapter> provideRestClientBuilderProvider;

    private Provider<RestServiceEndpoint> provideRestServiceEndpointProvider;

    private Provider<DefaultRequestInterceptor> provideDefaultRequestInterceptorProvider;

    private Provider<MobilitiResponseHandler> provideMobilitiResponseHandlerProvider;

    private Provider<ArchitectSSLPinningConfiguration> provideArchitectSSLPinningConfigurationProvider;

    private Provider<Interceptor> provideOkhttpInterceptorProvider;

    private Provider<ServiceApiManagerUtils> provideServiceApiManagerUtilsProvider;

    private Provider<PromptSubstitution> providePromptSubstitutionProvider;

    private Provider<ErrorPromptMapperImpl> provideErrorPromptMapperImplProvider;

    private Provider<EncrypterAdapter> provideEncrypterAdapterProvider;

    private Provider<MobilitiDataAdapter2> provideMobilitiDataAdapter2Provider;

    private Provider<MigrationUtils> provideMigrationUtilsProvider;

    private Provider<AlertDialogManager> provideAlertDialogManagerProvider;

    private Provider<Bus> provideBusProvider;

    private Provider<InterceptorManagerUtils> provideInterceptorManagerProvider;

    /**
     * Session is built once (id 20) and then reused by the OkHttp interceptor, the presenters, the
     * widget provider and the activities. State stored in it is therefore visible to all of them.
     */
    private Provider<Session> provideSessionProvider;

    private Provider<TokenManager> provideTokenManagerProvider;

    private Provider<OkHttpClientManagerUtils> provideOkHttpClientManagerUtilsProvider;

    private Provider<SessionTimeoutTimerWithWarning> provideSessionTimeoutTimerWithWarningProvider;

    private Provider<DateFormatUtils> provideDateFormatUtilsProvider;

    private Provider<AccessibilityUtils> provideAccesibiltyUtilsProvider;

    private Provider<Detector> detectorProvider;

    private Provider<Preemptive> preemptiveProvider;

    private Provider<AppStoreUtils> providesAppStoreUtilsProvider;

    private Provider<MainApplication> provideMainApplicationProvider;

    private Provider<ArchitectDialogController> provideArchitectDialogControllerProvider;

    private Provider<RuntimePermissionUtils> provideRuntimePermissionUtilsProvider;

    private Provider<FingerprintUtils> provideFingerprintUtilsProvider;

    private Provider<NavigationMenuController> provideNavigationMenuControllerProvider;

    private Provider<ChallengePresenter> provideChallengePresenterProvider;

    private Provider<CardHubRepository> cardHubRepositoryProvider;

    private Provider<CardHubDelegate> cardHubDelegateProvider;

    private Provider<HandleCardHubRequest> handleCardHubRequestProvider;

    private Provider<HandleCardHubNotification> handleCardHubNotificationProvider;

    /**
     * This provider has no DoubleCheck wrapper, so every get() builds a new FastBalancePresenter.
     * Each activity component wraps it in its own DoubleCheck, which gives one presenter per
     * activity component.
     */
    private Provider<FastBalancePresenter> fastBalancePresenterProvider;

    private Provider<PhoneSelectionPresenter> phoneSelectionPresenterProvider;

    /**
     * Cached view of the phone-selection presenter under its contract type. The cache lives in
     * this application component, so every PhoneSelectionFragment in every activity receives the
     * same presenter object.
     */
    private Provider<PhoneSelectionContract.Presenter> bindPhoneSelectionPresenterProvider;

    private Provider<ChallengeSelectionPresenter> challengeSelectionPresenterProvider;

    /**
     * Follows the same pattern as the phone-selection pair. Id 38 produces a fresh
     * ChallengeSelectionPresenter on every call, and this DoubleCheck wrapper keeps the first one
     * for the whole application.
     */
    private Provider<ChallengeSelectionContract.Presenter> bindChallengeSelectionPresenterProvider;

    /**
     * Stores the context module before calling initialize(), because several switching cases read
     * applicationContextModule when their get() runs.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Assigns every provider field without building any object. Each SwitchingProvider only
     * records its id, and DoubleCheck defers the real call until the first get(). The order of
     * most assignments does not matter, because lookups of other fields happen inside get(), after
     * this method has returned. The bind providers are the exception: they read a field directly
     * and so must come after that field is set.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Example: provideContextProvider gets id 1, so its first get() runs case 1 of
      // SwitchingProvider.get(). Every later get() returns that same Context from the DoubleCheck
      // cache.
      this.provideContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(singletonCImpl, 1));
      this.cardHubProvider = DoubleCheck.provider(new SwitchingProvider<CardHub>(singletonCImpl, 0));
      this.provideRestClientBuilderProvider = DoubleCheck.provider(new SwitchingProvider<RestClientAdapter>(singletonCImpl, 12));
      this.provideRestServiceEndpointProvider = DoubleCheck.provider(new SwitchingProvider<RestServiceEndpoint>(singletonCImpl, 13));
      this.provideDefaultRequestInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<DefaultRequestInterceptor>(singletonCImpl, 14));
      this.provideBusProvider = DoubleCheck.provider(new SwitchingProvider<Bus>(singletonCImpl, 16));
      this.provideMobilitiResponseHandlerProvider = DoubleCheck.provider(new SwitchingProvider<MobilitiResponseHandler>(singletonCImpl, 15));
      this.provideArchitectSSLPinningConfigurationProvider = DoubleCheck.provider(new SwitchingProvider<ArchitectSSLPinningConfiguration>(singletonCImpl, 17));
      this.provideSessionProvider = DoubleCheck.provider(new SwitchingProvider<Session>(singletonCImpl, 20));
      this.provideTokenManagerProvider = DoubleCheck.provider(new SwitchingProvider<TokenManager>(singletonCImpl, 21));
      this.provideOkhttpInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<Interceptor>(singletonCImpl, 19));
      this.provideInterceptorManagerProvider = DoubleCheck.provider(new SwitchingProvider<InterceptorManagerUtils>(singletonCImpl, 18));
      this.provideOkHttpClientManagerUtilsProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClientManagerUtils>(singletonCImpl, 22));
      this.provideServiceApiManagerUtilsProvider = DoubleCheck.provider(new SwitchingProvider<ServiceApiManagerUtils>(singletonCImpl, 11));
      this.providePromptSubstitutionProvider = DoubleCheck.provider(new SwitchingProvider<PromptSubstitution>(singletonCImpl, 5));
      this.provideErrorPromptMapperImplProvider = DoubleCheck.provider(new SwitchingProvider<ErrorPromptMapperImpl>(singletonCImpl, 4));
      this.provideEncrypterAdapterProvider = DoubleCheck.provider(new SwitchingProvider<EncrypterAdapter>(singletonCImpl, 8));
      this.provideMobilitiDataAdapter2Provider = DoubleCheck.provider(new SwitchingProvider<MobilitiDataAdapter2>(singletonCImpl, 7));
      this.provideMigrationUtilsProvider = DoubleCheck.provider(new SwitchingProvider<MigrationUtils>(singletonCImpl, 6));
      this.provideAlertDialogManagerProvider = DoubleCheck.provider(new SwitchingProvider<AlertDialogManager>(singletonCImpl, 10));
      this.provideSessionTimeoutTimerWithWarningProvider = DoubleCheck.provider(new SwitchingProvider<SessionTimeoutTimerWithWarning>(singletonCImpl, 9));
      this.provideDateFormatUtilsProvider = DoubleCheck.provider(new SwitchingProvider<DateFormatUtils>(singletonCImpl, 23));
      this.provideAccesibiltyUtilsProvider = DoubleCheck.provider(new SwitchingProvider<AccessibilityUtils>(singletonCImpl, 24));
      this.detectorProvider = DoubleCheck.provider(new SwitchingProvider<Detector>(singletonCImpl, 26));
      this.preemptiveProvider = DoubleCheck.provider(new SwitchingProvider<Preemptive>(singletonCImpl, 25));
      this.providesAppStoreUtilsProvider = DoubleCheck.provider(new SwitchingProvider<AppStoreUtils>(singletonCImpl, 27));
      this.provideMainApplicationProvider = DoubleCheck.provider(new SwitchingProvider<MainApplication>(singletonCImpl, 29));
      this.provideArchitectDialogControllerProvider = DoubleCheck.provider(new SwitchingProvider<ArchitectDialogController>(singletonCImpl, 28));
      this.provideRuntimePermissionUtilsProvider = DoubleCheck.provider(new SwitchingProvider<RuntimePermissionUtils>(singletonCImpl, 30));
      this.provideFingerprintUtilsProvider = DoubleCheck.provider(new SwitchingProvider<FingerprintUtils>(singletonCImpl, 31));
      this.provideNavigationMenuControllerProvider = DoubleCheck.provider(new SwitchingProvider<NavigationMenuController>(singletonCImpl, 32));
      this.provideChallengePresenterProvider = DoubleCheck.provider(new SwitchingProvider<ChallengePresenter>(singletonCImpl, 33));
      this.cardHubRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CardHubRepository>(singletonCImpl, 3));
      this.cardHubDelegateProvider = DoubleCheck.provider(new SwitchingProvider<CardHubDelegate>(singletonCImpl, 2));
      this.handleCardHubRequestProvider = DoubleCheck.provider(new SwitchingProvider<HandleCardHubRequest>(singletonCImpl, 35));
      this.handleCardHubNotificationProvider = DoubleCheck.provider(new SwitchingProvider<HandleCardHubNotification>(singletonCImpl, 34));
      // Left without DoubleCheck, so each get() yields a new presenter. The activity component
      // wraps this provider and caches one presenter per activity.
      this.fastBalancePresenterProvider = new SwitchingProvider<>(singletonCImpl, 36);
      this.phoneSelectionPresenterProvider = new SwitchingProvider<>(singletonCImpl, 37);
      // This line must follow the assignment above it. DoubleCheck.provider receives the field's
      // current value, and reading the field before it is assigned would pass null. The raw
      // Provider cast lets a provider typed to the concrete presenter serve the contract type,
      // which is why initialize() suppresses unchecked warnings.
      this.bindPhoneSelectionPresenterProvider = DoubleCheck.provider((Provider) phoneSelectionPresenterProvider);
      this.challengeSelectionPresenterProvider = new SwitchingProvider<>(singletonCImpl, 38);
      // Follows the same ordering rule: challengeSelectionPresenterProvider must be assigned on
      // the previous line before it is wrapped here.
      this.bindChallengeSelectionPresenterProvider = DoubleCheck.provider((Provider) challengeSelectionPresenterProvider);
    }

    @Override
    public void injectArchitectApplication(ArchitectApplication architectApplication) {
    }

    /**
     * Field-injects a home-screen widget provider using application-level objects only.
     * injectFastBalanceWidgetProvider2 does the actual work.
     */
    @Override
    public void injectFastBalanceWidgetProvider(FastBalanceWidgetProvider fastBalanceWidgetProvider) {
      injectFastBalanceWidgetProvider2(fastBalanceWidgetProvider);
    }

    /**
     * Returns an empty immutable set, so this component contributes no value for that flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call returns a new builder bound to this component. The activity-retained component it
     * builds reads application providers through that reference.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each call returns a new builder for a service component. The Service passed to it must be
     * set before build().
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Builds an OnCreateApplication from seven objects, six of them cached singletons. The first
     * call therefore constructs CardHub, the error prompt mapper, the migration utilities, the
     * session timeout timer, ServiceApiManagerUtils and the data adapter, along with everything
     * they depend on. Every call returns a new OnCreateApplication, but later calls find those
     * objects already cached. The Context argument comes straight from the context module.
     */
    @Override
    public OnCreateApplication onCreateApplication() {
      return new OnCreateApplication(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), cardHubProvider.get(), provideErrorPromptMapperImplProvider.get(), provideMigrationUtilsProvider.get(), provideSessionTimeoutTimerWithWarningProvider.get(), provideServiceApiManagerUtilsProvider.get(), provideMobilitiDataAdapter2Provider.get());
    }

    /**
     * Builds a new CardHubConfigs on every call, since it has no scope. The repository inside it
     * comes from the cached cardHubRepositoryProvider, so every CardHubConfigs and the CardHub
     * itself share one CardHubRepository.
     */
    private CardHubConfigs cardHubConfigs() {
      return new CardHubConfigs(provideContextProvider.get(), CardHubModule_ProvideCardFeatureConfigFactory.provideCardFeatureConfig(), cardHubRepositoryProvider.get());
    }

    /**
     * Each call constructs a new CardHubMessagingService with its own new CardHubConfigs, while
     * the Context and the CardHubDelegate are the cached singletons. HandleCardHubNotification (id
     * 34) and each injected push service both call this, so they hold separate messaging service
     * objects.
     */
    private CardHubMessagingService cardHubMessagingService() {
      return new CardHubMessagingService(provideContextProvider.get(), cardHubConfigs(), cardHubDelegateProvider.get());
    }

    /**
     * Each call wraps the value from CardHubModule_ProvideFirebaseInstanceIdFactory in a new
     * FirebaseService. Only CardHub construction (case 0) calls it, and CardHub is cached, so in
     * practice it runs once per graph.
     */
    private FirebaseService firebaseService() {
      return new FirebaseService(CardHubModule_ProvideFirebaseInstanceIdFactory.provideFirebaseInstanceId());
    }

    /**
     * Sets the widget provider's fields in a fixed order and returns the same instance it
     * received. The presenter comes from fastBalancePresenter(), so each injected widget provider
     * gets its own new presenter. The date, accessibility, session, data adapter and response
     * handler objects are the shared singletons.
     */
    private FastBalanceWidgetProvider injectFastBalanceWidgetProvider2(
        FastBalanceWidgetProvider instance) {
      FastBalanceWidgetProvider_MembersInjector.injectMPresenter(instance, fastBalancePresenter());
      FastBalanceWidgetProvider_MembersInjector.injectMDateFormatUtils(instance, provideDateFormatUtilsProvider.get());
      FastBalanceWidgetProvider_MembersInjector.injectMAccessibilityUtils(instance, provideAccesibiltyUtilsProvider.get());
      FastBalanceWidgetProvider_MembersInjector.injectMSession(instance, provideSessionProvider.get());
      FastBalanceWidgetProvider_MembersInjector.injectMobilitiDataAdapter(instance, provideMobilitiDataAdapter2Provider.get());
      FastBalanceWidgetProvider_MembersInjector.injectCallback(instance, provideMobilitiResponseHandlerProvider.get());
      return instance;
    }

    /**
     * Builds a new FastBalancePresenter directly, without going through provider id 36. Both paths
     * construct it from the same three cached dependencies.
     */
    private FastBalancePresenter fastBalancePresenter() {
      return new FastBalancePresenter(provideMobilitiResponseHandlerProvider.get(), provideSessionProvider.get(), provideServiceApiManagerUtilsProvider.get());
    }

    /**
     * Builds a new ChallengeResourceRepository from the context module's Context on each call.
     * Only case 33 calls it, and ChallengePresenter is cached, so one repository ends up inside
     * the single ChallengePresenter.
     */
    private ChallengeResourceRepository challengeResourceRepository() {
      return ChallengeResourceRepository_Factory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * One Provider class serves every binding of the application component, and the id chosen in
     * initialize() picks which type get() constructs. This class does no scoping: get() returns a
     * new object each time unless the caller wrapped the provider in DoubleCheck.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Selects the switch case in get(). It must match one of cases 0 to 38, or get() throws
       * AssertionError.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Constructs the object for this provider's id. Dependencies are fetched through the
       * component's other providers, so cached ones are shared and unbuilt ones are created on
       * demand. The unchecked cast to T relies on initialize() pairing each id with the matching
       * type parameter; a wrong pairing would fail with ClassCastException at the caller.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // CardHub takes the cached Context, delegate (id 2) and repository (id 3). It also gets
          // a new CardHubConfigs, the feature config, new notification and analytics helpers and a
          // new FirebaseService. The repository passed here is the same cached object as the one
          // inside that CardHubConfigs.
          case 0: // com.pridalia.cardhub.CardHub 
          return (T) new CardHub(singletonCImpl.provideContextProvider.get(), singletonCImpl.cardHubDelegateProvider.get(), singletonCImpl.cardHubConfigs(), CardHubModule_ProvideCardFeatureConfigFactory.provideCardFeatureConfig(), singletonCImpl.cardHubRepositoryProvider.get(), new CardHubNotifications(), new CardHubAnalytics(), singletonCImpl.firebaseService());

          // Passes the module's Context through ApplicationModule's provider, so whatever that
          // provider returns is what every user of provideContextProvider sees.
          case 1: // android.content.Context 
          return (T) ApplicationModule_ProvideContextFactory.provideContext(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.pridalia.cardhub.internal.CardHubDelegate 
          return (T) new CardHubDelegate(CardHubModule_ProvideCardFeatureConfigFactory.provideCardFeatureConfig());

          case 3: // com.pridalia.cardhub.internal.CardHubRepository 
          return (T) new CardHubRepository(singletonCImpl.provideContextProvider.get());

          // Built from the module Context and the cached PromptSubstitution (id 5). That
          // PromptSubstitution is the same object later injected into MainActivity and the
          // challenge fragments.
          case 4: // com.pridalia.coremodule.mobilitirestclient.ErrorPromptMapperImpl 
          return (T) ApplicationModule_ProvideErrorPromptMapperImplFactory.provideErrorPromptMapperImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providePromptSubstitutionProvider.get());

          case 5: // com.pridalia.coremodule.ui.PromptSubstitution 
          return (T) ApplicationModule_ProvidePromptSubstitutionFactory.providePromptSubstitution(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Asking for MigrationUtils first builds the data adapter (id 7), which in turn builds
          // the EncrypterAdapter (id 8). All three are then cached, so MigrationUtils and every
          // later user of the data adapter share one encrypter.
          case 6: // com.lanteza.utils.MigrationUtils 
          return (T) ApplicationModule_ProvideMigrationUtilsFactory.provideMigrationUtils(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideMobilitiDataAdapter2Provider.get());

          case 7: // nz.co.lorvario.toolkit.core.MobilitiDataAdapter2 
          return (T) ServiceModule_ProvideMobilitiDataAdapter2Factory.provideMobilitiDataAdapter2(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideEncrypterAdapterProvider.get());

          case 8: // nz.co.lorvario.toolkit.core.interfaces.EncrypterAdapter 
          return (T) ServiceModule_ProvideEncrypterAdapterFactory.provideEncrypterAdapter();

          // The timeout timer depends on the alert dialog manager, ServiceApiManagerUtils, Session
          // and the response handler. Asking for it first therefore builds most of the network
          // stack traced under case 11.
          case 9: // com.lanteza.features.shared.SessionTimeoutTimerWithWarning 
          return (T) ApplicationModule_ProvideSessionTimeoutTimerWithWarningFactory.provideSessionTimeoutTimerWithWarning(singletonCImpl.provideContextProvider.get(), singletonCImpl.provideAlertDialogManagerProvider.get(), singletonCImpl.provideServiceApiManagerUtilsProvider.get(), singletonCImpl.provideSessionProvider.get(), singletonCImpl.provideMobilitiResponseHandlerProvider.get());

          case 10: // com.pridalia.coremodule.ui.AlertDialogManager 
          return (T) ApplicationModule_ProvideAlertDialogManagerFactory.provideAlertDialogManager();

          // Trace of a first request for id 11: it asks for ids 12, 13 and 14, then 15, which
          // needs the Bus (16). Next comes 17 for SSL pinning, then 18, which needs the OkHttp
          // interceptor (19), which in turn needs Session (20) and TokenManager (21). Finally 22
          // reads the already cached 18, so one InterceptorManagerUtils is shared by
          // ServiceApiManagerUtils and OkHttpClientManagerUtils.
          case 11: // com.lanteza.utils.ServiceApiManagerUtils 
          return (T) RestClientApplicationModule_ProvideServiceApiManagerUtilsFactory.provideServiceApiManagerUtils(singletonCImpl.provideRestClientBuilderProvider.get(), singletonCImpl.provideRestServiceEndpointProvider.get(), singletonCImpl.provideDefaultRequestInterceptorProvider.get(), singletonCImpl.provideMobilitiResponseHandlerProvider.get(), singletonCImpl.provideArchitectSSLPinningConfigurationProvider.get(), singletonCImpl.provideInterceptorManagerProvider.get(), singletonCImpl.provideOkHttpClientManagerUtilsProvider.get());

          case 12: // com.pridalia.restclient.RestClientAdapter 
          return (T) RestClientApplicationModule_ProvideRestClientBuilderFactory.provideRestClientBuilder();

          case 13: // com.lanteza.service.RestServiceEndpoint 
          return (T) RestClientApplicationModule_ProvideRestServiceEndpointFactory.provideRestServiceEndpoint();

          case 14: // com.pridalia.restclient.DefaultRequestInterceptor 
          return (T) RestClientApplicationModule_ProvideDefaultRequestInterceptorFactory.provideDefaultRequestInterceptor();

          // The response handler is built around the cached Bus. Activities, fragments and
          // controllers are injected with that same Bus object.
          case 15: // com.pridalia.coremodule.mobilitirestclient.MobilitiResponseHandler 
          return (T) RestClientApplicationModule_ProvideMobilitiResponseHandlerFactory.provideMobilitiResponseHandler(singletonCImpl.provideBusProvider.get());

          case 16: // com.squareup.otto.Bus 
          return (T) ApplicationModule_ProvideBusFactory.provideBus();

          case 17: // com.lanteza.features.sslpinning.ArchitectSSLPinningConfiguration 
          return (T) RestClientApplicationModule_ProvideArchitectSSLPinningConfigurationFactory.provideArchitectSSLPinningConfiguration(singletonCImpl.provideContextProvider.get());

          case 18: // com.lanteza.service.InterceptorManagerUtils 
          return (T) RestClientApplicationModule_ProvideInterceptorManagerFactory.provideInterceptorManager(singletonCImpl.provideOkhttpInterceptorProvider.get());

          // The interceptor receives the shared Session and TokenManager. MainActivity, the
          // presenters and the fragments are given these same two objects.
          case 19: // okhttp3.Interceptor 
          return (T) RestClientApplicationModule_ProvideOkhttpInterceptorFactory.provideOkhttpInterceptor(singletonCImpl.provideSessionProvider.get(), singletonCImpl.provideTokenManagerProvider.get());

          case 20: // com.pridalia.coremodule.Session 
          return (T) ApplicationModule_ProvideSessionFactory.provideSession();

          case 21: // com.lanteza.features.authentication.services.TokenManager 
          return (T) ApplicationModule_ProvideTokenManagerFactory.provideTokenManager();

          case 22: // com.lanteza.utils.OkHttpClientManagerUtils 
          return (T) RestClientApplicationModule_ProvideOkHttpClientManagerUtilsFactory.provideOkHttpClientManagerUtils(singletonCImpl.provideInterceptorManagerProvider.get());

          case 23: // com.lanteza.utils.DateFormatUtils 
          return (T) ApplicationModule_ProvideDateFormatUtilsFactory.provideDateFormatUtils(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 24: // com.lanteza.utils.AccessibilityUtils 
          return (T) ApplicationModule_ProvideAccesibiltyUtilsFactory.provideAccesibiltyUtils(singletonCImpl.provideDateFormatUtilsProvider.get());

          // Preemptive gets a Timer from ApplicationModule_ProvideTimerFactory, which is called
          // only here, plus the cached Detector (id 26). Because Preemptive itself is cached, that
          // Timer is requested once per graph.
          case 25: // com.lanteza.features.preemptive.Preemptive 
          return (T) new Preemptive(singletonCImpl.provideContextProvider.get(), singletonCImpl.provideBusProvider.get(), ApplicationModule_ProvideTimerFactory.provideTimer(), singletonCImpl.detectorProvider.get());

          // Detector takes the module Context directly, together with the debug value from
          // PreemptiveModule's companion.
          case 26: // com.lanteza.features.preemptive.internal.Detector 
          return (T) new Detector(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), PreemptiveModule.Companion.debug$1625_Bristol_25_2_101_01_brandingRelease());

          case 27: // com.lanteza.utils.AppStoreUtils 
          return (T) ApplicationModule_ProvidesAppStoreUtilsFactory.providesAppStoreUtils();

          // The dialog controller depends on the shared alert dialog manager and on the
          // MainApplication object (id 29) built from the module Context.
          case 28: // com.lanteza.shared.feature.ArchitectDialogController 
          return (T) ApplicationModule_ProvideArchitectDialogControllerFactory.provideArchitectDialogController(singletonCImpl.provideAlertDialogManagerProvider.get(), singletonCImpl.provideMainApplicationProvider.get());

          case 29: // com.lanteza.MainApplication 
          return (T) ApplicationModule_ProvideMainApplicationFactory.provideMainApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 30: // com.lanteza.utils.RuntimePermissionUtils 
          return (T) ApplicationModule_ProvideRuntimePermissionUtilsFactory.provideRuntimePermissionUtils(singletonCImpl.provideAlertDialogManagerProvider.get());

          case 31: // com.lanteza.features.fingerprint.utils.FingerprintUtils 
          return (T) ApplicationModule_ProvideFingerprintUtilsFactory.provideFingerprintUtils(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 32: // com.lanteza.features.authentication.NavigationMenuController 
          return (T) ApplicationModule_ProvideNavigationMenuControllerFactory.provideNavigationMenuController(singletonCImpl.provideBusProvider.get(), singletonCImpl.provideServiceApiManagerUtilsProvider.get());

          // ChallengePresenter is cached, so the repository from challengeResourceRepository() is
          // created once. The same presenter reaches MainActivity, AuthenticationPresenter, every
          // challenge fragment and both selection presenters. Building it first builds
          // NavigationMenuController (id 32) and the network stack.
          case 33: // com.lanteza.features.challenge.ChallengePresenter 
          return (T) ChallengeModule_ProvideChallengePresenterFactory.provideChallengePresenter(singletonCImpl.provideServiceApiManagerUtilsProvider.get(), singletonCImpl.provideMobilitiResponseHandlerProvider.get(), singletonCImpl.provideSessionProvider.get(), singletonCImpl.provideTokenManagerProvider.get(), singletonCImpl.provideNavigationMenuControllerProvider.get(), singletonCImpl.challengeResourceRepository());

          // Needs HandleCardHubRequest (id 35), which needs CardHub (id 0), so the first request
          // for this handler builds the whole CardHub chain. It also gets its own new
          // CardHubMessagingService and a new CardHubNotifications.
          case 34: // com.lanteza.features.cardhub.HandleCardHubNotification 
          return (T) new HandleCardHubNotification(singletonCImpl.handleCardHubRequestProvider.get(), singletonCImpl.cardHubMessagingService(), new CardHubNotifications());

          case 35: // com.lanteza.features.cardhub.HandleCardHubRequest 
          return (T) new HandleCardHubRequest(singletonCImpl.cardHubProvider.get(), singletonCImpl.provideBusProvider.get());

          // Matches the construction in fastBalancePresenter(). It is reached only through
          // fastBalancePresenterProvider, which has no DoubleCheck, so each get() here yields a
          // new presenter.
          case 36: // com.lanteza.features.fastbalance.FastBalancePresenter 
          return (T) new FastBalancePresenter(singletonCImpl.provideMobilitiResponseHandlerProvider.get(), singletonCImpl.provideSessionProvider.get(), singletonCImpl.provideServiceApiManagerUtilsProvider.get());

          // Both selection presenters receive the one cached ChallengePresenter, so they and the
          // challenge fragments work with the same ChallengePresenter object.
          case 37: // com.lanteza.features.challenge.oob.PhoneSelectionPresenter 
          return (T) new PhoneSelectionPresenter(singletonCImpl.provideServiceApiManagerUtilsProvider.get(), singletonCImpl.provideChallengePresenterProvider.get());

          case 38: // com.lanteza.features.challenge.selection.ChallengeSelectionPresenter 
          return (T) new ChallengeSelectionPresenter(singletonCImpl.provideChallengePresenterProvider.get());

          // Every id assigned in initialize() has a case above. An unknown id fails fast with the
          // id as the message instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds the component that is retained across the activity's configuration changes. The
   * SavedStateHandleHolder is mandatory, and build() throws IllegalStateException if it was never
   * set.
   */
  private static final class ActivityRetainedCBuilder implements ArchitectApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Null is rejected here with NullPointerException, so the later presence check fails only when
     * this method was never called.
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ArchitectApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Creates the service component. A null Service is rejected in service(), and an unset one is
   * rejected in build().
   */
  private static final class ServiceCBuilder implements ArchitectApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ArchitectApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Builds view-model components for one activity-retained component. Both the SavedStateHandle
   * and the ViewModelLifecycle must be set; each is checked for null when set and for presence
   * when building.
   */
  private static final class ViewModelCBuilder implements ArchitectApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ArchitectApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Carries the three ancestor components, so a fragment component can read application providers
   * and the activity's cached providers. The Fragment must be set before build().
   */
  private static final class FragmentCBuilder implements ArchitectApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public ArchitectApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * View-model component. It binds no view models, because both maps it returns are empty.
   */
  private static final class ViewModelCImpl extends ArchitectApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Returns an empty immutable map, so a lookup by view model key finds no provider here.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, Provider<ViewModel>>of();
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<String, Object>of();
    }
  }

  /**
   * Per-activity component. It caches the activity's OkHttpClient, SSL pinning validator,
   * AuthenticationFragment, the three service APIs and the bound presenters. It injects activities
   * with these together with application singletons reached through singletonCImpl.
   */
  private static final class ActivityCImpl extends ArchitectApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    /**
     * Each activity component gets fresh module instances from ActivityCBuilder.build(). Switching
     * cases 3, 5 and 7 read them.
     */
    private final AuthenticationServiceApiModule authenticationServiceApiModule;

    private final PushServiceApiModule pushServiceApiModule;

    private final ChallengeServiceApiModule challengeServiceApiModule;

    /**
     * Cached per activity component. Two activities therefore hold different clients, even though
     * both are derived from the same application-wide OkHttpClientManagerUtils.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<SslPinningValidator> provideSslPinningValidatorProvider;

    private Provider<AuthenticationFragment> provideAuthenticationFragmentProvider;

    private Provider<AuthenticationServiceApi> authenticationServiceApi$1625_Bristol_25_2_101_01_brandingReleaseProvider;

    private Provider<ChallengeServiceApi> secureNowServiceApiProvider;

    private Provider<PushServiceApi> pushServiceApi$1625_Bristol_25_2_101_01_brandingReleaseProvider;

    private Provider<FirebasePresenter> firebasePresenterProvider;

    private Provider<FirebaseContract.Presenter> bindFirebasePresenterProvider;

    private Provider<AuthenticationPresenter> authenticationPresenterProvider;

    private Provider<AuthenticationContract.Presenter> bindAuthenticationPresenterProvider;

    private Provider<FastBalanceContract.Presenter> bindFastBalancePresenterProvider;

    /**
     * Stores the three API modules before calling initialize(), because switching cases read them
     * from the fields at get() time rather than from these parameters.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        AuthenticationServiceApiModule authenticationServiceApiModuleParam,
        ChallengeServiceApiModule challengeServiceApiModuleParam,
        PushServiceApiModule pushServiceApiModuleParam, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.authenticationServiceApiModule = authenticationServiceApiModuleParam;
      this.pushServiceApiModule = pushServiceApiModuleParam;
      this.challengeServiceApiModule = challengeServiceApiModuleParam;
      initialize(authenticationServiceApiModuleParam, challengeServiceApiModuleParam, pushServiceApiModuleParam, activityParam);

    }

    /**
     * Uses the same lazy scheme as the application component. The bind lines read a provider field
     * directly, so each must follow that field's assignment. The FastBalance line reads the
     * application component's field, which was set when that component was constructed.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AuthenticationServiceApiModule authenticationServiceApiModuleParam,
        final ChallengeServiceApiModule challengeServiceApiModuleParam,
        final PushServiceApiModule pushServiceApiModuleParam, final Activity activityParam) {
      // Creates one OkHttpClient per activity component, built from the shared
      // OkHttpClientManagerUtils. The SSL pinning validator (id 0) wraps this same client, and
      // MainActivity and AuthenticationFragment receive it too.
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, activityRetainedCImpl, activityCImpl, 1));
      this.provideSslPinningValidatorProvider = DoubleCheck.provider(new SwitchingProvider<SslPinningValidator>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
      this.provideAuthenticationFragmentProvider = DoubleCheck.provider(new SwitchingProvider<AuthenticationFragment>(singletonCImpl, activityRetainedCImpl, activityCImpl, 2));
      this.authenticationServiceApi$1625_Bristol_25_2_101_01_brandingReleaseProvider = DoubleCheck.provider(new SwitchingProvider<AuthenticationServiceApi>(singletonCImpl, activityRetainedCImpl, activityCImpl, 3));
      this.pushServiceApi$1625_Bristol_25_2_101_01_brandingReleaseProvider = DoubleCheck.provider(new SwitchingProvider<PushServiceApi>(singletonCImpl, activityRetainedCImpl, activityCImpl, 5));
      this.firebasePresenterProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 4);
      // FirebasePresenter (id 4) has no scope of its own; only this contract-typed wrapper caches
      // it. MainActivity therefore gets one presenter per activity component.
      this.bindFirebasePresenterProvider = DoubleCheck.provider((Provider) firebasePresenterProvider);
      this.secureNowServiceApiProvider = DoubleCheck.provider(new SwitchingProvider<ChallengeServiceApi>(singletonCImpl, activityRetainedCImpl, activityCImpl, 7));
      this.authenticationPresenterProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 6);
      this.bindAuthenticationPresenterProvider = DoubleCheck.provider((Provider) authenticationPresenterProvider);
      // Wraps the application component's FastBalancePresenter provider, which has no cache, in a
      // DoubleCheck owned by this activity component. AuthenticationFragments in this activity get
      // one cached presenter, while another activity component builds its own.
      this.bindFastBalancePresenterProvider = DoubleCheck.provider((Provider) singletonCImpl.fastBalancePresenterProvider);
    }

    /**
     * Each public inject method only forwards to a private helper that sets the fields and returns
     * the instance.
     */
    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
      injectBaseActivity2(baseActivity);
    }

    @Override
    public void injectCoreBaseActivity(CoreBaseActivity coreBaseActivity) {
      injectCoreBaseActivity2(coreBaseActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectFastBalanceWidgetConfiguration(
        FastBalanceWidgetConfiguration fastBalanceWidgetConfiguration) {
      injectFastBalanceWidgetConfiguration2(fastBalanceWidgetConfiguration);
    }

    @Override
    public void injectCameraActivity(CameraActivity cameraActivity) {
      injectCameraActivity2(cameraActivity);
    }

    /**
     * Each call builds a new factory holder with an empty set of keys and a fresh
     * ViewModelCBuilder tied to this activity's retained component. Fragments delegate here, so
     * the activity and its fragments use the same arrangement.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ImmutableSet.<String>of(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Returns a new builder on each call. Fragments built from it see this ActivityCImpl and
     * therefore its cached OkHttpClient and presenters.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets only the two fields reached through CoreBaseActivity's injector: the cached session
     * timeout timer and the response handler. BaseActivity, CoreBaseActivity and CameraActivity
     * all receive exactly this set.
     */
    @SuppressWarnings("unchecked")
    private BaseActivity injectBaseActivity2(BaseActivity instance) {
      CoreBaseActivity_MembersInjector.injectSessionTimeoutTimerWithWarning(instance, singletonCImpl.provideSessionTimeoutTimerWithWarningProvider.get());
      CoreBaseActivity_MembersInjector.injectMobilitiRestClientCallback(instance, singletonCImpl.provideMobilitiResponseHandlerProvider.get());
      return instance;
    }

    private CoreBaseActivity injectCoreBaseActivity2(CoreBaseActivity instance) {
      CoreBaseActivity_MembersInjector.injectSessionTimeoutTimerWithWarning(instance, singletonCImpl.provideSessionTimeoutTimerWithWarningProvider.get());
      CoreBaseActivity_MembersInjector.injectMobilitiRestClientCallback(instance, singletonCImpl.provideMobilitiResponseHandlerProvider.get());
      return instance;
    }

    /**
     * Sets CoreBaseActivity's fields first and MainActivity's own afterwards, so subclass fields
     * come after base-class ones. The response handler is passed twice, once for each declared
     * field, and both receive the same cached object. The OkHttpClient, SSL validator,
     * AuthenticationFragment, AuthenticationServiceApi and FirebasePresenter are this activity's
     * cached objects. LocationController and PortalWebViewClientHandler are new on each injection,
     * and the rest are application singletons.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      CoreBaseActivity_MembersInjector.injectSessionTimeoutTimerWithWarning(instance, singletonCImpl.provideSessionTimeoutTimerWithWarningProvider.get());
      CoreBaseActivity_MembersInjector.injectMobilitiRestClientCallback(instance, singletonCImpl.provideMobilitiResponseHandlerProvider.get());
      MainActivity_MembersInjector.injectMPreemptive(instance, singletonCImpl.preemptiveProvider.get());
      MainActivity_MembersInjector.injectMBus(instance, singletonCImpl.provideBusProvider.get());
      MainActivity_MembersInjector.injectMLocationController(instance, locationController());
      MainActivity_MembersInjector.injectMAppStoreUtils(instance, singletonCImpl.providesAppStoreUtilsProvider.get());
      MainActivity_MembersInjector.injectMAccessibilityUtils(instance, singletonCImpl.provideAccesibiltyUtilsProvider.get());
      MainActivity_MembersInjector.injectMDateFormatUtils(instance, singletonCImpl.provideDateFormatUtilsProvider.get());
      MainActivity_MembersInjector.injectMSslPinningValidator(instance, provideSslPinningValidatorProvider.get());
      MainActivity_MembersInjector.injectMDialogController(instance, singletonCImpl.provideArchitectDialogControllerProvider.get());
      MainActivity_MembersInjector.injectMApplicationHandler(instance, singletonCImpl.provideMainApplicationProvider.get());
      MainActivity_MembersInjector.injectMTokenManager(instance, singletonCImpl.provideTokenManagerProvider.get());
      MainActivity_MembersInjector.injectMPromptSubstitution(instance, singletonCImpl.providePromptSubstitutionProvider.get());
      MainActivity_MembersInjector.injectMOkHttpClient(instance, provideOkHttpClientProvider.get());
      MainActivity_MembersInjector.injectMAuthenticationFragment(instance, provideAuthenticationFragmentProvider.get());
      MainActivity_MembersInjector.injectMRuntimePermissionUtils(instance, singletonCImpl.provideRuntimePermissionUtilsProvider.get());
      MainActivity_MembersInjector.injectMAlertDialogManager(instance, singletonCImpl.provideAlertDialogManagerProvider.get());
      MainActivity_MembersInjector.injectMMobilitiDataAdapter2(instance, singletonCImpl.provideMobilitiDataAdapter2Provider.get());
      MainActivity_MembersInjector.injectMFingerprintUtils(instance, singletonCImpl.provideFingerprintUtilsProvider.get());
      MainActivity_MembersInjector.injectMSession(instance, singletonCImpl.provideSessionProvider.get());
      MainActivity_MembersInjector.injectAuthenticationServiceApi(instance, authenticationServiceApi$1625_Bristol_25_2_101_01_brandingReleaseProvider.get());
      MainActivity_MembersInjector.injectMServiceApiManagerUtils(instance, singletonCImpl.provideServiceApiManagerUtilsProvider.get());
      MainActivity_MembersInjector.injectMNavigationMenuController(instance, singletonCImpl.provideNavigationMenuControllerProvider.get());
      MainActivity_MembersInjector.injectMMobilitiRestClientCallback(instance, singletonCImpl.provideMobilitiResponseHandlerProvider.get());
      MainActivity_MembersInjector.injectMChallengePresenter(instance, singletonCImpl.provideChallengePresenterProvider.get());
      // Requesting the notification handler here builds CardHub and its dependencies if nothing
      // has requested them yet, so the later CardHub injection finds it cached.
      MainActivity_MembersInjector.injectMHandleCardHubNotification(instance, singletonCImpl.handleCardHubNotificationProvider.get());
      MainActivity_MembersInjector.injectMPortalWebViewClientHandler(instance, portalWebViewClientHandler());
      MainActivity_MembersInjector.injectMCardHub(instance, singletonCImpl.cardHubProvider.get());
      MainActivity_MembersInjector.injectMFirebasePresenter(instance, bindFirebasePresenterProvider.get());
      return instance;
    }

    /**
     * Returns a new LocationController on every call, built from the shared Bus and alert dialog
     * manager.
     */
    private LocationController locationController() {
      return new LocationController(singletonCImpl.provideBusProvider.get(), singletonCImpl.provideAlertDialogManagerProvider.get());
    }

    /**
     * Returns a new handler on each call, built around the cached HandleCardHubRequest. It
     * therefore works against the same CardHub that MainActivity receives.
     */
    private PortalWebViewClientHandler portalWebViewClientHandler() {
      return new PortalWebViewClientHandler(singletonCImpl.handleCardHubRequestProvider.get());
    }

    /**
     * The widget configuration screen receives only application singletons: the data adapter, the
     * date formatter and the Bus.
     */
    private FastBalanceWidgetConfiguration injectFastBalanceWidgetConfiguration2(
        FastBalanceWidgetConfiguration instance) {
      FastBalanceWidgetConfiguration_MembersInjector.injectSMobilitiDataAdapter(instance, singletonCImpl.provideMobilitiDataAdapter2Provider.get());
      FastBalanceWidgetConfiguration_MembersInjector.injectMDateFormatUtils(instance, singletonCImpl.provideDateFormatUtilsProvider.get());
      FastBalanceWidgetConfiguration_MembersInjector.injectMBus(instance, singletonCImpl.provideBusProvider.get());
      return instance;
    }

    /**
     * CameraActivity gets only the two CoreBaseActivity fields, which are the same cached objects
     * given to the other activities.
     */
    private CameraActivity injectCameraActivity2(CameraActivity instance) {
      CoreBaseActivity_MembersInjector.injectSessionTimeoutTimerWithWarning(instance, singletonCImpl.provideSessionTimeoutTimerWithWarningProvider.get());
      CoreBaseActivity_MembersInjector.injectMobilitiRestClientCallback(instance, singletonCImpl.provideMobilitiResponseHandlerProvider.get());
      return instance;
    }

    /**
     * Completes an AuthenticationPresenter after its constructor has run by setting the cached
     * Preemptive and alert dialog manager on it. Only case 6 calls this, so any presenter built
     * through that case has these fields set before it is returned.
     */
    private AuthenticationPresenter injectAuthenticationPresenter(AuthenticationPresenter instance) {
      AuthenticationPresenter_MembersInjector.injectMPreemptive(instance, singletonCImpl.preemptiveProvider.get());
      AuthenticationPresenter_MembersInjector.injectMAlertDialogManager(instance, singletonCImpl.provideAlertDialogManagerProvider.get());
      return instance;
    }

    /**
     * Activity-level counterpart of the application SwitchingProvider. It also holds the activity
     * and retained components, so its cases can read this activity's cached providers and module
     * fields.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // The validator requests the activity's OkHttpClient (id 1), so asking for the validator
          // first also builds and caches the client.
          case 0: // com.lanteza.features.sslpinning.SslPinningValidator 
          return (T) RestClientActivityModule_ProvideSslPinningValidatorFactory.provideSslPinningValidator(activityCImpl.provideOkHttpClientProvider.get());

          // Derives the client from the application-wide OkHttpClientManagerUtils. That object
          // holds the shared InterceptorManagerUtils and, through it, the interceptor built from
          // Session and TokenManager.
          case 1: // okhttp3.OkHttpClient 
          return (T) RestClientActivityModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.provideOkHttpClientManagerUtilsProvider.get());

          case 2: // com.lanteza.features.authentication.AuthenticationFragment 
          return (T) AuthenticationModule_ProvideAuthenticationFragmentFactory.provideAuthenticationFragment();

          // Combines this activity's AuthenticationServiceApiModule with the shared
          // ServiceApiManagerUtils, and the resulting API object is cached per activity component.
          case 3: // com.lanteza.features.authentication.services.api.AuthenticationServiceApi 
          return (T) AuthenticationServiceApiModule_AuthenticationServiceApi$1625_Bristol_25_2_101_01_brandingReleaseFactory.authenticationServiceApi$1625_Bristol_25_2_101_01_brandingRelease(activityCImpl.authenticationServiceApiModule, singletonCImpl.provideServiceApiManagerUtilsProvider.get());

          // FirebasePresenter gets this activity's cached PushServiceApi (id 5) and the shared
          // response handler.
          case 4: // com.lanteza.features.pushnotification.firebase.FirebasePresenter 
          return (T) new FirebasePresenter(activityCImpl.pushServiceApi$1625_Bristol_25_2_101_01_brandingReleaseProvider.get(), singletonCImpl.provideMobilitiResponseHandlerProvider.get());

          case 5: // com.lanteza.features.pushnotification.firebase.services.api.PushServiceApi 
          return (T) PushServiceApiModule_PushServiceApi$1625_Bristol_25_2_101_01_brandingReleaseFactory.pushServiceApi$1625_Bristol_25_2_101_01_brandingRelease(activityCImpl.pushServiceApiModule, singletonCImpl.provideServiceApiManagerUtilsProvider.get());

          // Builds the presenter through its factory from eight dependencies, including this
          // activity's cached AuthenticationFragment, authentication API and challenge API (id 7).
          // It then runs injectAuthenticationPresenter to set the remaining fields. Only the
          // contract-typed wrapper caches the result, which gives one presenter per activity
          // component.
          case 6: // com.lanteza.features.authentication.AuthenticationPresenter 
          return (T) activityCImpl.injectAuthenticationPresenter(AuthenticationPresenter_Factory.newInstance(activityCImpl.provideAuthenticationFragmentProvider.get(), activityCImpl.authenticationServiceApi$1625_Bristol_25_2_101_01_brandingReleaseProvider.get(), activityCImpl.secureNowServiceApiProvider.get(), singletonCImpl.provideMobilitiResponseHandlerProvider.get(), singletonCImpl.provideTokenManagerProvider.get(), singletonCImpl.provideSessionProvider.get(), singletonCImpl.provideChallengePresenterProvider.get(), singletonCImpl.provideNavigationMenuControllerProvider.get()));

          case 7: // com.lanteza.features.challenge.services.api.ChallengeServiceApi 
          return (T) ChallengeServiceApiModule_SecureNowServiceApiFactory.secureNowServiceApi(activityCImpl.challengeServiceApiModule, singletonCImpl.provideServiceApiManagerUtilsProvider.get());

          // Ids 0 to 7 are all handled above. Any other id throws AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Fragment component. It injects fragments from application singletons and from its parent
   * activity component's cached objects, so fragments in the same activity share that activity's
   * OkHttpClient and authentication presenter.
   */
  private static final class FragmentCImpl extends ArchitectApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    /**
     * Keeps the ancestor components, which the injection helpers below read for both
     * application-level and activity-level objects.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectAuthenticationFragment(AuthenticationFragment authenticationFragment) {
      injectAuthenticationFragment2(authenticationFragment);
    }

    @Override
    public void injectKBAChallengeFragment(KBAChallengeFragment kbaChallengeFragment) {
      injectKBAChallengeFragment2(kbaChallengeFragment);
    }

    @Override
    public void injectOOBChallengeFragment(OOBChallengeFragment oobChallengeFragment) {
      injectOOBChallengeFragment2(oobChallengeFragment);
    }

    @Override
    public void injectPhoneSelectionFragment(PhoneSelectionFragment phoneSelectionFragment) {
      injectPhoneSelectionFragment2(phoneSelectionFragment);
    }

    @Override
    public void injectOTPChallengeFragment(OTPChallengeFragment otpChallengeFragment) {
      injectOTPChallengeFragment2(otpChallengeFragment);
    }

    @Override
    public void injectRPCChallengeFragment(RPCChallengeFragment rpcChallengeFragment) {
      injectRPCChallengeFragment2(rpcChallengeFragment);
    }

    @Override
    public void injectSCQChallengeFragment(SCQChallengeFragment scqChallengeFragment) {
      injectSCQChallengeFragment2(scqChallengeFragment);
    }

    @Override
    public void injectChallengeSelectionFragment(
        ChallengeSelectionFragment challengeSelectionFragment) {
      injectChallengeSelectionFragment2(challengeSelectionFragment);
    }

    /**
     * Delegates to the activity component, so fragments use the activity's view-model factory
     * arrangement.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Sets fields from the top of the class hierarchy downward: first ToolbarBaseFragment's Bus,
     * then ChallengeFragment's presenter, dialog manager and prompt substitution, then
     * AuthenticationFragment's own fields. The authentication and FastBalance presenters and the
     * OkHttpClient are this activity's cached objects; the rest are application singletons.
     */
    @SuppressWarnings("unchecked")
    private AuthenticationFragment injectAuthenticationFragment2(AuthenticationFragment instance) {
      ToolbarBaseFragment_MembersInjector.injectMBus(instance, singletonCImpl.provideBusProvider.get());
      ChallengeFragment_MembersInjector.injectMChallengePresenter(instance, singletonCImpl.provideChallengePresenterProvider.get());
      ChallengeFragment_MembersInjector.injectMAlertDialogManager(instance, singletonCImpl.provideAlertDialogManagerProvider.get());
      ChallengeFragment_MembersInjector.injectMPromptSubstitution(instance, singletonCImpl.providePromptSubstitutionProvider.get());
      AuthenticationFragment_MembersInjector.injectMAuthenticationPresenter(instance, activityCImpl.bindAuthenticationPresenterProvider.get());
      AuthenticationFragment_MembersInjector.injectMFastBalancePresenter(instance, activityCImpl.bindFastBalancePresenterProvider.get());
      AuthenticationFragment_MembersInjector.injectMFingerprintUtils(instance, singletonCImpl.provideFingerprintUtilsProvider.get());
      AuthenticationFragment_MembersInjector.injectMSession(instance, singletonCImpl.provideSessionProvider.get());
      AuthenticationFragment_MembersInjector.injectMAccessibilityUtils(instance, singletonCImpl.provideAccesibiltyUtilsProvider.get());
      AuthenticationFragment_MembersInjector.injectSMobilitiDataAdapter(instance, singletonCImpl.provideMobilitiDataAdapter2Provider.get());
      AuthenticationFragment_MembersInjector.injectAppStoreUtils(instance, singletonCImpl.providesAppStoreUtilsProvider.get());
      AuthenticationFragment_MembersInjector.injectMTokenManager(instance, singletonCImpl.provideTokenManagerProvider.get());
      AuthenticationFragment_MembersInjector.injectMServiceApiManagerUtils(instance, singletonCImpl.provideServiceApiManagerUtilsProvider.get());
      AuthenticationFragment_MembersInjector.injectMNavigationMenuController(instance, singletonCImpl.provideNavigationMenuControllerProvider.get());
      AuthenticationFragment_MembersInjector.injectMMobilitiRestClientCallback(instance, singletonCImpl.provideMobilitiResponseHandlerProvider.get());
      AuthenticationFragment_MembersInjector.injectMRuntimePermissionUtils(instance, singletonCImpl.provideRuntimePermissionUtilsProvider.get());
      AuthenticationFragment_MembersInjector.injectMOkHttpClient(instance, activityCImpl.provideOkHttpClientProvider.get());
      AuthenticationFragment_MembersInjector.injectMPreemptive(instance, singletonCImpl.preemptiveProvider.get());
      return instance;
    }

    /**
     * KBA, OOB, OTP and SCQ fragments receive only the four base-class fields that every challenge
     * fragment here gets.
     */
    private KBAChallengeFragment injectKBAChallengeFragment2(KBAChallengeFragment instance) {
      ToolbarBaseFragment_MembersInjector.injectMBus(instance, singletonCImpl.provideBusProvider.get());
      ChallengeFragment_MembersInjector.injectMChallengePresenter(instance, singletonCImpl.provideChallengePresenterProvider.get());
      ChallengeFragment_MembersInjector.injectMAlertDialogManager(instance, singletonCImpl.provideAlertDialogManagerProvider.get());
      ChallengeFragment_MembersInjector.injectMPromptSubstitution(instance, singletonCImpl.providePromptSubstitutionProvider.get());
      return instance;
    }

    private OOBChallengeFragment injectOOBChallengeFragment2(OOBChallengeFragment instance) {
      ToolbarBaseFragment_MembersInjector.injectMBus(instance, singletonCImpl.provideBusProvider.get());
      ChallengeFragment_MembersInjector.injectMChallengePresenter(instance, singletonCImpl.provideChallengePresenterProvider.get());
      ChallengeFragment_MembersInjector.injectMAlertDialogManager(instance, singletonCImpl.provideAlertDialogManagerProvider.get());
      ChallengeFragment_MembersInjector.injectMPromptSubstitution(instance, singletonCImpl.providePromptSubstitutionProvider.get());
      return instance;
    }

    /**
     * Adds the application-wide phone-selection presenter to the base fields, so phone-selection
     * fragments in different activities hold the same presenter object.
     */
    private PhoneSelectionFragment injectPhoneSelectionFragment2(
        PhoneSelectionFragment instance) {
      ToolbarBaseFragment_MembersInjector.injectMBus(instance, singletonCImpl.provideBusProvider.get());
      ChallengeFragment_MembersInjector.injectMChallengePresenter(instance, singletonCImpl.provideChallengePresenterProvider.get());
      ChallengeFragment_MembersInjector.injectMAlertDialogManager(instance, singletonCImpl.provideAlertDialogManagerProvider.get());
      ChallengeFragment_MembersInjector.injectMPromptSubstitution(instance, singletonCImpl.providePromptSubstitutionProvider.get());
      PhoneSelectionFragment_MembersInjector.injectMPresenter(instance, singletonCImpl.bindPhoneSelectionPresenterProvider.get());
      PhoneSelectionFragment_MembersInjector.injectAccessibilityUtils(instance, singletonCImpl.provideAccesibiltyUtilsProvider.get());
      return instance;
    }

    private OTPChallengeFragment injectOTPChallengeFragment2(OTPChallengeFragment instance) {
      ToolbarBaseFragment_MembersInjector.injectMBus(instance, singletonCImpl.provideBusProvider.get());
      ChallengeFragment_MembersInjector.injectMChallengePresenter(instance, singletonCImpl.provideChallengePresenterProvider.get());
      ChallengeFragment_MembersInjector.injectMAlertDialogManager(instance, singletonCImpl.provideAlertDialogManagerProvider.get());
      ChallengeFragment_MembersInjector.injectMPromptSubstitution(instance, singletonCImpl.providePromptSubstitutionProvider.get());
      return instance;
    }

    /**
     * Gets the base fields plus the shared accessibility utilities.
     */
    private RPCChallengeFragment injectRPCChallengeFragment2(RPCChallengeFragment instance) {
      ToolbarBaseFragment_MembersInjector.injectMBus(instance, singletonCImpl.provideBusProvider.get());
      ChallengeFragment_MembersInjector.injectMChallengePresenter(instance, singletonCImpl.provideChallengePresenterProvider.get());
      ChallengeFragment_MembersInjector.injectMAlertDialogManager(instance, singletonCImpl.provideAlertDialogManagerProvider.get());
      ChallengeFragment_MembersInjector.injectMPromptSubstitution(instance, singletonCImpl.providePromptSubstitutionProvider.get());
      RPCChallengeFragment_MembersInjector.injectAccessibilityUtils(instance, singletonCImpl.provideAccesibiltyUtilsProvider.get());
      return instance;
    }

    private SCQChallengeFragment injectSCQChallengeFragment2(SCQChallengeFragment instance) {
      ToolbarBaseFragment_MembersInjector.injectMBus(instance, singletonCImpl.provideBusProvider.get());
      ChallengeFragment_MembersInjector.injectMChallengePresenter(instance, singletonCImpl.provideChallengePresenterProvider.get());
      ChallengeFragment_MembersInjector.injectMAlertDialogManager(instance, singletonCImpl.provideAlertDialogManagerProvider.get());
      ChallengeFragment_MembersInjector.injectMPromptSubstitution(instance, singletonCImpl.providePromptSubstitutionProvider.get());
      return instance;
    }

    /**
     * Gets the base fields plus the application-wide challenge-selection presenter. That presenter
     * wraps the same ChallengePresenter injected a few lines earlier.
     */
    private ChallengeSelectionFragment injectChallengeSelectionFragment2(
        ChallengeSelectionFragment instance) {
      ToolbarBaseFragment_MembersInjector.injectMBus(instance, singletonCImpl.provideBusProvider.get());
      ChallengeFragment_MembersInjector.injectMChallengePresenter(instance, singletonCImpl.provideChallengePresenterProvider.get());
      ChallengeFragment_MembersInjector.injectMAlertDialogManager(instance, singletonCImpl.provideAlertDialogManagerProvider.get());
      ChallengeFragment_MembersInjector.injectMPromptSubstitution(instance, singletonCImpl.providePromptSubstitutionProvider.get());
      ChallengeSelectionFragment_MembersInjector.injectMPresenter(instance, singletonCImpl.bindChallengeSelectionPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Builds one activity component from its retained parent. The Activity must be set before
   * build().
   */
  private static final class ActivityCBuilder implements ArchitectApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Creates new AuthenticationServiceApiModule, ChallengeServiceApiModule and
     * PushServiceApiModule objects for each activity component. Each activity component therefore
     * builds its API objects from its own modules.
     */
    @Override
    public ArchitectApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, new AuthenticationServiceApiModule(), new ChallengeServiceApiModule(), new PushServiceApiModule(), activity);
    }
  }

  /**
   * Service component. It injects the balance widget service and the push messaging service using
   * application singletons plus a few objects built fresh on each injection.
   */
  private static final class ServiceCImpl extends ArchitectApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectFastBalanceWidgetService(
        FastBalanceWidgetService fastBalanceWidgetService) {
      injectFastBalanceWidgetService2(fastBalanceWidgetService);
    }

    /**
     * The parameter type is the push-notification FirebaseService, written in full because the
     * imported FirebaseService name refers to the class that firebaseService() builds.
     */
    @Override
    public void injectFirebaseService(
        com.lanteza.features.pushnotification.firebase.services.FirebaseService firebaseService) {
      injectFirebaseService2(firebaseService);
    }

    /**
     * The widget service receives only the shared accessibility utilities.
     */
    private FastBalanceWidgetService injectFastBalanceWidgetService2(
        FastBalanceWidgetService instance) {
      FastBalanceWidgetService_MembersInjector.injectAccessibilityUtils(instance, singletonCImpl.provideAccesibiltyUtilsProvider.get());
      return instance;
    }

    /**
     * Each injected service gets a new CardHubMessagingService with its own CardHubConfigs, and a
     * new CardHubNotifications. The HandleCardHubNotification it receives is the cached one, whose
     * own messaging service and notifications are separate objects made when it was first built.
     */
    private com.lanteza.features.pushnotification.firebase.services.FirebaseService injectFirebaseService2(
        com.lanteza.features.pushnotification.firebase.services.FirebaseService instance) {
      FirebaseService_MembersInjector.injectCardHubMessagingService(instance, singletonCImpl.cardHubMessagingService());
      FirebaseService_MembersInjector.injectCardHubNotifications(instance, new CardHubNotifications());
      FirebaseService_MembersInjector.injectHandleCardHubNotification(instance, singletonCImpl.handleCardHubNotificationProvider.get());
      return instance;
    }
  }

  /**
   * Component retained across the activity's configuration changes. It caches one
   * ActivityRetainedLifecycle and builds activity components that all refer back to it.
   */
  private static final class ActivityRetainedCImpl extends ArchitectApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    /**
     * The lifecycle provider is cached per retained component, so repeated
     * getActivityRetainedLifecycle() calls on one component return the same object.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Handles the single binding of this component. Any id other than 0 throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Obtains the lifecycle object from the lifecycle module's factory. The DoubleCheck
          // wrapper ensures this runs once per retained component.
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
