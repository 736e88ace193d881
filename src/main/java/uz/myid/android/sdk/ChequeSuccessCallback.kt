/*
 * Handles the result of creating a cheque. On a non-null model it clears the loading flag and
 * works out a client name from the response. It then saves a recent credit receiver in a
 * coroutine. When that job finishes, CreateChequeErrorLambda receives the cheque model and both
 * accounts.
 */
package uz.myid.android.sdk

import com.google.gson.Gson
import uz.gallenex.retail.database.model.RecentCreditReceiver
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel

class ChequeSuccessCallback(
    private val viewModel: PaymentCreditFragment,
    private val fromAccount: String,
    private val toAccount: String
) : Function1<CreateChequeModel?, Unit> {

    override fun invoke(chequeModel: CreateChequeModel?) {
        // A null model returns at once, so the loading flag is left as it was.
        if (chequeModel != null) {
            viewModel.isLoading.update(false)

            val gson = Gson()
            // Serializes data to JSON and parses it back as a string-keyed map, so its fields can
            // be looked up by key.
            val dataJson = gson.toJson(chequeModel.data)
            val type = StringMapTypeToken().type
            val resultData = gson.fromJson(dataJson, type) as Map<String, Any?>?
            // Prefer the client name from the response data, then the response text
            val clientName = resultData?.get("client_name") as String?
                ?: (resultData?.get("fio") as String?
                    ?: chequeModel.responseText)

            val mainViewModel = viewModel.getViewModel()
            // The receiver is built from the response's account and request time and from the
            // fragment's creditId.
            val receiver = RecentCreditReceiver(
                chequeModel.account.toLong(),
                clientName,
                viewModel.creditId,
                chequeModel.requestTime
            )

            // Saves the receiver to the recent list, then continues with the cheque
            val addReceiver = AddRecentViewModelFactoryLogin.getViewModelScope(mainViewModel)
            // The follow-up step is attached as a completion handler, so it runs only after the
            // save job has finished.
            CoroutineLauncher.launch(
                addReceiver,
                null,
                null,
                SaveRecentReceiverTask(mainViewModel, receiver, null),
                3
            ).invokeOnCompletion(
                CreateChequeErrorLambda(viewModel, chequeModel, fromAccount, toAccount)
            )
        }
    }
}
