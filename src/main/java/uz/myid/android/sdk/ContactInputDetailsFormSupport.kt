package uz.myid.android.sdk

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import uz.gallenex.feature.contact.input.details.form.args.ContactInputDetailsFormArgs
import uz.gallenex.feature.contact.input.details.form.ui.model.ContactInputDetailsModel
import uz.gallenex.feature.contact.input.details.form.ui.model.ContactSaveDetails
import uz.gallenex.feature.microloan.check.card.args.MicroloanCheckCardArgs

/*
 * Written from their callers (no file holds them): the pieces of the credit contact form
 * (ContactInputDetailsFormFragment, ContactInputDetailsScreen, ContactInputStore) that stand in no
 * file, with only the members those call.
 */

typealias NavigationEvent10 = ContactInputNavigationEvent
typealias ContactInputState = ContactInputDetailsState

/** The parents' holders of deps, nearest first. */
fun parentDepsHolders(fragment: Fragment): List<BaseComponent> = parentDeps(fragment)

/** The form's navigation: the card check, or back. */
interface ContactInputDetailsRouter {
    fun openCheckCard(args: MicroloanCheckCardArgs)
    fun exit()
}

/** What the form needs from its host: its contact fields, their saving and its navigation. */
interface ContactInputDetailsDeps : BaseComponent {
    fun router(): ContactInputDetailsRouter
    suspend fun contactDetails(args: ContactInputDetailsFormArgs): Result<List<ContactInputDetailsModel>>
    suspend fun saveContacts(args: ContactInputDetailsFormArgs, contacts: List<ContactSaveDetails>?): Result<Unit>
}

/** The form's component: its view model and the flow's navigation. */
interface ContactInputDetailsFormComponent {
    fun contactInputDetailsViewModel(): ContactInputDetailsViewModel
    fun router(): ContactInputDetailsRouter
}

fun ContactInputDetailsComponent(
    parentComponent: ContactInputDetailsDeps,
    args: ContactInputDetailsFormArgs,
): ContactInputDetailsFormComponent = object : ContactInputDetailsFormComponent {
    override fun contactInputDetailsViewModel() = ContactInputDetailsViewModel(parentComponent, args)
    override fun router() = parentComponent.router()
}

/** The form's state: the contact fields, each with its number and error. */
data class ContactInputDetailsState(
    val isLoading: Boolean = false,
    val sourceContacts: List<ContactInputDetailsModel>? = null,
    val maxNumberLength: Int = 9,
    val selectedContacts: List<ContactSaveDetails>? = null,
    val microloanData: Long = 0,
) {
    val contactDetails: List<ContactInputDetailsModel>? get() = sourceContacts
}

/**
 * The form's store: the contact fields on start, a typed number into its field, continue saves the
 * numbers and opens the card check, back leaves.
 */
class ContactInputDetailsViewModel(
    private val deps: ContactInputDetailsDeps,
    private val args: ContactInputDetailsFormArgs,
) : ContactInputStore {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val stateObservers = mutableListOf<ResultCallback5<ContactInputDetailsState>>()
    private val labelObservers = mutableListOf<ResultCallback5<ContactInputNavigationEvent>>()

    override var state = ContactInputDetailsState(microloanData = args.productId)
        private set(value) {
            field = value
            stateObservers.toList().forEach { it.onSuccess(value) }
        }

    override fun init() {
        state = state.copy(isLoading = true)
        scope.launch {
            val answer = deps.contactDetails(args)
            state = state.copy(isLoading = false, sourceContacts = answer.getOrNull() ?: state.sourceContacts)
        }
    }

    init {
        init()
    }

    private fun publish(event: ContactInputNavigationEvent) = labelObservers.toList().forEach { it.onSuccess(event) }

    override fun accept(intent: ContactInputAction) {
        when (intent) {
            is ContactInputAction.FieldChanged -> state = state.copy(
                sourceContacts = state.sourceContacts?.mapIndexed { i, m ->
                    if (i == intent.position) m.copy(contactPhoneNumber = intent.value) else m
                },
            )
            is ContactInputAction.ContactsSaved -> {
                state = state.copy(isLoading = true)
                scope.launch {
                    val answer = deps.saveContacts(args, intent.contacts ?: state.sourceContacts?.map { ContactSaveDetails(it.key, it.contactPhoneNumber) })
                    state = state.copy(isLoading = false)
                    if (answer.isSuccess) publish(ContactInputNavigationEvent.OpenSelectCardFragment)
                }
            }
            ContactInputAction.ExitContactInputScreen -> publish(ContactInputNavigationEvent.ExitContactInputScreen)
            else -> Unit
        }
    }

    override fun states(observer: ResultCallback5<ContactInputDetailsState>): Resettable2 {
        stateObservers += observer
        observer.onSuccess(state)
        return object : Resettable2 {
            override fun reset() {
                stateObservers -= observer
            }
        }
    }

    override fun labels(observer: ResultCallback5<ContactInputNavigationEvent>): Resettable2 {
        labelObservers += observer
        return object : Resettable2 {
            override fun reset() {
                labelObservers -= observer
            }
        }
    }

    override fun dispose() = scope.cancel()
}

/** One contact field: its hint, the number typed or picked, its error, and the contact picker. */
@Composable
fun ContactInputDetailsItem(
    position: Int,
    item: ContactInputDetailsModel,
    contactInputIntent: (ContactInputAction) -> Unit,
    contactsResultLauncher: ActivityResultLauncher<Intent>,
) = PhoneNumberInput(
    modifier = Modifier.padding(top = 24.dp),
    text = item.contactPhoneNumber,
    contact = item.hint,
    contactInputErrorState = item.contactInputErrorState,
    onContactInputChange = { contactInputIntent(ContactInputAction.FieldChanged(position, it)) },
    onContactIconClick = ContactPickAction(contactsResultLauncher, contactInputIntent, position),
    onContactInputFocusChange = ContactSelectionCallback(contactInputIntent, position, item),
)

/** The phone field's mask: '#' takes a digit, the rest is shown as it stands. */
typealias PhoneMaskFormatter = MaskFormatter

/** The error's caption, or null when it shows none. */
@Composable
fun CreditContactInputError.errorMessage(): String? = errorText?.let { stringResource(it) }

/** A one-line text field with a prefix, a mask, its error caption and its trailing and clear icons. */
@Composable
fun InputField(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    errorText: String?,
    isError: Boolean,
    singleLine: Boolean,
    prefix: String,
    mask: VisualTransformation,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    trailing: TextInputIcon?,
    clear: TextInputIcon?,
) = OutlinedTextField(
    value = text,
    onValueChange = onValueChange,
    modifier = modifier,
    isError = isError,
    singleLine = singleLine,
    prefix = { Text(prefix) },
    visualTransformation = mask,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    supportingText = errorText?.let { caption -> { Text(caption) } },
    trailingIcon = {
        Row {
            clear?.drawInput(text.isNotEmpty(), isError, onValueChange)
            trailing?.drawInput(text.isNotEmpty(), isError, onValueChange)
        }
    },
)
