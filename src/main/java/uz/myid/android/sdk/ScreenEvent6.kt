/*
 * Defines the events a microloan screen reacts to: a selected parameter id, loaded or
 * month-updated parameters, loading and request state, two dialogs to show, visibility of the card
 * and contact screens, and a closed user-role component.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.parameters.data.model.MicroloanParametersModel

internal sealed interface ScreenEvent {
    /**
     * These plain classes compare by identity, so two events with equal values are not equal,
     * unlike the data classes and objects below.
     */
    class ParameterIdChanged(val parameterId: Long) : ScreenEvent
    class ParametersLoaded(
        val requestId: Long,
        val parametersModel: List<MicroloanParametersModel>,
    ) : ScreenEvent

    class MonthParametersUpdated(
        val updatedParametersList: List<MicroloanParametersModel>,
        val selectedMonth: String
    ) : ScreenEvent

    class LoadingChanged(val isLoading: Boolean) : ScreenEvent
    class RequestStateChanged(val requestState: MicroloanState.RequestState) : ScreenEvent
    /**
     * Events with no payload are singletons, so each is one shared value.
     */
    data object ShowNotResidentDialog : ScreenEvent
    data object ShowUserNotClientDialog : ScreenEvent
    data class UpdateAddCardAndContactShow(
        val isAddCardScreenShow: Boolean,
        val isContactScreenShow: Boolean
    ) : ScreenEvent

    data class UserRoleComponentClosed(val roleClient: UserRoleState) : ScreenEvent
}
