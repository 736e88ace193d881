/*
 * Function object that sets a 50-second request timeout and a 10-second connect timeout,
 * overwriting any values already in the configuration.
 */
package uz.myid.android.sdk

internal object TimeoutPluginConfigurator : (TimeoutConfiguration) -> Unit {

    private const val RequestTimeoutMillis = 50_000L
    private const val ConnectTimeoutMillis = 10_000L

    override operator fun invoke(configuration: TimeoutConfiguration) {
        configuration.requestTimeoutMillis = RequestTimeoutMillis
        configuration.connectTimeoutMillis = ConnectTimeoutMillis
    }
}
