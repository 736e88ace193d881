package y3

import o3.SavedPayRequest

/** What the T-Bank cheque's view model is given by its host. */
interface ChequeDependency

/** The cheque's fiscal receipt: its page's address and link. */
data class Ofd(val uri: String, val link: String)

/** The fiscal receipt of a transfer, by its id. */
interface ChequeRepository {
    suspend fun getOfd(ofdId: String): Result<Ofd>
}

/** Saves a transfer to the favourites. */
interface OfdRepository {
    suspend fun saveCheque(request: SavedPayRequest): Result<Unit>
}
