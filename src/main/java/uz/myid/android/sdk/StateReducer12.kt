/*
 * Store3 typed with ScreenEvent7 events, MyHomeCreatePaymentState state and ScreenSideEffect
 * effects.
 */
package uz.myid.android.sdk

internal interface StateReducer12:Store3<ScreenEvent7,MyHomeCreatePaymentState,ScreenSideEffect> {
  
}
