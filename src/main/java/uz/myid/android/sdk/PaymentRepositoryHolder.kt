package uz.myid.android.sdk

import uz.gallenex.retail.database.model.EntityRecipient

import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest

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

    /** The recipients whose name matches [query], as the server finds them. */
    suspend fun searchRecipients(query: String): AsyncResult<DefaultResponse<List<EntityRecipient>>> =
        execute { chequeApi.searchRecipients(query) }
}

/** The envelope of a cheque check as the view models read it, whatever its data. */
typealias ChequeCheckResponse = DefaultResponse<*>
