/*
 * Nests ResultListener, whose single onResult method receives a TransferRecipientResult.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.transfers.flow.navigation.navresult.TransferRecipientResult

interface TransferRecipientCallbacks {
    interface ResultListener {
        fun onResult(result: TransferRecipientResult)
    }
}
