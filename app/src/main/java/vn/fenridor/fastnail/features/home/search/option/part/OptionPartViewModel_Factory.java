/*
 * Builds OptionPartViewModel instances for Dagger from a stored LocalRepository provider. Each get
 * call asks the provider again and hands the result to newInstance, so repository sharing depends
 * on how the provider is scoped.
 */
package vn.fenridor.fastnail.features.home.search.option.part;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.LocalRepository;

public final class OptionPartViewModel_Factory implements Factory<OptionPartViewModel> {
  private final Provider<LocalRepository> localRepositoryProvider;

  public OptionPartViewModel_Factory(Provider<LocalRepository> localRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public OptionPartViewModel get() {
    return newInstance(localRepositoryProvider.get());
  }

  public static OptionPartViewModel_Factory create(
      Provider<LocalRepository> localRepositoryProvider) {
    return new OptionPartViewModel_Factory(localRepositoryProvider);
  }

  /**
   * A static path that bypasses the provider, for callers that already hold a repository.
   */
  public static OptionPartViewModel newInstance(LocalRepository localRepository) {
    return new OptionPartViewModel(localRepository);
  }
}
