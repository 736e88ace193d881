/*
 * Holds an HTTP error's code, message and localized text; getLocalizedMessage and errorMessage
 * both return the localized text.
 */
package uz.myid.android.sdk

class RestException(
    override val message: String?,
    private val localizedText: String?,
    val code: Int?,
) : BaseHttpException(null) {
    override fun getLocalizedMessage(): String? = localizedText

    /** The server's text for the user, which the screens show. */
    val errorMessage: String? get() = localizedText

    /**
     * Any of the three parts prints as null when absent.
     */
    override fun toString(): String = buildString {
        append("RestException[")
        append("code=$code")
        append(", ")
        append("localizedMessage=$localizedMessage")
        append(", ")
        append("message=$message")
        append("]")
    }
}
