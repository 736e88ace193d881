/*
 * Registers a JCA provider under the name "AndroidKeyStore" whose two services share one in-memory
 * key map kept in the companion object. An AES KeyGenerator initialised with a KeyGenParameterSpec
 * makes a 256-bit key and files it under the spec's alias. The KeyStore type then reads, lists and
 * deletes those keys by alias. The map lasts as long as the JVM, so keys from one test are still
 * there in later ones.
 */
package bank

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import android.security.keystore.KeyGenParameterSpec

/**
 * The device's "AndroidKeyStore", which the JVM under Robolectric lacks: AES keys made through
 * KeyGenParameterSpec and kept in memory under their alias.
 */
class TestKeyStore : Provider("AndroidKeyStore", "1.0", "Android key store for tests") {
    /**
     * These entries map a service name to the class that the provider framework creates by
     * reflection when that service is asked for.
     */
    init {
        put("KeyGenerator.AES", AesGenerator::class.java.name)
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var alias = ""

        override fun engineInit(random: SecureRandom?) = Unit
        /**
         * Any spec that is not a KeyGenParameterSpec throws ClassCastException here; the alias is
         * kept until generateKey runs.
         */
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        /**
         * addProvider places this provider after the built-in ones, so the unqualified
         * getInstance("AES") finds a JDK generator rather than coming back here; each call
         * replaces any earlier key under the same alias.
         */
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().also { keys[alias] = it }
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            keys[alias]?.let { KeyStore.SecretKeyEntry(it) }
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?): Date? = null
        /**
         * Only secret keys can be stored; any other key type throws ClassCastException.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = Unit
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = Unit
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String?): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * Loading does nothing, so KeyStore.load(null) only marks the store ready, as KeyStore
         * requires before other calls.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    companion object {
        private val keys = ConcurrentHashMap<String, SecretKey>()

        fun install() {
            // The check is by name, so repeated calls from every test instance add the provider
            // once per JVM.
            if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(TestKeyStore())
        }
    }
}
