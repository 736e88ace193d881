/*
 * Fixes Store3's type parameters to the on-spot payments intent, state and label types.
 */
package uz.myid.android.sdk

internal interface Store4 : Store3<OnSpotPaymentsIntent, OnSpotPaymentsState, OnSpotPaymentsLabel>
