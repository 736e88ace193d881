/*
 * Folds PhoneBookState messages into an immutable CountryFormState. Each message copies the state
 * and replaces only the fields it carries. Most messages set a single field, but a few reset or
 * toggle related fields so that dependent data follows the latest choice.
 */
package uz.myid.android.sdk

class CountryFormReducer : Reducer<CountryFormState, PhoneBookState> {
    /**
     * Choosing a country clears the receipt method, the method list and the inputs, so nothing
     * from the previous country remains. Selecting a receipt method replaces receiptInputs with
     * that method's own inputs. Idle ignores any payload and flips isCountrySearchVisible, so two
     * Idle messages restore the original value.
     */
    override fun reduce(state: CountryFormState, message: PhoneBookState): CountryFormState {
        return when (message) {
            is PhoneBookState.LoadingChanged -> state.copy(isLoading = message.isLoading)
            is PhoneBookState.CountriesLoaded -> state.copy(countries = message.countries)

            is PhoneBookState.CountrySelected -> state.copy(
                selectedCountry = message.country,
                receiptMethod = null,
                receiptMethods = listOf(),
                receiptInputs = listOf()
            )

            is PhoneBookState.ReceiptMethodsLoaded -> state.copy(receiptMethods = message.receiptMethods)
            is PhoneBookState.ReceiptInputsLoaded -> state.copy(receiptInputs = message.receiptInputs)
            is PhoneBookState.ReceiptMethodSelected -> state.copy(
                receiptMethod = message.receiptMethod,
                receiptInputs = message.receiptMethod.inputs,
            )

            is PhoneBookState.ErrorShown -> state.copy(error = message.error)
            is PhoneBookState.ReceiptMethodListShown -> state.copy(receiptMethodList = message.items)

            is PhoneBookState.CountryListShown -> state.copy(
                countryListModel = message.model,
                countrySearch = message.editText
            )

            is PhoneBookState.Idle -> state.copy(isCountrySearchVisible = !state.isCountrySearchVisible)
            is PhoneBookState.Query -> state.copy(query = message.query)
        }
    }

}
