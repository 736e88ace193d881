package uz.myid.android.sdk

class EventHandler2(private val viewModel: AuthSecretCodeFragment) :
    kotlin.jvm.functions.Function1<CardModel2, Unit> {
    override fun invoke(event: CardModel2) {
        // Only IntentHolder events are handled; other events are ignored.
        when (event) {
            is IntentHolder -> viewModel.launcher.launch(event.intent)
        }
    }
}
