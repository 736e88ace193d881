/*
 * Shows a credit's rejection reason in the fragment's text view, taken from the first reply's
 * system message in the current app language, with a string resource used as the fallback.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.model.SingleCreditModel
import uz.anormobile.retail.R

class RejectReasonBinder(
    private val fragment: CreditStatusInfoFragment,
    ): (SingleCreditModel) -> Unit {
    override fun invoke(model: SingleCreditModel) {
        var reason = ""
        
        val repliesDto = model.repliesDto
        if (!repliesDto.isNullOrEmpty()) {
            val repliesDtoModel = repliesDto.first()
            repliesDtoModel.let { dto ->
                val elmaDTO = dto.elmaDTO
                val rejectReasonUZ = elmaDTO?.messageContent?.system?.reasonMsgUZ ?: ""
                val rejectReason = elmaDTO?.messageContent?.system?.reasonMsg ?: ""
                val rejectReasonEN = elmaDTO?.messageContent?.system?.reasonMsgEN ?: ""
                
                // "uz" and "en" pick their own message, and any other language uses the default
                // one; e.g. "ru" shows reasonMsg.
                reason = when (AppLanguage.current) {
                    "uz" -> rejectReasonUZ
                    "en" -> rejectReasonEN
                    else -> rejectReason
                }
            }
        }
        
        // A blank result, whether from no replies, missing fields or whitespace-only text, falls
        // back to rejected_from_client.
        fragment.binding.rejectReasonText.text = if (reason.isBlank()) fragment.getString(R.string.rejected_from_client) else reason
    }
}
