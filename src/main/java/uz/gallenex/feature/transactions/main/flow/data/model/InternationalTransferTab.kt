/*
 * Defines the always-enabled international transfer tab item, labelled by its title string
 * resource.
 */
package uz.gallenex.feature.transactions.main.flow.data.model

import uz.anormobile.retail.R
import uz.myid.android.sdk.ListItem3
import uz.myid.android.sdk.ObjectWrapper

data object InternationalTransferTab : ListItem3() {

    /**
     * A data object's toString() is its name, so this id stays fixed and differs from
     * TransferTab's id.
     */
    override val id: String = toString()

    override val text: ObjectWrapper = ObjectWrapper(R.string.transactions_main_flow_international_transfer_title)

    override val enabled: Boolean = true
}
