package uz.myid.android.sdk

import android.view.View
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment2

/**
 * The requisite form's source picker: opens the card sheet, and the card or wallet picked there
 * becomes the main view model's selected card or wallet (matched by token / account), which the
 * form shows as its source (RequisitePayFragment2 observes selectedSource).
 */
class RequisiteSelectClickListener(private val fragment: RequisitePayFragment2) : (View) -> Unit {

    override fun invoke(view: View) {
        FragmentCardSelectLauncher(fragment).launch(
            fragment.childFragmentManager,
            fragment.viewLifecycleOwner,
            CardSelectLauncher.Type.ALL,
            null,
            null,
            object : CardSelectLauncher.SelectionListener {
                override fun onCardSelected(card: AbstractCard) {
                    val mainViewModel = fragment.sharedViewModel()
                    mainViewModel.cardsLiveData.value?.firstOrNull { it.token == card.token }
                        ?.let { mainViewModel.selectedCardLiveData.value = it }
                }

                override fun onWalletSelected(wallet: AbstractWallet) {
                    val mainViewModel = fragment.sharedViewModel()
                    mainViewModel.walletsLiveData.value?.firstOrNull { it.account == wallet.account }
                        ?.let { mainViewModel.selectedWalletLiveData.value = it }
                }
            }
        )
    }
}
