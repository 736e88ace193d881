/*
 * Immutable state holding the chosen country, sending type and receiver bank, the country list and
 * bottom-sheet models, the entered control number and full name, and request and validation flags.
 * Every field has a default, so a no-argument instance is a valid starting state, and changes are
 * made by building a new instance with copy.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.hermes.domain.model.SendingTransactionInitResponseModel
import uz.gallenex.feature.hermes.sending.country.model.CountryListBottomSheetModel
import uz.gallenex.feature.hermes.sending.country.model.CountryModel
import uz.gallenex.feature.hermes.sending.country.model.ErrorBottomSheetModel
import uz.gallenex.feature.hermes.sending.country.model.ReceiverBankListBottomSheetModel
import uz.gallenex.feature.hermes.sending.country.model.ReceiverBankModel
import uz.gallenex.feature.hermes.sending.country.model.SendingTypeListBottomSheetModel
import uz.gallenex.feature.hermes.sending.country.model.SendingTypeModel

data class HermesSendingCountryState(
    val country: CountryModel? = null,
    val sendingTypeModel: SendingTypeModel? = null,
    val countryList: List<CountryModel> = listOf(),
    val countryListBottomSheetModel: CountryListBottomSheetModel? = null,
    val sendingTypeListBottomSheetModel: SendingTypeListBottomSheetModel? = null,
    val receiverBankListBottomSheetModel: ReceiverBankListBottomSheetModel? = null,
    val receiverBankModel: ReceiverBankModel? = null,
    val transactionInitResponseModel: SendingTransactionInitResponseModel? = null,
    val errorBottomSheetModel: ErrorBottomSheetModel? = null,
    val controlNumber: String = "",
    val fullName: String = "",
    val isRequesting: Boolean = false,
    val controlNumberMask: String = "#### #### #### ####",
    val isValidCardNumber: Boolean = true
)
