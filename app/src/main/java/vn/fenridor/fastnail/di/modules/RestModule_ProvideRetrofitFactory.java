/*
 * Builds the Retrofit binding. get() resolves an OkHttpClient and a Json parser from their
 * providers and hands them, with the stored RestModule, to the static provideRetrofit, which calls
 * the module's method and fails on a null result.
 */
package vn.fenridor.fastnail.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RestModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RestModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Json> jsonProvider;

  public RestModule_ProvideRetrofitFactory(RestModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Json> jsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched before the parser, and each get() asks both providers again; nothing
    // is cached in this factory.
    return provideRetrofit(module, okHttpClientProvider.get(), jsonProvider.get());
  }

  public static RestModule_ProvideRetrofitFactory create(RestModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Json> jsonProvider) {
    return new RestModule_ProvideRetrofitFactory(module, okHttpClientProvider, jsonProvider);
  }

  public static Retrofit provideRetrofit(RestModule instance, OkHttpClient okHttpClient, Json json) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpClient, json));
  }
}
