/*
 * Loads the signed-in client's active credits and turns each returned item into an
 * ActiveProductListItem for display, and forwards credit schedule page requests to the credit
 * service. The client id is read from shared preferences under "nci_client_id" and falls back to
 * an empty string when absent. The active-credit request runs on the IO dispatcher.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import kotlinx.coroutines.withContext
import uz.gallenex.core.network.model.data.DataResponse
import uz.gallenex.feature.main.data.model.Currency

class CreditRepositoryImpl(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val sharedPreferences: SharedPreferences,
    private val creditService: CreditService,
) : Marker5 {

    suspend fun getActiveCredits(): Result2<List<ActiveProductListItem>> =
        withContext(coroutineDispatchers.io) {
            val clientId = sharedPreferences.getString("nci_client_id", "")
            val result = creditService.fetchActiveCredits(ActiveProductRequest(clientId = clientId))
            // A null data payload or a null item list gives an empty list instead of an error.
            result.map { response: DataResponse<CreditListData> ->
                val payload = response.data
                val list = payload?.items?.map { item ->
                    val dueDate = DateUtils3.parseLocalDate(
                        item.nextLoanPaymentDate,
                        PatternFormatter.DateTimePattern
                    )

                    val currency = Currency.getCurrencyByCode(item.currencyCode)

                    // The title upper-cases only the first character of loanTarget, so "car loan"
                    // becomes "Car loan", and an empty target stays empty. The type is INSTALLMENT
                    // when the trimmed creditIdCb is in ResultCodes.codes, and CREDIT otherwise.
                    ActiveProductListItem(
                        id = item.creditId,
                        title = item.loanTarget.let { target ->
                            if (target.isNotEmpty()) target[0].toString().uppercase() + target.substring(1) else target
                        },
                        productType = if (item.creditIdCb.trim() in ResultCodes.codes) ProductType.INSTALLMENT else ProductType.CREDIT,
                        amount = item.nextLoanPaymentSum,
                        currency = currency,
                        dueDate = dueDate,
                        loanId = item.creditId,
                    )
                }
                list ?: emptyList()
            }
        }

    /**
     * Passes 0 as the first argument, then the paging values, and returns the service result
     * unchanged without switching dispatchers.
     */
    suspend fun getCreditSchedule(
        loanId: Int,
        page: Int,
        limit: Int,
    ) = creditService.fetchSchedule(
        0,
        loanId = loanId,
        page = page,
        limit = limit
    )
}
