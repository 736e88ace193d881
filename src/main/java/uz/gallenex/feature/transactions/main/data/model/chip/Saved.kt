/*
 * Defines the Saved chip. It has no icon and takes its title from a string resource; unlike
 * Latest, it does not override state, so it uses whatever BaseChip provides.
 */
package uz.gallenex.feature.transactions.main.data.model.chip

import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseChip
import uz.myid.android.sdk.IconValue

data object Saved : BaseChip() {
    override val id: String
        get() = toString()
    override val icon: IconValue?
        get() = null
    override val text: Any
        get() = R.string.transactions_main_saved_chip_title
}
