package uz.myid.android.sdk

import android.content.Intent
import android.os.Parcelable
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.anormobile.retail.R
import uz.gallenex.feature.microloan.add.card.args.MicroloanAddCardArgs
import uz.gallenex.feature.contact.input.details.form.args.ContactInputDetailsFormArgs
import uz.gallenex.feature.contact.input.details.form.ui.model.ContactInputDetailsModel
import uz.gallenex.feature.contact.input.details.form.ui.model.ContactSaveDetails
import uz.gallenex.feature.microloan.check.card.args.MicroloanCheckCardArgs
import uz.gallenex.feature.microloan.contact.details.form.data.args.ContactDetailsFormArgs
import uz.gallenex.feature.microloan.questionnaire.form.args.QuestionnaireFormArgs
import uz.gallenex.feature.microloan.select.card.args.MicroloanSelectCardArgs
import uz.gallenex.feature.microloan.send.application.args.MicroloanSendApplicationArgs
import uz.gallenex.feature.microloan.sms.confirmation.args.MicroloanSmsConfirmationArgs
import uz.gallenex.retail.ui.identification.RemoteIdentificationActivity
import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureParams

// The microloan flow's component (MicroloanPaymentFragment's): the names that its screens call and no file holds.

/**
 * The microloan flow's one component: the deps of its screens (parameter form, questionnaire, add card, card check,
 * card selection, SMS confirmation, sending the application) and their navigators, over one Cicerone router whose commands wait until
 * the flow fragment binds its navigator. Results go back to the screen that opened a screen through [NavResultWire].
 */
internal class MicroloanPaymentComponent(private val graph: ActivityComponentImpl.AppGraph) :
    QrPaymentDependencies, MicroloanCheckCardParentDeps, MicroloanSelectCardDeps, MicroloanSmsConfirmationParentDeps,
    MicroloanSendApplicationDeps, MicroloanFlowNavigator, MicroloanCheckCardNavigator, MicroloanSelectCardSession,
    MicroloanSmsConfirmationRouter, MicroloanSendApplicationRouter, MicroloanParameterDeps, MicroloanParameterNavigation,
    QuestionnaireFormDeps, QuestionnaireNavigator, ContactInputDetailsDeps, ContactInputDetailsRouter {

    private val cicerone: Cicerone<Router> = Cicerone.create()
    private val flow: Router get() = cicerone.router
    private val wire = NavResultWire()

    /** The flow fragment while it is resumed (its context, its child fragments). */
    var host: MicroloanPaymentFragment? = null

    fun navigatorHolder(): NavigatorHolder = cicerone.getNavigatorHolder()

    // The deps of the flow's screens
    override val retrofit: Retrofit get() = graph.retrofit
    override val analyticsManager: AnalyticsManager get() = AppContainer.getContainer().analytics()
    override val analytics: AnalyticsManager get() = analyticsManager
    override val resourceManager: ResourceManager by lazy { ResourceManager(graph.context) }
    override val featureConfig: FeatureConfig get() = graph.featureConfig
    override val sessionData: LegacySessionData get() = graph.session
    override val clientId: String get() = graph.session.clientId
    override val cardRepository: CardRepository2 by lazy { CardsDataSource(BankCards(graph.mainRepository)) }
    override val networkConfig: CreditRepository = MicroloanCreditRepository
    override val router: ContentSlot get() = StoreFactory
    override val settings: MicroloanFlowNavigator get() = this
    override val checkCardNavigator: MicroloanCheckCardNavigator get() = this
    override val selectCardSession: MicroloanSelectCardSession get() = this
    override val smsConfirmationRouter: MicroloanSmsConfirmationRouter get() = this
    override val sendApplicationRouter: MicroloanSendApplicationRouter get() = this
    override val parameterNavigation: MicroloanParameterNavigation get() = this
    override fun getRetrofitBuilder(): Retrofit = retrofit
    override fun getQuestionnaireNavigator(): QuestionnaireNavigator = this

    private fun screen(fragment: Fragment, args: Parcelable) = FragmentScreen(fragmentCreator = {
        fragment.apply { arguments = bundleOf(args::class.java.name to args) }
    })

    /** Back from the flow's screen; from its first screen, out of the flow (the host leaves the activity's back stack). */
    private fun leave() {
        if (depth == 0) host?.parentFragmentManager?.popBackStack() else {
            depth--
            flow.exit()
        }
    }

    /** How many screens stand above the flow's first one (the sheets are no screens of the container). */
    private var depth = 0

    private fun push(fragment: Fragment, args: Parcelable) {
        depth++
        flow.navigateTo(screen(fragment, args))
    }

    /** The flow's first screen (the add-card screen or the parameter form), as the root of the flow's container. */
    fun openFirst(fragment: Fragment, args: Parcelable) = flow.newRootScreen(screen(fragment, args))

    // MicroloanFlowNavigator (the add-card screen)
    override fun openSmsConfirmation(args: MicroloanSmsConfirmationArgs): ResultLoader<NavResult> {
        push(MicroloanSmsConfirmationFragment(), args)
        return wire.resultLoader(SMS_KEY)
    }

    override fun openDetails() = leave()

    /** The card selection sheet over [fragmentManager]; the card picked is its result. */
    override fun createSelectorDialog(fragmentManager: FragmentManager): ResultLoader<NavResult> {
        val sheet = MicroloanSelectCardFragment()
        sheet.arguments = bundleOf(MicroloanSelectCardArgs::class.java.name to MicroloanSelectCardArgs(0L))
        sheet.show(fragmentManager, MicroloanSelectCardFragment::class.java.name)
        return wire.resultLoader(SELECT_KEY)
    }

    override fun openSelectCard(args: MicroloanSelectCardArgs): ResultLoader<NavResult> {
        flow.navigateTo(screen(MicroloanSelectCardFragment(), args))
        return wire.resultLoader(SELECT_KEY)
    }

    override fun openAddCard(args: MicroloanAddCardArgs) = push(MicroloanAddCardFragment(), args)

    override fun showError(message: String) {
        host?.let { Toast.makeText(it.requireContext(), message, Toast.LENGTH_SHORT).show() }
    }

    /** The card that the add-card screen hands to the screen before it. */
    override fun setListener(listener: CardEvent) = wire.put(CARD_KEY, listener)

    override fun onDialogDismissed() = Unit

    override fun goBack() = leave()

    // MicroloanParameterNavigation (the parameter form)
    /** The questionnaire of the application [MicroloanParameterQuestionnaireArgs.stepId] (its form, a new draft). */
    override fun openQuestionnaire(args: MicroloanParameterQuestionnaireArgs) =
        push(QuestionnaireFormFragment(), QuestionnaireFormArgs(false, false, args.stepId))

    override fun openCreditCalculator(args: MicroloanParameterCalculatorArgs) =
        showError(graph.context.getString(R.string.microloan_parameters_not_served))

    override fun openUserInfo(args: MicroloanParameterUserDataArgs) =
        showError(graph.context.getString(R.string.microloan_parameters_not_served))

    override fun exit() = leave()

    /** The client's identification (the app's remote identification, without its closing screen). */
    override fun openRemoteIdentification() {
        host?.startActivity(Intent(graph.context, RemoteIdentificationActivity::class.java).putExtra(
            "key_remote_identification_feature_params",
            RemoteIdentificationFeatureParams(RemoteIdentificationEntryFlow.WithOutCongratulation),
        ))
    }

    // QuestionnaireNavigator (the questionnaire; back() is the card check's): the step the bank names next
    override fun openCheckCard(args: MicroloanCheckCardArgs) = push(MicroloanCheckCardFragment(), args)

    override fun openSendApplication(args: MicroloanSendApplicationArgs) = navigateTo(args)

    /** The contacts of the application [ContactInputDetailsFormArgs.productId] (over the questionnaire). */
    override fun openContactInputDetails(args: ContactInputDetailsFormArgs) = push(ContactInputDetailsFormFragment(), args)

    override fun openContactDetails(args: ContactDetailsFormArgs) =
        showError(graph.context.getString(R.string.microloan_parameters_not_served))

    // ContactInputDetailsDeps and its router (the contact form): the application's contact fields, saved, then the card check
    private val contactApi: MicroloanContactApi by lazy { retrofit.create(MicroloanContactApi::class.java) }

    override fun router(): ContactInputDetailsRouter = this

    override suspend fun contactDetails(args: ContactInputDetailsFormArgs): Result<List<ContactInputDetailsModel>> = runCatching {
        val body = contactApi.getContacts(args.productId).body()?.data ?: error("No contact form")
        body.map { ContactInputDetailsModel(it.key, it.hint) }
    }

    override suspend fun saveContacts(args: ContactInputDetailsFormArgs, contacts: List<ContactSaveDetails>?): Result<Unit> = runCatching {
        val answer = contactApi.saveContacts(MicroloanContactsRequest(args.productId, contacts.orEmpty().map { MicroloanContactField(it.key, phone = it.phone) }))
        if (answer.body()?.data == null) {
            showError(answer.errorBody()?.string().orEmpty())
            error("Contacts not saved")
        }
    }

    // MicroloanCheckCardNavigator (the card check screen)
    override fun back() = leave()

    override fun forResult(args: MicroloanAddCardArgs): LiveData<NavResult> {
        openAddCard(args)
        return liveResult(CARD_KEY)
    }

    override fun navigateTo(args: MicroloanSendApplicationArgs) = push(MicroloanSendApplicationFragment(), args)

    override fun requestResult(args: MicroloanSelectCardArgs): LiveData<NavResult> {
        flow.navigateTo(screen(MicroloanSelectCardFragment(), args))
        return liveResult(SELECT_KEY)
    }

    override fun present(message: String) = showError(message)

    /** The result put under [key], as LiveData while the flow fragment lives. */
    private fun liveResult(key: String): LiveData<NavResult> {
        val data = MutableLiveData<NavResult>()
        host?.let { wire.resultLoader<NavResult>(key).load(it) { result -> data.value = result } }
        return data
    }

    // MicroloanSelectCardSession (the card selection sheet)
    override fun onExit() {
        host?.childFragmentManager?.fragments?.filterIsInstance<MicroloanSelectCardFragment>()?.forEach { it.dismiss() }
    }

    override fun onCardResult(result: CardStatusResult) = Unit

    override fun onCardSelected(card: CardWrapper2) = wire.put(SELECT_KEY, MicroloanAddCardCardWrapper(card.card))

    override fun onErrorDialog(message: String?) = showError(message.orEmpty())

    // MicroloanSmsConfirmationRouter (the SMS confirmation)
    override fun finish() = leave()

    override fun open(result: NavResult) {
        leave()
        wire.put(SMS_KEY, result)
    }

    // MicroloanSendApplicationRouter (sending the application)
    override fun close() = leave()

    override fun openResult(applicationId: Long) = leave()

    override fun showMessage(text: String) = showError(text)

    private companion object {
        const val SMS_KEY = "microloan_sms_confirmation"
        const val SELECT_KEY = "microloan_select_card"
        const val CARD_KEY = "microloan_add_card"
    }
}

/**
 * The application's contact fields and their numbers saved (the first commit's FormsApi with its CONTACT form stays out:
 * its request and answer types are in no file); the paths are this project's choice, as the parameter form's.
 */
interface MicroloanContactApi {
    @GET("services/creditms/api/v1/microloan/contacts")
    suspend fun getContacts(@Query("requestId") requestId: Long): Response<DefaultResponse<List<MicroloanContactField>>>

    @POST("services/creditms/api/v1/microloan/contacts")
    suspend fun saveContacts(@Body body: MicroloanContactsRequest): Response<DefaultResponse<MicroloanContactsRequest>>
}

/** One contact: its field's [key], and the field's [hint] (the form) or the [phone] typed (the save). */
class MicroloanContactField(@SerializedName("key") val key: String?, @SerializedName("hint") val hint: String? = null, @SerializedName("phone") val phone: String? = null)

class MicroloanContactsRequest(@SerializedName("requestId") val requestId: Long, @SerializedName("contacts") val contacts: List<MicroloanContactField>)

/**
 * The credit repository that the add-card screen's component hands its executor (the first commit's
 * CreditsRepositoryImpl stays out). The executor calls none of it: each call answers that it is not served.
 */
object MicroloanCreditRepository : CreditRepository {
    private fun <T> notServed(): MyIdResult3<T> = Result.failure(UnsupportedOperationException("not served in the microloan flow"))
    override suspend fun getCredits(): MyIdResult3<List<CreditItem>> = notServed()
    override suspend fun getCurrentStatus(): String = ""
    override suspend fun getHomeContent(): MyIdResult3<List<HomeContent>> = notServed()
    override suspend fun getOffers(source: String): MyIdResult3<List<CreditOffer>> = notServed()
    override suspend fun getCardPermission(cardId: String, secretCode: String, forceRefresh: Boolean): MyIdResult3<PermissionCheckData> =
        notServed()
}
