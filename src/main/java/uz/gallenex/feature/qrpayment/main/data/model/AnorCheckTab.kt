/*
 * Declares the AnorCheck tab of the QR payments tab switch; it is always enabled and its label
 * comes from a string resource.
 */
package uz.gallenex.feature.qrpayment.main.data.model

import uz.anormobile.retail.R
import uz.myid.android.sdk.ObjectWrapper
import uz.myid.android.sdk.iF4

data object AnorCheckTab : iF4() {
    /**
     * A data object's toString returns its name, so the id is "AnorCheckTab".
     */
    override val id: String =
        toString()

    override val text
        get() = ObjectWrapper(R.string.qr_payments_anorcheck_tab_text)

    override val enabled: Boolean
        get() = true
}
