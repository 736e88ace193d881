/*
 * Handles a newly ordered list of home action keys. It drops ACTION_CARDS when that feature flag
 * is off and fills the settings fragment's current-actions list with what remains. It then reports
 * the chosen ordinals to analytics and fills the second list with the known keys not yet chosen.
 */
package uz.myid.android.sdk

import java.util.ArrayList

class HomeActionsOrderObserver(private val fragment: HomeActionsSettingsFragment) : (List<String>) -> Unit {
    override fun invoke(homeActions: List<String>) {
        AppLogger.logInfo(
            "homeActionsReOrderLiveData: ",
            homeActions.toString()
        )
        val indexList: MutableList<Int> = ArrayList()
        val actionCardsFeatureEnabled =
            (AppContainer.appComponent.featureConfig.getFlag(CoroutineLauncher.ACTION_CARDS) as BooleanFlag).enabled
        // Example: keys [ACTION_CARDS, A] with the flag off give [A]; with the flag on, the list
        // is kept as it is.
        val actionsFilteredToFeatureFlags: List<String> =
            if (!actionCardsFeatureEnabled) homeActions.filter { actionName: String -> actionName != "ACTION_CARDS" } else homeActions
        // A null result from findByName is reported below as Int.MIN_VALUE.
        val actionTypesFromKeys = actionsFilteredToFeatureFlags.map { actionKey: String? -> ActionType.findByName(actionKey) }
        (if (fragment.featureEnabled) actionTypesFromKeys.sortedWith(OrdinalComparator()) else actionTypesFromKeys).forEach { homeActionType: ActionType? ->
            val index = homeActionType?.ordinal ?: Int.MIN_VALUE
            // This repeats the earlier flag check, so ACTION_CARDS reaches the index list only
            // while the flag is on.
            if (homeActionType === ActionType.ACTION_CARDS) {
                if ((AppContainer.appComponent.featureConfig.getFlag(CoroutineLauncher.ACTION_CARDS) as BooleanFlag).enabled) {
                    indexList.add(index)
                }
            } else {
                indexList.add(index)
            }
        }
        // The adapter gets the filtered list in its original order; the sort above changes only
        // the indexes sent to analytics.
        fragment.binding.kcHomeActionsList.adapter = HomeActionsAdapter(actionsFilteredToFeatureFlags, fragment)
        AppContainer.appComponent.analyticsManager.track(
            WidgetsFlowScreen(
                fragment.flow,
                indexList.toString()
            ),
        )
        // Keeps only the keys from actionKeys that are not already in the current list; for
        // example, actionKeys [A, B, C] with current [B] give [A, C].
        val homeActionsKeys = HomeActionsSettingsFragment.actionKeys.filter { actionItem: String ->
            !actionsFilteredToFeatureFlags.contains(
                actionItem
            )
        }
        var updatedItems = homeActionsKeys
        if (!(AppContainer.appComponent.featureConfig.getFlag(CoroutineLauncher.ACTION_CARDS) as BooleanFlag).enabled) {
            updatedItems = updatedItems.filter { actionItem: String ->
                actionItem != "ACTION_CARDS"
            }
        }
        fragment.binding.kcNewActionsList.adapter =
            ActionListAdapter(
                updatedItems,
                fragment
            )
    }
}
