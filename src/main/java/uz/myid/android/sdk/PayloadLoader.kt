/*
 * Flow collector that, on a true value, reads a bundled JSON payload, Base64-decodes its values
 * and saves three client credentials into encrypted preferences. A dynamic config flag chooses
 * both the raw resource and the JSON layout. Each credential is written only when it is absent
 * from preferences or differs from the stored decrypted value.
 */
package uz.myid.android.sdk

import android.util.Base64
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import uz.gallenex.retail.ui.auth.AuthenticationActivity
import uz.anormobile.retail.R

class PayloadLoader(private val activity: AuthenticationActivity) : FlowCollector<Any?> {

    override suspend fun storeClientCredentials(o: Any?) {
        // The cast throws for null or any non-Boolean value; false does nothing.
        if (o as Boolean) {
            val encryptedPrefs = EncryptedPrefs(
                activity.sharedPreferences
            )

            val v2Enabled = AppContainer.get().dynamicConfig().getBooleanFlag(DynamicFinValues::v2Release).isEnabled
            val inputStream = if (v2Enabled) {
                activity.resources.openRawResource(R.raw.default_payload)
            } else {
                activity.resources.openRawResource(R.raw.old_default_payload)
            }
            // use closes the resource stream once its text is read.
            val rawJson = inputStream.bufferedReader().use { it.readText() }

            val jsonObject = JSONObject(rawJson)

            val credentials = mutableMapOf<String, String>()

            // The v2 payload keeps its entries under a release object, while the older payload
            // keeps them at the top level.
            if (v2Enabled) {
                val jsonObjectRelease = jsonObject.getJSONObject("release")
                for (key in jsonObjectRelease.keys().asSequence()) {
                    val value = jsonObjectRelease.getString(key)
                    // Decoded bytes become a string in the platform default charset.
                    val decoded = String(Base64.decode(value, Base64.DEFAULT))
                    credentials[key] = decoded
                }
            } else {
                for (key in jsonObject.keys().asSequence()) {
                    val value = jsonObject.getString(key)
                    val decoded = String(Base64.decode(value, Base64.DEFAULT))
                    credentials[key] = decoded
                }
            }

            // A key missing from the payload leaves its stored preference untouched.
            val clientId = credentials["client_id"]
            val hashId = credentials["client_hash_id"]
            val hash = credentials["client_hash"]

            // Comparing with the decrypted value first skips rewriting a credential that already
            // matches.
            if (clientId != null && (!encryptedPrefs.containsKey(MyIdKeyType.MYID_CLIENT_ID) || encryptedPrefs.decrypt(
                    MyIdKeyType.MYID_CLIENT_ID) != clientId)
            ) {
                encryptedPrefs.encrypt(MyIdKeyType.MYID_CLIENT_ID, clientId!!)
            }

            if (hashId != null && (!encryptedPrefs.containsKey(MyIdKeyType.MYID_HASH_ID) || encryptedPrefs.decrypt(
                    MyIdKeyType.MYID_HASH_ID) != hashId)
            ) {
                encryptedPrefs.encrypt(MyIdKeyType.MYID_HASH_ID, hashId!!)
            }

            if (hash != null && (!encryptedPrefs.containsKey(MyIdKeyType.MYID_HASH) || encryptedPrefs.decrypt(
                    MyIdKeyType.MYID_HASH) != hash)
            ) {
                encryptedPrefs.encrypt(MyIdKeyType.MYID_HASH, hash!!)
            }
        }
    }
}
