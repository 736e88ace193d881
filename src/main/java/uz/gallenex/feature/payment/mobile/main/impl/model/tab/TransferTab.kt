/*
 * Singleton tab item labelled with the payment string, placed first in the tab switch.
 */
package uz.gallenex.feature.payment.mobile.main.impl.model.tab

import uz.anormobile.retail.R
import uz.myid.android.sdk.ListItem3
import uz.myid.android.sdk.ObjectWrapper

object TransferTab : ListItem3() {
    /**
     * id equals "TransferTab", taken from the overridden toString. Because of the overridden
     * equals and hashCode, every TransferTab matches.
     */
    override val id: String = toString()
    override val enabled: Boolean = true
    override val text: ObjectWrapper = ObjectWrapper(R.string.mobile_payment_tab_payment)

    override fun equals(other: Any?): Boolean = other is TransferTab
    override fun hashCode(): Int = -1322109088
    override fun toString(): String = "TransferTab"
}
