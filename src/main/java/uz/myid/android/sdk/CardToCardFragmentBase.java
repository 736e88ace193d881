package uz.myid.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import uz.anormobile.retail.R;

/**
 * Fragment base that builds its component lazily and injects the card to card transfer fragment
 * once.
 */
public abstract class CardToCardFragmentBase extends BaseMainFragment implements
    ComponentHolder {
  public ContextWrapper2 componentContext;

  public boolean baseContextSet;

  public volatile ComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public CardToCardFragmentBase() {
    super(R.layout.sub_transfer_card_to_card);
  }

  public final void injectComponent() {
    // Runs once; the context flag is recorded on the same first call.
    if (componentContext == null) {
      componentContext = new ContextWrapper2(super.getContext(), this);
      baseContextSet = ContextUtils.isGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object getComponent() {
    // Double-checked creation under the lock; volatile keeps a half-built manager from being seen.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    return componentManager.getComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null before attach unless the recorded flag allows a wrapper anyway.
    if (super.getContext() == null && !baseContextSet) {
      return null;
    }
    injectComponent();
    return componentContext;
  }

  @Override
  public final ViewModelFactory.ViewModelProviderFactory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    injectComponent();
    // The flag keeps injection to one run when both attach callbacks fire.
    if (!injected) {
      injected = true;
      ((CardToCardFragmentInjector) getComponent()).injectTransferCardToCardFragment((TransferCardToCardFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper2 componentContext = this.componentContext;
    // Reattaching to another activity would leave the wrapper stale, so the check throws.
    Preconditions2.checkState(componentContext == null || ComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectComponent();
    if (!injected) {
      injected = true;
      ((CardToCardFragmentInjector) getComponent()).injectTransferCardToCardFragment((TransferCardToCardFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the wrapped context so they can resolve this fragment's component.
    return inflater.cloneInContext(new ContextWrapper2(inflater, this));
  }
}
