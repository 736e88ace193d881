/*
 * Installs a network client on the given engine config. The client allows only the secure TLS spec
 * and pins certificates for the domain of the configured environment. The domain and its pin pair
 * are chosen by two separate reads of the environment, and both go into a single pinner.
 */
package uz.myid.android.sdk

import kotlin.Unit
import uz.myid.android.sdk.capture.model.MyIdEnvironment

internal object OkHttpClientConfigurator : (HttpEngineConfig) -> Unit {
    override fun invoke(builder: HttpEngineConfig) {
        val config = HostPinner.Builder()
        // The when has no else branch, so a new environment value would have to be given a domain
        // and pins here before the code compiles.
        val domain = when (MyIdConfig2.environment) {
            MyIdEnvironment.DEV -> "devmyid.uz"
            MyIdEnvironment.PROD -> "myid.uz"
        }
        val (primary, backup) = when (MyIdConfig2.environment) {
            MyIdEnvironment.DEV -> {
                "sha256/f4RA9GSwCGFkn04d2BrITXB5SngwsbjJGfaH1Zi8UsY=" to
                    "sha256/K7rZOrXHknnsEhUH8nLL4MZkejquUuIvOIr6tCa0rbo="
            }
            MyIdEnvironment.PROD -> {
                "sha256/9kyUUoBUdiMeQfDH1Cv111s0GQbgp5Anq1M7egaSXXU=" to
                    "sha256/4a6cPehI7OG6cuDZka5NDZ7FR8a60d3auda+sKfg4Ng="
            }
        }
        // The primary and backup pins are added together for the one domain.
        config.add(domain, primary, backup)
        val pinner = HostPinner(config.pins.toSet(), null)
        val clientBuilder = NetworkClient.Builder()
        clientBuilder.connectionSpecs(listOf(TlsSpec.SECURE))
        clientBuilder.certificatePinner(pinner)
        // Replaces whatever client the engine config held before.
        builder.client = NetworkClient(clientBuilder)
    }
}
