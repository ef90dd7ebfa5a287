/*
 * Creates ConfirmEmailViewModel instances: get resolves a LocalRepository and a MyPageRepository
 * from the two stored providers, in that order, and hands them to newInstance, so each get call
 * builds a new view model.
 */
package vn.fenridor.fastnail.features.welcome.email;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.LocalRepository;
import vn.fenridor.fastnail.data.repository.MyPageRepository;

public final class ConfirmEmailViewModel_Factory implements Factory<ConfirmEmailViewModel> {
  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<MyPageRepository> myPageRepositoryProvider;

  public ConfirmEmailViewModel_Factory(Provider<LocalRepository> localRepositoryProvider,
      Provider<MyPageRepository> myPageRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.myPageRepositoryProvider = myPageRepositoryProvider;
  }

  @Override
  public ConfirmEmailViewModel get() {
    // Argument order must match the ConfirmEmailViewModel constructor, with LocalRepository first
    // and MyPageRepository second, or the call will not compile.
    return newInstance(localRepositoryProvider.get(), myPageRepositoryProvider.get());
  }

  public static ConfirmEmailViewModel_Factory create(Provider<LocalRepository> localRepositoryProvider,
      Provider<MyPageRepository> myPageRepositoryProvider) {
    return new ConfirmEmailViewModel_Factory(localRepositoryProvider, myPageRepositoryProvider);
  }

  /**
   * Skips the providers, so a caller that already holds both repositories can build the view model
   * directly.
   */
  public static ConfirmEmailViewModel newInstance(LocalRepository localRepository,
      MyPageRepository myPageRepository) {
    return new ConfirmEmailViewModel(localRepository, myPageRepository);
  }
}
