/*
 * Lists the places a transaction flow can be started from, and is parcelable so it can be passed
 * as an argument.
 */
package uz.gallenex.feature.transactions.main.flow.analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class TransactionFlowEntryPoint : Parcelable {
    Main, Payment, Cards, Deeplink, Unknown;

    companion object
}
