/*
 * Base for the not-client second-device fragment: it inflates R.layout.auth_second_device and
 * supplies a Hilt component context, a ViewModel factory and a component-aware inflater. The
 * component manager is built lazily under lock, and the context wrapper is built once by
 * injectComponent and shared with getContext and the inflater. Because SecondDeviceInjector
 * declares no methods, the attach step only casts the component and this instance; the injected
 * flag keeps that to one pass across both onAttach overloads.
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

import uz.gallenex.retail.ui.auth.fragments.seconddevice.NotClientSecondDeviceFragment;
import uz.anormobile.retail.R;

public abstract class SecondDeviceFragmentBase extends BaseFragment4 implements
    ComponentHolder {
  /**
   * What the fragment component serves the second-device screen; it injects nothing.
   */
  public interface SecondDeviceInjector {
  }

  public ContextWrapper componentContext;

  /**
   * Volatile so the unlocked first read in generatedComponent sees a fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  /**
   * Set from FragmentGetContextFix on the first injectComponent call and read by getContext.
   */
  private boolean disableGetContextFix;

  public SecondDeviceFragmentBase() {
    super(R.layout.auth_second_device);
  }

  /**
   * Creates the wrapper at most once; later calls leave the first wrapper and flag untouched.
   */
  public final void injectComponent() {
    // The result of the context check decides whether getContext returns null once detached.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
    // Without a base context the fragment is not attached, so null is returned unless the
    // context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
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
    // Both onAttach overloads may run for the same attach, and this flag keeps the casts below to
    // one run.
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the generated component does not implement
      // SecondDeviceInjector, even though no method is called on it.
      SecondDeviceInjector component = (SecondDeviceInjector) generatedComponent();
      // Fails unless the concrete instance is a NotClientSecondDeviceFragment.
      NotClientSecondDeviceFragment fragment = (NotClientSecondDeviceFragment) this;
      // null check on the component; nothing is injected
      component.getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Throws IllegalStateException when a fragment with an existing wrapper is attached to a
    // different activity. A fresh fragment passes because its wrapper is still null.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectComponent();
    if (!injected) {
      injected = true;
      SecondDeviceInjector component = (SecondDeviceInjector) generatedComponent();
      NotClientSecondDeviceFragment fragment = (NotClientSecondDeviceFragment) this;
      // null check on the component; nothing is injected
      component.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries the component wrapper, so views inflated by this fragment resolve against
    // the Hilt context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
