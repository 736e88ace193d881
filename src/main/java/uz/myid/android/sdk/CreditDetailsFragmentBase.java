/*
 * Base for the credit details fragment: it inflates R.layout.sub_credit_details, gives the
 * fragment a Hilt component context and injects CreditDetailsFragment through Injector once it is
 * attached. The component manager is created lazily under lock and then shared. The context
 * wrapper is created once by injectComponent and reused by getContext, onAttach and
 * onGetLayoutInflater. Whichever onAttach overload runs first performs the injection, and the
 * injected flag prevents a repeat.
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

public abstract class CreditDetailsFragmentBase extends BaseMainFragment implements
    ComponentHolder {
  /**
   * What the fragment component serves to inject the credit details screen's fields.
   */
  public interface Injector {
    void injectCreditDetailsFragment(CreditDetailsFragment fragment);
  }

  public ContextWrapper componentContext;

  public boolean baseContextSet;

  /**
   * Must stay volatile because generatedComponent reads it outside the lock before the double
   * check.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public CreditDetailsFragmentBase() {
    super(R.layout.sub_credit_details);
  }

  /**
   * Keeps the first wrapper for the life of the instance, so a later base context does not replace
   * it.
   */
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
    // Returns null while detached, unless FragmentGetContextFix reports the fix as disabled, in
    // which case the cached wrapper is handed out.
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
    // Guards against a second injection when both attach overloads fire.
    if (!injected) {
      injected = true;
      ((Injector) generatedComponent()).injectCreditDetailsFragment((CreditDetailsFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // A retained fragment that comes back under a new activity fails here with
    // IllegalStateException, because its wrapper still points at the old activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectComponent();
    if (!injected) {
      injected = true;
      ((Injector) generatedComponent()).injectCreditDetailsFragment((CreditDetailsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
