@file:JvmName("MyIdResultKt")

package uz.myid.android.sdk.capture

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import uz.myid.android.sdk.ApiException
import uz.myid.android.sdk.IntentResultContract
import uz.myid.android.sdk.MyIdMessages
import uz.myid.android.sdk.MyIdSettings
import uz.myid.android.sdk.ResultHolder
import uz.myid.android.sdk.SerializationConstructor
import uz.myid.android.sdk.capture.model.MyIdLocale
import uz.myid.android.sdk.toMyIdException

/**
 * MyId kutubxonasining fragment tipidan chiquvchi intent javoblarini qayta ishlovchi fragment extension funksiya.
 *
 * @param [listener] sdk ichki komponentidan chiqqan result native callback methodi. Javob quyidagi holatlarda qaytariladi.
 *
 * 1) [MyIdResultListener.onSuccess] Shaklning muvaffaqiyatli ishlash va foydalanuvchini tasdiqlash jarayoni
 * tugaganidan keyin chiqishda qaytariladi.
 * 2) [MyIdResultListener.onUserExited] Foydalanuvchi natijasiz chiqqanda qaytariladi.
 * 3) [MyIdResultListener.onError] Kameraga ruxsat berilmaganda yoki SDK ishlashida xatolik yuz berganda qaytariladi.
 *
 */
@Keep
public fun Fragment.takeMyIdResult(listener: MyIdResultListener): ActivityResultLauncher<Intent> {
    // Registration must happen before the fragment is created or started; only the result code is
    // read, never the returned Intent data.
    return registerForActivityResult(IntentResultContract()) {
        deliverResult(it.resultCode, listener)
    }
}

/**
 * MyId kutubxonasining fragment tipidan chiquvchi intent javoblarini qayta ishlovchi fragment extension funksiya.
 *
 * @param [listener] sdk ichki komponentidan chiqqan result native callback methodi. Javob quyidagi holatlarda qaytariladi.
 *
 * 1) [MyIdResultListener.onSuccess] Shaklning muvaffaqiyatli ishlash va foydalanuvchini tasdiqlash jarayoni
 * tugaganidan keyin chiqishda qaytariladi.
 * 2) [MyIdResultListener.onUserExited] Foydalanuvchi natijasiz chiqqanda qaytariladi.
 * 3) [MyIdResultListener.onError] Kameraga ruxsat berilmaganda yoki SDK ishlashida xatolik yuz berganda qaytariladi.
 */
@SerializationConstructor
@Keep
fun Fragment.takeUserResult(listener: MyIdResultListener): ActivityResultLauncher<Intent> {
    // Same behaviour as takeMyIdResult; both names route through deliverResult.
    return registerForActivityResult(IntentResultContract()) {
        deliverResult(it.resultCode, listener)
    }
}

/**
 * MyId kutubxonasining activity tipidan chiquvchi intent javoblarini qayta ishlovchi activity extension funksiya.
 * qolgan argumentlar yuqoridagi fragment extensioni dekliratsiyasidagidek.
 */
@Keep
fun FragmentActivity.takeMyIdResult(listener: MyIdResultListener): ActivityResultLauncher<Intent> {
    // Must be called before the activity reaches STARTED, as with any registerForActivityResult
    // call.
    return registerForActivityResult(IntentResultContract()) {
        deliverResult(it.resultCode, listener)
    }
}

/**
 * MyId kutubxonasining activity tipidan chiquvchi intent javoblarini qayta ishlovchi activity extension funksiya.
 * qolgan argumentlar yuqoridagi fragment extensioni dekliratsiyasidagidek.
 */
@SerializationConstructor
@Keep
fun FragmentActivity.takeUserResult(listener: MyIdResultListener): ActivityResultLauncher<Intent> {
    // Same as takeMyIdResult for activities.
    return registerForActivityResult(IntentResultContract()) {
        deliverResult(it.resultCode, listener)
    }
}

/**
 * Activity natija kodini listenerning mos callback methodiga uzatadi.
 */
internal fun deliverResult(resultCode: Int, listener: MyIdResultListener) {
    try {
        // Code 100 with a null ResultHolder.result falls through to onUserExited rather than
        // reporting an error.
        if (resultCode == 100) {
            val result: MyIdResult? = ResultHolder.result
            if (result != null) {
                listener.onSuccess(result)
                return
            }
        } else if (resultCode == 102) {
            // The when is exhaustive over MyIdLocale, so a new locale needs a message here.
            val message: String = when (MyIdSettings.locale) {
                MyIdLocale.Russian -> "Доступ к камере запрещен."
                MyIdLocale.English -> "Camera access denied."
                MyIdLocale.Karakalpak -> "Qosımshaǵa kameradan paydalanıwǵa ruqsat berilmege."
                MyIdLocale.Uzbek, MyIdLocale.Tajik -> "Ilova uchun kameradan foydalanishga ruxsat berilmagan."
            }
            // The reported code is the raw result code, 102.
            listener.onError(MyIdException(message, resultCode))
            return
        } else if (resultCode == 103) {
            // Code 103 without a stored exception is treated as a user exit.
            val exception = ResultHolder.error
            if (exception != null) {
                listener.onError(exception)
                return
            }
        }
        // Reached for any other code, including cancellation, and for the fall-through cases
        // above.
        listener.onUserExited()
    } catch (tr: Throwable) {
        // A throw during a success callback may reach here, so onSuccess can run a second time for
        // code 100.
        if (resultCode == 100) {
            val result = ResultHolder.result
            if (result != null) {
                listener.onSuccess(result)
            } else {
                listener.onUserExited()
            }
        } else {
            // A null message becomes empty, so blank and null messages both take the fallback
            // path.
            var errMessage: String = tr.message.orEmpty()
            if (errMessage.isBlank()) {
                errMessage = MyIdMessages.getInternalErrorMessage(tr.message)
            }
            // Only an empty string triggers the localized text; a whitespace-only result from
            // getInternalErrorMessage is passed through as is.
            if (errMessage.isEmpty()) {
                errMessage = when (MyIdSettings.locale) {
                    MyIdLocale.Russian -> "В запросе не переданы необходимые параметры. Обратитесь по номер 00 1234567."
                    MyIdLocale.English -> "Invalid request. Call the number 00 1234567."
                    MyIdLocale.Tajik -> "Дархости беэътибор. Ба рақами 00 1234567 занг занед."
                    MyIdLocale.Karakalpak -> "Natuwrı soraw. 00 1234567 nomerine telefon etińiz."
                    MyIdLocale.Uzbek -> "Barcha kerakli parametrlar so'rovda yuborilmadi. 00 1234567 raqam orqali bog'laning."
                }
            }
            // Every caught failure other than code 100 is reported with code 103, whatever the
            // original result code was.
            listener.onError(
                toMyIdException(ApiException(errMessage, 103, null))
            )
        }
    }
}
