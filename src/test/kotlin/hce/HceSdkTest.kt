/*
 * Builds the payment SDK lazily from the test context and a local ManagementServer. The tests
 * drive it through wallet creation, PIN setup, card provisioning and status changes, and
 * contactless payments sent to HCEService as command APDUs. Results come back through four
 * listener objects: wallet creation completes a future, while card and payment callbacks append
 * strings to events, which tests wait on or inspect. The helpers build on one another:
 * provisionedCard needs createWallet and setPin first, and paymentService starts the contactless
 * session before it creates the service.
 */
package hce

import android.app.Application
import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.cardpayment.PinUtils
import com.quatalin.hce.HCEAPI
import com.quatalin.hce.HCEService
import com.quatalin.hce.dao.CDCVMMethod
import com.quatalin.hce.dao.CardNetwork
import com.quatalin.hce.dao.CardStatus
import com.quatalin.hce.dao.CompletedTransactionOutcome
import com.quatalin.hce.dao.HCECard
import com.quatalin.hce.dao.Transaction
import com.quatalin.hce.dao.TransactionAbortReason
import com.quatalin.hce.dao.TransactionAdvice
import com.quatalin.hce.dao.TransactionRepeatReason
import com.quatalin.hce.http.HTTPException
import com.quatalin.hce.internal.callback.EmptyCallback
import com.quatalin.hce.internal.callback.FailureCallback
import com.quatalin.hce.listeners.CardListener
import com.quatalin.hce.listeners.CardNotAllowedReason
import com.quatalin.hce.listeners.TransactionConsentProvider
import com.quatalin.hce.listeners.TransactionListener
import com.quatalin.hce.listeners.WalletListener
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.gallenex.retail.ui.main.fragments.humoPay.model.MyHttpClient

/**
 * The card-payment SDK as the app creates it (HCEAPI with its HTTP client and listeners), against
 * the stand-in remote management server: a wallet is created and its mobile PIN set, a card is
 * provisioned and activated by the server's pushes, and the payment service answers a terminal.
 */
@RunWith(RobolectricTestRunner::class)
class HceSdkTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ManagementServer(0).start()
    private val events = mutableListOf<String>()
    private val walletCreated = CompletableFuture<Unit>()
    /**
     * consentProvider reads this on every consent check, so a test can switch it between payments.
     */
    private var consent = true

    /**
     * The block runs on first use of hce, after every property below has been set; an eager
     * initializer would pass HCEAPI the listener properties while they were still null, because
     * they are declared later. Before HCEAPI is constructed, it writes the device id into secure
     * settings and the server URL into the "hce" preferences, and commit writes synchronously.
     */
    private val hce: HCEAPI by lazy {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val preferences = app.getSharedPreferences("hce", Context.MODE_PRIVATE)
        preferences.edit().putString(MyHttpClient.SERVER_URL_KEY, server.url()).commit()
        HCEAPI(app, MyHttpClient(app, preferences), consentProvider, transactionListener, cardListener, walletListener, "anor.nfc")
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aWalletIsCreatedAndAWrongPinRefused() {
        createWallet()
        // Creating the wallet alone leaves isWalletCreated false; it turns true only after a PIN
        // is accepted below.
        assertFalse(hce.isWalletCreated)

        val refused = setPin("12")
        // The failure is the exception given to FailureCallback; the two-digit PIN must come back
        // as an HTTPException with status 400.
        assertEquals(400, (refused as HTTPException).statusCode)
        assertFalse(hce.isWalletCreated)

        assertEquals(null, setPin("1234"))
        assertTrue(hce.isWalletCreated)
    }

    @Test
    fun aProvisionedCardIsActivatedAndPaysAtATerminal() {
        val card = provisionedCard()
        assertEquals(listOf(card), hce.cards)
        assertEquals(CardStatus.ACTIVATED, hce.getCardStatus(card))
        // containsAll ignores order and any extra events.
        assertTrue(events.containsAll(listOf("provisioned card-1", "activated card-1")))

        val service = paymentService(card)
        // The directory answer must contain the identifier A0000008010001, which is selected next,
        // and end in the 9000 status.
        val ppse = service.processCommandApdu(select("2PAY.SYS.DDF01".toByteArray()), null)
        assertTrue(hex(ppse).contains("4F07A0000008010001") && hex(ppse).endsWith("9000"))
        assertTrue(hex(service.processCommandApdu(select(bytes("A0000008010001")), null)).endsWith("9000"))
        // The amount goes in as twelve digits; "000000012345" must come back through the
        // completion listener as the event "paid 12345".
        val answer = hex(service.processCommandApdu(gpo(amount = "000000012345"), null))

        // Checks only the answer's shape: its leading byte, the 9F2608 marker inside it, and the
        // 9000 trailer.
        assertTrue(answer.startsWith("77") && answer.contains("9F2608") && answer.endsWith("9000"))
        assertTrue(events.contains("paid 12345"))
    }

    @Test
    fun aCardIsSuspendedAndResumedAndNotProvisionedTwice() {
        val card = provisionedCard()
        val cards = hce.core.cardManager
        // Suspending and resuming report back asynchronously through cardListener, so each step
        // waits for its event before checking the status.
        cards.suspendCard(hce.core.assertCard(card))
        awaitEvent("suspended card-1")
        assertEquals(CardStatus.SUSPENDED, hce.getCardStatus(card))

        // Clearing is needed because the "activated card-1" left over from provisioning would
        // otherwise satisfy the wait below at once.
        events.clear()
        cards.resumeCard(hce.core.assertCard(card))
        awaitEvent("activated card-1")
        assertEquals(CardStatus.ACTIVATED, hce.getCardStatus(card))

        // Adding the same external id a second time must end in cardProvisionFailed rather than in
        // a second card.
        hce.core.addCardHelper.addCard("card-1", CardNetwork.DCBP, "Ali", "Valiyev")
        awaitEvent("provision failed")
    }

    @Test
    fun usedUpKeysAndAMissingConsentAreRefused() {
        val service = paymentService(provisionedCard())
        // With consent off, the payment must be refused with 6985 and reported through
        // contactlessPaymentAborted.
        consent = false
        assertEquals("6985", hex(pay(service)))
        assertTrue(events.contains("aborted"))

        consent = true
        // After the refused attempt, KEYS_PER_REPLENISH payments must succeed, and the one after
        // them must be refused with 6985 and reported through contactlessPaymentFailed.
        repeat(ManagementServer.KEYS_PER_REPLENISH) { assertTrue(hex(pay(service)).endsWith("9000")) }
        assertEquals("6985", hex(pay(service)))
        assertTrue(events.contains("failed"))
    }

    @Test
    fun aTapWithoutAWalletCardIsNotAllowed() {
        // This only forces the lazy hce to be built, with its listeners, while no wallet or card
        // exists.
        hce.isWalletCreated
        val service = Robolectric.buildService(HCEService::class.java).create().get()

        // No card was started for contactless, so the answer must be null and the listener must
        // have recorded this single event.
        assertEquals(null, service.processCommandApdu(select("2PAY.SYS.DDF01".toByteArray()), null))
        assertEquals(listOf("not allowed CARD_NOT_SET"), events)
    }

    private fun createWallet() {
        hce.buildWalletCreator("push-token", "customer-1").createWallet()
        // Blocks up to 10 seconds for walletListener; a creation failure surfaces as
        // ExecutionException, and no answer as TimeoutException.
        walletCreated.get(10, TimeUnit.SECONDS)
    }

    /** Sets the mobile PIN through the DCBP network; answers the failure, or null on success. */
    private fun setPin(pin: String): Exception? {
        val done = CompletableFuture<Exception?>()
        // The card number is set on PinUtils before each PIN request.
        PinUtils.cardNumber = "8600123412341234"
        // Whichever callback runs first completes done, with null on success or the failure, and
        // get waits up to 10 seconds for it.
        hce.core.cardManager.sendResponse(null, EmptyCallback { done.complete(null) }, FailureCallback { done.complete(it) }, pin)
        return done.get(10, TimeUnit.SECONDS)
    }

    /** A card added to a ready wallet; the server's pushes provision it and hand it its keys. */
    private fun provisionedCard(): HCECard {
        createWallet()
        setPin("1234")
        hce.core.addCardHelper.addCard("card-1", CardNetwork.DCBP, "Ali", "Valiyev")
        val instanceId = hce.core.tokenStore.instanceId
        // takePushes is polled every 20 ms for up to 10 seconds, until it returns a non-empty
        // batch.
        var pushes = server.takePushes(instanceId)
        val deadline = System.currentTimeMillis() + 10_000
        while (pushes.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            pushes = server.takePushes(instanceId)
        }
        // Each push goes to the SDK in order, and the main looper is idled after it, so work that
        // one push posts to the main thread runs before the next push; if no push arrived, nothing
        // is processed and later assertions fail.
        pushes.forEach {
            hce.processPushNotification(it)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A new HCECard carrying the external id the card was added under.
        return HCECard("card-1")
    }

    /**
     * Polls every 20 ms for up to 10 seconds and idles the main looper each time so that listener
     * calls posted there run; on timeout, the assertion message lists the events seen.
     */
    private fun awaitEvent(event: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (event !in events && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(events.toString(), event in events)
    }

    private fun paymentService(card: HCECard): HCEService {
        // Without this start, a tap is answered with null and CARD_NOT_SET, as the last test
        // shows.
        hce.core.contactlessManager.start(hce.core.assertCard(card))
        return Robolectric.buildService(HCEService::class.java).create().get()
    }

    /**
     * Makes one full tap for an amount of 1000: select the payment directory, select the
     * application, then send the amount command; onDeactivated is called after the answer is kept,
     * which ends the tap before the next one.
     */
    private fun pay(service: HCEService): ByteArray {
        service.processCommandApdu(select("2PAY.SYS.DDF01".toByteArray()), null)
        service.processCommandApdu(select(bytes("A0000008010001")), null)
        return service.processCommandApdu(gpo("000000001000"), null).also { service.onDeactivated(0) }
    }

    /**
     * Builds a SELECT by name command from class 00, instruction A4, P1 04, P2 00, the name's
     * length, the name and a trailing zero; for "2PAY.SYS.DDF01", the length byte is 14 and the
     * command is 20 bytes.
     */
    private fun select(name: ByteArray) = byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00, name.size.toByte()) + name + 0.toByte()
    /**
     * Places the caller's amount between fixed hex fields; it must be exactly twelve characters
     * for the byte layout to hold.
     */
    private fun gpo(amount: String) = bytes("80A8000012831036000000" + amount + "0860" + "1A2B3C4D" + "00")
    /**
     * Reads two hex characters per byte; "A0" gives 160, stored as the signed byte -96, and an odd
     * trailing character is dropped.
     */
    private fun bytes(hex: String) = ByteArray(hex.length / 2) { hex.substring(2 * it, 2 * it + 2).toInt(16).toByte() }
    /**
     * Writes each byte as two upper-case hex digits; a null answer gives an empty string, which
     * never ends in 9000.
     */
    private fun hex(bytes: ByteArray?) = bytes?.joinToString("") { "%02X".format(it) } ?: ""

    private val walletListener = object : WalletListener {
        override fun walletCreated() { walletCreated.complete(Unit) }
        override fun cardsDeleted() {}
        // completeExceptionally does not accept null, so a missing reason is replaced with a bare
        // Exception and the waiting get still fails.
        override fun walletCreationFailed(reason: Exception?) { walletCreated.completeExceptionally(reason ?: Exception()) }
        override fun walletDeleted() {}
    }

    private val cardListener = object : CardListener {
        override fun cardStatusChangeFailed(card: HCECard?, e: Exception?) {}
        // The event strings carry the external id, so tests match strings such as "suspended
        // card-1".
        override fun cardSuspended(card: HCECard?) { events += "suspended ${card?.externalId}" }
        override fun cardActivated(card: HCECard) { events += "activated ${card.externalId}" }
        override fun cardDeleted(card: HCECard?) {}
        override fun cardProvisionCompleted(card: HCECard) { events += "provisioned ${card.externalId}" }
        override fun replenishmentRequired(card: HCECard?, secureTransact: Boolean) {}
        override fun cardProvisionFailed(e: Exception?) { events += "provision failed" }
    }

    private val transactionListener = object : TransactionListener {
        override fun contactlessPaymentCompleted(card: HCECard?, outcome: CompletedTransactionOutcome?, transaction: Transaction?) {
            // The amount field 000000012345 is expected to show here as "paid 12345".
            events += "paid ${transaction?.amount}"
        }
        override fun contactlessPaymentAborted(card: HCECard?, abortReason: TransactionAbortReason?, reason: Exception?) { events += "aborted" }
        override fun contactlessPaymentFailed(card: HCECard?, failure: Exception?) { events += "failed" }
        override fun cardNotAllowed(reason: CardNotAllowedReason?) { events += "not allowed $reason" }
        override fun transactionStopped() {}
    }

    private val consentProvider = object : TransactionConsentProvider {
        override fun getTimeOfLastSuccessfulCDCVM() = -1L
        override fun isConsentGiven() = consent
        override fun isAuthenticated(card: HCECard?) = true
        override fun getAuthenticationMethod() = CDCVMMethod.PASSCODE
        override fun isCDCVMBlocked() = false
        override fun isCDCVMEnabled() = true
        // A null advice counts as PROCEED; any other advice is returned unchanged.
        override fun getFinalAssessment(advice: TransactionAdvice?, actions: List<TransactionRepeatReason>?, transaction: Transaction?) =
            advice ?: TransactionAdvice.PROCEED
    }
}
