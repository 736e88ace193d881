/*
 * Sends a GET request to the authorize-client endpoint with the oauth2 id as a query parameter,
 * plus Authorization and Content-Language headers. It then emits the value that processResponse
 * hands to either its success branch or its error branch into the same collector.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import uz.myid.android.sdk.capture.model.MyIdEnvironment

class AuthorizeClientCoroutine(
    private val provider: AuthService,
    private val oauth2Id: String,
    private val authorization: String
) {
    suspend operator fun invoke(
        scope: FlowCollector
    ) {
        val client = provider.state
        val response = client.get {
            // Debug targets the dev host and Production the live one; the path is the same for
            // both.
            val host = when (MyIdConfig.environment) {
                MyIdEnvironment.Debug -> "devmyid.uz"
                MyIdEnvironment.Production -> "myid.uz"
            }
            url("https://$host/api/v1/oauth2/authorize-client")
            parameter("oauth2_id", oauth2Id)
            header("Authorization", authorization)
            header("Content-Language", MyIdConfig.locale.key)
            setBody(EmptyBody)
        }

        response.processResponse(
            { // Handle Success
                scope.emit(it)
            },
            { // Handle Error
                scope.emit(it)
            })
    }
}
