/*
 * Works out the next group details state for each GroupEvent by copying the current state with
 * only the affected fields changed, so the reducer itself holds no state.
 */
package uz.myid.android.sdk

class PaymentStateReducer : Reducer<MyHomeGroupDetailsState, GroupEvent> {
  override fun reduce(state: MyHomeGroupDetailsState, msg: GroupEvent) = with(state) { when (msg) {
    is GroupEvent.UpdateGroupDetails -> copy(
      groupName = msg.groupName,
      payments = msg.payments,
      paymentsCount = msg.paymentsCount,
      screenState = ViewState2.Idle
    )

    GroupEvent.SetErrorState -> copy(
      screenState = ViewState2.Error
    )

    GroupEvent.SetLoadingState -> copy(
      screenState = ViewState2.Loading
    )

    GroupEvent.DismissConfirmDialog -> copy(
      isDeleteDialogShown = false
    )

    // A finished delete request hides the dialog and clears the loading flag in one step.
    GroupEvent.DeleteGroupRequestFinished -> copy(
      isDeleteDialogShown = false,
      isDeleteRequestLoading = false,
    )

    GroupEvent.ShowConfirmDeleteDialog -> copy(
      isDeleteDialogShown = true
    )

    is GroupEvent.UpdateDeleteLoadingState -> copy(
      isDeleteRequestLoading = msg.isLoading
    )
  } }
}
