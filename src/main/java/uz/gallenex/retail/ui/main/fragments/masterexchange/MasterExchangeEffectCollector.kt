/*
 * Reacts to one-off MasterExchangeEffect values for a MasterExchangeFragment by dispatching on the
 * effect's type. Card-selection effects start the card picker, a cheque effect shows a cheque
 * dialog, the two error effects show a custom alert, and the idle effect plays an animation on the
 * swap icon. Effects of any other type are ignored. Every branch uses the fragment's context or
 * views, so effects must arrive while the fragment is attached and, for the idle branch, while its
 * binding exists.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import android.view.animation.AnimationUtils
import uz.gallenex.legacy.card.api.filter.card.NotInstallmentCardFilter
import uz.gallenex.legacy.card.launcher.launch
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeEffect.IdleEffect
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeEffect.LaunchCheque as LaunchChequeEffect
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeEffect.LaunchReceiverCardSelector as LaunchReceiverCardSelectorEffect
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeEffect.LaunchSenderCardSelector as LaunchSenderCardSelectorEffect
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeEffect.ShowAvailableError as ShowAvailableErrorEffect
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeEffect.ShowError as ShowErrorEffect
import uz.anormobile.retail.R
import androidx.appcompat.app.AlertDialog
import uz.myid.android.sdk.ChequeDialogFragment
import uz.myid.android.sdk.DialogCancelListener
import uz.myid.android.sdk.DialogState
import uz.myid.android.sdk.EventType
import uz.myid.android.sdk.ExchangeScreenEvent
import uz.myid.android.sdk.TextResolver
import uz.myid.android.sdk.setDialogButton
import uz.myid.android.sdk.setDialogIcon
import uz.myid.android.sdk.setDialogMessage
import uz.myid.android.sdk.setDialogTitle

class MasterExchangeEffectCollector(arity: Int, private val receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int) : suspend (MasterExchangeEffect) -> Unit {

    override suspend fun invoke(effect: MasterExchangeEffect) {
        // The receiver is cast on every call, so it must be a MasterExchangeFragment.
        val fragment = receiver as MasterExchangeFragment
        if (effect is LaunchSenderCardSelectorEffect) {
            // The two selector branches call the same launcher with the same filter. Only the
            // isFromSelection value, true here and false below, records which card side the pick
            // is for.
            fragment.isFromSelection.set(true)
            fragment.cardSelectLauncher.launch(fragment, effect.type, NotInstallmentCardFilter)
        } else if (effect is LaunchReceiverCardSelectorEffect) {
            fragment.isFromSelection.set(false)
            fragment.cardSelectLauncher.launch(fragment, effect.type, NotInstallmentCardFilter)
        } else if (effect is LaunchChequeEffect) {
           // The cheque dialog is attached to the child fragment manager and tagged with the
           // class's simple name.
           ChequeDialogFragment.newInstance(
                cr = effect.data,
                senderCardNumber = effect.senderCard,
                senderName = effect.senderName,
                receiverName = effect.receiverName,
                receiverCard = effect.receiverCard,
                currency = effect.senderCurrency.name,
                usdAmount = effect.usdAmount,
                exchange = true,
                showChequeFromScreen = "from_master_exchange"
            ).show(fragment.childFragmentManager, ChequeDialogFragment::class.simpleName)

        } else if (effect is ShowErrorEffect) {
            val analytics = MasterExchangeFragment.analytics
            // The error is tracked in analytics before the alert is built. popup_text falls back
            // to an empty string when the fragment has no context.
            val screenEvent = ExchangeScreenEvent(
                4,
                EventType.EXCHANGE_POPUP_NEXT_STATUS.value,
                "Exchange",
                mapOf("popup_text" to (fragment.context?.let { TextResolver.resolve(it,effect.text) } ?: "")),
                false
            )
            analytics.track(screenEvent)
            val context = fragment.requireContext()
            val dialog = AlertDialog.Builder(context, R.style.customDialog)
                .setView(R.layout.dialog_custom_alert)
                .create()
            // Only one alert is shown at a time
            if (!DialogState.isShowing) {
                DialogState.isShowing = true
                dialog.show()
            }
            // The dialog is configured whether or not it was shown above. When another alert is
            // already up, this one is built and filled in but stays hidden.
            dialog.setOnCancelListener(DialogCancelListener())
            dialog.setDialogTitle(fragment.getString(R.string.error))
            dialog.setDialogMessage(fragment.context?.let { TextResolver.resolve(it,effect.text) } ?: "")
            dialog.setDialogIcon(uz.anormobile.retail.R.drawable.cross_attention)
        }  else if (effect is ShowAvailableErrorEffect) {
            val context = fragment.requireContext()
            val dialog = AlertDialog.Builder(context, R.style.customDialog)
                .setView(R.layout.dialog_custom_alert)
                .create()
            if (!DialogState.isShowing) {
                DialogState.isShowing = true
                dialog.show()
            }
            dialog.setOnCancelListener(DialogCancelListener())
            // Unlike the plain error alert, this one cannot be dismissed by the back button or an
            // outside touch, and it also gets a close button.
            dialog.setCancelable(false)
            dialog.setDialogTitle(fragment.getString(R.string.error))
            dialog.setDialogMessage(fragment.context?.let { TextResolver.resolve(it,effect.text) } ?: "")
            dialog.setDialogIcon(uz.anormobile.retail.R.drawable.ic_error)
            dialog.setDialogButton(fragment.getString(R.string.close))
        } else if (effect is IdleEffect) {
            // Each idle effect reloads rotate_and_pop and starts it on imageViewSwap, replacing
            // any animation still running on that view.
            val animation = AnimationUtils.loadAnimation(fragment.context, R.anim.rotate_and_pop)
            fragment.binding.imageViewSwap.startAnimation(animation)
        }
    }

}
