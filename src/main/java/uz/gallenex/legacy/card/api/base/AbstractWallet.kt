/*
 * A parcelable wallet account whose AccountInfo and Keyed members come from its own fields: the
 * key from idText, the reference from username and the label from mfo.
 */
package uz.gallenex.legacy.card.api.base

import android.os.Parcelable
import uz.myid.android.sdk.AccountInfo
import uz.myid.android.sdk.ApiResponse
import uz.myid.android.sdk.Keyed
import uz.myid.android.sdk.WalletVisitor

interface AbstractWallet : AccountInfo, Keyed, ApiResponse, Parcelable {
    fun <T, R> transform(visitor: WalletVisitor<T, R>, arg: T): R
    val idText: String
    val username: String
    val mfo: String

    override fun getKey(): String = idText

    override val reference: String get() = username

    override val label: String get() = mfo
}
