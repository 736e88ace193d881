/*
 * Wraps a ScreenModel2 as a ViewModelHost: getState and getScope come from it, with the state
 * checked by NullChecks.checkNotNull. getViewModelState builds new TransitionParams on each call
 * from a fresh IntentDispatcher, a TransitionBuilder and the model's scope.
 */
package uz.myid.android.sdk;

public final class TransitionComponent implements ViewModelHost {

    public final ScreenModel2 source;

    public TransitionComponent(ScreenModel2 screenModel2) {
        this.source = screenModel2;
    }

    @Override
    public ScreenState10 getState() {
        ScreenState10 state = source.getState();
        NullChecks.checkNotNull(state);
        return state;
    }

    @Override
    public ContentSlot getScope() {
        return source.getScope();
    }

    @Override
    public TransitionParams getViewModelState() {
        return new TransitionParams(
                new IntentDispatcher(),
                new TransitionBuilder(),
                source.getScope()
        );
    }
}
