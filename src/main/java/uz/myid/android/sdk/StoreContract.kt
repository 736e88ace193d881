/*
 * Fixes Store3's type parameters for the search screen under one internal name.
 */
package uz.myid.android.sdk

internal interface StoreContract : Store3<SearchAction, SearchState, TransferNavigation>
