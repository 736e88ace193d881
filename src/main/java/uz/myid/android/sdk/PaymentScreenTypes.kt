package uz.myid.android.sdk

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope

// Types that the payment screens' components and binders name and that stand in no file, written
// from their uses (HostComponent, SearchViewBinder, ScreenComponent8, AppComponent4).

/** The cheque navigation that a component hands out (HostComponent.viewBinding); its callers call no member of it here. */
interface ChequeNavigationApi

/** Binding of the services search screen: its root and the views that SearchViewBinder hands on. */
class ServicesSearchBinding(
    private val rootView: FrameLayout,
    @JvmField val etSearch: AppCompatEditText,
    @JvmField val icClear: AppCompatImageView,
    @JvmField val rvServices: RecyclerView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}

/** The transaction screens' router that ScreenComponent8 hands out as its navigator. */
interface TransactionScreenRouter

/** The schedulers that ScreenComponent8 hands out to a screen. */
interface AppSchedulers

/** The state machine that AppComponent4 hands out. */
interface StatusHolder

/** The data factory that AppComponent4 hands out. */
interface StoreFactory2

/** The application's coroutine scope (AppComponent4.userConfig; CardWalletSource launches in it). */
interface AppScope : CoroutineScope

/** The cache that AppComponent4 hands out. */
interface CacheStore

/** The coroutine dispatchers that a component hands out (NavigationHost2.dispatcherProvider). */
interface DispatcherProvider

/** The dispatcher of cheque sending that NavigationHost2 hands out. */
interface ChequeSendingDispatcher

/** The preference store that NavigationHost2 hands out. */
interface PreferenceDataStore

/** The factory of a screen's view models that ScreenComponent3 hands out. */
interface ScreenViewModelFactory

/** What the item list screen (ItemListScreen) hands back to its caller; its rows only show values and send none. */
sealed interface DropDownIntent
