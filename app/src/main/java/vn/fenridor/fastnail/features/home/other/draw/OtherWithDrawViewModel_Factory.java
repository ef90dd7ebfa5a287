/*
 * Builds OtherWithDrawViewModel for Dagger from one OtherRepository provider. create() wraps the
 * provider, and get() fetches a repository and passes it to newInstance.
 */
package vn.fenridor.fastnail.features.home.other.draw;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.OtherRepository;

public final class OtherWithDrawViewModel_Factory implements Factory<OtherWithDrawViewModel> {
  private final Provider<OtherRepository> otherRepositoryProvider;

  public OtherWithDrawViewModel_Factory(Provider<OtherRepository> otherRepositoryProvider) {
    this.otherRepositoryProvider = otherRepositoryProvider;
  }

  /**
   * Returns a new ViewModel on every call, since nothing is cached here.
   */
  @Override
  public OtherWithDrawViewModel get() {
    return newInstance(otherRepositoryProvider.get());
  }

  public static OtherWithDrawViewModel_Factory create(
      Provider<OtherRepository> otherRepositoryProvider) {
    return new OtherWithDrawViewModel_Factory(otherRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository skip the provider.
   */
  public static OtherWithDrawViewModel newInstance(OtherRepository otherRepository) {
    return new OtherWithDrawViewModel(otherRepository);
  }
}
