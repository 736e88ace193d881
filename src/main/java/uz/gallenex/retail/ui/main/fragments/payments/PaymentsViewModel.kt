/*
 * Backs the payment screen for one recipient, which comes from the saved state. It reads that
 * recipient's stored fields from the local database, saves typed accounts as history and asks the
 * server for a cheque. Database work runs on dispatchers.io, and results are set on the main
 * thread inside viewModelScope. A cheque request ends in exactly one post: the cheque data to
 * createChequeResult, or a text to messageAlias.
 */
package uz.gallenex.retail.ui.main.fragments.payments

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import kotlin.Pair
import uz.gallenex.retail.database.AnorDatabase
import uz.gallenex.retail.database.model.EntityAccountHistory
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.database.model.EntityResponseField
import uz.gallenex.retail.database.model.FieldWithValues
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest
import uz.gallenex.core.network.model.session.LegacySessionData as rn4
import uz.myid.android.sdk.AppLanguage
import uz.myid.android.sdk.ChequeApi as MF3
import uz.myid.android.sdk.CoroutineDispatchers as aD0
import uz.myid.android.sdk.MainRepository as CF2
import uz.myid.android.sdk.MessageAlias

class PaymentsViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: MF3,
    private val mainRepository: CF2,
    private val sharedPreferences: SharedPreferences,
    sessionData: rn4,
    private val anorDatabase: AnorDatabase,
    private val dispatchers: aD0,
) : ViewModel() {

    /**
     * requireNotNull throws if the saved state has no "recipient", so the view model cannot be
     * built without one.
     */
    val recipient: EntityRecipient = requireNotNull(savedStateHandle.get<EntityRecipient>("recipient"))
    private val _getFields = MutableLiveData<String>()
    val getFields = _getFields
    private val _createChequeResult = MutableLiveData<CreateChequeModel?>()
    /** The screen clears it after opening the cheque, so it stays writable. */
    val createChequeResult = _createChequeResult
    private val _messageAlias = MutableLiveData<MessageAlias?>()
    val messageAlias: LiveData<MessageAlias?> = _messageAlias
    private val _stringList = MutableLiveData<List<String>>()
    private val _fieldsWithValues = MutableLiveData<Pair<List<EntityResponseField>, List<FieldWithValues>>>()
    private val _fieldsWithValuesData = MutableLiveData<Pair<List<FieldWithValues>, JSONArray?>>()
    /** The recipient's fields with their values; the second part is the account list, when one is known. */
    val fieldsWithValues: LiveData<Pair<List<FieldWithValues>, JSONArray?>> = _fieldsWithValuesData

    /** Reads the stored fields of a recipient and posts them for the screen to draw. */
    fun loadResponseFieldsCoroutine(id: Long) {
        viewModelScope.launch {
            // first() takes only the current snapshot of the stored fields, so later database
            // changes do not reach the screen.
            val fields = withContext(dispatchers.io) {
                anorDatabase.accountDao().observeRecipientFields(id).first()
            }
            // The account list stays null here because only stored fields are read.
            _fieldsWithValuesData.value = Pair(fields, null)
        }
    }

    /** Remembers the account typed for this recipient, for the next payment. */
    fun saveHistoryCoroutine(history: EntityAccountHistory) {
        // Runs on the io dispatcher and posts nothing back, so the screen gets no success or
        // failure signal.
        viewModelScope.launch(dispatchers.io) {
            anorDatabase.cardDao().saveHistory(history)
        }
    }

    /** Asks the server for a cheque; a failure posts the server's message for the app language. */
    fun createChequeCoroutine(request: CreateChequeRequest) {
        viewModelScope.launch {
            // A path stored under "debug_path_cheque" in the shared preferences replaces the
            // default endpoint.
            val path = sharedPreferences.getString("debug_path_cheque", null) ?: "services/mbms/api/bm-tran/check"
            // Any thrown exception posts its message, or its toString when the message is null,
            // and the return stops the coroutine before the response handling.
            val response = runCatching { repository.createCheque(path, request) }
                .getOrElse { _messageAlias.value = it.message ?: it.toString(); return@launch }
            val body = response.body()
            // Success needs both an HTTP success code and success true in the body. A null body
            // counts as a failure.
            if (response.isSuccessful && body?.success == true) {
                _createChequeResult.value = body.data
            } else {
                // Fallback order is the body's message, then the details text for the app
                // language, then the HTTP status message. For example, with no message, appLang
                // "en" and a null details.en, the let yields null and response.message() is
                // posted.
                _messageAlias.value = body?.message ?: body?.details?.let {
                    when (AppLanguage.appLang) {
                        "uz" -> it.uz
                        "en" -> it.en
                        else -> it.ru
                    }
                } ?: response.message()
            }
        }
    }
}
