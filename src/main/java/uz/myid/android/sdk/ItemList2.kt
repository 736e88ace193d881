/*
 * Declares an identified item that is itself a list of identified items.
 */
package uz.myid.android.sdk

internal sealed interface ItemList2 : IdentifiedItem2, List<IdentifiedItem2>
