package uz.myid.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import uz.gallenex.retail.ui.auth.fragments.seconddevice.NotClientSecondDeviceFragment;
import uz.anormobile.retail.R;

/**
 * Fragment base for the second device screen, sharing the lazy component pattern of the other
 * bases.
 */
public abstract class SecondDeviceFragmentBase extends BaseFragment4 implements
    ComponentHolder {
  public ContextWrapper2 componentContext;

  public volatile ComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public SecondDeviceFragmentBase() {
    super(R.layout.auth_second_device);
  }

  public final void injectComponent() {
    // The result of the context check is thrown away here, so getContext never returns null early.
    if (componentContext == null) {
      componentContext = new ContextWrapper2(super.getContext(), this);
      ContextUtils.isGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object getComponent() {
    // Double-checked creation under the lock; volatile publishes the finished manager to other
    // threads.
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
    // The base context is read only for its side effects; a wrapper is returned even before
    // attach.
    super.getContext();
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
    // The guard keeps the cast and check to one run when both onAttach overloads fire.
    if (!injected) {
      injected = true;
      // The cast throws if the component is not a SecondDeviceInjector, and the fragment cast
      // likewise needs the right subclass.
      SecondDeviceInjector component = (SecondDeviceInjector) getComponent();
      NotClientSecondDeviceFragment fragment = (NotClientSecondDeviceFragment) this;
      // null check on the component; nothing is injected
      component.getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper2 componentContext = this.componentContext;
    // Fails when reattached to a different activity, since the cached wrapper would point at the
    // old one.
    Preconditions2.checkState(componentContext == null || ComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectComponent();
    if (!injected) {
      injected = true;
      SecondDeviceInjector component = (SecondDeviceInjector) getComponent();
      NotClientSecondDeviceFragment fragment = (NotClientSecondDeviceFragment) this;
      // null check on the component; nothing is injected
      component.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here see a context wrapping this fragment, so they can reach its component.
    return inflater.cloneInContext(new ContextWrapper2(inflater, this));
  }
}
