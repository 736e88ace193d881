package uz.myid.android.sdk

import androidx.lifecycle.Observer
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.model.CardSettingsData

/** Closes the card settings sheet once an action (block, PIN, deletion) has changed its card. */
class CardActionObserver(private val sheet: CardSettingsBottomSheet) : Observer<Card> {
    override fun onChanged(value: Card) {
        if (value.token == sheet.card?.token) sheet.dismiss()
    }
}

/** Closes the card settings sheet once its card was updated (renamed), so no stale card stays open. */
class CardUpdateObserver(private val sheet: CardSettingsBottomSheet) : Observer<Card> {
    override fun onChanged(value: Card) {
        if (value.token == sheet.card?.token) sheet.dismiss()
    }
}

/** Shows a Mastercard's interest-on-balance state from the card settings on the percentages row. */
class MasterCardPercentObserver(private val sheet: CardSettingsBottomSheet) : Observer<List<CardSettingsData>> {
    override fun onChanged(value: List<CardSettingsData>) {
        val data = value.find { it.token == sheet.card?.token }
        sheet.binding.interestSwitch.isChecked = data?.isInterestOn ?: false
    }
}
