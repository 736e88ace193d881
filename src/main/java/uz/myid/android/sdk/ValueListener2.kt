/*
 * Tells the owning PassportFragment about each formatted change and ignores both value strings.
 */
package uz.myid.android.sdk

internal class ValueListener2(private val owner: PassportFragment) : MaskedTextWatcher.Listener {
    override fun onValueFormatted(extractedValue: String, formattedValue: String) {
        owner.onInputChanged()
    }
}
