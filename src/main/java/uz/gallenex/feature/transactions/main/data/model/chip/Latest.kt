/*
 * Defines the Latest chip. It has no icon, takes its title from a string resource, and always
 * reports the selected state color.
 */
package uz.gallenex.feature.transactions.main.data.model.chip

import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseChip
import uz.myid.android.sdk.IconValue
import uz.myid.android.sdk.StateColor

data object Latest : BaseChip() {
    /**
     * A data object's toString returns its plain name, so this id stays stable and distinct from
     * the Saved chip's id.
     */
    override val id: String
        get() = toString()
    override val icon: IconValue?
        get() = null
    override val text: Any
        get() = R.string.transactions_main_latest_chip_title
    override val state: StateColor
        get() = StateColor.SelectedStateColor
}
