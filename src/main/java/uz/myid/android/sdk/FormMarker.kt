package uz.myid.android.sdk

/**
 * Saves a transfer to the client's favourites (the Tinkoff cheque's save button).
 */
interface FormMarker {
    suspend operator fun invoke(request: SaveToFavourite): Result<Unit>
}
