/*
 * Singleton list item for the send tab, always enabled, with its label taken from a string
 * resource. Equality holds for any SendTabItem reference.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

object SendTabItem : ListItem() {
    override val id: String = "SendTab"
    override val text: ListItem.TextRes = ListItem.TextRes(R.string.international_transfer_send_tab)
    override val enabled: Boolean = true

    override fun equals(other: Any?): Boolean = this === other || other is SendTabItem

    override fun hashCode(): Int = 851570209

    override fun toString(): String = "SendTab"
}
