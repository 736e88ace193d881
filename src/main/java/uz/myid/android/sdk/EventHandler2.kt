/*
 * Launches the intent of an IntentHolder event through the fragment's launcher and ignores all
 * other events.
 */
package uz.myid.android.sdk

internal class EventHandler2(private val viewModel: AuthSecretCodeFragment) :
    (CardModel2) -> Unit {
    override fun invoke(event: CardModel2) {
        when (event) {
            is IntentHolder -> viewModel.launcher.launch(event.intent)
        }
    }
}
