/*
 * Builds and hands out what a flow screen needs, using a parent feature API and the flow's
 * arguments. The constructor wires one flow view-model provider from four inputs: a flow-state
 * provider, a provider of the parent's dependencies, a value derived from the arguments, and a
 * provider of the parent's change observer. Ten getters return flowViewModel.get() under different
 * interface types. The rest delegate to the parent, except getNavigator6, which reads a static
 * router holder.
 */
package uz.myid.android.sdk;

import uz.gallenex.feature.myhome.flow.args.MyHomeFlowArgs;
import uz.gallenex.feature.myhome.flow.data.model.MyHomeChangeObserver;

public final class FlowComponent implements ScreenDependencies15 {
    public final Provider<NavResultWire> flowState;
    public final MyHomeFeatureApi parent;
    public final ParentProvider parentProvider;
    public final Provider<MyHomeFlowHandler> flowViewModel;

    public FlowComponent(MyHomeFeatureApi parent, MyHomeFlowArgs args) {
        super();
        this.parent = parent;
        // The flow state comes from a module-level shared instance rather than the parent or the
        // arguments. It must be assigned before flowViewModel, because the factory below reads
        // this field.
        this.flowState = ProviderFactory.provider(FlowModule.InstanceHolder.INSTANCE);
        this.parentProvider = new ParentProvider(parent);
        // Every getter returning flowViewModel.get() goes through this provider, so whether they
        // share one instance depends on how ProviderFactory.provider handles repeated get() calls.
        this.flowViewModel = ProviderFactory.provider(
                new FlowViewModelFactory(
                        this.flowState,
                        this.parentProvider,
                        PrefsModule.create(args),
                        new ObserverProvider(parent)
                )
        );
    }

    @Override
    public FlowController getFlowController() {
        return this.flowViewModel.get();
    }

    @Override
    public ResultListener7 getFlowRouter() {
        return this.flowViewModel.get();
    }

    @Override
    public SheetController2 getFlowNavigator() {
        return this.flowViewModel.get();
    }

    @Override
    public ActionListener getFlowAnalytics() {
        return this.flowViewModel.get();
    }

    @Override
    public TransferRepository getFlowEffects() {
        return this.flowViewModel.get();
    }

    @Override
    public ContentSlot getAppContext() {
        return this.parent.getAppContext();
    }

    @Override
    public FlowEvents getFlowEvents() {
        return this.flowViewModel.get();
    }

    @Override
    public AnalyticsManager getNetworkClient() {
        return this.parent.getNetworkClient();
    }

    @Override
    public UserSession getUserSession() {
        // The value is passed through NullChecks.checkFromComponent before it is returned, the
        // same way getChangeObserver treats its value.
        UserSession userSession = this.parent.getUserSession();
        NullChecks.checkFromComponent(userSession);
        return userSession;
    }

    @Override
    public LanguageManager getPreferences() {
        return this.parent.getPreferences();
    }

    @Override
    public FlowRepository getFlowRepository() {
        return this.flowViewModel.get();
    }

    @Override
    public FlowValidator getFlowState() {
        return this.flowViewModel.get();
    }

    @Override
    public FeatureConfig getNavigation() {
        return this.parent.getNavigation();
    }

    @Override
    public FlowStateHolder getFlowStateHolder() {
        return this.flowViewModel.get();
    }

    @Override
    public NavigationController getNavigator6() {
        // This value comes from a static holder rather than the parent, so it does not depend on
        // the parent given to the constructor. The ApiConfig found there is returned as the
        // NavigationController.
        ApiConfig apiConfig = RouterProvider.Companion.routerHolder.module.apiConfig;
        NullChecks.checkFromProvides(apiConfig);
        return apiConfig;
    }

    @Override
    public MyHomeChangeObserver getChangeObserver() {
        MyHomeChangeObserver changeObserver = this.parent.getChangeObserver();
        NullChecks.checkFromComponent(changeObserver);
        return changeObserver;
    }

    @Override
    public FundVisibilityView getRepository2() {
        return this.flowViewModel.get();
    }

    @Override
    public MyHomeState getDependencies() {
        return this.parent.getDependencies();
    }


    /**
     * Calls parent.getChangeObserver() on each get() instead of once when the component is built.
     */
    public static final class ObserverProvider implements Provider {
        public final MyHomeFeatureApi parent;

        public ObserverProvider(MyHomeFeatureApi parent) {
            super();
            this.parent = parent;
        }

        @Override
        public Object get() {
            MyHomeChangeObserver changeObserver = this.parent.getChangeObserver();
            NullChecks.checkFromComponent(changeObserver);
            return changeObserver;
        }
    }

    /**
     * Gives FlowViewModelFactory parent.getDependencies() on demand, the same value that
     * getDependencies returns directly.
     */
    public static final class ParentProvider implements Provider {
        public final MyHomeFeatureApi parent;

        public ParentProvider(MyHomeFeatureApi parent) {
            super();
            this.parent = parent;
        }

        @Override
        public Object get() {
            return this.parent.getDependencies();
        }
    }
}
