/*
 * Builds the tab switcher for the transaction flow, with the transfer tab first and the
 * international transfer tab second.
 */
package uz.gallenex.feature.transactions.main.flow.data.model

import uz.myid.android.sdk.ListItem3
import uz.myid.android.sdk.TabList

internal fun buildTabSwitchList(): TabList<ListItem3> {
    val items = buildList<ListItem3> {
        add(TransferTab)
        add(InternationalTransferTab)
    }
    return TabList(items)
}
