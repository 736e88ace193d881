/*
 * Builds the HTTP client. It gathers interceptors from two providers and builds a trust store from
 * the platform's accepted issuers plus one optional loaded certificate. It then creates an SSL
 * socket factory from that store. A host certificate pinner is added only when the pinning
 * provider returns a value. Connect, read and write timeouts are all set to 120 seconds.
 */
package uz.myid.android.sdk

import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManager
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager

class HttpClientProvider(
    private val interceptorsProvider: Provider<Set<@JvmSuppressWildcards NetworkInterceptor>>,
    private val interceptorsList: Provider<List<@JvmSuppressWildcards NetworkInterceptor>?>,
) : Provider3<HttpClient> {

    private val pinnerProvider: Provider<PinningConfig?> = PinningConfigFactory.InstanceHolder.INSTANCE
    private val certificateProvider: Provider<PublicCertificateLoader> = CertificateLoaderFactory.InstanceHolder.INSTANCE

    override fun get(): HttpClient {
        val pinner = pinnerProvider.get()
        val certificateLoader = certificateProvider.get()
        val interceptors = interceptorsProvider.get()
        val interceptorsList = interceptorsList.get()

        // The pinner is built only when the pinning provider returns non-null; otherwise the
        // client gets no pinner from here.
        val certificatePinner = pinner?.let {
            HostCertificatePinner.Builder().apply {
                add("mobile.bank.example", "sha256/8cmA7BrcTyHZ/arB2KAa7xAtqY37Hg/D528cmA/ZFaI=")
            }.build()
        }

        val tlsConfiguration = createTlsConfiguration(certificateLoader)

        val okHttpClient = HttpClient.Builder().apply {
            val timeout = 120L
            val timeUnit = TimeUnit.SECONDS
            // The connect timeout is assigned from the checked duration, while the read and write
            // timeouts go through the builder methods.
            connectTimeoutMillis = Util.checkDuration("timeout", timeUnit, timeout)
            readTimeout(timeout, timeUnit)
            writeTimeout(timeout, timeUnit)
            sslSocketFactory(tlsConfiguration.sslSocketFactory, tlsConfiguration.certificates.trustManager)

            // Interceptors from the set are added first, then those from the optional list in
            // order; a null list adds nothing.
            interceptors.forEach { interceptor -> this.interceptors.add(interceptor) }
            interceptorsList?.forEach { interceptor -> this.interceptors.add(interceptor) }

            // When the new pinner differs from the builder's current one, the cached route
            // database is cleared before the pinner is replaced.
            certificatePinner?.let { trustPinner ->
                if (trustPinner != this.certificatePinner) {
                    routeDatabase = null
                }
                this.certificatePinner = trustPinner
            }
        }

        return HttpClient(okHttpClient)
    }

    /**
     * Merges the platform's accepted issuers with the loaded certificate, if any, into one store.
     * Returns a socket factory whose context is initialized with that store's key and trust
     * managers and a fresh SecureRandom.
     */
    private fun createTlsConfiguration(certificateLoader: PublicCertificateLoader): TlsConfiguration {
        val trustManagerFactory = TrustedCertificates.Builder().apply {
            certificates.addAll(TlsPlatform.current.platformTrustManager().acceptedIssuers)
            certificateLoader.loadCertificate()?.let { certificate ->
                certificates.add(certificate)
            }
        }
        val trustManager = trustManagerFactory.build()
        val sslSocketFactory = TlsPlatform.current.newSslContext().apply {
            init(
                arrayOf<KeyManager>(trustManager.keyManager),
                arrayOf<TrustManager>(trustManager.trustManager),
                SecureRandom()
            )
        }.socketFactory

        return TlsConfiguration(sslSocketFactory, trustManager)
    }

    private data class TlsConfiguration(
        val sslSocketFactory: SSLSocketFactory,
        val certificates: TrustedCertificates
    )
}
