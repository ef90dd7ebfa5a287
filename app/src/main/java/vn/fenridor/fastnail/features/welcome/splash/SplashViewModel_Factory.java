/*
 * Creates SplashViewModel objects for Dagger. The factory stores providers for AuthRepository and
 * LocalRepository and, on each get(), pulls one value from each. It hands both to newInstance,
 * which passes them to the constructor in that order.
 */
package vn.fenridor.fastnail.features.welcome.splash;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.AuthRepository;
import vn.fenridor.fastnail.data.repository.LocalRepository;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  public SplashViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<LocalRepository> localRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // The lookups happen per call, so each new view model gets the repositories the providers
    // supply at that time, whether shared or newly made.
    return newInstance(authRepositoryProvider.get(), localRepositoryProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<LocalRepository> localRepositoryProvider) {
    return new SplashViewModel_Factory(authRepositoryProvider, localRepositoryProvider);
  }

  /**
   * Static, so callers already holding both repositories can construct the view model without a
   * factory instance.
   */
  public static SplashViewModel newInstance(AuthRepository authRepository,
      LocalRepository localRepository) {
    return new SplashViewModel(authRepository, localRepository);
  }
}
