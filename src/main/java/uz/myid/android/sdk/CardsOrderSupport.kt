package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.dialog.OrderCardViewModel
import uz.gallenex.retail.ui.main.dialog.VirtualMasterViewModel
import uz.gallenex.retail.ui.main.model.ClientInfo
import uz.gallenex.retail.ui.main.model.OrderVirtualCardRequest
import uz.gallenex.retail.ui.main.model.SystemInfo
import uz.gallenex.retail.ui.main.model.VirtualMessageContent
import uz.gallenex.retail.ui.main.model.VirtualProduct

/** Sends the virtual card order from the order screen; the result lands in the view model's states. */
fun OrderCardViewModel.orderVirtualCard(request: OrderVirtualCardRequest) {
    viewModelScope.launch { orderVirtualCardCoroutine(this@orderVirtualCard, request) }
}

/**
 * The virtual Mastercard offer's "issue" button: orders a virtual "MasterCard" for the signed-in
 * client with the stored passport parts, phone and birth date, as the order screen builds it.
 */
fun VirtualMasterViewModel.issueVirtualMaster(
    passportSeries: String,
    passportNumber: String,
    phoneNumber: String,
    birthDate: String
) {
    val request = OrderVirtualCardRequest(
        "dbo",
        "MasterCard",
        VirtualMessageContent(
            SystemInfo("RU", sessionData.deviceId),
            VirtualProduct(true),
            ClientInfo(
                sessionData.firstName,
                sessionData.lastName,
                sessionData.middleName,
                passportSeries,
                passportNumber,
                phoneNumber,
                birthDate,
                null,
                null,
                sessionData.passport,
                null,
                null
            )
        )
    )
    viewModelScope.launch { orderVirtualCard(request) }
}

/** The client's names as the card orders read them from the session. */
val DeviceSession.firstName: String get() = userFirstName
val DeviceSession.lastName: String get() = userFamily
val DeviceSession.middleName: String get() = userPatronymic

/** The card orders pass it in ClientInfo's pinfl place: the client's personal number (PINFL). */
val DeviceSession.passport: String get() = pinfl

/**
 * The app's constants under the name the card-order and credit screens read them by
 * (PreApprovedStatus.ClientRole, PreApprovedStatus.roleOnlineClient).
 */
typealias PreApprovedStatus = AppConstants
