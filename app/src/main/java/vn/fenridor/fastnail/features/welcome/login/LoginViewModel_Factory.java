/*
 * Creates LoginViewModel instances: get resolves an AuthRepository and a LocalRepository from the
 * two stored providers, in that order, and hands them to newInstance, so each get call builds a
 * new view model.
 */
package vn.fenridor.fastnail.features.welcome.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.AuthRepository;
import vn.fenridor.fastnail.data.repository.LocalRepository;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  public LoginViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<LocalRepository> localRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // Argument order must match the LoginViewModel constructor, with AuthRepository first and
    // LocalRepository second.
    return newInstance(authRepositoryProvider.get(), localRepositoryProvider.get());
  }

  /**
   * Wraps the two providers without resolving them, so neither repository is created until get is
   * called.
   */
  public static LoginViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<LocalRepository> localRepositoryProvider) {
    return new LoginViewModel_Factory(authRepositoryProvider, localRepositoryProvider);
  }

  /**
   * Skips the providers, so a caller that already holds both repositories can build the view model
   * directly.
   */
  public static LoginViewModel newInstance(AuthRepository authRepository,
      LocalRepository localRepository) {
    return new LoginViewModel(authRepository, localRepository);
  }
}
