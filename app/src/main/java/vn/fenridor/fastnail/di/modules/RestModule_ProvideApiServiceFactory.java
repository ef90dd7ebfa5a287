/*
 * get takes a Retrofit from its provider on each call. It hands that Retrofit to the static
 * provideApiService, which has the module create the ApiService and then rejects a null result.
 * The constructor and create only store the module and the provider, and nothing is cached here.
 */
package vn.fenridor.fastnail.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import vn.fenridor.fastnail.data.network.ApiService;

/**
 * Supplies the ApiService that the module creates from the Retrofit instance.
 */
public final class RestModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvideApiServiceFactory(RestModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static RestModule_ProvideApiServiceFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  public static ApiService provideApiService(RestModule instance, Retrofit retrofit) {
    // A null from the module method fails at this point instead of being passed on to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(retrofit));
  }
}
