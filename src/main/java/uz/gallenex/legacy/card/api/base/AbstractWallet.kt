package uz.gallenex.legacy.card.api.base

import android.os.Parcelable
import uz.myid.android.sdk.AccountInfo
import uz.myid.android.sdk.ApiResponse
import uz.myid.android.sdk.Keyed
import uz.myid.android.sdk.WalletVisitor

/**
 * Wallet model; the key is narrowed to a non-null String, so every wallet must have one.
 */
interface AbstractWallet : AccountInfo, Keyed, ApiResponse, Parcelable {
    fun <T, R> transform(visitor: WalletVisitor<T, R>, arg: T): R
    override fun getKey(): String
}
