/*
 * Serves two callback roles by reading its three untyped constructor values differently in each.
 * As a mapper, it treats them as a session id and optional card and wallet filters, and builds a
 * CardRequest from them. As a result callback, it treats them as handshake state, a public key and
 * a session callback, then derives a session key. Each instance works only in the role that
 * matches its constructor values; otherwise the casts throw ClassCastException.
 */
package uz.myid.android.sdk

import androidx.fragment.app.h
import com.valbelix.cbp.utils.crypto.CryptoEngine
import app.cardpayment.BinaryValue
import app.cardpayment.CryptoUtils
import app.cardpayment.HandshakeState
import app.cardpayment.ResultCallback
import app.cardpayment.SessionCallback
import uz.gallenex.common.card.manager.filter.card.CardFilter
import uz.gallenex.common.card.manager.filter.card.EmptyCardFilter
import uz.gallenex.common.card.manager.filter.wallet.EmptyWalletFilter
import uz.gallenex.common.card.manager.filter.wallet.WalletFilter

class SessionFilterHolder(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
) : ResultCallback, ValueMapper {

    @Override
    override fun map(value: Any?): Any? {
        val result = primary as String
        val card = secondary as CardFilter?
        val wallet = tertiary as WalletFilter?
        value as h
        val builder = CardRequest.RequestBuilder()
        builder.sessionId = result
        // A null filter falls back to the empty filter, so the builder always gets a filter.
        builder.suitableCard(card ?: EmptyCardFilter)
        builder.suitableWallet(wallet ?: EmptyWalletFilter)
        return builder.build()
    }

    @Override
    override fun onResult(value: BinaryValue) {
        val state = primary as HandshakeState
        val publicKey = secondary as BinaryValue
        val callback = tertiary as SessionCallback
        try {
            // This flag is set before key derivation, so it is recorded even if derivation throws.
            state.compactKey = value.length() == 4
            val sessionKey = CryptoEngine.deriveSessionKey(publicKey, value)
            state.sessionEstablished = true
            callback.onSessionKey(sessionKey)
        } catch (e: Exception) {
            // Derivation errors go to the state's error listener instead of propagating, and
            // sessionEstablished stays unset.
            state.errorListener.onError(e.message)
        } finally {
            // Key material is cleared whether or not derivation succeeded
            CryptoUtils.wipe(value)
            CryptoUtils.wipe(publicKey)
        }
    }
}
