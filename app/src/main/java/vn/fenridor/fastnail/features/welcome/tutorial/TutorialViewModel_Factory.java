/*
 * Creates TutorialViewModel objects for Dagger from a single LocalRepository provider. get() reads
 * the provider and passes the value through newInstance into the constructor.
 */
package vn.fenridor.fastnail.features.welcome.tutorial;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.LocalRepository;

public final class TutorialViewModel_Factory implements Factory<TutorialViewModel> {
  private final Provider<LocalRepository> localRepositoryProvider;

  public TutorialViewModel_Factory(Provider<LocalRepository> localRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public TutorialViewModel get() {
    // The provider is read on every call, so each view model receives whatever repository instance
    // it hands out then, shared or fresh.
    return newInstance(localRepositoryProvider.get());
  }

  public static TutorialViewModel_Factory create(
      Provider<LocalRepository> localRepositoryProvider) {
    return new TutorialViewModel_Factory(localRepositoryProvider);
  }

  public static TutorialViewModel newInstance(LocalRepository localRepository) {
    return new TutorialViewModel(localRepository);
  }
}
