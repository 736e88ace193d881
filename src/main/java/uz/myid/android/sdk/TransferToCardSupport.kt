package uz.myid.android.sdk


/** A result: its value, or the error it failed with. */
sealed class DataResult<out T> {
    class Data<out T>(val value: T) : DataResult<T>()

    class Error(val error: Throwable) : DataResult<Nothing>()
}

/** What the card-to-card view model's lazy transfer invoker gives. */
typealias TransactionTask = TransferRequester
