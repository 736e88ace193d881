package uz.myid.android.sdk

import android.app.Activity
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.snackbar.Snackbar
import uz.anormobile.retail.R
import uz.gallenex.retail.database.AnorDatabase
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.database.model.FieldWithValues
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest

// What AddMobilePaymentFragment calls: its view model's contract, its navigation actions and the
// view and data helpers of the legacy screens.

/**
 * The add-mobile-payment screen titled [categoryName], the argument it reads. The screen's body-less
 * `companion object` takes the next line's `private` as its name, so the companion is `private`.
 */
fun AddMobilePaymentFragment.`private`.create(categoryName: String): AddMobilePaymentFragment =
    AddMobilePaymentFragment().apply { arguments = Bundle().apply { putString("categoryName", categoryName) } }

/**
 * The add-mobile-payment view model: the my-home cheque calls (check, save) and the screen's
 * recipient lookup by name.
 */
interface AddMobilePaymentVM {
    fun check(createChequeRequest: CreateChequeRequest)
    val cheque: MutableLiveData<CreateChequeModel>
    val serviceSaved: MutableLiveData<Unit>
    val error: MutableLiveData<Event<String>>
    val loading: LiveData<Boolean>
    fun saveService(request: CreateChequeRequest2)

    val isLoading: LiveData<Boolean> get() = loading

    /** Fires when the payment's service is saved. */
    val successEvent: LiveData<Unit> get() = serviceSaved

    /** The recipients whose name matches the last [getRecipients] query. */
    val recipients: LiveData<List<EntityRecipient>>
    var isRecipientSelected: Boolean

    fun getRecipients(query: String, fromServer: Boolean)

    /** The contact picked in the phone book, whose number the screen fills in. */
    val pickedContact: LiveData<Uri?>
    fun getPhoneNumber(contact: Uri?)
}

/** The my-home mobile payment contract, under the name its view model implements. */
typealias MobilePaymentActions = AddMobilePaymentVM

object AddMobilePaymentFragmentDirections {
    /** To the payment's confirmation, with the recipient, the amount and the phone number. */
    fun navigateToConfirmTransaction(recipient: EntityRecipient?, amount: String, phoneNumber: String): NavDirections =
        Direction(
            R.id.navigate_to_confirm_transaction,
            Bundle().apply {
                putSerializable("recipient", recipient)
                putString("amount", amount)
                putString("phoneNumber", phoneNumber)
            },
        )

    fun navigateToSuccessTransfer(recipient: EntityRecipient?): NavDirections =
        Direction(R.id.navigate_to_success_transfer, Bundle().apply { putSerializable("recipient", recipient) })

    private class Direction(override val actionId: Int, override val arguments: Bundle) : NavDirections
}

/** A focused field gets the selected frame, an unfocused one the inactive frame. */
fun EditText.bindBackground(focused: Boolean) =
    setBackgroundResource(if (focused) R.drawable.edit_bg_selected else R.drawable.edit_bg_inactive)

/** Runs [onChanged] with the new text after each edit. */
fun EditText.addTextChanged(onChanged: (String) -> Unit) = doAfterTextChanged { onChanged(it?.toString().orEmpty()) }

/** Loads the image at [url] and hands it to [onLoaded]. */
fun FragmentActivity.glideLoadUrl(url: String, onLoaded: (Drawable) -> Unit) {
    Glide.with(this).load(url).into(object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = onLoaded(resource)

        override fun onLoadCleared(placeholder: Drawable?) = Unit
    })
}

fun ImageView.bindImage(image: Drawable) = setImageDrawable(image)

fun Activity.showSnackBar(message: String) =
    Snackbar.make(findViewById<android.view.View>(android.R.id.content) ?: window.decorView, message, Snackbar.LENGTH_LONG).show()

/** The activity that hosts a legacy screen, with its data. */
fun Fragment.baseActivity(): FragmentActivity = requireActivity()

/** The app's local data, as the legacy screens read it. */
class DataManager(val roomDao: AnorDatabase)

val FragmentActivity.dataManager: DataManager
    get() = DataManager(ActivityComponentImpl.AppGraph.get(this).database)

fun AnorDatabase.fieldsDao(): RecipientFieldRepository = RecipientFieldDao(this)

fun AnorDatabase.recipientsDao(): RecipientRepository = RecipientDaoImpl(this)

/** The recipients' fields whose validation can match a phone number. */
fun RecipientFieldRepository.getEntitiesWithFilter(): LiveData<List<FieldWithValues>> = observeRecipients()

fun RecipientRepository.getRecipientsByCategoryId(categoryId: Long): LiveData<List<EntityRecipient>> =
    observeRecipientsFor(categoryId)
