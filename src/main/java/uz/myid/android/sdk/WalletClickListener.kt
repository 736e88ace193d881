/*
 * Handles a tap on the wallet option in CardsOrderFragment. It first sends three analytics events
 * on the shared bus, then reads the client role and identification status from the view model. A
 * non-client who is waiting for identification gets a status dialog. Any other role opens
 * AddWalletFragment, and remaining non-clients get a suggestion dialog.
 */
package uz.myid.android.sdk

import android.view.View
import kotlin.Pair
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.AddWalletFragment
import uz.gallenex.retail.ui.main.model.IdentificationStatus

class WalletClickListener(val fragment: CardsOrderFragment) : (View) -> Unit {
        override fun invoke(it: View) {
            // The events are sent before the state check, so they go out even when nothing opens.
            CardsOrderFragment.getBus().send(WalletClickEvent())
            CardsOrderFragment.getBus()
                .send(OrderCardClickEvent(cardType = null))
            CardsOrderFragment.getBus().send(
                OrderCardScreen(
                    prevScreen = fragment.getArgs().origin,
                    currentScreen = "WALLET"
                )
            )

            // The cast is unchecked; when currentValue() is null, nothing after the events runs.
            val userState = fragment.getViewModel().clientState.currentValue() as Pair<AppConstants.ClientRole, IdentificationStatus>?
            if (userState != null) {
                if(
                    userState.first == AppConstants.ClientRole.ROLE_NOT_CLIENT &&
                    userState.second == IdentificationStatus.WAITING
                ) {
                    val title = fragment.getString(R.string.to_close)
                    val message = fragment.getString(R.string.please_wait)
                    val description = fragment.getString(R.string.available_after_identity)
                    DialogUtils.showDialog(
                        StatusDialog::class.java,
                        StatusDialog(message, description, title),
                        fragment.childFragmentManager
                    )
                    // Returns so that the role branch below does not also open a screen for this
                    // user.
                    return
                }
                if(userState.first != AppConstants.ClientRole.ROLE_NOT_CLIENT) {
                    fragment.requireActivity().supportFragmentManager.openFragment(AddWalletFragment(), true, true)
                } else {
                    // Only non-clients with an identification status other than WAITING reach this
                    // point.
                    RemoteSuggestDialog(0).showSuggest(fragment.requireActivity().supportFragmentManager)
                }
            }
        }

}
