/*
 * Builds NewsDetailViewModel instances for Dagger: get() takes an InformationRepository from the
 * held provider and passes it to newInstance, which calls the constructor, so each get() asks the
 * provider again and returns a new view model.
 */
package vn.fenridor.fastnail.features.home.information.news;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.InformationRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewsDetailViewModel_Factory implements Factory<NewsDetailViewModel> {
  // Queried on each get(); this class holds the provider but never the repository.
  private final Provider<InformationRepository> informationRepositoryProvider;

  public NewsDetailViewModel_Factory(
      Provider<InformationRepository> informationRepositoryProvider) {
    this.informationRepositoryProvider = informationRepositoryProvider;
  }

  @Override
  public NewsDetailViewModel get() {
    return newInstance(informationRepositoryProvider.get());
  }

  public static NewsDetailViewModel_Factory create(
      Provider<InformationRepository> informationRepositoryProvider) {
    return new NewsDetailViewModel_Factory(informationRepositoryProvider);
  }

  public static NewsDetailViewModel newInstance(InformationRepository informationRepository) {
    return new NewsDetailViewModel(informationRepository);
  }
}
