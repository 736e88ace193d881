/*
 * Opens a PIN code dialog for the fragment's selected card when the card details are clicked,
 * after tracking a CardInfoClickEvent with the card's product type and the "flow" argument. Rapid
 * repeat clicks are dropped using a timestamp kept in ClickThrottle.lastClickTime, and the
 * dialog's listener is a CardPinListener built from the card and the fragment.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.Lifecycle

class CardDetailsClickListener(
    private val fragment: CardDetailsFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Ignores a click that comes within 500 ms of the previous one
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        // A click passes if the clock reads earlier than the stored time or at least 501 ms later.
        // For example, with the last click at 1000, a click at 1500 is dropped and one at 1501
        // passes.
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            // With no selected card, the timestamp still updates but nothing else happens.
            fragment.getCardsBigViewModel().selectedCard?.let { model ->
                fragment.analyticsManager()
                    .track(
                        CardInfoClickEvent(
                            card = model.productType.orEmpty(),
                            flow = fragment.arguments?.getString(
                                "flow"
                            )
                        )
                    )
                val pinCodeDialog = PinCodeDialog.newInstance(false)
                pinCodeDialog.listener =
                    CardPinListener(
                        model,
                        fragment
                    )

                // The dialog is created either way but shown only while the fragment is at least
                // STARTED.
                if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
                    pinCodeDialog.show(
                        fragment.requireActivity().supportFragmentManager,
                        PinCodeDialog::class.simpleName
                    )
            }
        }
    }
}
