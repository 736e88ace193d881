/*
 * Singleton tab item labelled with the internet-package string, placed second in the tab switch.
 */
package uz.gallenex.feature.payment.mobile.main.impl.model.tab

import uz.anormobile.retail.R
import uz.myid.android.sdk.ListItem3
import uz.myid.android.sdk.ObjectWrapper

object InternationalTransferTab : ListItem3() {
    /**
     * toString returns a constant, so id is "InternationalTransferTab".
     */
    override val id: String = toString()
    override val enabled: Boolean = true
    override val text: ObjectWrapper = ObjectWrapper(R.string.mobile_payment_tab_internet_package)

    /**
     * Any instance of this type counts as equal and shares the fixed hash code.
     */
    override fun equals(other: Any?): Boolean = other is InternationalTransferTab
    override fun hashCode(): Int = -677495738
    override fun toString(): String = "InternationalTransferTab"
}
