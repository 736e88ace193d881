/*
 * Handles a loaded card list for the installment screen at most once, using a shared BooleanRef as
 * a one-shot flag. It checks whether any card's id matches the "humoPayCard" preference. On an
 * unrooted device it opens HumoPayFragment if a card matches, or HumoPayAddCardFragment if none
 * does. On a rooted device it shows a root-warning dialog instead.
 */
package uz.myid.android.sdk

import android.os.Bundle
import kotlin.jvm.internal.Ref.BooleanRef
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.anormobile.retail.R

class CardsListCallback2(
    private val isEnabledCard: BooleanRef,
    private val fragment: InstallmentFragment
) : (List<Card>) -> Unit {
    override fun invoke(
        cardList: List<Card>
    ) {
        // The flag is cleared before any work, so later emissions of the list are ignored while
        // the same BooleanRef stays false.
        if (isEnabledCard.element) {
            this.isEnabledCard.element = false

            val fragment1 = fragment
            var humoPayCardExists = false

            // An empty list leaves humoPayCardExists false, which leads to the add-card screen or
            // the root dialog. The preference is re-read for each card, and a missing value
            // becomes "", which only matches a card whose id string is empty.
            for (card in cardList) {
                val cardId = card.id.toString()
                val microloanVersions = InstallmentFragment.microloanVersions
                val savedCardId = fragment1.mainViewModel.sharedPreferences.getString(
                    "humoPayCard",
                    ""
                ) ?: ""
                // Stops at the first match, for example a card with id 42 when the saved
                // preference is "42".
                if (cardId == savedCardId) {
                    humoPayCardExists = true
                    break
                }
            }

            if (humoPayCardExists) {
                // Even with a saved card, the HumoPay screen opens only on a device that is not
                // rooted.
                if (!DeviceRootCheck.isDeviceRooted()) {
                    AmountFormatter.openFragment(
                        fragment1.requireActivity().supportFragmentManager,
                        HumoPayFragment().apply {
                            arguments = Bundle().apply {
                                putBoolean("isFromAddCardFragment", false)
                            }
                        },
                        true,
                        true
                    )
                } else {
                    val fragment3 = fragment
                    val ctx = fragment3.requireContext()
                    val dialog = CustomDialogs.create(
                        ctx,
                        "from(...)",
                        ctx,
                        R.style.customDialog,
                        R.layout.dialog_custom_alert
                    )
                    // DialogState.isShowing is a shared guard: if another dialog already set it,
                    // this dialog is built but not shown. Its listener, icon and texts are still
                    // applied afterwards.
                    if (!DialogState.isShowing) {
                        DialogState.isShowing = true
                        dialog.show()
                    }
                    dialog.setOnCancelListener(CancelListener())
                    dialog.setDialogIcon(R.drawable.cross_mark)
                    dialog.setDialogTitle(fragment.getString(R.string.title_root_dialog))
                    dialog.setDialogMessage(fragment.getString(R.string.message_root_dialog))
                    dialog.setDialogButton(fragment.getString(R.string.to_close))
                }
            } else if (!DeviceRootCheck.isDeviceRooted()) {
                AmountFormatter.openFragment(
                    fragment1.requireActivity().supportFragmentManager,
                    HumoPayAddCardFragment(),
                    true,
                    true
                )
            } else {
                val fragment4 = fragment
                val ctx = fragment4.requireContext()
                val dialog = CustomDialogs.create(
                    ctx,
                    "from(...)",
                    ctx,
                    R.style.customDialog,
                    R.layout.dialog_custom_alert
                )
                if (!DialogState.isShowing) {
                    DialogState.isShowing = true
                    dialog.show()
                }
                dialog.setOnCancelListener(CancelListener())
                dialog.setDialogIcon(R.drawable.cross_mark)
                dialog.setDialogTitle(fragment.getString(R.string.title_root_dialog))
                dialog.setDialogMessage(fragment.getString(R.string.message_root_dialog))
                dialog.setDialogButton(fragment.getString(R.string.to_close))
            }
        }
    }
}
