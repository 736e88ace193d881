/*
 * A fun interface, so a lambda returning Headers can serve as a provider.
 */
package uz.myid.android.sdk

fun interface HeadersProvider {
    fun getHeaders(): Headers
}
