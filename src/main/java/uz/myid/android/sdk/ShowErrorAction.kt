/*
 * Error value holding a message and a code. Equality, hashing and the text form all use both
 * fields, as a data class would.
 */
package uz.myid.android.sdk

public class ShowErrorAction(
    public val message: String,
    public val code: String
) : RegistrationMarker {
    /** The message, as the credit add-card handler reads it. */
    val errorMessage: String get() = message

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is ShowErrorAction) {
            return false
        } else {
            val action: ShowErrorAction = other
            if (this.message != action.message) {
                return false
            } else {
                return this.code == action.code
            }
        }
    }

    override fun hashCode(): Int {
        var result = this.message.hashCode()
        // The 31-multiplier combines both hashes, so equal actions always produce equal hashes.
        result = result * 31 + this.code.hashCode()
        return result
    }

    override fun toString(): String {
        // The text form is labelled ShowError, not the class name.
        return "ShowError(message=${this.message}, code=${this.code})"
    }
}
