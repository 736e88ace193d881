package uz.myid.android.sdk

import android.view.View
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.gallenex.retail.ui.main.model.CardSettingsData

/** The info row: closes the sheet and opens the details of the credit that the card serves. */
class InfoClickListener(
    private val sheet: CardSettingsBottomSheet,
    private val takenCredit: TakenCredit,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val flow = sheet.arguments?.getString("flow").orEmpty()
        sheet.dismiss()
        UiUtils.openFragment(
            sheet.requireActivity().supportFragmentManager,
            CreditDetailsFragment.newInstance(takenCredit, flow, "card_settings"),
            true,
            true
        )
    }
}

/**
 * The interest-on-balance row: switches the card's interest and keeps the new state in the card
 * settings that the row's switch shows (no bank call for it is known to the app).
 */
class PercentagesClickAction(
    private val sheet: CardSettingsBottomSheet,
    private val card: Card,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val checked = !sheet.binding.interestSwitch.isChecked
        sheet.binding.interestSwitch.isChecked = checked
        updateCardSettings(sheet, card.token) { it.copy(isInterestOn = checked) }
    }
}

/** The overdraft row: switches the card's overdraft in the card settings. */
class OverdraftClickAction(
    private val sheet: CardSettingsBottomSheet,
    private val cardToken: String?,
) : (View) -> Unit {
    override fun invoke(view: View) {
        updateCardSettings(sheet, cardToken) { it.copy(isOverdraftOn = it.isOverdraftOn != true) }
    }
}

/** Replaces the settings of the card [token] in the main view model's card settings by [change]. */
private fun updateCardSettings(
    sheet: CardSettingsBottomSheet,
    token: String?,
    change: (CardSettingsData) -> CardSettingsData,
) {
    val viewModel = ViewModelProvider(sheet.requireActivity())[MainViewModel::class.java]
    val settings = viewModel.cardSettings.value ?: return
    viewModel.cardSettings.value = settings.map { if (it.token == token) change(it) else it }
}
