/*
 * Loads the signed-in account and acts on the outcome. On success with data it publishes the
 * account, copies identity and passport fields into sessionData, saves passport details and the
 * client id, starts wallet, deposit and credit loads keyed by the account's transId, then either
 * syncs cards, wallets and saved payments or loads cached cards, depending on a stored flag. An
 * Empty response calls makeMeClient, and any other outcome loads cached cards and reports the
 * error.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.MainViewModel

internal suspend fun MainViewModel.loadProfile() {
    when (val response = apiRepository.getAccount()) {
        is ApiSuccess -> {
            // Success without data falls through to the run block below, which only loads cached
            // cards.
            response.data?.let { it ->

                profileState.value = it

                val birthday = response.data.additionalInfo.birthday

                val clientId = response.data.additionalInfo.transId

                sessionData.clientId = clientId
                sessionData.userFamily = response.data.additionalInfo.family
                sessionData.userFirstName = response.data.additionalInfo.firstName
                sessionData.appsflyerUserId = response.data.userId.toString()
                sessionData.userPatronymic = response.data.additionalInfo.patronymic ?: ""
                sessionData.pinfl = response.data.additionalInfo.pinFl ?: ""
                sessionData.contactExtra = response.data.additionalInfo.passportType
                sessionData.passportNumber = response.data.additionalInfo.passportNumber ?: ""
                sessionData.passportSerial = response.data.additionalInfo.passportSerial ?: ""

                sessionData.issuedBy = response.data.additionalInfo.passportPlaceRegistration
                sessionData.passportRegistrationDate = response.data.additionalInfo.passportDateRegistration
                sessionData.legacyExtraE = response.data.additionalInfo.birthday?.split("T")?.get(0) ?: ""
                sessionData.documentExtra = response.data.additionalInfo.postAddress
                // Must follow the passportSerial assignment: the serial checked here is the stored
                // one, with null already turned into an empty string.
                sessionData.residentOfUzbekistan = response.data.additionalInfo.codeResident == "1"
                        || MainViewModel.CREDIT_TYPE_CODES.contains(sessionData.passportSerial)

                // Parses the birthday as UTC and reprints it in the device zone, so the date part
                // can shift: 2000-05-01T22:00:00.000 becomes 2000-05-02 at UTC+5, while
                // legacyExtraE above keeps 2000-05-01.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val date = birthday?.let { sdf.parse(it) }
                sdf.timeZone = TimeZone.getDefault()
                val formattedDate = date?.let { sdf.format(it) }
                val birthdate =
                    formattedDate?.split("T")?.get(0) ?: ""
                // Series and number are joined with no separator, e.g. AA and 1234567 give
                // AA1234567.
                val docNumber =
                    "${response.data.additionalInfo.passportSerial}" + "${response.data.additionalInfo.passportNumber}"
                val docDate = response.data.additionalInfo.passportDateExpiration

                val pin = response.data.pinfl ?: ""

                val fullName =
                    "${response.data.additionalInfo.family} ${response.data.additionalInfo.firstName}"

                savePassportDetails(docNumber, docDate, birthdate, pin, fullName)

                // Same transId as clientId, persisted under nci_client_id; apply writes to disk in
                // the background.
                nciClientId =
                    response.data.additionalInfo.transId

                sharedPreferences.edit().putString(
                    "nci_client_id",
                    nciClientId
                ).apply()

                // Wallets load in a separate coroutine, so the steps below do not wait for it; its
                // completion goes to MainErrorHandler.
                viewModelScope.launch {
                    loadLocalWallets()
                }.invokeOnCompletion(MainErrorHandler(this))

                loadTakenDeposits(clientId)

                loadTakenCredits(clientId)

                // A typeDocument that is not an integer string throws on toInt and the empty catch
                // drops it, leaving type_document unchanged; null stores 0.
                try {
                    sharedPreferences.edit().putInt(
                        "type_document",
                        response.data.additionalInfo.typeDocument?.toInt() ?: 0
                    ).apply()
                } catch (e: Exception) {
                }

                // While CARDS_SYNC is unset or false, cards, wallets and saved payments are
                // fetched; once true, only cached cards load.
                if (!sharedPreferences.getBoolean("CARDS_SYNC", false)) {
                    syncCards()
                    syncWallets()
                    loadSavedPayments()
                } else {
                    loadLocalCards()
                }
            } ?: run {
                loadLocalCards()
            }
        }

        is Empty -> {
            makeMeClient()
        }

        else -> {

            // Cached cards load first for every outcome other than success or Empty; an
            // unKnownHost code then calls the connection listener instead of setting a message.
            loadLocalCards()

            if (response is ApiFailure) {
                errorState.value = response.message
            } else if (response is ApiError) {
                if (response.code == "unKnownHost") {
                    callFromApi.invoke()
                } else {
                    errorState.value = response.errorMessage
                }
            }
        }
    }
}

// The main view model's members under the names this file calls: the account the main screen observes, its
// error message, the lost-connection listener, and the stored wallets' load
private val MainViewModel.profileState get() = accountLiveData
private val MainViewModel.errorState get() = errorLiveData
private operator fun CompletionNotifier.Listener.invoke() = onComplete()
private suspend fun MainViewModel.loadLocalWallets() = LoadLocalWalletsCoroutine(this)(viewModelScope)
