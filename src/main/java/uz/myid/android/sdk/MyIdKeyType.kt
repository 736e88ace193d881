/*
 * Three key kinds, each paired with a fixed lowercase string value.
 */
package uz.myid.android.sdk

enum class MyIdKeyType(val value: String) {
    MYID_CLIENT_ID("myid_client_id"),
    MYID_HASH_ID("myid_hash_id"),
    MYID_HASH("myid_hash")
}
