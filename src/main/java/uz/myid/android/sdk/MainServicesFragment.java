/*
 * Hilt-style base for the services screen fragment. It lazily creates a FragmentComponentManager,
 * wraps the fragment's context so that views and getContext see the component, and injects the
 * fragment once on attach. Both onAttach overloads call initializeContextWrapper and then inject
 * through Injector, and the injected flag makes the later call do nothing.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import hiltsupport.ComponentHolder;

import uz.anormobile.retail.R;

public abstract class MainServicesFragment extends BaseMainFragment implements ComponentHolder {
  /**
   * What the fragment component serves to inject the services screen's fields.
   */
  public interface Injector {
    void injectAllServicesFragment(AllServicesFragment fragment);
  }


    public ContextWrapper contextWrapper;
    /**
     * Set together with contextWrapper from FragmentGetContextFix. When true, getContext still
     * returns the wrapper after the base context is gone.
     */
    public boolean usesParentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public MainServicesFragment() {
        super(R.layout.main_services);
    }

    /**
     * Does its work only on the first call; later calls keep the first wrapper and flag, so both
     * stay tied to the first attached context.
     */
    public final void initializeContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Without a base context, null is returned unless usesParentContext is set, in which case
        // the wrapper is returned.
        if (super.getContext() == null && !usesParentContext) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        // injected is set before injecting. The cast requires this fragment to be an
        // AllServicesFragment, otherwise a ClassCastException is thrown.
        if (!injected) {
            injected = true;
            ((Injector) generatedComponent()).injectAllServicesFragment((AllServicesFragment) this);
        }
    }

    // Ensure Hilt's ContextWrapper is in the view hierarchy for Views inside this Fragment.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when nothing has been wrapped yet or when the wrapper's activity is this
        // activity; attaching again to a different activity fails the check.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeContextWrapper();
        if (!injected) {
            injected = true;
            ((Injector) generatedComponent()).injectAllServicesFragment((AllServicesFragment) this);
        }
    }
}
