package uz.myid.android.sdk

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import uz.gallenex.retail.ui.main.fragments.mygov.model.DefaultDataResponse

// Written where no file holds them: a government service form's binding, the states of its
// requests, one parameter of the service's form, and the small helpers that the form calls.

/** The views of fragment_my_gov_service_fields.xml that the service's form uses. */
class MyGovFieldsBinding(
    private val rootView: ConstraintLayout,
    val imageViewBack: ImageView,
    val linearFields: LinearLayout,
    val progressbar: ProgressBar,
    val rvBtnContinue: RelativeLayout,
    val textContinue: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** A government service request's state, as the form renders it. */
sealed class MyGovResult {
    val what: MyGovResult get() = this

    /** A request is on its way. */
    object LOADING : MyGovResult()

    /** The request failed, or the bank refused it. */
    object ERROR : MyGovResult()

    /** The bank accepted the service's request. */
    object ResultSuccess : MyGovResult()

    /** The service's data came: the form is made from it. */
    class ResultSucces(val data: DefaultDataResponse?) : MyGovResult()

    /** The bank answered without the service's data. */
    object TapOnData : MyGovResult()
}

/** One parameter of a service's form: its label and the field its value is sent under. */
class MayGovApiResponse(val name: String?, val field: String?) {
    companion object {
        fun serializer(): KSerializer<MayGovApiResponse> = Serializer
    }

    private object Serializer : KSerializer<MayGovApiResponse> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("MayGovApiResponse") {
            element<String>("name")
            element<String>("field")
        }

        override fun deserialize(decoder: Decoder): MayGovApiResponse {
            val json = (decoder as JsonDecoder).decodeJsonElement().jsonObject
            return MayGovApiResponse(json["name"]?.jsonPrimitive?.contentOrNull, json["field"]?.jsonPrimitive?.contentOrNull)
        }

        override fun serialize(encoder: Encoder, value: MayGovApiResponse) {
            (encoder as JsonEncoder).encodeJsonElement(buildJsonObject {
                put("name", JsonPrimitive(value.name))
                put("field", JsonPrimitive(value.field))
            })
        }
    }
}

/** A new request id. */
val randomUuid: String get() = UUID.randomUUID().toString()

/** Collects the flow; a failure inside it ends the collection instead of reaching the screen. */
suspend fun <T> Flow<T>.protectedCollect(action: suspend (T) -> Unit) = catch { }.collect { action(it) }

fun View.makeVisible() = visible()

fun View.makeGone() = gone()

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}
