/*
 * Forwards a returned recipient's phone to the transfer store as PhoneChanged. Any other
 * navigation result is ignored.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.asia.pay.flow.api.navigator.result.RecipientResult

internal fun recipientResultHandler(fragment: TransferToRussiaFragment): (NavResult) -> Unit = { result ->
    when (result) {
        is RecipientResult -> {
            fragment.store.accept(TransferToRussiaChange.PhoneChanged(result.phone))
        }
    }
}
