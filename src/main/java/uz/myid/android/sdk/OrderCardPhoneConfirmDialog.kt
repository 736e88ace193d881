/*
 * Shows the phone number saved under AUTH_PHONE_NUMBER and asks the user to confirm it, with a
 * warning text chosen by the user role in OrderCardPhoneConfirmArgs. Showing, confirming, editing
 * and closing each send an analytics event with the args' flow and card. Confirming sets
 * resultSent before dismissing. onDismiss then posts an empty fragment result under
 * request.confirm.phone, which lets the caller tell a confirmation from any other dismissal.
 */
package uz.myid.android.sdk

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import uz.gallenex.feature.card.order.args.OrderCardPhoneConfirmArgs
import uz.anormobile.retail.R

class OrderCardPhoneConfirmDialog : BaseDialogFragment(R.layout.dialog_order_card_phone_confirm) {

    companion object {}

    private val navigator get() = AppContainer.Holder.component().analytics()

    private val binding by viewBinding(this) { fragment: Fragment ->
        DialogOrderCardPhoneConfirmBinding.bind(fragment.requireView())
    }

    /**
     * Set only by the submit button; onDismiss reads it to decide whether the confirm result is
     * sent.
     */
    var resultSent = false

    override fun onDismiss(dialog: DialogInterface) {
        // Parses the same arguments as onViewCreated, keyed by the args class name: through
        // ParcelListReader on TIRAMISU and later, and through the deprecated Bundle.getParcelable
        // before that.
        val args: OrderCardPhoneConfirmArgs? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.arguments?.let { ParcelListReader.getParcelable(it, OrderCardPhoneConfirmArgs::class.java.name) }
        } else {
            @Suppress("DEPRECATION")
            this.arguments?.getParcelable(OrderCardPhoneConfirmArgs::class.java.name)
        }

        navigator.track(
            OrderCardsPopupCloseAnalytics(
                flow = args?.flow,
                card = args?.card
            )
        )

        // A dismiss without confirmation, such as cancel, back or an outside tap, sends no result.
        if (resultSent) {
            setFragmentResult("request.confirm.phone", Bundle())
        }

        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args: OrderCardPhoneConfirmArgs? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.arguments?.let { ParcelListReader.getParcelable(it, OrderCardPhoneConfirmArgs::class.java.name) }
        } else {
            @Suppress("DEPRECATION")
            this.arguments?.getParcelable(OrderCardPhoneConfirmArgs::class.java.name)
        }

        navigator.track(
            OrderCardsPopupAnalytics(
                flow = args?.flow,
                card = args?.card
            )
        )

        val sharedPreferences = AppContainer.Holder.component().preferencesProvider().get("ANOR_PREFERENCES")

        val phone =  sharedPreferences.getString("AUTH_PHONE_NUMBER", String.empty()) ?: ""

        // Missing args or a missing role fall back to ROLE_NOT_CLIENT, which selects the
        // non-client warning text.
        val currentRole = args?.userRole ?: "ROLE_NOT_CLIENT"

        if (currentRole == "ROLE_NOT_CLIENT") {
            binding.tvWarning.setText(R.string.attention_please_register_current_number)
        } else {
            binding.tvWarning.setText(R.string.attention_client_please_register_current_number)
        }

        // Prefixes the stored number with a plus sign.
        binding.tvPhoneNumber.text = "+${phone}"

        binding.btnSubmit.setOnClickListener {
            navigator.track(
                OrderCardsPopupConfirmAnalytics(
                    flow = args?.flow,
                    card = args?.card
                )
            )
            // This must be set before dismissing, because onDismiss reads it to send the confirm
            // result.
            resultSent = true
            dismissAllowingStateLoss()
        }

        binding.btnCancel.setOnClickListener {
            navigator.track(
                OrderCardsPopupEditAnalytics(
                    flow = args?.flow,
                    card = args?.card
                )
            )
            dismissAllowingStateLoss()
        }

    }
}
