/*
 * Closed set of events for a group screen: detail updates, delete loading, confirmation dialog,
 * loading, error and delete completion.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.myhome.common.model.Payment

sealed interface GroupEvent {
    data class UpdateGroupDetails(
        val groupName: String,
        val payments: List<Payment>,
        val paymentsCount: Int?,
    ) : GroupEvent

    /**
     * isLoading defaults to true, so the no-argument form marks loading as started.
     */
    data class UpdateDeleteLoadingState(val isLoading: Boolean = true) : GroupEvent
    data object ShowConfirmDeleteDialog : GroupEvent
    data object DismissConfirmDialog : GroupEvent
    data object SetLoadingState : GroupEvent
    data object SetErrorState : GroupEvent
    data object DeleteGroupRequestFinished : GroupEvent
}
