package uz.myid.android.sdk

/**
 * One-shot effects for a screen; each carries only the data the target needs.
 */
sealed interface NavigationEffect {
        data class ShowMessage(val messageResId: Int) : NavigationEffect
        data class NavigateToPaymentDetails(val paymentId: String, val merchantId: String) : NavigationEffect
        data class NavigateBack(val isGroupDeleted: Boolean) : NavigationEffect
        /**
         * amount is a Double, so values are binary floating point and may not hold exact decimal
         * sums.
         */
        data class NavigateToP2P(val account: String, val amount: Double) : NavigationEffect
        data class NavigateToAddPayment(val homeId: String) : NavigationEffect {
            /** The group that the payment is added to: in this version a group is the home itself. */
            val groupId: String get() = homeId
        }
    }
