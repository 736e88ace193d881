/*
 * Robolectric checks of ContainerFragment navigation and of storeLazy. The test container connects
 * a Cicerone router to ScreenNavigator through createNavigator. Screens pushed on the router land
 * in the container's child fragment manager, and the root screen registers a dismiss listener in
 * onCreate that collects NavResult values. A second test counts built stores in a companion list,
 * to show that the store survives activity recreation and is disposed only when the fragment is
 * finally destroyed.
 */
package uz.myid.android.sdk

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.androidx.FragmentScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class TestContainerFragment : ContainerFragment() {
    /**
     * Each container owns its Cicerone, so the test reaches the router through the instance it
     * added.
     */
    val cicerone = Cicerone.create(ScreenNavigator())
    override fun createNavigator(): NavigationController = cicerone.getNavigatorHolder()
}

class RootScreenFragment : BaseFragment4() {
    val results = mutableListOf<NavResult>()
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before anything can cover this screen, so the dismissal of every
        // later screen or dialog is appended to results.
        createDismissListener().load(this) { results += it }
    }
}

class ChildScreenFragment : BaseFragment4()

class TestStore : Store3<String, String, String> {
    var disposed = false
    override val state = ""
    override fun init() = Unit
    override fun accept(intent: String) = Unit
    /**
     * These tests never subscribe; only init, dispose and the disposed flag matter here.
     */
    override fun states(observer: ResultCallback5<String>): Resettable2 = throw UnsupportedOperationException()
    override fun labels(observer: ResultCallback5<String>): Resettable2 = throw UnsupportedOperationException()
    override fun dispose() { disposed = true }
}

class StoreFragment : androidx.fragment.app.Fragment() {
    /**
     * The factory records every store it builds, so a second entry in built would mean the store
     * had been rebuilt.
     */
    val store = storeLazy(Lifecycle.State.CREATED) { TestStore().also { built += it } }

    companion object {
        /**
         * Kept in the companion so it outlives the fragment instance across recreation; the test
         * clears it before starting.
         */
        val built = mutableListOf<TestStore>()
    }
}

@RunWith(RobolectricTestRunner::class)
class ContainerNavigationTest {

    /**
     * Runs pending main-looper work, which is where the navigator's fragment transactions execute.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun containerOpensChildScreenAndDialogAndReportsTheirDismissalToTheScreenBelow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = TestContainerFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, container).commitNow()
        val router = container.cicerone.router
        val screens = container.childFragmentManager
        val root = RootScreenFragment()

        // The root goes in as the main screen and the child on top of it; neither is shown until
        // idle() runs.
        router.pushWithMain(FragmentScreen { root })
        router.pushScreenSingle(FragmentScreen { ChildScreenFragment() })
        idle()
        // Screens are hosted in the container's own view id, so findFragmentById returns the top
        // screen.
        assertTrue(screens.findFragmentById(container.requireView().id) is ChildScreenFragment)
        assertTrue(root.results.isEmpty())

        router.popToRoot()
        idle()
        assertSame(root, screens.findFragmentById(container.requireView().id))
        // popToRoot must report the child's dismissal to the root with the default result.
        assertEquals(listOf<NavResult>(BaseFragment4.DefaultInstanceHolder), root.results)

        // A dialog screen is shown over the current screen, once per key.
        router.pushScreenSingle(FragmentScreen("dialog") { DialogFragment() })
        // Pushing the same key twice must still yield one dialog. It is added to the root's child
        // fragment manager, leaving the screen in place.
        router.pushScreenSingle(FragmentScreen("dialog") { DialogFragment() })
        idle()
        val dialog = root.childFragmentManager.findFragmentByTag("dialog") as DialogFragment
        assertEquals(1, root.childFragmentManager.fragments.size)
        assertSame(root, screens.findFragmentById(container.requireView().id))

        dialog.dismissNow()
        // dismissNow is synchronous, and dismissing the dialog adds a second result to the root's
        // list.
        assertEquals(2, root.results.size)
    }

    @Test
    fun storeOutlivesRecreationAndIsDisposedWithTheFragment() {
        StoreFragment.built.clear()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, StoreFragment(), "store").commitNow()
        assertEquals(1, StoreFragment.built.size)

        // recreate destroys and rebuilds the activity and its fragments; built must still hold a
        // single store that is not disposed.
        controller.recreate()
        val again = controller.get().supportFragmentManager.findFragmentByTag("store") as StoreFragment
        assertSame(StoreFragment.built.single(), again.store.value)
        assertTrue(!again.store.value.disposed)

        // A real destroy, unlike the recreation above, is what must dispose the store.
        controller.pause().stop().destroy()
        assertTrue(StoreFragment.built.single().disposed)
    }
}
