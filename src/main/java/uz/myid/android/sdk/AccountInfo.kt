/*
 * Describes a payable account through its name, label, account and reference strings.
 */
package uz.myid.android.sdk

interface AccountInfo : Payable {
    val name: String
    val label: String
    val account: String
    val reference: String
}
