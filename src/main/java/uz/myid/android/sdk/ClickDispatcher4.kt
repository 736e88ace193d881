/*
 * Handles a view click by acting on its target, depending on the type number fixed at
 * construction: navigate back, dismiss a dialog or popup, run an item's click callback, or submit
 * a money request. The target is cast to the class its type expects, so a wrong pairing only
 * fails, with ClassCastException, when the view is clicked. For a money request, the form payload
 * is signed into a compact JWT with an HMAC key, the click is logged to analytics, and the token
 * is passed to the request view model.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.databinding.ObservableBoolean
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.security.Keys
import io.jsonwebtoken.security.WeakKeyException
import javax.crypto.SecretKey
import kotlin.text.Charsets
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.qr.RequestMoneyViewModel
import uz.gallenex.retail.ui.main.model.RequestMoneyRequest

class ClickDispatcher4(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Type 0 expects InfoFragment, 1 expects InfoDialog, 2 expects RequestMoneyFragment and 3
        // expects ActionItemView; any other value is treated as ActionPopup.
        when (type) {
            0 -> {
                (target as InfoFragment).navigateBack()
            }
            1 -> {
                (target as InfoDialog).dismiss()
            }
            2 -> {
                val fragment = target as RequestMoneyFragment
                // The click is ignored unless the form is valid and request info is present.
                if (fragment.isFormValid.get() && fragment.requestInfo != null) {
                    val loading: ObservableBoolean = fragment.isLoading
                    // The loading flag is set before signing, so a second tap during a submit
                    // sends nothing.
                    if (!loading.get()) {
                        loading.set(true)
                        var request: RequestMoneyRequest? = null
                        try {
                            val bytes = "YOUR_JWT_SIGNING_SECRET".toByteArray(Charsets.UTF_8)
                            // hmacShaKeyFor chooses an HMAC-SHA algorithm from the key length and
                            // throws WeakKeyException when the key is shorter than 256 bits.
                            val key: SecretKey = Keys.hmacShaKeyFor(bytes)
                            val token = Jwts.builder().content(fragment.buildPayload()).signWith(key).compact()
                            request = RequestMoneyRequest(token)
                        } catch (e: WeakKeyException) {
                            // No request is sent when the signing key is too weak
                            loading.set(false)
                        }
                        // A missing "flow" argument is logged as an empty string.
                        val flow = fragment.requireArguments().getString("flow") ?: ""
                        val card: Card? = fragment.sharedViewModel().selectedCard.value
                        // The click is logged even when signing failed and no request is sent.
                        AppComponentHolder.provider.get().analytics().log(RequestMoneyClickEvent(flow, card?.name))
                        if (request != null) {
                            val viewModel: RequestMoneyViewModel = fragment.requestMoneyViewModel
                            viewModel.sendRequest(request)
                        }
                    }
                }
            }
            // When onClick is null, the click does nothing.
            3 -> {
                (target as ActionItemView).onClick?.invoke()
            }
            else -> {
                val popup = target as ActionPopup
                // onAction runs before the popup closes; when it is null, the popup is only
                // dismissed.
                popup.onAction?.invoke()
                popup.dismiss()
            }
        }
    }
}
