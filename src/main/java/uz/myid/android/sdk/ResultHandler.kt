/*
 * Names the Store3 type bound to ViewModel, TransactionDetailsState and Any.
 */
package uz.myid.android.sdk

interface ResultHandler : Store3<ViewModel, TransactionDetailsState, Any>
