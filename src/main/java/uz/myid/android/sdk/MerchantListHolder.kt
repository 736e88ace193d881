/*
 * Keeps a mutable, unsynchronized list of CompletionListener2 entries for internal callers.
 */
package uz.myid.android.sdk

internal class MerchantListHolder {
    internal val items = ArrayList<CompletionListener2>()
}
