/*
 * Base for the card-to-card transfer fragment: it inflates R.layout.sub_transfer_card_to_card,
 * wraps the fragment's context in a Hilt component context and injects the concrete
 * TransferCardToCardFragment on first attach. generatedComponent lazily builds one
 * FragmentComponentManager that every later call shares. injectComponent creates the context
 * wrapper once, and getContext, both onAttach overloads and the layout inflater all reuse it.
 * Injection runs in whichever onAttach overload comes first, and the injected flag stops it from
 * running twice.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import hiltsupport.ComponentHolder;

import uz.anormobile.retail.R;

public abstract class CardToCardFragmentBase extends BaseMainFragment implements
    ComponentHolder {
  /**
   * What the fragment component serves to inject the card to card transfer screen's fields.
   */
  public interface CardToCardFragmentInjector {
    void injectTransferCardToCardFragment(TransferCardToCardFragment fragment);
  }

  public ContextWrapper componentContext;

  public boolean baseContextSet;

  /**
   * Volatile so that the double-checked creation in generatedComponent hands other threads a fully
   * built manager, never a half-constructed one.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  /**
   * The framework can call both onAttach overloads during one attach, so this flag limits field
   * injection to a single pass.
   */
  public boolean injected = false;

  public CardToCardFragmentBase() {
    super(R.layout.sub_transfer_card_to_card);
  }

  public final void injectComponent() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      baseContextSet = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // While detached the base context is null, and null is returned unless the stored
    // FragmentGetContextFix flag says the fix is disabled. In that case the wrapper built earlier
    // is returned instead.
    if (super.getContext() == null && !baseContextSet) {
      return null;
    }
    injectComponent();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    injectComponent();
    if (!injected) {
      injected = true;
      ((CardToCardFragmentInjector) generatedComponent()).injectTransferCardToCardFragment((TransferCardToCardFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Throws IllegalStateException when the fragment is reattached to an activity other than the
    // one its wrapper was built on. The first attach passes because the wrapper is still null.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectComponent();
    if (!injected) {
      injected = true;
      ((CardToCardFragmentInjector) generatedComponent()).injectTransferCardToCardFragment((TransferCardToCardFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with the component wrapper makes the views inflated for this fragment
    // carry the Hilt context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
