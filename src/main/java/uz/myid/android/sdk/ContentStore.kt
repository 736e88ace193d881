/*
 * Fixes Store3's three type arguments so callers can name this store by one type.
 */
package uz.myid.android.sdk

internal interface ContentStore : Store3<Marker14, ResultKt2, ContentLabel>
