/*
 * Wraps the quick-action items as one identified item. Its id defaults to a fixed private
 * constant.
 */
package uz.gallenex.feature.transactions.main.data.model.quickaction

import uz.myid.android.sdk.BaseItem
import uz.myid.android.sdk.IdentifiedItem2

data class QuickActionListModel(
    val quickActionListItem: List<BaseItem>,
    override val id: String = QUICK_ACTION_LIST_ID
) : IdentifiedItem2

private const val QUICK_ACTION_LIST_ID = "quick_action_list_model_id"
