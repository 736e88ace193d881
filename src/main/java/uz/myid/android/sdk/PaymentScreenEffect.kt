/*
 * Effects a payment screen can emit: a payment response with its entry point, arguments to show, a
 * nullable URL, or exit.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.feature.myhome.payment.details.data.model.PaymentDetails

sealed interface PaymentScreenEffect {

    class PayResponseEffect(val payResponse: CheckDTO, val source: EntryPoint2?) :
        PaymentScreenEffect {
        // Never set for this effect.
        val details: PaymentDetails? = null
    }

    class ShowArgsEffect(val args: ScreenArguments) : PaymentScreenEffect

    class UrlEffect(val url: String?) : PaymentScreenEffect

    /**
     * A data object, so there is a single exit instance.
     */
    data object ExitScreen : PaymentScreenEffect

}
