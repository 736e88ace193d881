/*
 * Callback that receives the RecipientResult once a recipient has been selected.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.asia.pay.flow.api.navigator.result.RecipientResult

interface RecipientResultListener {
    fun onRecipientSelected(result: RecipientResult)
}
