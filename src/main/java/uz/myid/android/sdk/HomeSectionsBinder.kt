/*
 * Rebuilds the home screen's sections from an ordered list of section keys. Each call empties the
 * container and drops the observers left by the previous build. It then inflates one binding per
 * recognised key, wires its buttons and LiveData observers, appends it, and ends with a settings
 * row. Shared state is sectionObservers, which holds the removal actions for observers added
 * through observeSection, plus the fragment's own fields, such as hide flags and adapters, that
 * the bindings and handlers read. Directly added observers follow a remove-then-observe order, so
 * a rebuild does not stack handlers onto detached bindings.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uz.anormobile.retail.R

/** The deposit products' adapter, as the home hands it to the section binder. */
typealias DepositCardHolder = DepositProductsAdapter

/** "All installments" opens the installment flow, whose first screen lists every installment. */
typealias AllInstallmentsClickListener = InstallmentClickListener

/**
 * Holds the home fragment and the objects handed on to the per-section handlers: sectionsAdapter
 * goes to the saved section's observer, installmentCallback and cardsCallback to the installment
 * one, creditCallback and depositCallback to the credits one, and currencyCallback and
 * savedCallback to the deposits one.
 */
class HomeSectionsBinder(
    private val fragment: HomeFragment,
    private val sectionsAdapter: SavedPaymentsHolder,
    private val installmentCallback: InstallmentAdapter,
    private val cardsCallback: TakenCreditAdapter,
    private val creditCallback: CreditsRepository,
    private val depositCallback: TakenCreditAdapter,
    private val currencyCallback: TakenDepositAdapter,
    private val savedCallback: DepositCardHolder
) : (Any?) -> Unit {

    /**
     * Removes the observers that the last rebuild added through [observeSection]: only those, as
     * the home observes the same LiveData itself, and some of them are made anew at each call.
     */
    private val sectionObservers = mutableListOf<() -> Unit>()

    /** Observes [liveData] for the view's life, until the next rebuild removes this observer. */
    private fun <T> observeSection(liveData: LiveData<T>, observer: Observer<in T>) {
        // With the view lifecycle as owner, LiveData also drops the observer when the view is
        // destroyed, even if no rebuild follows.
        liveData.observe(fragment.viewLifecycleOwner, observer)
        // The closure captures this exact LiveData and observer pair, so the next invoke removes
        // just it, whatever other observers share that LiveData.
        sectionObservers += { liveData.removeObserver(observer) }
    }

    /**
     * Expects p1 to be a List of String section keys; the element type is not checked by the cast,
     * and each element is cast to String as it is reached. A non-list p1 throws after the
     * container is already emptied, and a non-string element throws after the earlier sections
     * were added. Keys are handled in list order, and unknown keys are skipped because the when
     * has no else. Example: ["SECTION_CARDS", "UNKNOWN", "SECTION_CASHBACK"] leaves three
     * children: cards, cashback, then the settings row. An empty list leaves only the settings
     * row, and a repeated key inflates that section twice.
     */
    override fun invoke(p1: Any?) {
        // Sections are never updated in place; every build starts from an empty container.
        fragment.binding.sectionsContainer.removeAllViews()
        // Runs each stored removal and then clears the list, so each removal runs once and the
        // list only holds the current build's observers. Otherwise old observers would keep
        // writing to bindings no longer shown.
        sectionObservers.forEach { it() }
        sectionObservers.clear()
        ((p1 as List<String>).toList() as Iterable<*>).forEach { sectionType ->
            when (sectionType as String) {

                "SECTION_SAVED" -> {
                    // Inflated against the container to get its layout params but not attached;
                    // the view joins the container only at addView after all wiring, and every
                    // section below follows this pattern.
                    SectionSavedBinding.inflate(
                        fragment.layoutInflater,
                        fragment.binding.sectionsContainer,
                        false
                    ).apply {
                        hide = fragment.hideSaved
                        expandButton.setOnClickListener(
                            HomeClickListener3(
                                fragment,
                                3
                            )
                        )
                        addButton.setOnClickListener(ClickDispatcher2( this, 20))

                        hideButton.setOnClickListener(
                            HomeClickListener4(
                                fragment,
                                3
                            )
                        )

                        infoButton.setOnClickListener(
                            HomeClickListener5(
                                fragment,
                                2
                            )
                        )

                        listView.layoutManager =
                            LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
                        // removeObservers with the view lifecycle owner drops every observer this
                        // LiveData holds for that owner, the previous build's included, before the
                        // new binding's observer is added. With a repeated SECTION_SAVED key, only
                        // the last inflated copy stays observed.
                        fragment.sectionsViewModel().savedLiveData.removeObservers(fragment.viewLifecycleOwner)
                        fragment.sectionsViewModel().savedLiveData.observe(
                            fragment.viewLifecycleOwner,
                            HomeFragment.FunctionObserverAdapter(
                                ProductListObserver(
                                    this,
                                    fragment,
                                    sectionsAdapter
                                )
                            )
                        )
                        // Added only after wiring, so the section takes its place in list order.
                        fragment.binding.sectionsContainer.addView(root)
                    }
                }
                "SECTION_INSTALLMENT" -> {
                    ContentListBinding.inflate(
                        fragment.layoutInflater,
                        fragment.binding.sectionsContainer,
                        false
                    ).apply {
                        loadingVisible = fragment.hideInvoices
                        iconView.setOnClickListener(RepeatClickHandler(this, 17))

                        tvInstallment.setOnClickListener(InstallmentClickListener(fragment))
                        tvAllInstallments.setOnClickListener(AllInstallmentsClickListener(fragment))
                        listView.layoutManager =
                            LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
                        // Same remove-then-observe order as the saved section, so installment
                        // updates reach only the newest installment binding.
                        fragment.sectionsViewModel().installmentLiveData.removeObservers(fragment.viewLifecycleOwner)
                        fragment.sectionsViewModel().installmentLiveData.observe(
                            fragment.viewLifecycleOwner,
                            HomeFragment.FunctionObserverAdapter(
                                InstallmentListCallback(
                                    this,
                                    installmentCallback,
                                    fragment,
                                    cardsCallback
                                )
                            )
                        )
                        fragment.binding.sectionsContainer.addView(root)
                    }
                }
                "SECTION_MY_HOME" -> {
                    MyHomeSectionBinding.inflate(
                        fragment.layoutInflater,
                        fragment.binding.sectionsContainer,
                        false
                    ).apply {
                        hide = fragment.hideCurrencies
                        hideBanners = fragment.hideBanners
                        // Loads the stored "pref_hide_my_homes" flag, false when never written,
                        // into hideCurrencies, the same field assigned to hide just above.
                        fragment.hideCurrencies.set(
                            fragment.homeViewModel().prefs.getBoolean(
                                "pref_hide_my_homes", false
                            )
                        )
                        // The list takes its adapter from the fragment's emptyStateLazy instead of
                        // building one here.
                        listView.adapter = fragment.emptyStateLazy.value
                        expandButton.setOnClickListener(
                            CashbackInfoClickListener(
                                fragment,
                                1
                            )
                        )
                        hideButton.setOnClickListener(DispatchingClickListener(9,fragment, this))
                        infoButton.setOnClickListener(CloseClickListener2(this,6))
                        // These three assignments replace callbacks on fragment-held objects, so
                        // each rebuild overwrites the handlers set by the previous one rather than
                        // adding more.
                        fragment.emptyStateLazy.value.onItemClick = HomeNavigationHandler(fragment)
                        fragment.myHomeSheet.onHomeNameChanged = HomeNameHandler(fragment)
                        fragment.emptyStateLazy.value.onAddClick = RefreshBindingAction(fragment)
                        addButton.setOnClickListener(
                            HomeClickListener3(
                                fragment,
                                2
                            )
                        )
                        // These observers use the view lifecycle. Earlier ones are removed first,
                        // so each rebuild leaves only one observer on each LiveData: the first
                        // three by observeSection (homesLiveData and homesStatus are new LiveData
                        // at each call, and the home observes the banners' cards itself).
                        observeSection(
                            fragment.myHomeViewModel().homesLiveData(), LiveDataHandler(
                                DismissFragmentHandler(fragment)
                            )
                        )
                        observeSection(
                            fragment.myHomeViewModel().homesStatus(),
                            LiveDataHandler(
                                ListUpdateHandler(fragment)
                            )
                        )
                        observeSection(
                            fragment.sectionsViewModel().bannersLiveData,
                            HomeFragment.FunctionObserverAdapter(
                                BannerHandler(
                                    this,
                                    fragment
                                )
                            )
                        )

                        // homesErrors and homesLoading use remove-then-observe with the view
                        // lifecycle owner instead of observeSection, so every observer held for
                        // that owner on them is dropped, not only this class's.
                        fragment.myHomeViewModel().homesErrors().removeObservers(fragment.viewLifecycleOwner)
                        fragment.myHomeViewModel().homesErrors().observe(
                            fragment.viewLifecycleOwner,
                            HomeFragment.FunctionObserverAdapter(
                                HideAllMyHomeHandler(
                                    this,
                                    fragment
                                )
                            )
                        )
                        fragment.myHomeViewModel().homesLoading().removeObservers(fragment.viewLifecycleOwner)
                        fragment.myHomeViewModel().homesLoading().observe(
                            fragment.viewLifecycleOwner,
                            HomeFragment.FunctionObserverAdapter(
                                NotificationsHandler(
                                    this,
                                    fragment
                                )
                            )
                        )
                        fragment.binding.sectionsContainer.addView(root)
                    }
                }
                "SECTION_DEPOSITS" -> {
                    DepositsBinding.inflate(
                        fragment.layoutInflater,
                        fragment.binding.sectionsContainer,
                        false
                    ).apply {
                        hide = fragment.hideDeposits
                       addButton.setOnClickListener(ClickDispatcher2(this, 18))
                        hideButton.setOnClickListener(
                            HomeClickListener4(
                                fragment,
                                1
                            )
                        )
                        infoButton.setOnClickListener(
                            HomeClickListener5(
                                fragment,
                                0
                            )
                        )
                        listView.layoutManager =
                            LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
                        // Deposits use the fragment itself as lifecycle owner, so this observer
                        // outlives the section's view until the fragment is destroyed or the next
                        // rebuild's removeObservers(fragment) drops it. Removing by
                        // viewLifecycleOwner would not reach it.
                        fragment.sectionsViewModel().depositsLiveData().removeObservers(fragment)
                        fragment.sectionsViewModel().depositsLiveData().observe(
                            fragment,
                            HomeFragment.FunctionObserverAdapter(
                                DepositsLoadedHandler(
                                    fragment,
                                    this,
                                    currencyCallback,
                                    savedCallback
                                )
                            )
                        )
                        fragment.binding.sectionsContainer.addView(root)
                    }
                }
                "SECTION_CARDS" -> {
                    CardsSectionBinding.inflate(
                        fragment.layoutInflater,
                        fragment.binding.sectionsContainer,
                        false
                    ).apply {
                        viewModel = fragment.homeViewModel()
                        hide = fragment.hideCards
                        // Unlike the other section lists, cards use the default vertical layout.
                        cardsList.layoutManager = LinearLayoutManager(fragment.requireContext())
                        // Reads "pref_hide_cards", false if absent. When true, the list is set
                        // GONE at once, and the same value goes into hideCardsState so the view
                        // model matches what the section shows. When false, visibility stays as
                        // inflated.
                        val hidden =
                            fragment.homeViewModel().prefs.getBoolean("pref_hide_cards", false)
                        if (hidden) cardsList.visibility = View.GONE
                        fragment.homeViewModel().hideCardsState.value = hidden
                        addButton.setOnClickListener(RepeatClickHandler(this,  16))

                        orderButton.setOnClickListener(
                            ActionClickListener2(9,
                                fragment, this
                            )
                        )

                        settingsButton.setOnClickListener(
                            MainFragmentClickListener(
                                fragment,
                                2
                            )
                        )

                        hideButton.setOnClickListener(
                            HomeClickListener2(
                                fragment,
                                1
                            )
                        )
                        // bannerAdapter is held by the fragment, so every rebuild attaches that
                        // same adapter to the newly inflated list.
                        cardsList.adapter = fragment.bannerAdapter
                        fragment.binding.sectionsContainer.addView(root)
                    }
                }
                "SECTION_CURRENCY_RATE" -> {
                    CurrencySectionBinding.inflate(
                        fragment.layoutInflater,
                        fragment.binding.sectionsContainer,
                        false
                    ).apply {
                        hide = fragment.hideCurrencyRate

                        // The timestamp is taken when the section is bound, not when currency data
                        // arrives. It uses the device's default locale, for example "updated_at
                        // 05-03-2024 14:07:09" in the form dd-MM-yyyy HH:mm:ss; time and date come
                        // from the same Date.
                        val now = Date()
                        val time =
                            SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(now)
                        val date =
                            SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(now)
                        updatedAtView.text = "${fragment.getString(R.string.updated_at)} $date $time"
                        // Observed with the view lifecycle as owner, after removing the earlier
                        // one (only that one: the home observes the rates itself).
                        observeSection(
                            fragment.homeViewModel().currencyLiveData,
                            HomeFragment.FunctionObserverAdapter(
                                RecyclerSetupAction(
                                    this,
                                    fragment
                                )
                            )
                        )
                        refreshButton.setOnClickListener(ClickDispatcher2(fragment, 19))
                        infoButton.setOnClickListener(
                            HomeClickListener4(
                                fragment,
                                2
                            )
                        )
                        fragment.binding.sectionsContainer.addView(root)
                    }
                }

                "SECTION_CREDITS" -> {
                   CreditSectionBinding.inflate(
                        fragment.layoutInflater,
                        fragment.binding.sectionsContainer,
                        false
                    ).apply {
                        hide = fragment.hideCredits
                        addButton.setOnClickListener(TakenCreditClickListener(this,  19))
                        hideButton.setOnClickListener(HomeClickListener(fragment, 1))
                        infoButton.setOnClickListener(
                            MainFragmentClickListener(
                                fragment,
                                1
                            )
                        )
                        listView.layoutManager =
                            LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
                        // Same remove-then-observe order with the view lifecycle owner, so only
                        // the newest credits binding receives updates.
                        fragment.sectionsViewModel().creditsLiveData.removeObservers(fragment.viewLifecycleOwner)
                        fragment.sectionsViewModel().creditsLiveData.observe(
                            fragment.viewLifecycleOwner,
                            HomeFragment.FunctionObserverAdapter(
                                CreditsListCallback(
                                    this,
                                    creditCallback,
                                    fragment,
                                    depositCallback
                                )
                            )
                        )
                        fragment.binding.sectionsContainer.addView(root)
                    }
                }

                "SECTION_LIFEHACKS" -> {
                    LifehacksSectionBinding.inflate(
                        fragment.layoutInflater,
                        fragment.binding.sectionsContainer,
                        false
                    ).apply {
                        hide = fragment.hideTriaBanner
                        val lifehackAdapter = LifehackAdapter(
                            fragment.requireContext(),
                            fragment.homeViewModel().nameHolder.name,
                            LifehackClickHandler(fragment)
                        )
                        lifehacksList.setAdapter(lifehackAdapter)
                        lifehacksMore.setOnClickListener(ClickDispatcher8(this,  5))
                        infoButton.setOnClickListener(
                            HomeClickListener3(
                                fragment,
                                1
                            )
                        )
                        // A fresh LifehackAdapter is built on each rebuild, and the updater below
                        // holds it. Removing the earlier fragment-owned observer first stops
                        // updates to the previous build's adapter.
                        fragment.sectionsViewModel().lifehacksLiveData.removeObservers(fragment)
                        fragment.sectionsViewModel().lifehacksLiveData.observe(
                            fragment,
                            HomeFragment.FunctionObserverAdapter(
                                LifehackListUpdater(
                                    lifehackAdapter
                                )
                            )
                        )
                        fragment.binding.sectionsContainer.addView(root)
                    }
                }

                "SECTION_CASHBACK" -> {
                    CashbackSectionBinding.inflate(
                        fragment.layoutInflater,
                        fragment.binding.sectionsContainer,
                        false
                    ).apply {
                        hide = fragment.hideCashback
                        infoButton.setOnClickListener(HomeClickListener5(fragment, 1))
                        root.setOnClickListener(CashbackInfoClickListener(
                            fragment,
                            2
                        ))

                        // Formats the cashback_max string with the float 4f as its argument; the
                        // final text depends on that resource's format.
                        val text =
                            fragment.getString(R.string.cashback_max, 4f)
                        stubCashbackPercent.text = text
                        fragment.binding.sectionsContainer.addView(root)
                        // Checked right after addView: if the percent stub is not VISIBLE at that
                        // moment, currencies are requested from homeViewModel; otherwise nothing
                        // is loaded from here.
                        if (stubCashbackPercent.visibility != View.VISIBLE)
                            fragment.homeViewModel().loadCurrencies()
                    }
                }
            }

        }
        // Appended after the loop on every build, so the settings row is always the last child,
        // even when no key matched.
        EmptySettingsBinding.inflate(
            fragment.layoutInflater,
            fragment.binding.sectionsContainer,
            false
        ).apply {
          rvBtnHomeSettings.setOnClickListener(HomeClickListener(fragment, 2))
            fragment.binding.sectionsContainer.addView(root)
        }
    }
}
