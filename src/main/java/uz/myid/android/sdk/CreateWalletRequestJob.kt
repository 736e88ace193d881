/*
 * Sends a wallet creation request through the view model's repository and reports the outcome to a
 * wallet callback. When the server rejects the request, it also publishes an error message on the
 * view model. The job is a suspend function taking a coroutine scope, so whoever holds that scope
 * launches it. Success needs the body's success flag and a "success" entry equal to "true" in the
 * data map. Every other path calls onFailure before any error text is set.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.retail.ui.deposit.DepositsViewModel
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.WalletCallback

class CreateWalletRequestJob(
    private val viewModel: DepositsViewModel,
    private val createRequest: Map<String, String>,
    private val walletCallback: WalletCallback
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        val response = viewModel.repository.createWallet(createRequest)
        when (response)
        {
            is ApiSuccess -> {
                // A null body, or a body whose success flag is not true, takes the failure branch.
                val body = response.a as DefaultResponse?
                if (body?.success == true)
                {
                    val response: Map<String, String> = (body.data as Map<String, String>?) ?: emptyMap()
                    // The flag is compared as a string, so an empty data map or a missing key
                    // counts as failure.
                    if (response["success"] == "true")
                        walletCallback.onSuccess()
                    else
                        walletCallback.onFailure()
                }
                else
                {
                    walletCallback.onFailure()
                    body?.let {
                        // The body's message takes precedence. Without it, the detail text for the
                        // app language is used, each language falling back to the body's toString,
                        // and an unknown language falls back to Russian.
                        viewModel.errorText.value = it.message ?: run {
                            val uz: String = it.details?.uz ?: it.toString()
                            val ru: String = it.details?.ru ?: it.toString()
                            val en: String = it.details?.en ?: it.toString()
                            when (AppLanguage.appLang)
                            {
                                "uz" -> uz
                                "ru" -> ru
                                "en" -> en
                                else  -> ru
                            }
                        }
                    }
                }

            }

            else  -> {
                // This runs for every non-success result, including result types that set no error
                // text.
                walletCallback.onFailure()
                when (response)
                {
                    is ApiFailure -> viewModel.errorText.value =
                        response.b

                    is ApiCommonError -> {
                        // An unknown-host error is routed to the view model's call failure
                        // handling instead of being shown as text.
                        if (response.b == "unKnownHost") viewModel.getCallFromApi()
                            .onFailure()
                        else viewModel.errorText.value =
                            response.a
                    }

                    else  -> Unit
                }
            }
        }
    }
}
