package uz.myid.android.sdk

import androidx.compose.ui.Modifier

/**
 * Types that first-commit files of this package name and no file holds, written from their uses
 * (or pointed at the library class that the uses show).
 */

/** A state that a result may take; [NullResult] is the one with no value. */
interface ResultState

/** The account form's model that its binders read: whether the form is valid, and the account number typed. */
data class FormEvent(val state: State, val accountNumber: String?) {
    /** Whether the form's input can be sent. */
    enum class State { Valid, Invalid }
}

/** What one load of a [PageLoader] asks for: the page's key (null for the first page) and how many items. */
class LoadParams<Key : Any, Value : Any>(val key: Key?, val loadSize: Int)

/** The installment amount slider's model: its steps, the labels at its ends, its icon, description, title and whether it is enabled. */
data class AmountSliderModel(
    val values: List<AmountStepSliderValueModel>,
    val startLabel: Any,
    val endLabel: Any,
    val icon: IconValue? = null,
    val descText: Any? = null,
    val enabled: Boolean = false,
    val title: Any? = null,
) {
    companion object {
        /** The slider over [values]; its end labels are the first and the last step's labels. */
        fun create(values: List<AmountStepSliderValueModel>, enabled: Boolean): AmountSliderModel = AmountSliderModel(
            values = values,
            startLabel = values.firstOrNull()?.label ?: "",
            endLabel = values.lastOrNull()?.label ?: "",
            enabled = enabled,
        )
    }
}

/** The base of a holder of item buffers ([PendingAndLoadedItems]); [size] counts its items. */
open class ItemsHolderBase(var size: Int)

/** A buffer of items, kept in the order they came. */
class ItemBuffer : ArrayList<Any?>()

/** A placeholder that stands for a layout modifier node ([PlaceholderImpl]); it has no members. */
interface LayoutModifierNodePlaceholder

/** The registry of modifier elements; [Entry] is what one element ([ModifierProvider]) is registered under. */
class ModifierRegistry {
    /** One element's entry in the registry. */
    interface Entry
}

/** An event that a [CallbackModifier] hands to its handler. */
interface CallbackEvent

/** A modifier element that hands each [CallbackEvent] to [onEvent] ([RememberActionLambda] remembers one a handler). */
class CallbackModifier(val onEvent: (CallbackEvent) -> Unit) : Modifier.Element

/** Posted on the app's event bus when a deposit is closed, so that the deposits list loads again. */
class DepositsRefreshEvent

/** The base deps key of a component's dependencies ([RepositoryProvider2]). */
interface BaseDependencies : BaseComponent

/** A deps key of the app's dependencies ([RepositoryProvider2]). */
interface AppDependencies7 : BaseComponent

/** One span of a place [Prediction]'s text that matched the typed query; the code reads none of its fields. */
class MatchedSubstring

/** A place [Prediction]'s text split into its main and secondary parts; the code reads none of its fields. */
class StructuredFormatting

/** One term of a place [Prediction]'s description; the code reads none of its fields. */
class Term

/** A user's transfer limits as the AsiaPay repository gives them: the built [UserLimitModel], field for field. */
typealias UserLimitModel2 = UserLimitModel

/** The request that [MessageRepository.submitRequest] sends. */
class SubmitRequestModel

/** The answer to [MessageRepository.submitRequest]. */
class SubmitResponseModel

/** Holds a route; a [RouteWrapper] hands a fixed one on where a holder is expected. */
abstract class RouteHolder {
    abstract fun getRoute(): ScreenRoute
}

/** The values that a [ReportParamsInitializer] writes into an analytics event's parameters. */
class ReportParams(
    val entryPoint: EntryPoint?,
    val categoryId: String?,
    val recipientId: String?,
    val merchantId: String?
)

/** An entry of a list that [Utils.addAndCreate] adds to, making a fresh one in its place. */
class ListEntry

/** A message of the Asia Pay OTP store that [OtpIdReducer2] reduces: [Submit] carries the OTP's id. */
sealed interface OtpIdMessage {
    class Submit(val otpId: String) : OtpIdMessage
}

/** The Hermes OTP screen's state that [OtpIdReducer] updates: the id of the OTP being confirmed. */
data class HermesSendingOtpState(val otpId: String)

/** One of the styles that a [SettingsState] holds per look (normal, pressed, disabled...); the code reads none of its members. */
interface SettingsValue

/** A settable state ([MutableSettingsState]): whether it is enabled, and the two listeners that give a [SettingsValue] for an event. */
interface SettingsState {
    fun setEnabled(enabled: Boolean)
    fun isEnabled(): Boolean
    fun setFirstListener(listener: (SettingsEvent) -> SettingsValue)
    fun setSecondListener(listener: (SettingsEvent) -> SettingsValue)
}

/** Where a link's preview shows: the frame that holds it, the preview in it, the style it is built with and the callback it reports to. */
class LinkPreviewContainer(
    val frame: android.view.ViewGroup,
    val callback: PdfViewerCallback,
    val style: String?,
) {
    var linkPreview: LinkPreviewView? = null
}

/**
 * An alert on the custom alert layout ([buildAlertDialog] in customDialog), shown unless another
 * alert is on screen ([DialogState]), then set up by [block].
 */
fun android.content.Context.buildAlertDialog(block: androidx.appcompat.app.AlertDialog.() -> Unit): androidx.appcompat.app.AlertDialog {
    val dialog = buildAlertDialog(this, uz.anormobile.retail.R.style.customDialog, uz.anormobile.retail.R.layout.dialog_custom_alert)
    if (!DialogState.isShowing) {
        DialogState.isShowing = true
        dialog.show()
    }
    dialog.block()
    return dialog
}
