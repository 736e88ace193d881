/*
 * Hosts the merchant-search screen. args is read lazily from the arguments, and depsProvider
 * builds a MyHomeSearchMerchantComponent from the ScreenDependencies3 it resolves. The store comes
 * from that component. Content renders the store's state and runs its side effects against the
 * repository and the bottom sheet. It also sends back presses and UI actions to the store.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.os.BundleCompat
import uz.gallenex.feature.myhome.search.merchant.args.MyHomeSearchMerchantArgs
import uz.gallenex.feature.myhome.search.merchant.args.SearchMerchantScope

/**
 * MyHome uchun Search Merchant fragmenti.
 */
class MyHomeSearchMerchantFragment : BaseFragment2() {
    /**
     * The key is the args class name; a missing value makes requireNotNull throw
     * IllegalArgumentException on first access.
     */
    private val args: MyHomeSearchMerchantArgs by lazy {
        val bundle = requireArguments()
        requireNotNull(
            BundleCompat.getParcelable(
                bundle,
                MyHomeSearchMerchantArgs::class.java.name,
                MyHomeSearchMerchantArgs::class.java
            )
        ) as MyHomeSearchMerchantArgs
    }

    private val depsProvider: SearchMerchantComponent by AppBarLayoutBehavior(
        this,
        SearchMerchantComponent::class.java.name
    ) {
        val scope = this

        // Looks the dependencies up in a provider and rejects an instance of another type.
        fun lookup(holder: DependenciesProvider): ScreenDependencies3? {
            // A null result means this provider holds nothing for scope; require throws
            // IllegalArgumentException if an object of another class comes back.
            val found = DependenciesLookup.find(holder, scope, ScreenDependencies3::class.java) ?: return null
            require(found is ScreenDependencies3) {
                "Another deps instance is associated instead of requested.\nRequested: " +
                    "${ScreenDependencies3::class.java.name}, received: ${found.javaClass.name}"
            }
            return found
        }

        // A candidate that already is ScreenDependencies3 is used directly, a DependenciesProvider
        // is searched, and anything else gives null.
        fun resolve(candidate: Dependencies?): ScreenDependencies3? = when (candidate) {
            is ScreenDependencies3 -> candidate
            is DependenciesProvider -> lookup(candidate)
            else -> null
        }

        // Parent hosts are searched first, then the fragment itself.
        val fragment = this@MyHomeSearchMerchantFragment
        // The first host in collectFragmentHosts order that resolves wins; the fragment itself is
        // only tried after all hosts.
        val hb = fragment.collectFragmentHosts().firstNotNullOfOrNull { resolve(it) }
            ?: resolve(fragment as? Dependencies)
            ?: throw IllegalStateException(
                ClassMessages.message(ScreenDependencies3::class.java, " can not be provided from the parent")
            )
        MyHomeSearchMerchantComponent(retrofitComponent = hb, args = args)
    }

    private val viewModelProvider = StoreLazyDelegate(
        this,
        MerchantsStore::class.java.name,
        ScreenLifecycle.State.CREATED
    ) {
        // The factory reads depsProvider, so the first access to the store also resolves the
        // dependencies.
        depsProvider.createFeature()
    }


    @Composable
    override fun Content() {
        val uiState by viewModelProvider.get().stateHolder().collectAsState()
        val listState = remember { ListStateHandle() }
        val bottomActions = LocalBottomSheet.current

        // Keyed on Unit, collection starts once when Content enters composition and stops when it
        // leaves.
        LaunchedEffect(Unit) {
            viewModelProvider.get().flow().collect { sideEffect ->
                when {
                    sideEffect == MerchantEffect.Dismiss -> {
                        listState.clear()
                        bottomActions?.show()
                    }

                    sideEffect == MerchantEffect.Refresh -> {
                        depsProvider.merchantRepository.refresh()
                    }

                    // Only a Category scope narrows the search; any other scope passes null as the
                    // category id.
                    sideEffect is MerchantEffect.Search -> {
                        depsProvider.merchantRepository.search(
                            sideEffect.query,
                            (args.scope as? SearchMerchantScope.Category)?.categoryId
                        )
                    }
                }
            }
        }

        // Handle back button
        BackHandler {
            viewModelProvider.get().accept(SearchIntent.BackIntent)
        }

        SearchScreenContent(
            uiState = uiState,
            listState = listState,
            onAction = { viewModelProvider.get().accept(it) }
        )
    }
}
