package uz.myid.android.sdk;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Delegates every store call to one inner store built for the OTP auth screen.
 */
public final class MviStoreWrapper implements OtpAuthStore, MviStore<OtpIntent, AuthOtpState, AuthOtpEffect> {
    public final MviStore<OtpIntent, AuthOtpState, AuthOtpEffect> store;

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

    public MviStoreWrapper(OtpAuthViewModel executor, ContentSlot storeFactory, AnalyticsSmsTracker observer) {
        // Starting state for the OTP screen, with only the middle flag set to true.
        AuthOtpState initialState = new AuthOtpState(false, true, false);
        // The bootstrapper sends Start once when the store starts, so the executor can begin the
        // flow with no user input.
        ActionBootstrapper bootstrapper = new ActionBootstrapper<>(new OtpAction.Start[]{OtpAction.Start.INSTANCE});
        AuthOtpReducer reducer = new AuthOtpReducer();
        Set observers = BuilderHelper.setOf(observer);
        // The trailing 3 is passed to createStore unchanged; the false flag and the single
        // observer set are fixed for every instance.
        this.store = StoreFactoryExt.createStore(storeFactory, false, initialState, bootstrapper, new ExecutorProvider(executor), observers, reducer, 3);
    }

    @Override
    public final void dispose() {
        this.store.dispose();
    }

    @Override
    public final void accept(OtpIntent intent) {
        // A null intent fails here, before it reaches the inner store.
        Intrinsics.checkNotNullParameter(intent, "intent");
        this.store.accept(intent);
    }

    @Override
    public final StoreSubscription labels(StoreObserver<? super AuthOtpEffect> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        return this.store.labels(observer);
    }

    @Override
    public final StoreSubscription states(StoreObserver<? super AuthOtpState> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        return this.store.states(observer);
    }

    @Override
    public final AuthOtpState getState() {
        return this.store.getState();
    }

    @Override
    public final void init() {
        // Forwarded as is; the inner store decides when the bootstrapper runs.
        this.store.init();
    }
}
