/*
 * Fixes Store3 to UsdWalletAction, ConfirmationState and UsdWalletEvent, adding no members of its
 * own.
 */
package uz.myid.android.sdk

public interface SdkCallback2 : Store3<UsdWalletAction, ConfirmationState, UsdWalletEvent>
