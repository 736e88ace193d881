/*
 * Backs the add-mobile-payment screen: check() sends a cheque request to a path that a preference
 * can override, and publishes either the parsed CreateChequeModel or a localized error.
 * saveService() stores an item through ItemRepository and signals serviceSaved, and
 * getRecipients() fills the recipient list from a server search. Each call runs in viewModelScope
 * and maps the repository's Success or ApiSuccess2, ApiFailure and ApiError results onto LiveData.
 * check() and saveService() set loading to true synchronously before launching and clear it with
 * postValue. The picked contact Uri and isRecipientSelected are plain state held for the screen.
 */
package uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest
import uz.myid.android.sdk.ApiError
import uz.myid.android.sdk.ApiFailure
import uz.myid.android.sdk.AppLanguage
import uz.myid.android.sdk.ChequeCheckResponse as BaseResponse
import uz.myid.android.sdk.CreateChequeRequest2
import uz.myid.android.sdk.Event
import uz.myid.android.sdk.ItemRepository
import androidx.lifecycle.LiveData
import uz.myid.android.sdk.MobilePaymentActions
import uz.myid.android.sdk.message
import android.net.Uri
import uz.gallenex.retail.database.model.EntityRecipient
import uz.myid.android.sdk.PaymentRepositoryHolder
import uz.myid.android.sdk.Success
import uz.myid.android.sdk.ApiSuccess2

/**
 * Every exposed property returns one of its own private fields; cheque, serviceSaved and error are
 * exposed as MutableLiveData, so callers can also write them.
 */
internal class AddMobilePaymentVMImpl(
    private val sharedPreferences: SharedPreferences,
    private val paymentsRepository: PaymentRepositoryHolder,
    private val myHomeRepository: ItemRepository
) : ViewModel(), MobilePaymentActions {

    private val _loading = MutableLiveData<Boolean>()
    private val _error = MutableLiveData<Event<String>>()
    private val _cheque = MutableLiveData<CreateChequeModel>()
    /**
     * Carries no data; each Unit emitted marks one successful saveService.
     */
    private val _serviceSaved = MutableLiveData<Unit>()

    override fun check(createChequeRequest: CreateChequeRequest) {
        _loading.value = true
        // A stored debug_path_cheque string replaces the default endpoint as is; a missing key
        // falls back to the default.
        val path = sharedPreferences.getString("debug_path_cheque", null) ?: "services/mbms/api/bm-tran/check"
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so the direct .value assignments below are
            // allowed.
            when (val result = paymentsRepository.checkCheque(path, createChequeRequest)) {
                is Success<*> -> {
                    // postValue defers delivery to a later main-thread pass, so an error set with
                    // .value in the same branch reaches observers before loading turns false.
                    _loading.postValue(false)                    //success state
                    // Only an explicit success == true counts; a null body or a null or false flag
                    // goes to the else branch, where a null body posts nothing at all.
                    if ((result.data as BaseResponse?)?.success == true) {
                        try {
                            // A payload of another type throws ClassCastException here; the empty
                            // catch swallows it, so cheque keeps its previous value and no error
                            // is posted.
                            val cheque = (result.data as BaseResponse?)?.data as CreateChequeModel?
                            cheque?.let { _cheque.value = it }
                        } catch (e: Exception) {
                        }
                        // This cast is outside the try block, so it uses safe casts that yield null on a wrong data type
                        (result.data as? BaseResponse)?.data as? CreateChequeModel
                    } else {
                        // The server reported an unsuccessful response
                        val response = result.data as BaseResponse?
                        if (response != null) {
                            // The server message wins; otherwise the details text for
                            // AppLanguage.appLang is used. For example, appLang "en" with
                            // details.en null gives response.toString(), and any language other
                            // than "uz" or "en" takes the ru text.
                            val errorMessage = response.message ?: run {
                                // Default fallback to toString
                                val uz = response.details?.uz ?: response.toString()
                                val ru = response.details?.ru ?: response.toString()
                                val en = response.details?.en ?: response.toString()
                                when (AppLanguage.appLang) {
                                    "uz" -> uz
                                    "en" -> en
                                    else -> ru
                                }
                            }
                            _error.value = Event(errorMessage)
                        }
                    }
                }

                //error state
                is ApiFailure<*> -> {
                    _loading.postValue(false)
                    _error.value = Event((result as ApiFailure<*>).message)
                }

                is ApiError<*> -> {
                    _loading.postValue(false)
                    _error.value = Event((result as ApiError<*>).errorMessage)
                }
            }
        }
    }

    override val cheque: MutableLiveData<CreateChequeModel>
        get() = _cheque

    override val serviceSaved: MutableLiveData<Unit>
        get() = _serviceSaved

    override val error: MutableLiveData<Event<String>>
        get() = _error

    override val loading: LiveData<Boolean>
        get() = _loading

    /**
     * Success requires non-null data; ApiSuccess2 with null data is reported as the literal
     * "Error".
     */
    override fun saveService(request: CreateChequeRequest2) {
        _loading.value = true
        viewModelScope.launch {
            when (val result = myHomeRepository.saveItem(request)) {
                is ApiSuccess2<*> -> {
                    _loading.postValue(false)
                    if (result.data != null) {
                        _serviceSaved.postValue(Unit)
                        myHomeRepository.getAllItems()
                    } else {
                        _error.value = Event("Error")
                    }
                }

                is ApiFailure<*> -> {
                    _loading.postValue(false)
                    _error.value = Event((result as ApiFailure<*>).message)
                }

                is ApiError<*> -> {
                    _loading.postValue(false)
                    _error.value = Event((result as ApiError<*>).errorMessage)
                }
            }
        }
    }

    private val _recipients = MutableLiveData<List<EntityRecipient>>()
    private val _pickedContact = MutableLiveData<Uri?>()

    override val recipients: LiveData<List<EntityRecipient>>
        get() = _recipients

    /**
     * A bare flag with no LiveData behind it; nothing in this class reads or writes it, so it only
     * holds what the screen sets.
     */
    override var isRecipientSelected: Boolean = false

    /** Asks the server for the recipients whose name matches [query]; a failure is reported as an error. */
    override fun getRecipients(query: String, fromServer: Boolean) {
        // A local search or a blank query such as "  " returns before any request, leaves
        // recipients unchanged and does not touch loading.
        if (!fromServer || query.isBlank()) return
        viewModelScope.launch {
            when (val result = paymentsRepository.searchRecipients(query)) {
                is Success<*> -> {
                    // The generic cast does not check element types; null data becomes an empty
                    // list, so observers always receive a non-null list.
                    @Suppress("UNCHECKED_CAST")
                    val found = (result.data as BaseResponse?)?.data as List<EntityRecipient>?
                    _recipients.value = found.orEmpty()
                }

                is ApiFailure<*> -> _error.value = Event((result as ApiFailure<*>).message)

                is ApiError<*> -> _error.value = Event((result as ApiError<*>).errorMessage)
            }
        }
    }

    override val pickedContact: LiveData<Uri?>
        get() = _pickedContact

    /**
     * Stores the chosen Uri, null included, for pickedContact observers; no number is read from
     * the contact here.
     */
    override fun getPhoneNumber(contact: Uri?) {
        _pickedContact.value = contact
    }
}
