/*
 * On click, builds a CreateChequeRequest2 from the captured request id, cheque model and extras
 * plus the phone and amount fields, and hands it to the fragment's view model cast to
 * ChequeActions.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel

/** Submits the create-cheque request built from the form. */
class CreateChequeClickListener(
    val fragment: ChequeFragment2,
    val requestId: Long,
    val chequeModel: CreateChequeModel?,
    val extras: HashMap<String, String>,
) : Lambda(1), Function1<View, Unit> {

    override fun invoke(it: View) {
        val value = fragment.viewModelLazy.value as ChequeActions
        // The amount text loses its spaces, is multiplied by 100 and truncated, so "12 500.5"
        // becomes 1250050; unparsable text throws NumberFormatException.
        value.setErrorListener(
            CreateChequeRequest2(
                infoDsc = FeatureFlags.infoDsc,
                operationId = requestId.toString(),
                senderPan = chequeModel?.account,
                senderCuid = "",
                notificationPhoneNumber = fragment.binding.phoneInput.text.toString(),
                comission = (
                    fragment.binding.amountInput.text.toString().replace(" ", "")
                        .toDouble() * 100
                    ).toLong(),
                extras = extras,
            )
        )
    }
}
