/*
 * Assembles the authentication Store<AuthenticationState> by passing fourteen resolved
 * dependencies to the module's providesAuthenticationStore; they span the repository, cookies,
 * configuration, geo and tracking. Each field holds one Provider. get() calls every one of them in
 * declaration order and forwards the values to the static helper, which makes the module call and
 * throws NullPointerException on a null store. Nothing is cached, so each get() resolves all
 * fourteen providers again and reaches the module again. The constructor, create, the helper and
 * get() must keep the same parameter order.
 */
package com.jalvolia.mobilebase.authentication.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.logout.LogoutManager;
import com.jalvolia.app.ProductInfo;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.authentication.domain.repository.AuthenticationRepository;
import com.jalvolia.mobilebase.authentication.domain.tracker.interfaces.IAuthTracker;
import com.jalvolia.mobilebase.authentication.domain.tracker.interfaces.ILoginTracker;
import com.jalvolia.mobilebase.authentication.domain.tracker.interfaces.ISignupTracker;
import com.jalvolia.mobilebase.authentication.domain.usecase.ManuallyClearCookiesUseCase;
import com.jalvolia.mobilebase.authentication.manager.AuthMetricsManager;
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationState;
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.LoginCookieSettings;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;
import com.jalvolia.mobilebase.geo.manager.GeoAppManager;
import com.jalvolia.mobilebase.observability.trackers.MbTracker;
import com.jalvolia.redux.Store;
import com.google.gson.Gson;

import javax.inject.Provider;

public final class AuthenticationModule_ProvidesAuthenticationStoreFactory implements Provider {
  /**
   * The module whose providesAuthenticationStore does the building; this factory only gathers its
   * arguments.
   */
  private final AuthenticationModule module;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  /**
   * Supplies the DkMobileBaseCookieJar, which is handed to the store together with the login
   * cookie settings and the ManuallyClearCookiesUseCase.
   */
  private final Provider<DkMobileBaseCookieJar> cookieJarProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Provides the LoginCookieSettings value. Like every other dependency here, it is fetched from
   * its provider on each get() rather than held.
   */
  private final Provider<LoginCookieSettings> loginCookieSettingsProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<ProductInfo> productInfoProvider;

  private final Provider<GeoAppManager> geoAppManagerProvider;

  private final Provider<IAuthTracker> authTrackerProvider;

  private final Provider<ILoginTracker> loginTrackerProvider;

  private final Provider<ISignupTracker> signupTrackerProvider;

  private final Provider<AuthMetricsManager> authMetricsManagerProvider;

  /**
   * Provider of MbTracker, resolved on every get() along with the three auth trackers and the
   * metrics manager.
   */
  private final Provider<MbTracker> mbTrackerProvider;

  /**
   * Provider for the cookie-clearing use case; it is the last argument resolved in get(), after
   * every tracker.
   */
  private final Provider<ManuallyClearCookiesUseCase> manuallyClearCookiesUseCaseProvider;

  /**
   * Stores each provider without calling it. No dependency is resolved until get(), so building
   * the factory cannot fail because of a missing or failing dependency.
   */
  public AuthenticationModule_ProvidesAuthenticationStoreFactory(AuthenticationModule module,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<DkMobileBaseCookieJar> cookieJarProvider,
      Provider<Gson> gsonProvider,
      Provider<LoginCookieSettings> loginCookieSettingsProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<ProductInfo> productInfoProvider,
      Provider<GeoAppManager> geoAppManagerProvider,
      Provider<IAuthTracker> authTrackerProvider,
      Provider<ILoginTracker> loginTrackerProvider,
      Provider<ISignupTracker> signupTrackerProvider,
      Provider<AuthMetricsManager> authMetricsManagerProvider,
      Provider<MbTracker> mbTrackerProvider,
      Provider<ManuallyClearCookiesUseCase> manuallyClearCookiesUseCaseProvider) {
    this.module = module;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.logoutManagerProvider = logoutManagerProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.gsonProvider = gsonProvider;
    this.loginCookieSettingsProvider = loginCookieSettingsProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.productInfoProvider = productInfoProvider;
    this.geoAppManagerProvider = geoAppManagerProvider;
    this.authTrackerProvider = authTrackerProvider;
    this.loginTrackerProvider = loginTrackerProvider;
    this.signupTrackerProvider = signupTrackerProvider;
    this.authMetricsManagerProvider = authMetricsManagerProvider;
    this.mbTrackerProvider = mbTrackerProvider;
    this.manuallyClearCookiesUseCaseProvider = manuallyClearCookiesUseCaseProvider;
  }

  /**
   * Static equivalent of the constructor, taking the module and the same fourteen providers in the
   * same order.
   */
  public static AuthenticationModule_ProvidesAuthenticationStoreFactory create(
      AuthenticationModule module,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<DkMobileBaseCookieJar> cookieJarProvider, Provider<Gson> gsonProvider,
      Provider<LoginCookieSettings> loginCookieSettingsProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<ProductInfo> productInfoProvider,
      Provider<GeoAppManager> geoAppManagerProvider,
      Provider<IAuthTracker> authTrackerProvider,
      Provider<ILoginTracker> loginTrackerProvider,
      Provider<ISignupTracker> signupTrackerProvider,
      Provider<AuthMetricsManager> authMetricsManagerProvider,
      Provider<MbTracker> mbTrackerProvider,
      Provider<ManuallyClearCookiesUseCase> manuallyClearCookiesUseCaseProvider) {
    return new AuthenticationModule_ProvidesAuthenticationStoreFactory(module, authenticationRepositoryProvider, logoutManagerProvider, cookieJarProvider, gsonProvider, loginCookieSettingsProvider, appConfigManagerProvider, productInfoProvider, geoAppManagerProvider, authTrackerProvider, loginTrackerProvider, signupTrackerProvider, authMetricsManagerProvider, mbTrackerProvider, manuallyClearCookiesUseCaseProvider);
  }

  /**
   * Takes values that are already resolved, so other wiring can build the store without providers.
   * The argument order mirrors the module method's parameter list.
   */
  public static Store<AuthenticationState> providesAuthenticationStore(AuthenticationModule instance,
      AuthenticationRepository authenticationRepository, LogoutManager logoutManager,
      DkMobileBaseCookieJar cookieJar, Gson gson, LoginCookieSettings loginCookieSettings,
      AppConfigManager appConfigManager, ProductInfo productInfo, GeoAppManager geoAppManager,
      IAuthTracker authTracker, ILoginTracker loginTracker, ISignupTracker signupTracker,
      AuthMetricsManager authMetricsManager, MbTracker mbTracker,
      ManuallyClearCookiesUseCase manuallyClearCookiesUseCase) {
    Store<AuthenticationState> store = instance.providesAuthenticationStore(authenticationRepository, logoutManager, cookieJar, gson, loginCookieSettings, appConfigManager, productInfo, geoAppManager, authTracker, loginTracker, signupTracker, authMetricsManager, mbTracker, manuallyClearCookiesUseCase);
    // A null store from the module ends here as NullPointerException before it reaches any
    // injection site.
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }

  @Override
  public Store<AuthenticationState> get() {
    // Java evaluates these fourteen get() calls left to right, from the repository through the
    // cookie-clearing use case. An exception from any provider skips the remaining ones and the
    // module call, but the dependencies before it have already been built.
    return providesAuthenticationStore(module, authenticationRepositoryProvider.get(), logoutManagerProvider.get(), cookieJarProvider.get(), gsonProvider.get(), loginCookieSettingsProvider.get(), appConfigManagerProvider.get(), productInfoProvider.get(), geoAppManagerProvider.get(), authTrackerProvider.get(), loginTrackerProvider.get(), signupTrackerProvider.get(), authMetricsManagerProvider.get(), mbTrackerProvider.get(), manuallyClearCookiesUseCaseProvider.get());
  }
}
