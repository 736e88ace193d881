/*
 * Marker types: RecipientSource and its nested Entry both only extend SourceContract.
 */
package uz.myid.android.sdk

interface RecipientSource : SourceContract {
    interface Entry : SourceContract
}
