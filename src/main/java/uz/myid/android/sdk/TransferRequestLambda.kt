/*
 * When a cheque model arrives, builds a cheque-creation request and passes it to the host's view
 * model. The request draws on the host fragment's selected recipient, purpose input and amount
 * input.
 */
package uz.myid.android.sdk

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel

class TransferRequestLambda(val host: AddMobilePaymentFragment) : Lambda(1),
    Function1<CreateChequeModel, Unit> {
    override fun invoke(createChequeModel: CreateChequeModel) {
        val obj = LinkedHashMap<String, String>()
        // The logo key is added only when the selected recipient has a non-null logo.
        if (host.selectedRecipient?.logo != null) {
            val logo = host.selectedRecipient?.logo
            obj["logo"] = logo ?: ""
        }
        // Round-trips the map through Gson JSON to get a Map<String, Any?>. The map holds only the
        // logo entry, or is empty when no logo was set.
        val jsonExtra = Gson().toJson(obj)
        val mapType: Type = object : TypeToken<MutableMap<String?, String?>?>() {}.type
        val jsonObjMap: Map<String, Any?> = Gson().fromJson(jsonExtra, mapType)
        val chequeRequest = CreateChequeRequest2(
            BaseMainFragment.currentMessage,
            (host.selectedRecipient?.id).toString(),
            createChequeModel.account,
            null,
            host.getBinding().purposeInput.text.toString(),
            StringUtils.replace(
                host.getBinding().amountInput.text.toString(), " ", ""
            ).toLong() * 100L,
            HashMap(jsonObjMap)
        )
        host.getViewModel().createCheque(chequeRequest)
    }
}
