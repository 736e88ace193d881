/*
 * Passes wallet list actions to a BalanceDetailsDialog. A click closes the dialog, a check change
 * updates the view model's excluded accounts, and a swap goes to WalletSwapper. The selection and
 * move callbacks do nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet as WalletModel

class WalletSelectionListener(private val dialog: BalanceDetailsDialog) :
    WalletListAdapter.WalletActionListener {

    override fun onWalletSelected(position: Int, toWallet: WalletModel) {
    }

    override fun onWalletClicked(wallet: WalletModel) {
        // Handle wallet click - close dialog
        dialog.dismiss()

    }

    override fun onWalletCheckChanged(wallet: WalletModel, isChecked: Boolean) {
      // Unchecked means excluded: unchecking adds the wallet's account to the not-included set,
      // and checking removes it.
      if (!isChecked){
          dialog.mainViewModel.addNotInclude(wallet.account)
      }else{
          dialog.mainViewModel.removeNotInclude(wallet.account)
      }
    }

    override fun onWalletMoved(fromPosition: Int, fromWallet: WalletModel) {

    }

    override fun onWalletsSwapped(walletDragged: WalletModel, walletTarget: WalletModel) {
        WalletSwapper.swap(walletDragged, walletTarget)
    }

}
