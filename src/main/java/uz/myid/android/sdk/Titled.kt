/*
 * A Payable that also carries a display title and a name.
 */
package uz.myid.android.sdk

interface Titled : Payable {
    val title: String
    val name: String
}
