/*
 * Shows the promo limit dialog for a P2P notification. The dialog's arguments are built from the
 * notification's period, limit amount and image. A viewed request is built from the stored phone
 * number, and the dialog's dismiss and confirm callbacks both get it. Nothing is shown unless
 * popupName matches.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.transfers.promo.limit.args.PromoLimitArgs
import uz.gallenex.retail.ui.main.model.P2PNewNotification
import uz.gallenex.retail.ui.main.model.P2PNotificationViewedRequest

class P2PNewNotificationHandler(fragment: HomeFragment) : (P2PNewNotification) -> Unit {
    private val host: HomeFragment = fragment
    override fun invoke(item: P2PNewNotification) {
        val notification = item
        val cur = HomeFragment.microloanVersions
        // The default and any null result both become "", so the request always carries a non-null
        // phone string.
        val pre = host.getViewModel().prefs.getString("AUTH_PHONE_NUMBER", "") ?: ""
        // A missing params object leaves both period and limit null in the args.
        val lim = notification.params?.limitAmount
        val per = notification.params?.period
        val img = notification.image
        val args = PromoLimitArgs(per, lim, img)
        val req = P2PNotificationViewedRequest(pre, "P2P-FOR-NEW")
        // The args and request are built before this check, so they are created even when no
        // dialog is shown.
        if (notification.popupName == "P2P-FOR-NEW") {
            val dlg = PromoLimitDialogFragment().apply {
                setArgs(args)
                // The dismiss callback also receives the dialog itself, while the confirm callback
                // gets only the host and request.
                onDismissCallback = PromoLimitDismissCallback(host, req, this)
                onConfirmCallback = MarkNotificationViewedAction(host, req)
            }
            // The dialog goes into the activity's fragment manager, not the fragment's child
            // manager, tagged with the dialog's class name.
            dlg.show(host.requireActivity().supportFragmentManager, PromoLimitDialogFragment::class.java.name)
        }
    }
}
