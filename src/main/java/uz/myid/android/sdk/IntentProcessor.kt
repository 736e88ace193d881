/*
 * Turns the back and detail-condition intents into the First and Second one-off commands, without
 * reading or changing state.
 */
package uz.myid.android.sdk

class IntentProcessor :
    MviExecutor<ScreenEvent2, ScreenViewState, InstallmentCardDetailsState, CrossConversionMarker, ScreenCommand>() {
    override fun processIntent(intent: ScreenEvent2, getState: StateGetter) {
        when (intent) {
            ScreenEvent2.BackEvent2 -> publish(ScreenCommand.First)
            ScreenEvent2.DetailConditionButtonClick -> publish(ScreenCommand.Second)
        }
    }
}
