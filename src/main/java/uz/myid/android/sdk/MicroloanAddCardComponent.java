/*
 * Adapts a QrPaymentDependencies object and MicroloanAddCardArgs to StateProvider2. Most getters
 * forward straight to the wrapped component, while getRecipientsState assembles a
 * MicroloanAddCardStore from those dependencies and the args. The navigator and CreditRepository
 * pass through NullChecks.checkNotNull before they are used or returned. The analytics object is
 * shared by two tracker wrappers.
 */
package uz.myid.android.sdk;

import java.util.Collections;

import uz.gallenex.core.network.model.session.LegacySessionData;
import uz.gallenex.feature.microloan.add.card.args.MicroloanAddCardArgs;

public final class MicroloanAddCardComponent implements StateProvider2 {

    public final QrPaymentDependencies component;

    public final MicroloanAddCardArgs args;

    public MicroloanAddCardComponent(QrPaymentDependencies component, MicroloanAddCardArgs args) {
        this.component = component;
        this.args = args;
    }

    /**
     * Builds a fresh store on every call, so no store is cached here; the ScreenState3 goes into a
     * one-element immutable set from Collections.singleton.
     */
    @Override
    public MicroloanAddCardStore getRecipientsState() {
        CreditRepository repository = component.getNetworkConfig();
        // The repository is checked before it is wrapped into ScreenState3, matching what
        // getNetworkConfig does below.
        NullChecks.checkNotNull(repository);
        return new MicroloanAddCardStore(
                args,
                Collections.singleton(
                        new ScreenState3(
                                repository,
                                component.getResourceManager(),
                                component.getFeatureConfig(),
                                component.getSessionData()
                        )
                ),
                new MicroloanAnalyticsTracker2(
                        component.getAnalytics()
                ),
                component.getRouter(),
                new AnalyticsIntentTracker3(
                        component.getAnalytics()
                )
        );
    }

    @Override
    public StoreFactory getRouter() {
        return component.getRouter();
    }

    @Override
    public AnalyticsManager getAnalytics() {
        return component.getAnalytics();
    }

    /**
     * Unlike the plain forwarding getters, this one checks the navigator before returning it.
     */
    @Override
    public MicroloanFlowNavigator getSettings() {
        MicroloanFlowNavigator navigator = component.getSettings();
        NullChecks.checkNotNull(navigator);
        return navigator;
    }

    @Override
    public FeatureConfig getFeatureConfig() {
        return component.getFeatureConfig();
    }

    @Override
    public ResourceManager getResourceManager() {
        return component.getResourceManager();
    }

    @Override
    public LegacySessionData getSessionData() {
        return component.getSessionData();
    }

    @Override
    public CreditRepository getNetworkConfig() {
        CreditRepository repository = component.getNetworkConfig();
        NullChecks.checkNotNull(repository);
        return repository;
    }
}
