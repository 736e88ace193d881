package uz.myid.android.sdk

/**
 * Reducer for updating the [MicroloanState] based on the received [ScreenEvent6].
 *
 * **Supported Events:**
 * - [ScreenEvent6.ParameterIdChanged]: Updates requestId.
 * - [ScreenEvent6.ParametersLoaded]: Updates requestId and the microloan parameters.
 * - [ScreenEvent6.MonthParametersUpdated]: Updates the parameters and the selected month.
 * - [ScreenEvent6.LoadingChanged]: Updates loading state.
 * - [ScreenEvent6.ShowUserNotClientDialog]: Displays a non-client user dialog.
 * - [ScreenEvent6.ShowNotResidentDialog]: Shows a dialog for non-residents.
 * - [ScreenEvent6.UserRoleComponentClosed]: Hides the user role dialog.
 * - [ScreenEvent6.AddCardAndContactVisibility]: Updates visibility of card and contact screens.
 * - [ScreenEvent6.RequestStateChanged]: Updates the request state.
 */
object MicroloanReducer : Reducer<MicroloanState, ScreenEvent6> {
    /**
     * Pure reducer: each event returns a copy that changes only its listed fields and keeps the
     * rest.
     */
    override fun reduce(state: MicroloanState, message: ScreenEvent6): MicroloanState = state.reduce(message)

    @JvmName("reduceState")
    fun MicroloanState.reduce(msg: ScreenEvent6): MicroloanState {
        return when (msg) {
            is ScreenEvent6.ParameterIdChanged -> {
                copy(
                    requestId = msg.parameterId
                )
            }

            is ScreenEvent6.ParametersLoaded -> {
                // Request id and parameters arrive together and are replaced in one step.
                copy(
                    requestId = msg.requestId,
                    parametersModel = msg.parametersModel,
                )
            }

            is ScreenEvent6.MonthParametersUpdated -> {
                // The parameter list and selected month are set together so they cannot drift
                // apart.
                copy(
                    parametersModel = msg.updatedParametersList,
                    selectedMonth = msg.selectedMonth
                )
            }

            is ScreenEvent6.LoadingChanged -> {
                copy(
                    isLoading = msg.isLoading
                )
            }

            is ScreenEvent6.ShowUserNotClientDialog -> {
                // The same flag drives both dialogs; userRole decides which one is shown.
                copy(
                    userRole = UserRoleState.RoleNoteClient,
                    shouldShowNotClientOrNotResidentDialog = true,
                )
            }

            is ScreenEvent6.ShowNotResidentDialog -> {
                copy(
                    userRole = UserRoleState.RoleNotResident,
                    shouldShowNotClientOrNotResidentDialog = true
                )
            }

            is ScreenEvent6.UserRoleComponentClosed -> {
                // Only the dialog flag is cleared; userRole keeps its last value.
                copy(
                    shouldShowNotClientOrNotResidentDialog = false
                )
            }

            is ScreenEvent6.AddCardAndContactVisibility -> {
                // Both visibilities are overwritten together, even when only one of them changed.
                copy(
                    isAddCardScreenShow = msg.isAddCardScreenShow,
                    isContactScreenShow = msg.isContactScreenShow
                )
            }

            is ScreenEvent6.RequestStateChanged -> {
                copy(
                    requestState = msg.requestState
                )
            }

        }
    }

}
