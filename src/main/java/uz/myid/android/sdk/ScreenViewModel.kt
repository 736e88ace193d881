package uz.myid.android.sdk

/**
 * The credit rate form screen's model as its listeners use it: every action of the form goes to
 * one consumer (the form's store), and dismiss closes the form.
 */
open class ScreenViewModel(
    val events: ValueConsumer<RateFormAction>,
    private val onDismiss: () -> Unit,
) {

    fun eventConsumer(): ValueConsumer<RateFormAction> = events

    fun dismiss() {
        onDismiss()
    }
}
