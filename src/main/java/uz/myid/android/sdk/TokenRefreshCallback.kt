package uz.myid.android.sdk

import com.facebook.GraphRequest

/**
 * Graph request callback shared by two handlers: [kind] 0 copies the refreshed token fields
 * from the response into [target], any other kind passes [target] on.
 */
class TokenRefreshCallback(
    val target: U3.d,
    val kind: Int
) : GraphRequest.b {

    override fun b(response: KD1) {
        if (kind == 0) {
            val result = target
            // If the response has no JSON body, the target keeps its old fields.
            response.d?.apply {
                result.a = optString("access_token")
                // A missing key becomes 0 for the numeric fields, and graph_domain becomes null
                // when absent.
                result.b = optInt("expires_at")
                result.c = optInt("expires_in")
                result.d = optLong("data_access_expiration_time")
                result.e = optString("graph_domain", null as String?)
            }
        } else {
            // Any kind other than 0 ignores the response and passes only the target on.
            Analytics2.handleResponse(target)
        }
    }

}
