/*
 * Serialises the request data under an "encrypted_data" key; any exception is swallowed and an
 * empty string returned instead.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.data.request.EncryptDataRequest

fun EncryptDataRequest.toEncryptedJson(): String = runCatching {
    JsonBuilder("encrypted_data" to data).json.toString()
}.getOrDefault("")
