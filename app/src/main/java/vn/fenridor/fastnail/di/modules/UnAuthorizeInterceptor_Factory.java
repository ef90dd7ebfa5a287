/*
 * Creates UnAuthorizeInterceptor instances. The LocalRepository is resolved at once on each get(),
 * while the AuthRepository is passed on as its Provider, so the interceptor itself decides when,
 * or whether, to obtain one.
 */
package vn.fenridor.fastnail.di.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.AuthRepository;
import vn.fenridor.fastnail.data.repository.LocalRepository;

public final class UnAuthorizeInterceptor_Factory implements Factory<UnAuthorizeInterceptor> {
  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public UnAuthorizeInterceptor_Factory(Provider<LocalRepository> localRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public UnAuthorizeInterceptor get() {
    // Only localRepositoryProvider.get() runs here; authRepositoryProvider is handed over
    // unresolved, so no AuthRepository is requested until the interceptor calls it.
    return newInstance(localRepositoryProvider.get(), authRepositoryProvider);
  }

  public static UnAuthorizeInterceptor_Factory create(
      Provider<LocalRepository> localRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new UnAuthorizeInterceptor_Factory(localRepositoryProvider, authRepositoryProvider);
  }

  public static UnAuthorizeInterceptor newInstance(LocalRepository localRepository,
      Provider<AuthRepository> authRepositoryProvider) {
    return new UnAuthorizeInterceptor(localRepository, authRepositoryProvider);
  }
}
