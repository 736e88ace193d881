/*
 * Creates a group from the screen's PaymentGroupState by showing loading and hiding actions, then
 * calling createHome with the entered name and added payments, and reporting success or failure
 * through effects and state updates.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.myhome.create.group.data.model.MyHome
import uz.anormobile.retail.R

suspend fun RepositoryViewModel.createGroup() {
    // The cast throws if the current state is not a PaymentGroupState.
    val cast =
        (currentState() as PaymentGroupState).groupName.text
    updateState(ViewState.Loading(true))
    updateActions(ActionState.Visible(false))
    val result = (repository as MyHomeRepositoryImpl).createHome(
        name = cast,
        payments = (currentState() as PaymentGroupState).addedPayments
    )
    result.onSuccess { data: MyHome ->
        sendEffect(ScreenEffect2.ShowMessage(R.string.myhome_create_group_success))
        sendEffect(ScreenEffect2.NavigateToGroupDetails(data))
        updateActions(ActionState.Visible(true))
        updateState(ViewState.Loaded)
    }
    result.onFailure {
        updateState(ViewState.Loading(false))
        updateActions(ActionState.Visible(true))
        sendEffect(ScreenEffect2.ShowMessage(R.string.myhome_create_group_failed_to_create))
    }
}
