/*
 * Handles the owner-lookup result for the card number searched in CardToCardFragment. It first
 * clears the fragment's error and info texts, then builds a recipient Card from the searched
 * number and the returned name. Next it either dispatches the number as an event or opens the P2P
 * screen with the sender and recipient cards, and last it clears the fragment's pending-search
 * flag.
 */
package uz.myid.android.sdk

import android.os.Parcelable
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOwnerModel

class CheckCardOwnerCallback(private val fragment: CardToCardFragment) : Function1<CheckCardOwnerModel?, Unit> {
    override fun invoke(model: CheckCardOwnerModel?) {
        val f = fragment
        f.binding.errorText.text = ""
        f.binding.infoText.text = ""

        // The card is built locally: the raw number fills two slots and its first-6/last-4 mask
        // fills another. The fio name goes into three slots and is null whenever the model or its
        // recipient data is null.
        val card = Card(
            -1L,
            f.searchQuery,
            null,
            model?.recipient?.data?.fio,
            PanUtils.maskPanFirst6Last4(f.searchQuery),
            null,
            null,
            null,
            0.0,
            null,
            null,
            f.searchQuery,
            model?.recipient?.data?.fio,
            null,
            null,
            null,
            null,
            false,
            model?.recipient?.data?.fio,
            null,
            null,
            null,
            null,
            PanUtils.checkPan(f.searchQuery),
            null,
            null,
            "UZS",
            Currency.UZS.code,
            null,
            null,
            null,
            null,
            null,
            null
        )
        // The CARD_TO_CARD feature flag chooses between handing the number back through a static
        // event and opening the P2P screen directly.
        if (AppContainer.getCurrentFeatureService().getFeature(SdkFeatureKey.CARD_TO_CARD).boolValue()) {
            CardToCardFragment.dispatchCardNumberEvent(f.searchQuery)
        } else {
            f.requireActivity().supportFragmentManager.openFragment(
                args = newP2pArguments(
                    senderCard = f.arguments?.parcelableCompat<Parcelable>("uz.gallenex.retail.ui.main.fragments.p2p.select.card"),
                    recipientCard = card,
                    cardBrand = f.cardBrand
                ),
                toBackStack = true,
                allowStateLoss = true
            )
        }

        // Cleared only after the chosen branch returns, on either path.
        f.isSearchPending = false
    }
}
