/*
 * Wraps each piece of entered text in UiEvent.TextInput and forwards it to onEvent.
 */
package uz.myid.android.sdk

internal class StringInputCallback(
    private val onEvent: (UiEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(text: String) {
        onEvent(UiEvent.TextInput(text))
    }
}
