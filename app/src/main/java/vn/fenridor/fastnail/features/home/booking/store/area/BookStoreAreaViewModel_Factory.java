/*
 * Builds BookStoreAreaViewModel instances for Dagger. Each request pulls a LocalRepository from
 * the stored provider and hands it to the ViewModel constructor.
 */
package vn.fenridor.fastnail.features.home.booking.store.area;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.LocalRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BookStoreAreaViewModel_Factory implements Factory<BookStoreAreaViewModel> {
  // Kept as a Provider and resolved only in get(), so building the factory fetches no repository.
  private final Provider<LocalRepository> localRepositoryProvider;

  public BookStoreAreaViewModel_Factory(Provider<LocalRepository> localRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public BookStoreAreaViewModel get() {
    // Each call yields a new ViewModel. Whether the LocalRepository behind it is shared depends on
    // how its provider is scoped.
    return newInstance(localRepositoryProvider.get());
  }

  public static BookStoreAreaViewModel_Factory create(
      Provider<LocalRepository> localRepositoryProvider) {
    return new BookStoreAreaViewModel_Factory(localRepositoryProvider);
  }

  public static BookStoreAreaViewModel newInstance(LocalRepository localRepository) {
    return new BookStoreAreaViewModel(localRepository);
  }
}
