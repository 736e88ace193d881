/*
 * Details load states: loading, or loaded or failed with a result.
 */
package uz.myid.android.sdk

sealed interface DetailsState {
    data object LoadDetails : DetailsState
    class Loaded(val result: PaymentResult2) : DetailsState
    class Failed(val result: PaymentResult2) : DetailsState
}
