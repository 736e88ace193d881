package uz.myid.android.sdk

import android.view.View

/**
 * Click handler for the Humo card button: while the card is shown, resets the cached
 * consent authentication and restarts the Humo payment flow.
 */
internal fun humoConsentResetClickListener(fragment: HumoCardFragment): (View) -> Unit = {
    if (fragment.cardState.cardVisible) {
        // The reset comes first, so the restarted flow sees the consent as not authenticated.
        fragment.viewModel.humoPayments.humoTransactionConsentProvider.setAuthenticated(false)
        fragment.startHumoPaymentFlow()
    }
}
