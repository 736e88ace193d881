package uz.myid.android.sdk

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import uz.gallenex.feature.myhome.flow.args.MyHomeFlowArgs
import uz.gallenex.feature.myhome.flow.args.MyHomeFlowStartScreen
import uz.gallenex.retail.ui.main.fragments.home.HomeViewModel
import uz.gallenex.retail.ui.main.fragments.home.model.LifehacksResponse

/*
 * What the home tab's sections (HomeSectionsBinder and the handlers it builds) call under the names
 * they use: the my-homes section, the lifehacks list and the paid-application row.
 */

// ---- my homes ----

/** Opens the my-home flow on [args]' start screen. */
fun MyHomeFlowFragment.Factory.newInstance(args: MyHomeFlowArgs): MyHomeFlowFragment = create(args)

/** The older screen of one home, built from the whole item: the single home's screen. */
typealias ScreenFragment = VouchersFragment

/** The name typed in the add-home sheet: a new home of that name is created. */
fun HomeFragment.updateClientName(name: String) = homesViewModel.createMyHome(name)

/** The my-homes section, as HideAllMyHomeHandler takes it. */
typealias HomeBinding = MyHomeSectionBinding

/** The section's "all my homes" link. */
val MyHomeSectionBinding.textViewAllMyHome: View get() = expandButton

/** The my-homes section's list state: its items are the section adapter's homes. */
class MyHomesSectionState(val items: MyHomeAdapter)

val HomeFragment.viewModel: MyHomesSectionState get() = MyHomesSectionState(emptyStateLazy.value)

/** Shows [list] (the homes) in the section's list. */
fun MyHomeAdapter.update(list: ArrayList<*>) = submitList(list.filterIsInstance<HomeDto>())

/** While the homes load, the section's list gives way to the loading state. */
class NotificationsHandler(
    private val binding: MyHomeSectionBinding,
    private val fragment: HomeFragment
) : (Boolean?) -> Unit {
    override fun invoke(loading: Boolean?) {
        binding.listView.visibility = if (loading == true) View.INVISIBLE else View.VISIBLE
    }
}

/** The section's info button closes its banner (the my-homes promo). */
class CloseClickListener2(private val binding: MyHomeSectionBinding, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            6 -> binding.hideBanners?.set(true)
        }
    }
}

/** The home's other section links: 1 the list of all my homes, 2 the cashback screen (OpenCashbackAction). */
class CashbackInfoClickListener(private val fragment: HomeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragmentManager = fragment.requireActivity().supportFragmentManager
        when (kind) {
            1 -> fragmentManager.openFragment(
                MyHomeFlowFragment.Factory.create(MyHomeFlowArgs(MyHomeFlowStartScreen.MainScreen)),
                isAddToBackStack = true,
                isRootVisible = true
            )
            2 -> {
                fragment.dispatchAction("home_cashback")
                OpenCashbackAction(fragment).invoke()
            }
        }
    }
}

/** A section button: 16 is the cards section's "add card", 17 the installments section's fold icon. */
class RepeatClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            16 -> {
                val binding = target as CardsSectionBinding
                val activity = binding.root.context as FragmentActivity
                AmountFormatter.openFragment(activity.supportFragmentManager, AddCardFragment(), true, true)
            }
            17 -> {
                // The installments section's icon folds or unfolds its list.
                val binding = target as ContentListBinding
                binding.listView.visibility =
                    if (binding.listView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
    }
}

/** The home banners the my-homes section shows (the home's banner list). */
val uz.gallenex.retail.ui.main.MainViewModel.bannersLiveData get() = bannersState

/** The section's banner is hidden while there is none to show. */
class BannerHandler(
    private val binding: MyHomeSectionBinding,
    private val fragment: HomeFragment
) : (List<*>?) -> Unit {
    override fun invoke(banners: List<*>?) {
        binding.hideBanners?.set(banners.isNullOrEmpty())
    }
}

/** The observable flags' LiveData-style setter. */
fun ObservableBoolean.setValue(value: Boolean) = set(value)

// ---- lifehacks ----

/** The lifehacks section's header action, which its "more" link performs too. */
typealias SectionLifehackBinding = LifehacksSectionBinding

val LifehacksSectionBinding.actionButton: View get() = infoButton

/** The client's name, as the passport data stored it. */
class ClientNameHolder(val name: String)

val HomeViewModel.nameHolder: ClientNameHolder
    get() = ClientNameHolder(prefs.getString("PASSPORT_NAME_FAMILY", "") ?: "")

/** The session whose token the lifehack dialog's image request carries. */
val HomeViewModel.userSession: DeviceSession get() = sessionData

/**
 * The home's lifehacks list: its items come from the section's observer (LifehackListUpdater);
 * [name] is the client's name.
 */
class LifehackAdapter(
    private val context: Context,
    val name: String,
    private val listener: LifehacksAdapter.Listener
) : RecyclerView.Adapter<LifehacksAdapter.LifehackViewHolder>() {
    private val items = ArrayList<LifehacksResponse>()

    fun submit(list: List<LifehacksResponse>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LifehacksAdapter.LifehackViewHolder(TextView(context), listener)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: LifehacksAdapter.LifehackViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = when (java.util.Locale.getDefault().language) {
            "ru" -> item.ruTitle
            "uz" -> item.uzTitle
            else -> item.enTitle
        }
        holder.textView.setOnClickListener { listener.onLifehackClick(item) }
    }
}

/** Hands each new lifehacks list to the section's adapter. */
class LifehackListUpdater(private val adapter: LifehackAdapter) : (List<LifehacksResponse>?) -> Unit {
    override fun invoke(list: List<LifehacksResponse>?) = adapter.submit(list ?: emptyList())
}

// ---- paid applications (ClickDispatcher7 case 20) ----

fun HomeFragment.Companion.analytics(): AnalyticsManager = AppContainer.getContainer().analytics()

/** The home screen's analytics category and the paid-application row's label. */
val HomeFragment.eventCategory: String get() = "Main"

val HomeFragment.eventLabel: String get() = "paid_application"

// Screen: Main
class PaidApplicationClickEvent(val category: String, val label: String) :
    AnalyticsEvent2(name = "paid_application_click", screenName = category)

/**
 * Hides the paid application [applicationId]: no endpoint exists, so it is dropped from the list
 * the main view model holds (the home's orders block redraws from that list).
 */
fun HidePaidApplicationTask(
    fragment: HomeFragment,
    applicationId: Long,
    continuation: Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    val applications = fragment.getMainViewModel().paidApplications
    val list = applications.value
    if (list != null) applications.value = list.filterNot { it.applicationId == applicationId }
}

/** Logs where the user opened a feature from. */
fun Analytics.logEvent(entryPoint: EntryPoint) = trackEntryPoint(entryPoint)

// ---- the other sections' observers ----

/** The home screen, as the installments and currency sections' observers take it. */
typealias InstallmentFragment = HomeFragment

/** The exchange rate the currency section lists. */
typealias CurrencyRatesModel = uz.gallenex.retail.ui.main.fragments.finance.model.CurRate

/** The saved-payments section, as its list observer (ProductListObserver) takes it. */
typealias FragmentHomeBinding = SectionSavedBinding

val SectionSavedBinding.productList: RecyclerView get() = listView

/** The observable flags read as a value, as the sections' observers do (and set, as the P2P code check does). */
var ObservableBoolean.value: Boolean
    get() = get()
    @JvmName("assignValue") set(value) = set(value)

/** Shows the product cards the client's role and identification allow (see observeProductCards). */
fun HomeFragment.observeIdentificationState(allowNotClientCards: Boolean) = observeProductCards(allowNotClientCards)

/**
 * The credits section's list: the client's credits, or the credit offers while there are none.
 */
class CreditsListCallback(
    private val binding: CreditSectionBinding,
    private val creditOffers: CreditsRepository,
    private val fragment: HomeFragment,
    private val takenCredits: TakenCreditAdapter
) : (uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditsModel?) -> Unit {
    override fun invoke(model: uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditsModel?) {
        val credits = model?.creditList ?: emptyList()
        if (credits.isEmpty()) {
            binding.listView.adapter = creditOffers
            fragment.creditHidden = false
            fragment.getMainViewModel().creditProduct.value?.let { creditOffers.submitList(listOf(it)) }
        } else {
            fragment.creditHidden = true
            binding.listView.adapter = takenCredits
            takenCredits.submitList(credits)
        }
    }
}

/** Kotlin's one-element list, under the name the shrunk callers use. */
object BuilderUtils {
    fun <T> singleList(item: T): List<T> = listOf(item)
}

/** Kotlin's null-safe comparison (nulls first), under the helper the saved-payments order calls. */
fun <T : Comparable<*>> ComparisonHelper.compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)

/** Replaces the installment offers shown. */
fun InstallmentAdapter.setItems(items: List<uz.gallenex.retail.ui.main.model.BankProductsModel>) = submitList(items)
