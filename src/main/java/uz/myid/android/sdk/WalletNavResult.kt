/*
 * Wraps an AbstractWallet in a NavResult implementation.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractWallet

internal class WalletNavResult(val wallet: AbstractWallet) : NavResult
