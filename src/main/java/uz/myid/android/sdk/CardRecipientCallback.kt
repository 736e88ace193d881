/*
 * Handles a card-owner lookup result: clears the recipient name field, builds a new Card from the
 * typed search query and the owner's fio, and opens the transfer screen for that card. A null
 * result or missing recipient data still opens the screen, with null fio values.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOwnerModel

class CardRecipientCallback(private val fragment: InputCardFragment) :
    Function1<CheckCardOwnerModel?, Unit> {
    override fun invoke(it: CheckCardOwnerModel?) {
        val binding = fragment.binding
        // The name field is cleared before the card is built, whatever the lookup returned.
        binding.recipientLayout.nameInput.setText("")
        // Safe calls make fio, ownerFio and holderFio all null when the result, recipient or data
        // is null.
        val recipient = it?.recipient
        val fio = recipient?.data?.fio
        val searchValue = fragment.searchQuery
        // The masked number shown on the card comes from the raw search query, not from the lookup
        // result.
        val maskedPan = PanUtils.maskPanFirst6Last4(searchValue)
        val ownerFio = recipient?.data?.fio
        val holderFio = recipient?.data?.fio
        val is98606067 = PanUtils.isPrefix98606067(searchValue)
        // Id -1L and balance 0.0 fill the numeric fields; the query fills two positions and fio
        // three, and the currency is fixed to "UZS" and Currency.UZS.code.
        val card =
            Card(
                -1L,
                fragment.searchQuery,
                null,
                fio,
                maskedPan,
                null,
                null,
                null,
                0.0,
                null,
                null,
                fragment.searchQuery,
                ownerFio,
                null,
                null,
                null,
                null,
                false,
                holderFio,
                null,
                null,
                null,
                null,
                is98606067,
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
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the callback runs.
        val activity = fragment.requireActivity()
        // The card is wrapped with TransferArguments.newCardArguments using 0L, and both boolean
        // flags are passed as true.
        UiUtils.openFragment(
            activity.supportFragmentManager,
            TransferArguments.newCardArguments(card, 0L),
            true,
            true
        )
    }
}
