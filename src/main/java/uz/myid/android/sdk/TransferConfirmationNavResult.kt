/*
 * Declares a single stateless object that serves as a transfer-confirmation navigation result.
 */
package uz.myid.android.sdk

public data object TransferConfirmationNavResult : NavResult
