/*
 * Forwards text to AmountFragment.applyText, with null for its other two arguments.
 */
package uz.myid.android.sdk

internal class TextInputCallback(private val presenter: AmountFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        presenter.applyText(text, null, null)
    }
}
