/*
 * Creates the tab switch list with TransferTab first and InternationalTransferTab second. This
 * insertion order is the tab order given to TabSwitchList.
 */
package uz.gallenex.feature.payment.mobile.main.impl.model.tab

import uz.myid.android.sdk.ListItem3
import uz.myid.android.sdk.TabSwitchList

internal fun buildTabSwitchList(): TabSwitchList<ListItem3> = TabSwitchList(
    list = buildList<ListItem3> {
        add(TransferTab)
        add(InternationalTransferTab)
    }
)
