/*
 * Supplies OptionBaseDesignViewModel to Dagger from a single LocalRepository provider. create()
 * only captures the provider. Each get() then fetches a repository and hands it to newInstance(),
 * which calls the constructor.
 */
package vn.fenridor.fastnail.features.home.search.option.base.design;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.LocalRepository;

public final class OptionBaseDesignViewModel_Factory implements Factory<OptionBaseDesignViewModel> {
  private final Provider<LocalRepository> localRepositoryProvider;

  public OptionBaseDesignViewModel_Factory(Provider<LocalRepository> localRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
  }

  /**
   * A fresh view model is built on every call. Repository sharing follows the provider's scope.
   */
  @Override
  public OptionBaseDesignViewModel get() {
    return newInstance(localRepositoryProvider.get());
  }

  public static OptionBaseDesignViewModel_Factory create(
      Provider<LocalRepository> localRepositoryProvider) {
    return new OptionBaseDesignViewModel_Factory(localRepositoryProvider);
  }

  public static OptionBaseDesignViewModel newInstance(LocalRepository localRepository) {
    return new OptionBaseDesignViewModel(localRepository);
  }
}
