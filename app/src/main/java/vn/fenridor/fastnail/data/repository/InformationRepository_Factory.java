/*
 * Makes InformationRepository objects through Dagger's Factory interface. get() asks the stored
 * provider for an InformationRemoteDataSource and passes it to newInstance, which calls the
 * repository constructor. create() wraps a provider in a new factory, and newInstance serves
 * callers that already hold a data source.
 */
package vn.fenridor.fastnail.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.remote.InformationRemoteDataSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InformationRepository_Factory implements Factory<InformationRepository> {
  private final Provider<InformationRemoteDataSource> informationRemoteDataSourceProvider;

  public InformationRepository_Factory(
      Provider<InformationRemoteDataSource> informationRemoteDataSourceProvider) {
    this.informationRemoteDataSourceProvider = informationRemoteDataSourceProvider;
  }

  @Override
  public InformationRepository get() {
    // The provider is asked again on every call, so whether repositories share one data source
    // depends on that provider's scope.
    return newInstance(informationRemoteDataSourceProvider.get());
  }

  public static InformationRepository_Factory create(
      Provider<InformationRemoteDataSource> informationRemoteDataSourceProvider) {
    return new InformationRepository_Factory(informationRemoteDataSourceProvider);
  }

  public static InformationRepository newInstance(
      InformationRemoteDataSource informationRemoteDataSource) {
    return new InformationRepository(informationRemoteDataSource);
  }
}
