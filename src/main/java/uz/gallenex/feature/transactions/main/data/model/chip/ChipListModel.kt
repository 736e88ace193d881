/*
 * Wraps a list of chips as one identified item. Its id defaults to a fixed constant, so every chip
 * list built this way shares the same id.
 */
package uz.gallenex.feature.transactions.main.data.model.chip

import uz.myid.android.sdk.BaseChip
import uz.myid.android.sdk.IdentifiedItem2

data class ChipListModel(
    val chipLisItem: List<BaseChip>,
    override val id: String = CHIP_LIST_ID
) : IdentifiedItem2

private const val CHIP_LIST_ID = "chip_list_model_id"
