package uz.myid.android.sdk

import uz.gallenex.retail.database.model.EntityRecipient

import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest
import uz.gallenex.retail.ui.main.fragments.payments.model.PayChequeRequest

/**
 * The cheque calls of the my-home payment screens (add service, add mobile payment): the check
 * of a new service's payment on the path the screen gives.
 */
class PaymentRepositoryHolder(
    private val chequeApi: ChequeApi,
    errorHandler: ErrorResponseMapper,
) : BaseRepository(errorHandler) {

    /** The server's check of [request] on [path]: its envelope holds the cheque on success. */
    suspend fun checkCheque(path: String, request: CreateChequeRequest): AsyncResult<DefaultResponse<CreateChequeModel>> =
        execute { chequeApi.createCheque(path, request) }

    /** The same check, under the name that the phone payment's view model calls it by. */
    suspend fun createCheque(path: String, request: CreateChequeRequest): AsyncResult<DefaultResponse<CreateChequeModel>> =
        checkCheque(path, request)

    /** The payment of a created cheque on [path]: its envelope holds the paid cheque on success. */
    suspend fun pay(path: String, request: PayChequeRequest): AsyncResult<DefaultResponse<CreateChequeModel>> =
        execute { chequeApi.payCheque(path, request) }

    /** The recipients whose name matches [query], as the server finds them. */
    suspend fun searchRecipients(query: String): AsyncResult<DefaultResponse<List<EntityRecipient>>> =
        execute { chequeApi.searchRecipients(query) }
}

/** The envelope of a cheque check as the view models read it, whatever its data. */
typealias ChequeCheckResponse = DefaultResponse<*>
