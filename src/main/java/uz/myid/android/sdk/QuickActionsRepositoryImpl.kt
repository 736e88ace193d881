/*
 * Reads quick-action rows from the DAO into list items and writes a list's order back to it.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.main.database.data.model.QuickActionId

internal class QuickActionsRepositoryImpl(
    private val dao: QuickActionDaoInterface
) : QuickActionsRepository {

    /**
     * Drops the ALL entry and takes the icon and text from the static defaults for each id.
     * Visibility comes from the stored entity.
     */
    override suspend fun loadQuickActions(): List<QuickActionListItem> {
        return dao.getAll()
            .filter { it.startIndex != QuickActionId.ALL.id }
            .map { entity ->
                val staticAction = DefaultQuickActions.model(entity.startIndex)
                QuickActionListItem(
                    iconResId = staticAction.iconResId,
                    listId = entity.startIndex,
                    textResId = staticAction.textResId,
                    isChecked = entity.visible
                )
            }
    }

    /**
     * List position becomes the stored order, with one DAO update per item. For example, [b, a]
     * gives b order 0 and a order 1.
     */
    override suspend fun updateQuickActions(list: List<QuickActionListItem>) {
        list.forEachIndexed { index, item ->
            val entityId = item.toEntityId()
            dao.updateOrder(index, entityId)
        }

    }

}
