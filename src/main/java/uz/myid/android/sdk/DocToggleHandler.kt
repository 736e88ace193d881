/*
 * Forwards each boolean toggle change from the passport field screen to that screen's view model.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.identification.screen.doc.PassportFieldFragment2

internal class DocToggleHandler(
    val screen: PassportFieldFragment2,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        screen.getViewModel2().onToggleChanged(value)
    }
}
