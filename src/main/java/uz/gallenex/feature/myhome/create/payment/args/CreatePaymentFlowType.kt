package uz.gallenex.feature.myhome.create.payment.args

/**
 * Why a home's new payment is made (MyHomeFlowHandler sets it): for the home being created, or
 * added to the home [homeId]. Written from its callers.
 */
sealed interface CreatePaymentFlowType {
    data object CreateGroup : CreatePaymentFlowType

    class AddPayment(val homeId: String) : CreatePaymentFlowType
}
