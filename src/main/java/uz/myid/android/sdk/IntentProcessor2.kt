/*
 * Handles screen intents for a titled selection. Select reduces to a TitledCount that keeps the
 * current key and targetFlow, while Show2 and Dismiss2 only emit modal effects.
 */
package uz.myid.android.sdk

class TitledSelectViewModelImpl : BaseViewModel2<TitledSelectViewState2, ScreenIntent, ModalEvent>() {

    override fun process(intent: ScreenIntent) {
        when (intent) {
            is ScreenIntent.Select -> {
                // The current state must be SelectOptionState.Titled, or this cast throws.
                val state = state() as SelectOptionState.Titled
                reduce(TitledCount(key = state.key, selectedOption = intent.value, targetFlow = state.targetFlow))
            }

            ScreenIntent.Show2 -> sendEffect(ModalEvent.ShowModal)
            ScreenIntent.Dismiss2 -> sendEffect(ModalEvent.HideModal)
        }
    }

}
