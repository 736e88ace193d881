/*
 * Screen event carrying a warning text, whose equality and hash depend only on that message.
 */
package uz.myid.android.sdk

class ShowWarning(message: UiText2.PlainText) : ScreenEvent {
    val message: UiText2 = message

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowWarning) return false
        return message == other.message
    }

    override fun hashCode(): Int = message.hashCode()

    override fun toString(): String = "ShowWarning(message=$message)"
}
