/*
 * Turns a failed Retrofit response into an ApiResult2. A 401 or 403 status becomes an empty
 * ResponseWrapper and sets authFailed. Any other status is parsed with Gson into RegularError and
 * becomes an ApiFailure2 with a code and a localized message. The companion builds an ApiError2
 * from an ApiException2.
 */
package uz.myid.android.sdk

import android.content.Context
import com.google.gson.Gson
import java.net.HttpURLConnection
import org.json.JSONObject
import retrofit2.Response
import uz.gallenex.retail.network.model.RegularError
import uz.gallenex.retail.ui.auth.model.ResponseDetails
import uz.anormobile.retail.R

class ErrorResponseMapper(
    val context: Context,
    private val gson: Gson
) {

    /**
     * Set on the first 401 or 403 result and not cleared anywhere in this class.
     */
    private var authFailed = false

    fun <T> toFailure(response: Response<T>): ApiResult2<T> {
        return when (response.rawResponse.code) {
            HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN -> {
                try {
                    val errorBody2 = response.errorBody!!.string()
                    val errorBody = JSONObject(errorBody2)
                    val details = errorBody.getJSONObject("details")
                    details.getString("ru")
                    errorBody.getInt("code")
                } catch (e: Exception) {
                }
                ResponseWrapper<T>()
            }

            else -> {
                try {
                    val errorBody = response.errorBody
                    val cachedErrorBody = errorBody?.charStream()
                    val apiError = gson.fromJson(cachedErrorBody, RegularError::class.java)
                    // When the body parses to nothing, the code falls back to "0".
                    val code = apiError?.code ?: "0"
                    // Message lookup order is details.ru, then langs.ru, then the generic resource
                    // text.
                    val message = apiError?.details?.ru ?: apiError?.langs?.ru
                    ?: context.getString(R.string.something_went_wrong_get_it_fixed_soon)
                    ApiFailure2<T>(code.toString(), message)
                } catch (e: Exception) {
                    ApiFailure2<T>("0", context.getString(R.string.something_went_wrong_get_it_fixed_soon))
                }
            }
        }.apply {
            if (this is ResponseWrapper<*> && !authFailed) {
                authFailed = true
            }
        }
    }

    companion object {

        @JvmStatic
        fun errorResponse(y: ApiException2): ApiError2<Any?> {
            // A null localized message becomes an empty string, and that same text fills all three
            // ResponseDetails fields.
            val message = y.localizedMessage.orEmpty()
            val details = ResponseDetails(message, message, message)
            return ApiError2(details, null, y.code, y.message, false)
        }

    }

}
