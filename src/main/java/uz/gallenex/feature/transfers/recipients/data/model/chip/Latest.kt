/*
 * Defines the Latest chip: no icon, a string-resource title, and an id equal to its object name
 * "Latest".
 */
package uz.gallenex.feature.transfers.recipients.data.model.chip

import uz.anormobile.retail.R
import uz.myid.android.sdk.cn0
import uz.myid.android.sdk.gS1

data object Latest : cn0() {
    override val id: String = toString()

    override val icon: gS1? = null

    override val text: StringValue = R.string.transactions_main_latest_chip_title.asResource()
}
