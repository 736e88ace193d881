/*
 * Runnable whose mode picks the action. Mode 0 sets a Camera2Session's resume flag and opens a
 * pending session when the flag is true. Any other mode writes the flag into CardToCardFragment's
 * search state.
 */
package uz.myid.android.sdk

class DeferredTask(
    val mode: Int,
    val target: Any,
    val flag: Boolean
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val session = target as Camera2Session
                session.activeResumingMode = flag
                if (flag && session.state == Camera2Session.State.PENDING_OPEN) {
                    session.forceOpen(false)
                }
            }

            else -> {
                (target as CardToCardFragment).isSearchActive.update(flag)
            }
        }
    }
}
