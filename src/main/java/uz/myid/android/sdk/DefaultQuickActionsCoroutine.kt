/*
 * Writes the default quick actions into the default quick action table in one add call.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.coroutineScope
import uz.gallenex.feature.main.database.data.model.toEntity

internal suspend fun QuickActionExecutor.addDefaultQuickActions() = coroutineScope {
    val defaultQuickActions = DefaultQuickActions.actions
        .map { it.value }
    // Each model is given its zero-based position in the list, so entities follow the iteration
    // order of DefaultQuickActions.actions.
    quickActionRepository.defaultQuickActionDao.add(
        quickActions = defaultQuickActions.mapIndexed { index, model ->
            model.toEntity(index)
        }
    )
}
