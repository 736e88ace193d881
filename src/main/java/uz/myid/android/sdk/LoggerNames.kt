package uz.myid.android.sdk

/** The app's logger, under the name the view models and binders call it by. */
typealias Logger3 = Logger

/** The log of the contactless wallet and payment forms: each line goes to the planted trees at debug level. */
object Logger2 {
    object Log2 {
        fun log(message: String?) = Logger.composite.logDebug(message)
    }
}
