/*
 * Builds BeautyDetailViewModel instances for Dagger: get() pulls an InformationRepository from the
 * held provider and passes it to newInstance, which calls the constructor, so each get() asks the
 * provider again and yields a fresh view model.
 */
package vn.fenridor.fastnail.features.home.information.beauty;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.InformationRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BeautyDetailViewModel_Factory implements Factory<BeautyDetailViewModel> {
  // Source of the repository, read on every get(); this class never keeps the repository itself.
  private final Provider<InformationRepository> informationRepositoryProvider;

  public BeautyDetailViewModel_Factory(
      Provider<InformationRepository> informationRepositoryProvider) {
    this.informationRepositoryProvider = informationRepositoryProvider;
  }

  @Override
  public BeautyDetailViewModel get() {
    return newInstance(informationRepositoryProvider.get());
  }

  public static BeautyDetailViewModel_Factory create(
      Provider<InformationRepository> informationRepositoryProvider) {
    return new BeautyDetailViewModel_Factory(informationRepositoryProvider);
  }

  public static BeautyDetailViewModel newInstance(InformationRepository informationRepository) {
    return new BeautyDetailViewModel(informationRepository);
  }
}
