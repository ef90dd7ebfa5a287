/*
 * Injects the fragment on attach in a set order: base attach, then the wrapped context, then
 * inject, which gets the component from generatedComponent and thereby creates the component
 * manager the first time. Contexts from getContext and the layout inflater both wrap this
 * fragment.
 */
package vn.fenridor.fastnail.features.home.booking.change.store;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import vn.fenridor.fastnail.arch.base.BaseFragment;

/**
 * Base class that gives ChangeStoreFragment its fragment component, injects it on attach and hands out Hilt's
 * view model factory.
 */
public abstract class Hilt_ChangeStoreFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so the injector runs only once for this instance, even if onAttach is called
   * again.
   */
  private boolean injected = false;

  Hilt_ChangeStoreFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // Comes first because super.getContext() is null until the base attach completes.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null while detached instead of the wrapper cached at an earlier attach.
    if (super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Lazily builds the manager: the first null test skips locking once it exists, the second inside
   * the lock prevents two threads each building one, and volatile makes the result visible.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Unchecked cast to the ChangeStoreFragment injector; this base expects that fragment as its
   * subclass.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ChangeStoreFragment_GeneratedInjector) this.generatedComponent()).injectChangeStoreFragment(UnsafeCasts.<ChangeStoreFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
