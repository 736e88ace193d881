/*
 * Hilt-style base fragment for the card requisite screen. It wraps the host context in a component
 * ContextWrapper that getContext and the layout inflater hand out. The fragment component manager
 * is created lazily with double-checked locking. On the first attach, the injected flag is set,
 * the component is resolved, and the fragment casts itself to CardRequisiteFragment2. A subclass
 * of any other type therefore fails there with a ClassCastException.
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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import uz.myid.android.sdk.ActivityComponentImpl.FragmentComponentImpl;

import uz.anormobile.retail.R;

public abstract class CardRequisiteFragment extends BaseMainFragment implements GeneratedComponentManager {

    /**
     * volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards the injection block so that it runs once per instance, even across both onAttach
     * overloads.
     */
    public boolean injected = false;
    /**
     * Built once from the first non-empty host context and reused by every later getContext call.
     */
    public ContextWrapper componentManager;
    public boolean disableGetContext;

    public CardRequisiteFragment() {
        super(R.layout.fragment_card_requisite);
    }

    public final void initializeComponentContext() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While detached, this returns null unless the fix flag is disabled. In that case the
        // wrapper is returned, and it is built on this call if it does not exist yet.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentManager;
        // Rejects a re-attach to a different activity, since the cached wrapper is tied to the
        // first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // Resolves the component and the target type for injection.
            FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
            CardRequisiteFragment2 target = (CardRequisiteFragment2) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // Resolves the component and the target type for injection.
            FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
            CardRequisiteFragment2 target = (CardRequisiteFragment2) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the component context, so views inflated by this fragment
        // see it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock stops two threads from each creating a manager.
        if (generatedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }
}
