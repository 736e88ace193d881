/*
 * Deferred action that asks the fragment's main view model to mark the given P2P notification as
 * viewed.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.model.P2PNotificationViewedRequest

class MarkNotificationViewedAction(
    private val fragment: HomeFragment,
    private val request: P2PNotificationViewedRequest
) : Function0<Unit> {

    override fun invoke() {
        fragment.mainViewModel().markP2PNotificationViewed(request)
    }
}
