package uz.myid.android.sdk

class RestException(
    override val message: String?,
    override val localizedMessage: String?,
    val code: Int?,
) : BaseHttpException(null) {
    /**
     * Example output: RestException[code=404, localizedMessage=null, message=null].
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
