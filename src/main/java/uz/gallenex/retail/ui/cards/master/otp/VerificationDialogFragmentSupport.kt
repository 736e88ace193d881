package uz.gallenex.retail.ui.cards.master.otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import kotlin.reflect.KClass
import org.json.JSONObject
import uz.gallenex.retail.databinding.DialogVerificationOtpBinding
import uz.myid.android.sdk.P2PResult
import uz.myid.android.sdk.ParticipantInfo
import uz.myid.android.sdk.W45
import uz.myid.android.sdk.n81

/** The state's loading flag and seconds left, under the names the dialog reads. */
internal val W45.a: Boolean get() = isLoading
internal val W45.b: Int get() = timerValue

/** The dialog's parts, under the name the dialog and [CompositeRenderer] use. */
internal val <T> n81<T>.a get() = observers

/** The dialog's buttons, under the names the dialog uses. */
internal val DialogVerificationOtpBinding.buttonConfirm get() = confirmButton
internal val DialogVerificationOtpBinding.buttonCancel get() = cancelButton

/** The factory builder's addInitializer and build. */
internal fun <T : ViewModel> InitializerViewModelFactoryBuilder.a(clazz: KClass<T>, initializer: CreationExtras.() -> T) = addInitializer(clazz, initializer)
internal fun InitializerViewModelFactoryBuilder.b() = build()

/** The transfer's sender and recipient. */
internal fun P2PResult.d() = sender
internal fun P2PResult.c() = recipient

/** A party as JSON with its card ("pan") and name, as the dialog reads it. */
internal fun ParticipantInfo.e(): String =
    JSONObject().put("pan", cardNumberMasked.orEmpty()).put("name", fullName).toString()
