package scratchauth2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uz.myid.android.sdk.*

interface XDeps : BaseComponent { val name: String }
interface YDeps : BaseComponent
class Comp(val x: XDeps)

class HostActivity : FragmentActivity(), XDeps {
    override val name = "activity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(android.R.id.content, Flow(), "flow").commitNow()
    }
}
class Flow : Fragment(), DepsProvider {
    val own = object : XDeps { override val name = "flow" }
    override fun depsMap(): Map<Class<out BaseComponent>, BaseComponent> = mapOf(XDeps::class.java to own, YDeps::class.java to own)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) childFragmentManager.beginTransaction().add(Screen(), "screen").commitNow()
    }
}
class Screen : Fragment() {
    val comp by bindDeps<Comp> { Comp(findDeps<XDeps>()) }
}
class Lone : Fragment() { val y = bindDeps<Comp> { Comp(findDeps<YDeps>() as XDeps) } }

@RunWith(RobolectricTestRunner::class)
class DepsScratchTest {
    @Test
    fun lookupAndKeep() {
        val c = Robolectric.buildActivity(HostActivity::class.java).setup()
        val screen = c.get().supportFragmentManager.findFragmentByTag("flow")!!.childFragmentManager.findFragmentByTag("screen") as Screen
        val comp = screen.comp
        assertEquals("flow", comp.x.name)
        assertEquals(2, parentDeps(screen).size)
        c.recreate()
        val screen2 = c.get().supportFragmentManager.findFragmentByTag("flow")!!.childFragmentManager.findFragmentByTag("screen") as Screen
        assertNotSame(screen, screen2)
        assertSame(comp, screen2.comp)
        val flow = c.get().supportFragmentManager.findFragmentByTag("flow")!!
        assertEquals("activity", findDeps<XDeps>(flow).name)
        try { findDeps<YDeps>(flow); fail() } catch (e: IllegalStateException) { println(e.message) }
    }
}
