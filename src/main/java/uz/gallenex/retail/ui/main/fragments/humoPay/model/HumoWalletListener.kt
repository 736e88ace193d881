/*
 * Forwards wallet lifecycle events from the HCE library to a HumoPayCallbacks listener once one is
 * assigned; events that arrive earlier are dropped.
 */
package uz.gallenex.retail.ui.main.fragments.humoPay.model

import android.util.Log
import com.quatalin.hce.listeners.WalletListener
import uz.myid.android.sdk.HumoPayCallbacks

class HumoWalletListener() : WalletListener {
    lateinit var listener: HumoPayCallbacks

    override fun walletCreated() {
        Log.d("ggtt", "walletCreated: ")
        if (::listener.isInitialized)
            listener.onWalletCreated()
    }

    /**
     * Card deletion is only logged and never forwarded.
     */
    override fun cardsDeleted() {
        Log.d("ggtt", "cardsDeleted: ")

    }

    override fun walletCreationFailed(reason: Exception?) {
        Log.d("ggtt", "walletCreationFailed: ")
        if (::listener.isInitialized)
            // Of these events, only the creation failure hands its exception to the listener.
            listener.walletCreationFailed(reason)
    }

    override fun walletDeleted() {
        Log.d("ggtt", "walletDeleted: ")
        if (::listener.isInitialized)
            listener.onWalletDeleted()
    }
}
