/*
 * Builds InformationViewModel instances for Dagger. get() pulls an InformationRepository from the
 * stored provider on every call and passes it to newInstance, so each call yields a new view
 * model. create wraps a provider into a factory, and newInstance lets a caller that already holds
 * a repository skip the provider.
 */
package vn.fenridor.fastnail.features.home.information;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.InformationRepository;

public final class InformationViewModel_Factory implements Factory<InformationViewModel> {
  private final Provider<InformationRepository> informationRepositoryProvider;

  public InformationViewModel_Factory(
      Provider<InformationRepository> informationRepositoryProvider) {
    this.informationRepositoryProvider = informationRepositoryProvider;
  }

  @Override
  public InformationViewModel get() {
    // The provider is asked on each call, so the repository binding's scope decides whether view
    // models share one repository.
    return newInstance(informationRepositoryProvider.get());
  }

  public static InformationViewModel_Factory create(
      Provider<InformationRepository> informationRepositoryProvider) {
    return new InformationViewModel_Factory(informationRepositoryProvider);
  }

  public static InformationViewModel newInstance(InformationRepository informationRepository) {
    return new InformationViewModel(informationRepository);
  }
}
