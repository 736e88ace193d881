/*
 * A Store3 specialised to MviIntent, PaymentMobileMainState and MviLabel types.
 */
package uz.myid.android.sdk

internal interface MviComponent : Store3<MviIntent, PaymentMobileMainState, MviLabel>
