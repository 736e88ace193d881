package uz.myid.android.sdk;

import java.util.Collections;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;

/**
 * Delegates every store call to one inner store built for the OTP auth screen.
 */
public final class MviStoreWrapper implements EventSink<OtpAction2> {
    public final Store3<OtpAction2, Unit, AuthOtpEffect> store;

    /**
     * Supplies the same view model every time the store asks for an executor.
     */
    public static final class ExecutorProvider extends Lambda<OtpAuthViewModel> implements Function0<OtpAuthViewModel> {
        public final OtpAuthViewModel executor;

        public ExecutorProvider(OtpAuthViewModel executor) {
            super(0);
            this.executor = executor;
        }

        @Override
        public final OtpAuthViewModel invoke() {
            return this.executor;
        }
    }

    public MviStoreWrapper(OtpAuthViewModel executor, StoreFactory storeFactory, AnalyticsSmsTracker observer) {
        // The executor keeps no state: the code entry's state is the code screen's own store.
        Unit initialState = Unit.INSTANCE;
        // The bootstrapper sends RequestOtpCode once when the store starts: the code was just sent,
        // so the executor reports it and the screen starts its countdown with no user input.
        ActionBootstrapper<OtpAction> bootstrapper = new ActionBootstrapper<>(OtpAction.RequestOtpCode.INSTANCE);
        Reducer<Unit, Object> reducer = (state, message) -> state;
        Set<AnalyticsHandler> observers = Collections.singleton(observer);
        this.store = DefaultStoreKt.createStore(storeFactory, true, initialState, bootstrapper, new ExecutorProvider(executor), observers, reducer);
    }

    @Override
    public final void dispose() {
        this.store.dispose();
    }

    @Override
    public final void accept(OtpAction2 intent) {
        // A null intent fails here, before it reaches the inner store.
        Intrinsics.checkNotNullParameter(intent, "intent");
        this.store.accept(intent);
    }

    @Override
    public final Flow<AuthOtpEffect> observeEffects() {
        return StoreFlowsKt.getLabels(this.store);
    }
}
