/*
 * Wraps an AbstractWallet so it can be passed wherever a CardModel is expected.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractWallet

internal class WalletHolder(val wallet: AbstractWallet) : CardModel
