package cardmanager

import cardmodels.PaymentSource
import kotlinx.coroutines.flow.Flow
import resource.Resource

/** The user's cards and accounts that a payment can be made from, as they load. */
interface CardManager {
    fun getCards(): Flow<Resource<List<PaymentSource>>>
}
