package uz.gallenex.feature.hermes.sending.country

import uz.gallenex.feature.hermes.sending.country.model.CountryModel
import uz.gallenex.feature.hermes.sending.country.model.ReceiverBankModel
import uz.gallenex.feature.hermes.sending.country.model.SendingTypeModel

/*
 * Written for HermesReceiverFragment, from its calls: no file holds the screen's actions. They stand
 * in the Hermes country step's package because uz.myid.android.sdk.Actions is another class (the
 * dialogs' flag); the screen and CalculatorFeature import them from here.
 */

/** What the screen's views send, each handed to the store as the first commit's intent (see HermesReceiverStore). */
sealed interface Actions {
    class SelectCountry(val model: CountryModel) : Actions
    class SelectSendingType(val model: SendingTypeModel) : Actions
    class SelectBank(val model: ReceiverBankModel) : Actions
    class SelectPayType(val value: String) : Actions
    class ChangeFullName(val value: String) : Actions
    data object SelectCountryField : Actions
    data object SelectSendingTypeField : Actions
    data object Continue : Actions
    data object BackFromHeader : Actions
    data object BackFromCountryList : Actions
    data object BackFromSendingType : Actions
    data object BackFromBankList : Actions
    data object BackFromError : Actions
    data object RetryError : Actions
    data object DismissError : Actions
    data object ConsumeEffect : Actions
}

