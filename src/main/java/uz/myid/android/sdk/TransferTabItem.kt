/*
 * Single list item for the transfer tab, always enabled, with a fixed id and a fixed title
 * resource.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

object TransferTabItem : ListItem3() {
    private const val TAB_ID = "TransferTab"
    private val ENABLED = true
    private val TITLE_RES = R.string.transactions_main_flow_transfer_title
    /**
     * Every TransferTabItem is equal and all share one constant hash, so equals and hashCode stay
     * consistent; text builds a new TextResource on each read.
     */
    override fun equals(obj: Any?): Boolean {
        return this === obj || obj is TransferTabItem
    }

    override val enabled: Boolean get() {
        return ENABLED
    }

    override val id: String get() {
        return TAB_ID
    }

    override val text: ObjectWrapper get() {
        return TextResource(TITLE_RES)
    }

    override fun hashCode(): Int {
        return 676928793
    }

    override fun toString(): String {
        return TAB_ID
    }
}
