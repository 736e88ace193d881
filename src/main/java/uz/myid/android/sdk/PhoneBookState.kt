/*
 * Closed set of states for choosing a sending country and receipt method: idle and query, country
 * list, loading and selection, receipt method lists, selection and inputs, errors and a loading
 * flag. Being sealed lets a when over it be exhaustive without else.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.sending.country.model.CountryListBottomSheetModel
import uz.gallenex.feature.upt.sending.country.model.CountryModel
import uz.gallenex.feature.upt.sending.country.model.ErrorBottomSheetModel
import uz.gallenex.feature.upt.sending.country.model.ReceiptMethodListBottomSheetModel
import uz.gallenex.feature.upt.sending.country.model.ReceiptMethodModel

sealed interface PhoneBookState {
    object Idle : PhoneBookState

    /**
     * Every case except Idle is a plain class without equals, so two instances with the same data
     * compare unequal.
     */
    class Query(val query: String?) : PhoneBookState

    class CountrySelected(val country: CountryModel) : PhoneBookState

    class CountryListShown(
        val model: CountryListBottomSheetModel?,
        val editText: String = "",
    ) : PhoneBookState

    class CountriesLoaded(val countries: List<CountryModel>) : PhoneBookState

    class ErrorShown(val error: ErrorBottomSheetModel?) : PhoneBookState

    class ReceiptMethodSelected(
        val receiptMethod: ReceiptMethodModel,
    ) : PhoneBookState

    class ReceiptMethodListShown(
        val items: ReceiptMethodListBottomSheetModel?,
    ) : PhoneBookState

    class ReceiptInputsLoaded(
        val receiptInputs: List<ReceiptMethodModel.Input>,
    ) : PhoneBookState

    class ReceiptMethodsLoaded(
        val receiptMethods: List<ReceiptMethodModel>,
    ) : PhoneBookState

    class LoadingChanged(val isLoading: Boolean) : PhoneBookState
}
