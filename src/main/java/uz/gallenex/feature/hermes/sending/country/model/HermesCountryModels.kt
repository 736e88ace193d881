package uz.gallenex.feature.hermes.sending.country.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/*
 * Written for the Hermes receiver step (HermesReceiverFragment, step 1) from what its first-commit
 * state (HermesSendingCountryState), reducer (SendingFormReducer), actions (SendingScreenAction) and
 * mappers (this package's mapper folder) call: no file holds these models.
 */

/** A country that Hermes sends to, with the ways its receivers get the money. */
@Parcelize
data class CountryModel(val name: String, val sendingTypes: List<SendingTypeModel>) : Parcelable

/** One way of receiving (a service): its id, name, currency, the receiver's account kind and mask. */
@Parcelize
data class SendingTypeModel(
    val currency: String,
    val id: Int,
    val name: String,
    val payType: PayType,
    val payTypeInputMask: String?,
) : Parcelable

/** The receiver's account kind, as the server names it. */
enum class PayType(val value: String) {
    CARD("CARD"),
    ACCOUNT("ACCOUNT");

    companion object {
        fun lookup(value: String): PayType = entries.firstOrNull { it.value.equals(value, true) } ?: CARD
    }
}

/** A receiver's bank offered by the transfer's init answer. */
@Parcelize
data class ReceiverBankModel(val id: Int, val bankCode: String, val bankName: String, val accountNumber: String) : Parcelable

class CountryListBottomSheetModel(val countries: List<CountryModel>)

class SendingTypeListBottomSheetModel(val sendingTypes: List<SendingTypeModel>)

class ReceiverBankListBottomSheetModel(val receiverBanks: List<ReceiverBankModel>)

enum class ErrorType { Identification, ServerError }

/** An error sheet: its title (a string resource or the server's text), its actions' texts. */
class ErrorBottomSheetModel(
    val type: ErrorType,
    val title: Any,
    val actionTextId: Int,
    val subTitle: Int? = null,
    val closeTextId: Int? = null,
)
