/*
 * An HTTP failure holding a message, HTTP status and optional error code, passing null to
 * BaseHttpException; toString prints them as HttpException[errorCode=…, httpCode=…, message=…].
 */
package uz.myid.android.sdk

class HttpError(override val message: String?, val httpCode: Int, val errorCode: Int?) :
    BaseHttpException(null) {

    override fun toString(): String {
        val string = listOf(
            "errorCode=$errorCode",
            "httpCode=$httpCode",
            "message=$message"
        ).joinToString(separator = ", ")
        return "HttpException[$string]"
    }

}
