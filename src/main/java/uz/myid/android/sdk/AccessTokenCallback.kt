/*
 * Turns a finished Graph request into a helper callback: an error forwards its message, while a
 * success caches the JSON under the access token before delivering it.
 */
package uz.myid.android.sdk

import com.facebook.GraphRequest

class AccessTokenCallback internal constructor(
    private val callback: GraphMeRequestHelper.Callback,
    private val accessToken: String
) : GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse) {
        val error = response.error
        if (error != null) {
            callback.onFailure(error.errorMessage)
        } else {
            // A response with no error but no JSON object throws here instead of reaching the
            // callback.
            val json = checkNotNull(response.jsonObject)
            JsonCache.cache.put(accessToken, json)
            callback.onSuccess(json)
        }
    }
}
