package uz.gallenex.retail.ui.main

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import bank.BankServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph
import uz.myid.android.sdk.AppConstants
import uz.myid.android.sdk.AuthApi

/** The transfers tab: card to card, recipients, money send abroad and receiving money. */
@RunWith(RobolectricTestRunner::class)
class TransfersTest {
    private val server = BankServer().start().apply { addUser(PHONE, PASSWORD) }
    private val app = ApplicationProvider.getApplicationContext<Context>()

    init {
        System.setProperty("bank.base.url", server.baseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("bank.base.url")
    }

    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Signs in as the seeded user would (password, then the SMS code), as a client, and opens the transfers tab. */
    private fun transfersTab(): MainActivity {
        val graph = AppGraph.get(app)
        val auth = graph.retrofit.create(AuthApi::class.java)
        val token = runBlocking {
            fun request(code: String? = null, hash: String? = null) =
                AuthRequestV2(PHONE, PASSWORD, "ANDROID", graph.session.deviceId, "2.18.0", "ru", "", code, hash)
            val hash = auth.authenticate(request()).getOrThrow().data.hash
            auth.authenticate(request(server.sms.getValue(PHONE), hash)).getOrThrow().data.token!!
        }
        graph.session.changeLegacyAuthToken(token)
        graph.session.changeLegacyUserRole(AppConstants.ROLE_FULL_CLIENT)
        app.getSharedPreferences("ANOR_PREFERENCES", Context.MODE_PRIVATE).edit().putString("AUTH_TOKEN", token).commit()
        val intent = Intent(app, MainActivity::class.java).putExtra("auth", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(500)
        activity.binding.viewPager.currentItem = 1
        idle(1000)
        return activity
    }

    private fun dump(fm: androidx.fragment.app.FragmentManager, indent: String = "") {
        for (f in fm.fragments) {
            println(indent + f.javaClass.name + " " + f.isResumed)
            dump(f.childFragmentManager, "$indent  ")
        }
    }

    @Test
    fun cardToCard() {
        val activity = transfersTab()
        dump(activity.supportFragmentManager)
    }

    private companion object {
        const val PHONE = "998901234567"
        const val PASSWORD = "secret1"
    }
}
