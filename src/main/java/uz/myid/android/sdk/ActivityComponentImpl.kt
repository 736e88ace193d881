package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import uz.gallenex.retail.ui.main.MainActivity

/**
 * An activity's component, built by its Hilt base's component manager: injects the main activity's
 * fields, builds the components of the activity's Hilt fragments and hands the view-model factory
 * its keys (none is served by the component yet, so view models come from the default factory).
 */
class ActivityComponentImpl :
    ActivityComponent, GeneratedComponent, MainActivityBase.Injector, DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint {

    override fun injectMainActivity(activity: MainActivity) {
        activity.navResultWire = NavResultWireFactory.InstanceHolder.INSTANCE.get()
        activity.oneLinkManager = OneLinkNavigator(activity, OneLinkDestinationMatcher(setOf()))
        activity.deeplinkHandler = DeeplinkMatcher(setOf())
    }

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(emptyMap(), null)

    /** No fragment binding reads the fragment itself, so the builder only makes the component. */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        override fun fragment(fragment: Fragment): FragmentComponentBuilder = this

        override fun build(): FragmentComponent = FragmentComponentImpl()
    }

    /** One Hilt fragment's component; its view models come from the activity's factory. */
    inner class FragmentComponentImpl :
        FragmentComponent, GeneratedComponent, MainServicesFragment.Injector, DefaultViewModelFactories.FragmentEntryPoint {

        /** The services screen's `viewModel` is a Navigator, which has no class in the sources yet: nothing is set. */
        override fun injectAllServicesFragment(fragment: AllServicesFragment) {
        }

        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            this@ActivityComponentImpl.getHiltInternalFactoryFactory()
    }
}
