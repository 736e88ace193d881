/*
 * Hosts the MyHome flow. It reads MyHomeFlowArgs from its arguments and lazily builds a
 * MyHomeFlowComponent from MyHomeFeatureApi deps taken from a parent or from its own dependencies.
 * It exposes that single component under every child deps key. On first creation it opens the
 * start screen named in the args. Between onResume and onPause it binds an AppNavigator over the
 * child fragment container to the component's navigator. Instances come from Factory.create, so
 * the args are in place before they are read.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.github.terrakok.cicerone.androidx.AppNavigator
import uz.gallenex.feature.myhome.flow.args.MyHomeFlowArgs
import uz.gallenex.feature.myhome.flow.args.MyHomeFlowStartScreen
import uz.anormobile.retail.R

public class MyHomeFlowFragment :
    BaseFragment4(R.layout.myhome_flow_fragment),
    DepsProvider {

    /**
     * The lazy has no synchronization, so it relies on being read from the main thread, as the
     * lifecycle callbacks are.
     */
    private val args: MyHomeFlowArgs by lazy(LazyThreadSafetyMode.NONE) {
        val bundle = requireArguments()
        // On API 33 and above a typed getter is used, and below that the untyped getParcelable;
        // both use the args class's full name as the key.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            getParcelableCompat(bundle, MyHomeFlowArgs::class.java.name, MyHomeFlowArgs::class.java)
        } else {
            bundle.getParcelable(MyHomeFlowArgs::class.java.name)
        }
        // Throws IllegalArgumentException when the arguments hold no parcelable under that key,
        // and ClassCastException when they hold a different type.
        requireNotNull(parcelable) as MyHomeFlowArgs
    }

    /**
     * Built once on first access through ComponentLazy, keyed by the component class name, from
     * the deps resolved below plus args.
     */
    public val component: MyHomeFlowComponent by ComponentLazy<MyHomeFlowComponent>(
        this,
        MyHomeFlowComponent::class.java.name,
    ) {
        val fragment = this@MyHomeFlowFragment
        // The nearest parent that is the deps itself or can provide them wins.
        var deps: MyHomeFeatureApi? = null
        // Stops at the first parent that yields deps; a DepsProvider that returns null lets the
        // search continue outward.
        for (parent in parentDeps(fragment)) {
            deps = when (parent) {
                is MyHomeFeatureApi -> parent
                is DepsProvider -> {
                    val provided = resolveDeps(parent, this, MyHomeFeatureApi::class.java)
                    if (provided != null) {
                        // A provider that returns an object of another type fails here instead of
                        // being skipped silently.
                        require(provided is MyHomeFeatureApi) {
                            "Another deps instance is associated instead of requested.\nRequested: " +
                                "${MyHomeFeatureApi::class.java.name}, received: ${provided.javaClass.name}"
                        }
                    }
                    provided as? MyHomeFeatureApi
                }
                else -> null
            }
            if (deps != null) break
        }
        // No parent supplied deps, so it falls back to this fragment: either the fragment itself
        // implements MyHomeFeatureApi or the deps are looked up in its own dependencies map.
        if (deps == null) {
            val self: Any = fragment
            deps = if (self is MyHomeFeatureApi) {
                self
            } else {
                val provided = findDeps(MyHomeFeatureApi::class.java, fragment.dependencies)
                if (provided != null) {
                    require(provided is MyHomeFeatureApi) {
                        "Another deps instance is associated instead of requested.\nRequested: " +
                            "${MyHomeFeatureApi::class.java.name}, received: ${provided.javaClass.name}"
                    }
                }
                provided as? MyHomeFeatureApi
            }
            // Throws IllegalStateException when neither a parent nor this fragment can supply
            // MyHomeFeatureApi.
            checkNotNull(deps) { "${MyHomeFeatureApi::class.java} can not be provided from the parent" }
        }
        MyHomeFlowComponentImpl(deps as MyHomeFeatureApi, args)
    }

    /**
     * Every key maps to the same component instance, so each child deps lookup through this
     * fragment receives the flow component.
     */
    override val dependencies: Map<Class<out BaseComponent>, BaseComponent> by buildWrappedMap {
        it[MainDependencies::class.java] = component
        it[CardFlowDeps::class.java] = component
        it[StoreDependencies::class.java] = component
        it[ThemeProvider::class.java] = component
        it[ScreenDependencies::class.java] = component
        it[Repositories::class.java] = component
        it[CardSelectDeps::class.java] = component
        it[ScreenComponent4::class.java] = component
        it[ScreenDependencies3::class.java] = component
        it[MyHomeMainDeps::class.java] = component
        it[MyHomeCreateGroupDeps::class.java] = component
        it[MyHomeGroupDetailsDeps::class.java] = component
        it[MyHomeCategoriesDeps::class.java] = component
        it[MyHomeMerchantsDeps::class.java] = component
        it[MyHomePaymentDetailsDeps::class.java] = component
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start; after recreation the restored child back stack is kept rather
        // than the start screen being opened again.
        if (savedInstanceState == null) {
            when (val start = args.startScreen) {
                MyHomeFlowStartScreen.MainScreen -> component.flow.openMainScreen()
                MyHomeFlowStartScreen.CreateGroupScreen -> component.flow.openCreateGroupScreen()
                is MyHomeFlowStartScreen.GroupDetailsScreen -> component.flow.openGroupDetailsScreen(start.homeId)
            }
        }
    }

    /**
     * Clears the navigator before pausing; onResume connects a new AppNavigator, so a navigator is
     * bound only from resume to pause.
     */
    override fun onPause() {
        (component.navigator as NavigatorBinding).navigator = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (component.navigator as NavigatorBinding).connect(
            AppNavigator(requireActivity(), R.id.fragment_container, childFragmentManager)
        )
    }

    public companion object Factory {
        /**
         * The args are set through setParcelableArgument before the fragment is returned, so the
         * args lazy can read them later.
         */
        public fun create(args: MyHomeFlowArgs): MyHomeFlowFragment {
            val fragment = MyHomeFlowFragment()
            fragment.setParcelableArgument(args)
            return fragment
        }
    }
}
