package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.feature.amirsoy.skipass.card.details.args.AmirsoySkiPassCardDetailsArgs
import uz.gallenex.uikit.view.pageheader.PageHeader

// The ski-pass card's details: its screen exists in no file (the navigator's openSkiPassCardDetails
// opens it from the cards list and the main screen's cards); it stands here with the card as the bank's
// ski-pass cards service (SkiPassCardsApi) gives it. The first commit's store of it
// (SkiPassCardDetailsStore) stays out (see the README).

/** One ski-pass card of the user: its owner, number and the money on it; a refused load shows its error with a retry. */
class AmirsoySkiPassCardDetailsFragment : BaseFragment4(R.layout.amirsoy_ski_pass_card_details_fragment) {

    private val deps: AmirsoyHistoryDeps by lazy { findDeps(this, AmirsoyHistoryDeps::class.java) }

    private val args: AmirsoySkiPassCardDetailsArgs by lazy { requireNotNull(requireArguments().compatGetParcelable()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<PageHeader>(R.id.page_header).setOnNavigationButtonClickListener { deps.screens().exit() }
        view.requireViewById<View>(R.id.btn_retry).setOnClickListener { load(view) }
        load(view)
    }

    private fun load(view: View) {
        val table = view.requireViewById<LinearLayout>(R.id.table)
        fun failed(failed: Boolean) {
            view.requireViewById<View>(R.id.text_error).isVisible = failed
            view.requireViewById<View>(R.id.btn_retry).isVisible = failed
        }
        failed(false)
        viewLifecycleOwner.lifecycleScope.launch {
            val card = runCatching { deps.retrofit().create(SkiPassCardsApi::class.java).getCards().toResult().getOrThrow() }
                .getOrNull()?.firstOrNull { it.cardId.toString() == args.cardId }
            failed(card == null)
            table.removeAllViews()
            card ?: return@launch
            listOf(
                R.string.amirsoy_ski_pass_card_details_owner to "${card.firstName} ${card.lastName}",
                R.string.amirsoy_add_ski_pass_card_number to card.wtpNumber.orEmpty(),
                R.string.amirsoy_ski_pass_card_details_balance to "${card.balance ?: 0.0} ${getString(R.string.common_currency_uz)}",
            ).forEach { (name, value) -> table.addView(TextView(requireContext()).apply { text = "${getString(name)}: $value" }) }
        }
    }
}
