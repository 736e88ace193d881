/*
 * Reacts to the wallet-info dialog closing by unlocking the deposit screen and asking the view
 * model to create a wallet for its currency, converted to alpha form. The nested callback handles
 * the outcome on the activity's fragment manager. Success locks the screen again and opens a
 * result popup for that currency; failure opens an error popup.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.sub.add.AddWalletFragment

class CurrencyDismissListener(
    val owner: DepositInfoFragment
) : CreateWalletInfoDialog.DismissListener {

    override fun onDismiss() {
        owner.isLocked.update(false)
        val viewModel = owner.depositsViewModel
        val currencyAlpha = ViewUtils.toAlphaCurrencyCode(owner.depositsViewModel.currencyCode)
        viewModel.createWallet(currencyAlpha, CardAddCallback(owner))
    }

    class CardAddCallback(
        val owner: DepositInfoFragment
    ) : AddWalletFragment.WalletCallback {

        override fun onSuccess() {
            // Locking happens before the result fragment opens, which reverses the unlock done in
            // onDismiss.
            owner.isLocked.update(true)
            val currencyAlpha = ViewUtils.toAlphaCurrencyCode(owner.depositsViewModel.currencyCode)

            CreateWalletResultFragment(currencyAlpha).openFragment(
                fragmentManager = owner.requireActivity().supportFragmentManager,
                isCard = true,
                isPopup = true
            )
        }

        override fun onFailure() {
            AddWalletErrorFragment().openFragment(
                fragmentManager = owner.requireActivity().supportFragmentManager,
                isCard = false,
                isPopup = true
            )
        }
    }
}
