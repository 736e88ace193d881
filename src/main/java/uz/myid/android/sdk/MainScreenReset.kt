package uz.myid.android.sdk

/**
 * Holds what returns the main screen to its tabs (hiding the screens opened over them) while that
 * screen is resumed; it is attached on resume and dropped on pause.
 */
object MainScreenReset {
    private var reset: (() -> Unit)? = null

    fun attach(action: () -> Unit) {
        reset = action
    }

    fun detach() {
        reset = null
    }
}
