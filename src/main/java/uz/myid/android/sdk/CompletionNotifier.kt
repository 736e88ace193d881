package uz.myid.android.sdk

/**
 * A call that could not reach the server (an "unKnownHost" result) is reported to the screen
 * through the view model's callFromApi listener; the screen shows its lost-connection dialog.
 */
object CompletionNotifier {

    fun interface Listener {
        fun onComplete()
    }
}
