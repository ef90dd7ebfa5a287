/*
 * Builds OtherTopViewModel instances for Dagger. The factory holds two providers. On each get() it
 * pulls a LocalRepository and an OtherRepository from them and passes both, in that order, to the
 * view model's constructor. create() only stores the providers, so no repository is fetched until
 * get() runs.
 */
package vn.fenridor.fastnail.features.home.other.top;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.LocalRepository;
import vn.fenridor.fastnail.data.repository.OtherRepository;

public final class OtherTopViewModel_Factory implements Factory<OtherTopViewModel> {
  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<OtherRepository> otherRepositoryProvider;

  public OtherTopViewModel_Factory(Provider<LocalRepository> localRepositoryProvider,
      Provider<OtherRepository> otherRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.otherRepositoryProvider = otherRepositoryProvider;
  }

  /**
   * Both providers are queried on every call, so each call constructs a new view model. Whether
   * the repositories behind it are shared depends on how the providers are scoped.
   */
  @Override
  public OtherTopViewModel get() {
    return newInstance(localRepositoryProvider.get(), otherRepositoryProvider.get());
  }

  public static OtherTopViewModel_Factory create(
      Provider<LocalRepository> localRepositoryProvider,
      Provider<OtherRepository> otherRepositoryProvider) {
    return new OtherTopViewModel_Factory(localRepositoryProvider, otherRepositoryProvider);
  }

  public static OtherTopViewModel newInstance(LocalRepository localRepository,
      OtherRepository otherRepository) {
    return new OtherTopViewModel(localRepository, otherRepository);
  }
}
