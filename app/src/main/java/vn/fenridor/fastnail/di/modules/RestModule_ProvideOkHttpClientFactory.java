/*
 * Builds the OkHttpClient binding. get() pulls a LocalRepository and an UnAuthorizeInterceptor
 * from their providers and passes both, with the held RestModule, to the static
 * provideOkHttpClient. That method calls the module and rejects a null client.
 */
package vn.fenridor.fastnail.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import vn.fenridor.fastnail.data.repository.LocalRepository;

public final class RestModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RestModule module;

  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<UnAuthorizeInterceptor> authorizeInterceptorProvider;

  public RestModule_ProvideOkHttpClientFactory(RestModule module,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<UnAuthorizeInterceptor> authorizeInterceptorProvider) {
    this.module = module;
    this.localRepositoryProvider = localRepositoryProvider;
    this.authorizeInterceptorProvider = authorizeInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are queried on every get() and this factory caches nothing, so whether the
    // same client or dependencies come back depends on how each binding is scoped.
    return provideOkHttpClient(module, localRepositoryProvider.get(), authorizeInterceptorProvider.get());
  }

  public static RestModule_ProvideOkHttpClientFactory create(RestModule module,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<UnAuthorizeInterceptor> authorizeInterceptorProvider) {
    return new RestModule_ProvideOkHttpClientFactory(module, localRepositoryProvider, authorizeInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(RestModule instance,
      LocalRepository localRepository, UnAuthorizeInterceptor authorizeInterceptor) {
    // A null result from the module method throws here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(localRepository, authorizeInterceptor));
  }
}
