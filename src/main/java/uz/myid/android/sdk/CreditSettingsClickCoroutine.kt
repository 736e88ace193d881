/*
 * After a 200 ms delay, asks the view model's repository for the auto-payment subscription of one
 * setting type and routes the result into the model. Successful data goes to autoPaySubscription,
 * and any error text goes to message.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay
import uz.gallenex.retail.ui.main.fragments.credit.CreditDetailsViewModel

suspend fun CreditSettingsClickCoroutine(
    model: CreditDetailsViewModel,
    settingType: String
) {
    delay(200L)

    when (
        val response = model.mainRepository
            .getAutoPaymentSubscription(settingType)
    ) {
        is ApiSuccess -> {
            val body = response.value

            // On ApiSuccess, a null body leaves both state holders untouched, and a true success
            // flag with null data also sets nothing.
            if (body?.success == true) {
                body.data?.let { data ->
                    model.autoPaySubscription.value = data
                }
            } else if (body != null) {
                // Without a message, the details text for the app language is used; Russian is the default
                val message = body.message ?: when (AppLanguage.appLang) {
                    "uz" -> body.details?.uz
                    "en" -> body.details?.en
                    else -> body.details?.ru
                } ?: body.toString()

                model.message.value = message
            }
        }

        is ApiFailure -> {
            model.message.value = response.error
        }

        is ApiError -> {
            model.message.value = response.errorMessage
        }
    }
}
