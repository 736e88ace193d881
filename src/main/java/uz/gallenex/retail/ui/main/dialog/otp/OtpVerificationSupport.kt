package uz.gallenex.retail.ui.main.dialog.otp

import androidx.lifecycle.viewmodel.CreationExtras
import uz.gallenex.retail.ui.main.fragments.payapplication.model.RequestCreateCheque
import uz.gallenex.retail.ui.main.fragments.payapplication.model.RequestPayCheque

/** The controller registered for [key]'s class, as [ControllerInitializer] finds it. */
fun ControllerProviders.createOrderVirtualMasterCardVerificationController(
    key: OrderVirtualMasterCardVerificationContract.Controller.Key,
): OrderVirtualMasterCardVerificationContract.Controller = ControllerInitializer(this, key)(CreationExtras.Empty)

/** Pays the application's bill with the code typed; the process name goes with it as the card type. */
fun OrderVirtualMasterCardVerificationContract.Controller.confirm(
    code: String,
    billId: Long,
    token: String,
    application: Long,
    paidApplicationMethodName: String?,
    expireDate: String,
) = payCheque(RequestPayCheque(application, billId, code), paidApplicationMethodName)

/** Asks for a new code: a new cheque of the application for the same card. */
fun OrderVirtualMasterCardVerificationContract.Controller.resendOtp(
    application: Long,
    paidApplicationMethodName: String?,
    token: String?,
    expireDate: String?,
) = createCheque(RequestCreateCheque(application, paidApplicationMethodName.orEmpty(), token.orEmpty(), expireDate.orEmpty()))

/** Asks for a new code of a virtual card order, under the order's process name. */
fun OrderVirtualMasterCardVerificationContract.Controller.resendOrderVirtualCardOtp(
    application: Long,
    paidApplicationMethodName: String?,
    token: String?,
    expireDate: String?,
) = createCheque(RequestCreateCheque(application, paidApplicationMethodName ?: "MasterCardKBVirtual", token.orEmpty(), expireDate.orEmpty()))

/** The server's message of a failed answer, under the name the view model reads. */
internal val uz.myid.android.sdk.ApiCommonError<*>.message: String
    get() = errorMessage
