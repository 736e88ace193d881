/*
 * Gives Store3 one internal name, with its three type parameters set to ScannerEvent,
 * QrPaymentMainState and ScreenEvent14.
 */
package uz.myid.android.sdk

internal interface ActionProcessor2 : Store3<ScannerEvent, QrPaymentMainState, ScreenEvent14>
