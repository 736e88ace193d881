package uz.gallenex.retail.ui.main.fragments.masterexchange

import android.view.animation.AnimationUtils
import uz.gallenex.legacy.card.api.filter.card.NotInstallmentCardFilter
import uz.gallenex.legacy.card.launcher.launch
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeEffect.IdleEffect
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeEffect.LaunchChequeEffect
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeEffect.LaunchReceiverCardSelectorEffect
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeEffect.LaunchSenderCardSelectorEffect
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeEffect.ShowAvailableErrorEffect
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeEffect.ShowErrorEffect
import uz.anormobile.retail.R
import uz.myid.android.sdk.AlertDialogInflater
import uz.myid.android.sdk.CancelListener
import uz.myid.android.sdk.ChequeDialogFragment
import uz.myid.android.sdk.DialogGuard
import uz.myid.android.sdk.EventParams
import uz.myid.android.sdk.EventType
import uz.myid.android.sdk.ExchangeScreenEvent
import uz.myid.android.sdk.FunctionReferenceBase2
import uz.myid.android.sdk.NoOpAction3
import uz.myid.android.sdk.TextResolver
import uz.myid.android.sdk.setAlertIcon
import uz.myid.android.sdk.setAlertTitle
import uz.myid.android.sdk.setBody
import uz.myid.android.sdk.setPositiveButton

/**
 * Collects fragment effects; receiver must be a MasterExchangeFragment or the cast in invoke
 * throws ClassCastException.
 */
class MasterExchangeEffectCollector(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceBase2(arity, receiver, owner, name, signature, flags), suspend (MasterExchangeEffect) -> Unit {

    /**
     * Each effect type is handled by exactly one branch; an effect matching none of them is
     * ignored.
     */
    override suspend fun invoke(effect: MasterExchangeEffect) {
        val fragment = receiver as MasterExchangeFragment
        if (effect is LaunchSenderCardSelectorEffect) {
            // Marks the pending card selection as the sender side, so the shared launcher's result
            // is applied to the sender.
            fragment.isFromSelection.set(true)
            launch(fragment.cardSelectLauncher, fragment, effect.type, NotInstallmentCardFilter, null)
        } else if (effect is LaunchReceiverCardSelectorEffect) {
            // Same launcher as the sender branch; false routes the result to the receiver side
            // instead.
            fragment.isFromSelection.set(false)
            launch(fragment.cardSelectLauncher, fragment, effect.type, NotInstallmentCardFilter, null)
        } else if (effect is LaunchChequeEffect) {
           // The cheque is always shown as a success and tagged with a fixed source string for
           // this screen.
           ChequeDialogFragment.Companion.newInstance(
                data = effect.data,
                senderCard = effect.senderCard,
                senderName = effect.senderName,
                receiverName = effect.receiverName,
                receiverCard = effect.receiverCard,
                senderCurrency = effect.senderCurrency.name,
                usdAmount = effect.usdAmount,
                isSuccess = true,
                source = "from_master_exchange"
            ).show(fragment.childFragmentManager, ChequeDialogFragment::class.simpleName)

        } else if (effect is ShowErrorEffect) {
            // The popup text is logged before the dialog is built; with no context attached, an
            // empty string is sent.
            val analytics = MasterExchangeFragment.analytics
            val screenEvent = ExchangeScreenEvent(
                screenCode = 4,
                eventType = EventType.EXCHANGE_POPUP_NEXT_STATUS.value,
                screenName = "Exchange",
                EventParams.of("popup_text", fragment.context?.let { TextResolver.resolve(it,effect.text) } ?: ""),
                shouldTrack = false
            )
            analytics.trackEvent(screenEvent)
            // requireContext throws if the fragment is detached, unlike the context?.let calls
            // above and below, which fall back to "".
            val context = fragment.requireContext()
            val dialog = AlertDialogInflater.create(
                context,
                "from(...)",
                context,
                R.style.customDialog,
                R.layout.dialog_custom_alert
            )
            // Only one alert is shown at a time
            if (!DialogGuard.isShowing) {
                // The guard is set before show, and only when no other alert is up; a second error
                // while one is visible builds a dialog that is configured but never shown.
                DialogGuard.isShowing = true
                dialog.show()
            }
            // Title, body and icon are set after show, so they must be safe to apply to a visible
            // dialog.
            dialog.setOnCancelListener(CancelListener())
            dialog.setAlertTitle(fragment.getString(R.string.error))
            dialog.setBody(fragment.context?.let { TextResolver.resolve(it,effect.text) } ?: "")
            dialog.setAlertIcon(uz.anormobile.retail.R.drawable.cross_attention)
        }  else if (effect is ShowAvailableErrorEffect) {
            val context = fragment.requireContext()
            val dialog = AlertDialogInflater.create(
                context,
                "from(...)",
                context,
                R.style.customDialog,
                R.layout.dialog_custom_alert
            )
            // Same single-alert guard as the error branch.
            if (!DialogGuard.isShowing) {
                DialogGuard.isShowing = true
                dialog.show()
            }
            dialog.setOnCancelListener(CancelListener())
            // Not cancelable, so this alert closes only through its positive button.
            dialog.setCancelable(false)
            dialog.setAlertTitle(fragment.getString(R.string.error))
            dialog.setBody(fragment.context?.let { TextResolver.resolve(it,effect.text) } ?: "")
            dialog.setAlertIcon(uz.anormobile.retail.R.drawable.ic_error)
            dialog.setPositiveButton(
                fragment.getString(R.string.close),
                NoOpAction3
            )
        } else if (effect is IdleEffect) {
            // context may be null here if the fragment is detached; the swap icon plays the rotate
            // animation on idle.
            val animation = AnimationUtils.loadAnimation(fragment.context, R.anim.rotate_and_pop)
            fragment.binding.imageViewSwap.startAnimation(animation)
        }
    }

}
