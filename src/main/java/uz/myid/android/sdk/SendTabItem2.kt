/*
 * A singleton list item for the send tab. It is always enabled and has a fixed id and text
 * resource.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

object SendTabItem2 : ListItem3() {
    override val id: String
        get() = "SendTab"
    override val text: ObjectWrapper
        get() = TextResource(R.string.international_transfer_send_tab)
    override val enabled: Boolean
        get() = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendTabItem2) return false
        return true
    }

    /**
     * A constant hash is enough, because every SendTabItem2 is equal to every other and the object
     * has only one instance.
     */
    override fun hashCode(): Int {
        return 2023375713
    }

    override fun toString(): String {
        return "SendTab"
    }
}
