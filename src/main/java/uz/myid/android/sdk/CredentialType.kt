/*
 * Lists the three kinds of credential: TOKEN, ACCOUNT and PAN.
 */
package uz.myid.android.sdk

enum class CredentialType {
    TOKEN,
    ACCOUNT,
    PAN;
}
