/*
 * Passes submitted text to the presenter with two null arguments; a null text throws.
 */
package uz.myid.android.sdk

class TextSubmitHandler(private val presenter: SettingsFragment2) : Function1<String?, Unit> {
    override fun invoke(text: String?) {
        presenter.submitText(text!!, null, null)
    }
}
