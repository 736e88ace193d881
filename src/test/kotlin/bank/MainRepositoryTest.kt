/*
 * Checks MainRepository and the card-balance API against a local BankServer, going through the
 * app's NetworkModule. Every API and the repository come from one Retrofit instance that shares a
 * single DeviceSession. signIn stores the token in that session before any call that needs it. The
 * tests cover card loading, balances, deletion, recipient caching by hashcode and the Room card
 * table. They also cover a non-JSON error page and an expired token, and sessionsEnded counts how
 * often the network layer ended the session.
 */
package bank

import com.google.gson.Gson
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.AuthApi
import uz.myid.android.sdk.unboxed
import uz.myid.android.sdk.CardApi2
import uz.myid.android.sdk.CardBalanceApi3
import uz.myid.android.sdk.CardBalanceSource
import uz.myid.android.sdk.ChequeApi
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.ErrorResponseMapper
import uz.myid.android.sdk.HttpError
import uz.myid.android.sdk.LanguageManager
import uz.myid.android.sdk.MainRepository
import uz.myid.android.sdk.NetworkModule
import uz.myid.android.sdk.ResponseWrapper
import uz.myid.android.sdk.Callback2
import uz.myid.android.sdk.MainApiService
import androidx.room.Room
import uz.gallenex.retail.database.AnorDatabase

/** The main screen's repository (cards, balances, recipients) through the app's network layer, against the bank's stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainRepositoryTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own started
     * server with this user, and tearDown stops it.
     */
    private val server = BankServer().start().apply { addUser(PHONE, PASSWORD) }
    private val session = DeviceSession(DEVICE, "test")
    /**
     * Incremented by the Callback2 handed to NetworkModule, so a test can assert how many of its
     * calls ended the session.
     */
    private var sessionsEnded = 0
    private val auth: AuthApi
    private val repository: MainRepository
    private val cardBalance: CardBalanceApi3
    /**
     * Kept so a test can rebuild it with another OkHttp client and still use the same converters
     * and call adapter.
     */
    private val retrofit: retrofit2.Retrofit

    init {
        // Set before the NetworkModule below is built and cleared in tearDown, so the next test's
        // server address takes its place.
        System.setProperty("bank.base.url", server.baseUrl)
        val language = object : LanguageManager {
            override fun getLocale(): Locale = Locale("ru")
        }
        val controller = object : Callback2 {
            override fun onComplete() {
                sessionsEnded++
            }
        }
        // Every API below is created from this one Retrofit, so a token put into the session
        // reaches all of them and the repository.
        retrofit = NetworkModule(language, session, controller).retrofit
        auth = retrofit.create(AuthApi::class.java)
        cardBalance = retrofit.create(CardBalanceApi3::class.java)
        // The database is in memory, so the card table starts empty in every test and is gone with
        // the test instance.
        repository = MainRepository(
            retrofit.create(ChequeApi::class.java), retrofit.create(CardApi2::class.java),
            retrofit.create(CardBalanceSource::class.java), ErrorResponseMapper(RuntimeEnvironment.getApplication(), Gson()),
            retrofit.create(MainApiService::class.java),
            Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AnorDatabase::class.java).build(),
            RuntimeEnvironment.getApplication().getSharedPreferences("test", 0),
        )
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("bank.base.url")
    }

    /**
     * Takes two authenticate calls. The first, without a code, returns a hash, and the second
     * sends the SMS code the server recorded plus that hash and returns the token. A missing token
     * fails the test through !!.
     */
    private fun signIn() = runBlocking {
        fun request(code: String? = null, hash: String? = null) =
            AuthRequestV2(PHONE, PASSWORD, "ANDROID", DEVICE, "2.18.0", "ru", "", code, hash)
        val hash = auth.authenticate(request()).unboxed().getOrThrow().data.hash
        session.changeLegacyAuthToken(auth.authenticate(request(server.sms.getValue(PHONE), hash)).unboxed().getOrThrow().data.token!!)
    }

    @Test
    fun signedInUserLoadsCardsAndBalances() = runBlocking {
        val uzcard = server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 1_250_000.0)
        val master = server.addCard(PHONE, "Mastercard", "5477123412349012", "MASTER_CARD", 150.5)
        signIn()

        val cards = repository.getCards().getOrThrow()
        // Cards come back in the order they were added to the server.
        assertEquals(listOf(uzcard.token, master.token), cards.map { it.token })
        assertEquals("860012", cards[0].bin)
        assertEquals("UZCARD", cards[0].cardBrand)
        // The 1,250,000.0 given to the server comes back times 100: 1,250,000.0 × 100 =
        // 125,000,000.0.
        assertEquals(125_000_000.0, cards[0].balance, 0.0) // in tiyin
        assertEquals(false, cards[0].isBlocked)
        // The card-balance service's sync gives the same cards
        assertEquals(listOf(uzcard.token, master.token), cardBalance.syncCards().getOrThrow().data.map { it.token })

        val balances = repository.getMasterCardBalances()
        assertEquals(master.token, balances.single().tokenOrPan)
        // The Mastercard's 150.5 comes back times 100 as well, but as text: 150.5 × 100 gives
        // "15050.0".
        assertEquals("15050.0", balances.single().accounts!!.single().balance)
        // No call in this test was refused, so the session was never ended.
        assertEquals(0, sessionsEnded)
    }

    @Test
    fun anErrorPageInPlaceOfTheAnswerIsAFailure() = runBlocking {
        // A proxy's 502 page (HTML, not the bank's JSON) in place of the sync's answer.
        val client = (retrofit.callFactory() as okhttp3.OkHttpClient).newBuilder().addInterceptor { chain ->
            okhttp3.Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1).code(502).message("Bad Gateway")
                .body("<html>Bad Gateway</html>".toResponseBody("text/html".toMediaType())).build()
        }.build()
        // The rebuilt Retrofit keeps the call adapter, so syncCards still returns a Result, and
        // its failure is an HttpError carrying the 502.
        val sync = retrofit.newBuilder().client(client).build().create(CardBalanceApi3::class.java).syncCards()
        assertEquals(502, (sync.exceptionOrNull() as HttpError).httpCode)
    }

    @Test
    fun aDeletedCardLeavesTheListAndCannotBeDeletedAgain() = runBlocking {
        val card = server.addCard(PHONE, "Humo", "9860123412345678", "HUMO", 430_500.0)
        signIn()

        repository.deleteCard(card.token).getOrThrow()
        assertTrue(repository.getCards().getOrThrow().isEmpty())
        // The second deletion of the same token fails, and the bank's own error code is carried in
        // HttpError.errorCode.
        val error = repository.deleteCard(card.token).exceptionOrNull() as HttpError
        assertEquals(-400010, error.errorCode)
    }

    @Test
    fun recipientsComeAgainOnlyWhenTheirHashcodeChanged() = runBlocking {
        server.addRecipient("Mobile operators", "Beeline", 1_000.0, 5_000_000.0)
        signIn()

        // A hash of 0 asks for the whole list, and the answer's hashcode header holds the hash to
        // send next time.
        val first = repository.getRecipients(RECIPIENTS, 0) as ApiSuccess2
        val hash = first.headers["hashcode"]!!.toInt()
        assertEquals("Beeline", first.data.data.recipients!!.single().shortName)

        // Sending back the unchanged hash returns an empty list and the same header, so the caller
        // keeps the recipients it already has.
        val again = repository.getRecipients(RECIPIENTS, hash) as ApiSuccess2
        assertTrue(again.data.data.recipients!!.isEmpty())
        assertEquals(hash, again.headers["hashcode"]!!.toInt())
    }

    @Test
    fun loadedCardsAreKeptInTheCardTableOnePerToken() = runBlocking {
        server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 1_000.0)
        server.addCard(PHONE, "Humo", "9860123412345678", "HUMO", 2_000.0)
        signIn()

        val cards = repository.getCards().getOrThrow()
        val table = repository.database.tokenDao()
        // The second insert uses a token that is already stored, so it replaces that row instead
        // of adding one. Only the first card's balance becomes 5.0, and the other row is
        // untouched.
        table.insertCards(cards)
        table.insertCards(listOf(cards[0].copy(balance = 5.0)))
        val stored = table.getCards()
        assertEquals(cards.map { it.token }.toSet(), stored.map { it.token }.toSet())
        assertEquals(5.0, stored.single { it.token == cards[0].token }.balance, 0.0)
        assertEquals("HUMO", stored.single { it.token == cards[1].token }.cardBrand)
    }

    @Test
    fun anExpiredTokenIsRefusedAndEndsTheSession() = runBlocking {
        server.addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 1_000.0)
        // No sign-in happens here; the session is given a token the server does not accept.
        session.changeLegacyAuthToken("expired.token.value")

        val error = repository.getCards().exceptionOrNull() as HttpError
        assertEquals(401, error.httpCode)
        assertTrue(repository.syncCards() is ResponseWrapper)
        // Two calls were refused, and the callback counted once for each.
        assertEquals(2, sessionsEnded)
    }

    private companion object {
        const val PHONE = "998901234567"
        const val PASSWORD = "Secret12"
        const val DEVICE = "device-1"
        const val RECIPIENTS = "services/mbms/api/bm-tran/recipients"
    }
}
