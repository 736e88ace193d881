package uz.myid.android.sdk

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import java.util.WeakHashMap
import kotlinx.coroutines.flow.filterNotNull
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDepositsModel

/**
 * The home sections' data (HomeSectionsBinder): the saved payments, credits, deposits and lifehacks
 * come from the main screen's view model, which also gives the section order; the my-homes section
 * reads the homes list view model.
 */
fun HomeFragment.sectionsViewModel(): MainViewModel = mainViewModel

fun HomeFragment.myHomeViewModel(): HomesListFragmentVM = homesViewModel

val MainViewModel.savedLiveData get() = savedPayments

val MainViewModel.creditsLiveData get() = takenCredits

val MainViewModel.lifehacksLiveData get() = lifehacks

private val depositsLiveDataCache = WeakHashMap<MainViewModel, LiveData<TakenDepositsModel>>()

/**
 * The taken deposits as LiveData, one per view model, so that a section rebuild removes the
 * observers it put on the same object.
 */
fun MainViewModel.depositsLiveData(): LiveData<TakenDepositsModel> =
    depositsLiveDataCache.getOrPut(this) { getTakenDeposits().filterNotNull().asLiveData() }

/** A newly created home, which the section opens (each home once: the state holds a one-shot event). */
fun HomesListFragmentVM.homesLiveData(): LiveData<HomeDto?> = createdHomeState.map { it.getContentIfNotHandled() }

/** The client's homes, which the section lists. */
fun HomesListFragmentVM.homesStatus(): LiveData<ArrayList<HomeDto>> = homesListState.map { it.peekContent() }

fun HomesListFragmentVM.homesErrors() = errorMessageState

fun HomesListFragmentVM.homesLoading() = homesLoadingState

fun HomeFragment.getHomeViewModel(): uz.gallenex.retail.ui.main.fragments.home.HomeViewModel = homeViewModel

/** "Add" in the my-homes section: the create-group flow, or the add-home sheet for a first home. */
fun HomeFragment.openMyHomeCreateGroup() = openMyHome()

fun HomeFragment.Companion.openMyHomeCreateGroup(fragment: HomeFragment) = fragment.openMyHome()

/** The main screen's binding (its tab pager), for the home's "all cards" and lifehacks links. */
fun uz.gallenex.retail.ui.main.MainActivity.getBinding() = binding

fun uz.gallenex.retail.ui.main.MainActivity.mainBinding() = binding
