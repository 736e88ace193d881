/*
 * Lists the events that a USD wallet screen can receive: sheet dismissals, button clicks, leaving
 * the screen, opening the card selector, creating the wallet, and an action that carries an amount
 * payload. Each object's toString returns its own name.
 */
package uz.myid.android.sdk

sealed interface UsdWalletAction {
    data object OnDismissUSDWalletBottomSheet : UsdWalletAction {
        override fun toString() = "OnDismissUSDWalletBottomSheet"
    }

    data object ExitScreen : UsdWalletAction {
        override fun toString() = "ExitScreen"
    }
    data object OnContinueBtnClicked : UsdWalletAction {
        override fun toString() = "OnContinueBtnClicked"
    }
    data object OpenCardSelector : UsdWalletAction {
        override fun toString()= "OpenCardSelector"
    }

    data object OnErrorSheetDismiss : UsdWalletAction {
        override fun toString() = "OnErrorSheetDismiss"
    }


    data object CreateUSDWallet : UsdWalletAction {
        override fun toString() = "CreateUSDWallet"
    }
    data object OnErrorPrimaryBtnClick : UsdWalletAction {
        override fun toString() = "OnErrorPrimaryBtnClick"
    }

    /**
     * PayloadAction is a plain class, so two instances are equal only when they are the same
     * object.
     */
    class PayloadAction(val payload: AmountHolder) : UsdWalletAction

}
