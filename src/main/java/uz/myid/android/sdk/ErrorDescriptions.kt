package uz.myid.android.sdk

/** How the analytics parameters name an error: its kind and its message. */
object ErrorDescriptions {
    fun describe(e: Throwable): String = "${e.javaClass.simpleName}: ${e.message}"
}
