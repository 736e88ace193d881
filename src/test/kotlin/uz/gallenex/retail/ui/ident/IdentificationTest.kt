/*
 * Drives the app's real screens under Robolectric against an in-process BankServer. Each test
 * seeds the server, signs in through the auth API and builds MainActivity or
 * AuthenticationActivity. It then taps views or sends view-model events and asserts on the
 * screens, view-model state and server records. Each test instance gets its own server, and the
 * "bank.base.url" system property is set before any test body runs; tearDown stops the server,
 * clears the property and resets CameraFrames. Asynchronous work is awaited by idle, a wall-clock
 * loop that drains the main looper, and camera input is fed through CameraFrames.show.
 */
package uz.gallenex.retail.ui.ident

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.camera.core.CameraFrames
import androidx.camera.core.FrameContent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import bank.BankServer
import bank.TestKeyStore
import bank.Person
import bank.Vehicle
import bank.addPerson
import bank.addPolicy
import bank.addRemoteRequest
import bank.addVehicle
import gallenex.legacy.insurances.presenter.screens.payment.PaymentViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.gallenex.retail.ui.auth.AuthenticationActivity
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity
import uz.gallenex.retail.ui.auth.liveness.sub.IdCardScannerActivity
import uz.gallenex.retail.ui.identification.RemoteIdentificationActivity
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureContract
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.uikit.view.input.TextInput
import uz.gallenex.retail.ui.main.model.IdentificationStatus
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph
import uz.gallenex.retail.ui.main.storeSignIn
import uz.myid.android.sdk.AuthApi
import uz.myid.android.sdk.unboxed
import uz.myid.android.sdk.AuthLoginFragment
import uz.myid.android.sdk.AuthOtpFragment
import uz.myid.android.sdk.OtpEvent3
import uz.myid.android.sdk.AuthSecretCodeFragment
import uz.myid.android.sdk.AuthSecretCodeIntent
import uz.myid.android.sdk.EmulatorResult
import uz.myid.android.sdk.HomeEvent
import uz.myid.android.sdk.HomeReducerStore
import uz.myid.android.sdk.MessageDialog
import uz.myid.android.sdk.PageStep
import uz.myid.android.sdk.PassportFragment
import uz.myid.android.sdk.StoreLazyDelegate
import uz.myid.android.sdk.AmountFormatter
import uz.myid.android.sdk.CardsFragment
import uz.myid.android.sdk.ChangeCodewordFragment
import uz.myid.android.sdk.CodewordChangeDialog
import uz.myid.android.sdk.MainMenuFragment
import uz.myid.android.sdk.CheckVehicleFragment
import uz.myid.android.sdk.CongratulationsFragment
import uz.myid.android.sdk.FaceCameraFragment
import uz.myid.android.sdk.OsagoFragment
import uz.myid.android.sdk.DatePickFragment
import uz.myid.android.sdk.InsuranceChequeFragment
import uz.myid.android.sdk.InsurancePaymentFragment
import uz.myid.android.sdk.IssuingPolicyFragment
import android.app.DatePickerDialog
import android.content.DialogInterface

/** Identification from the main screen: the document, the face camera, the bank's face check, the request and its status. */
@RunWith(RobolectricTestRunner::class)
class IdentificationTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts with a fresh server
     * holding one user, one card and one account. Tests that need people, vehicles, policies or
     * remote requests add them before calling mainActivity, so the first screens load them.
     */
    private val server = BankServer().start().apply {
        addUser(PHONE, PASSWORD)
        // This balance is what the OSAGO payment test checks afterwards: 1 250 000 minus the 168
        // 000 premium leaves 1 082 000.
        addCard(PHONE, "Uzcard", "8600123412341234", "UZCARD", 1_250_000.0)
        addAccount(PHONE, "20206000900123456001", "UZS", 3_000_000.0)
    }
    private val app = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Initializers run in order, so server.baseUrl already exists here. The property is set before
     * any test body runs, so anything reading it during the test gets this instance's server.
     */
    init {
        System.setProperty("bank.base.url", server.baseUrl)
    }

    @After
    fun tearDown() {
        // Frames shown by one test are cleared so they cannot reach the next test.
        CameraFrames.reset()
        server.stop()
        System.clearProperty("bank.base.url")
    }

    /**
     * Runs only the main-looper tasks already due, over and over for a wall-clock span. The 10 ms
     * sleeps let background threads, such as calls to the server, post their results. idle() does
     * not advance the looper clock, so delayed posts stay pending; the identification tests call
     * idleFor when a step waits on a delay.
     */
    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Signs in in two calls. The first authenticate, without a code, returns a hash. The second
     * sends the SMS code the server recorded for PHONE together with that hash and returns the
     * token. getOrThrow and !! fail the test at once if either step fails. The token is stored and
     * camera permission is granted before the activity exists, so the face camera can open later.
     */
    private fun mainActivity(): MainActivity {
        val graph = AppGraph.get(app)
        val auth = graph.retrofit.create(AuthApi::class.java)
        val token = runBlocking {
            fun request(code: String? = null, hash: String? = null) =
                AuthRequestV2(PHONE, PASSWORD, "ANDROID", graph.session.deviceId, "2.18.0", "ru", "", code, hash)
            val hash = auth.authenticate(request()).unboxed().getOrThrow().data.hash
            // server.sms.getValue throws if no code was recorded for PHONE, so this call depends
            // on the first request having reached the server.
            auth.authenticate(request(server.sms.getValue(PHONE), hash)).unboxed().getOrThrow().data.token!!
        }
        // The login screen keeps the phone number; the sign-in stores it with the token and the role that the token carries, as the app's repository does
        graph.session.changeLegacyPhoneNumber(PHONE)
        storeSignIn(app, token)
        shadowOf(app as Application).grantPermissions(Manifest.permission.CAMERA)
        // setup() takes the activity through create, start and resume; the second of idling lets
        // its first loads from the server finish.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("auth", true)).setup().get()
        idle(1000)
        return activity
    }

    /**
     * !! fails the test if main_container holds no fragment.
     */
    private fun FragmentActivity.screen(): Fragment = supportFragmentManager.findFragmentById(R.id.main_container)!!

    @Test
    fun remoteIdentificationChecksTheFaceSendsTheRequestAndReportsItsStatus() {
        val main = mainActivity()
        // the cards screen opens from a card on the home tab (tab 1 is the transfers flow)
        main.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:0")!!.requireView()
            .findViewById<android.view.View>(R.id.clickArea)!!.performClick()
        // The tag "android:switcher:<viewPager id>:<position>" is the one FragmentPagerAdapter
        // gives its pages, so position 0 is the home tab.
        idle(500)
        val cards = main.supportFragmentManager.findFragmentByTag("CardsFragment") as CardsFragment
        cards.binding.limitWarning.performClick()
        // Robolectric records activity launches instead of running them, so the identification
        // activity is built by hand from the recorded intent.
        val next = shadowOf(main).nextStartedActivityForResult
        assertEquals(RemoteIdentificationActivity::class.java.name, next.intent.component?.className)
        val launched = Robolectric.buildActivity(RemoteIdentificationActivity::class.java, next.intent).setup()
        val identification = launched.get()
        idle(500)

        // The document (the redesigned screen): continue stays off until the birth date is given.
        assertEquals("PassportFieldFragment2", identification.screen()::class.java.simpleName)
        val document = identification.screen().requireView()
        val continueButton = document.findViewById<View>(R.id.btnContinue)!!
        document.findViewById<TextInput>(R.id.passportInput)!!.getEditText().setText("AA1234567")
        idle(200)
        // With only the passport number given, continue must still be disabled.
        assertFalse(continueButton.isEnabled)
        document.findViewById<TextInput>(R.id.dateInput)!!.getEditText().setText("01011990")
        idle(200)
        continueButton.performClick()
        idle(1000)

        // The face camera takes its photo once frames show one face, and the bank checks it; a pause on the
        // way (the notification shade pulled down and back) leaves the automatic capture working.
        assertTrue(identification.screen() is FaceCameraFragment)
        // pause() then resume() on the controller reproduces leaving the screen and coming back
        // while the camera is open.
        launched.pause().resume()
        idle(300)
        // Twelve frames, 100 ms apart, each with one face rectangle 240 wide and 320 high; the 3
        // seconds after them cover the capture and the bank's check.
        repeat(12) {
            CameraFrames.show(FrameContent(faces = listOf(Rect(120, 160, 360, 480))))
            idle(100)
        }
        idle(3000)
        assertFalse(identification.screen() is FaceCameraFragment)
        // Continue on the screen after the check sends the request.
        identification.screen().requireView().findViewById<View>(R.id.buttonContinue)!!.performClick()
        idle(2000)

        // The request is sent; finishing hands the result to the main screen, which asks for its status.
        assertTrue(identification.screen() is CongratulationsFragment)
        identification.screen().requireView().findViewById<View>(R.id.debounceButton)!!.performClick()
        idle(500)
        assertTrue(identification.isFinishing)
        val result = shadowOf(identification).resultIntent
        // parseResult reads the result code and intent through the same contract the caller uses,
        // so Success here is what MainActivity would see.
        assertTrue(RemoteIdentificationFeatureContract.parseResult(Activity.RESULT_OK, result) is RemoteIdentificationFeatureContract.ResultAction.Success)
        // Hands the result to main as the answer to the intent it launched. The status is WAITING
        // first and changes only after an explicit loadRemoteRequestStatus.
        shadowOf(main).receiveResult(next.intent, Activity.RESULT_OK, result)
        idle(1000)
        assertEquals(IdentificationStatus.WAITING, main.viewModel.remoteRequestStatusLiveData.value)
        main.viewModel.loadRemoteRequestStatus()
        idle(1000)
        assertEquals(IdentificationStatus.SUCCESSFULLY_FINISHED, main.viewModel.remoteRequestStatusLiveData.value)
    }

    @Test
    fun theInsuranceTileListsTheClientsPolicies() {
        // Seeded before sign-in so the insurance screen's first load already sees the policy.
        server.addPolicy(PHONE, "EEAA", "0012345", "Kapital Sug'urta")
        val main = mainActivity()
        // Page 4 has to be made current and given time to be created, or its switcher-tag lookup
        // returns null.
        main.binding.viewPager.currentItem = 4
        idle(500)
        main.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:4")!!.requireView()
            .findViewById<View>(R.id.insuranceServices)!!.performClick()
        idle(2000)

        // last { } picks the newest OsagoFragment and throws NoSuchElementException if none was
        // added.
        val osago = main.supportFragmentManager.fragments.last { it is OsagoFragment } as OsagoFragment
        val policies = osago.binding.listView
        // Exactly one row: the single policy seeded for PHONE.
        assertEquals(1, policies.adapter!!.itemCount)

        // A policy's tap opens its cheque.
        policies.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle(1500)
        assertTrue(main.supportFragmentManager.fragments.last() is InsuranceChequeFragment)
    }

    /** Services tab -> insurance -> a new policy -> the vehicle check of the seeded vehicle, passed: the issuing screen. */
    private fun issuingScreen(main: MainActivity): IssuingPolicyFragment {
        main.binding.viewPager.currentItem = 4
        idle(500)
        main.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:4")!!.requireView()
            .findViewById<View>(R.id.insuranceServices)!!.performClick()
        idle(2000)
        (main.supportFragmentManager.fragments.last { it is OsagoFragment } as OsagoFragment).binding.createOsagoButton.performClick()
        idle(500)
        val check = main.supportFragmentManager.fragments.last { it is CheckVehicleFragment } as CheckVehicleFragment
        // These three values must match the Vehicle the caller seeded (series AAF, registration
        // 1234567, plate 01A123BC). Otherwise the check is refused, as in
        // osagoVehicleCheckRefusesAShortPlateNumber, and the cast below fails.
        check.binding.dataSheetSeries.setText("AAF")
        check.binding.registrationNumber.setText("1234567")
        check.binding.stateNumber.setText("01A123BC")
        check.binding.nextButton.performClick()
        idle(1500)
        return main.supportFragmentManager.fragments.last() as IssuingPolicyFragment
    }

    /** The issuing screen with the owner's passport, which the insurer confirms, the applicant's phone and the terms. */
    private fun ownersIssuingScreen(main: MainActivity): IssuingPolicyFragment = issuingScreen(main).apply {
        // DatePickerDialog.updateDate counts months from 0, so (1980, 4, 12) is 12 May 1980, the
        // seeded owner's birth date.
        owner("AB1234567", 1980, 4, 12)
        // The phone is typed without the 998 country prefix.
        requireView().findViewById<EditText>(R.id.phoneField)!!.setText("901234567")
        requireView().findViewById<View>(R.id.offerText)!!.performClick()
    }

    /** The owner's passport and, through the date picker, the birth date. */
    private fun IssuingPolicyFragment.owner(passport: String, year: Int, month: Int, day: Int) {
        requireView().findViewById<EditText>(R.id.ownerPassportSerialAndNumber)!!.setText(passport)
        requireView().findViewById<View>(R.id.ownerBirthdateText)!!.performClick()
        // The owner's date picker is shown in the issuing screen's parent fragment manager under
        // "CreditPayBirthDate". The driver's picker, by contrast, lives in the driver form's own
        // child manager.
        pickDate(parentFragmentManager, "CreditPayBirthDate", year, month, day)
    }

    /** The date picker shown under [tag] in [manager], set to the date and confirmed. */
    private fun pickDate(manager: androidx.fragment.app.FragmentManager, tag: String, year: Int, month: Int, day: Int) {
        idle(300)
        // The cast fails if no picker was shown under the tag within the 300 ms wait.
        val picker = (manager.findFragmentByTag(tag) as DatePickFragment).dialog as DatePickerDialog
        picker.updateDate(year, month, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1000)
    }

    @Test
    fun osagoPolicyIsIssuedWithADriverPaidFromTheCardAndItsChequeShown() {
        // Two people are seeded: the vehicle's owner and a driver, whose server-assigned pinfl is
        // typed into the driver form later.
        val owner = server.addPerson(Person("AB1234567", "12.05.1980", "Aliyev", "Vali", "Karimovich", "AF", "1234567", "01.06.2005"))
        val driver = server.addPerson(Person("AC7654321", "03.03.1985", "Karimov", "Olim", "Aliyevich", "AG", "7654321", "01.06.2007"))
        // The vehicle's owner PINFL links it to the seeded owner, which is what lets the owner's
        // passport be confirmed.
        server.addVehicle(Vehicle("AAF", "1234567", "01A123BC", "Chevrolet Cobalt", "Aliyev Vali", owner.pinfl))
        val main = mainActivity()
        val view = ownersIssuingScreen(main).requireView()

        // A policy for named drivers: one driver, found by passport and birth date, then by PINFL.
        view.findViewById<View>(R.id.limited)!!.performClick()
        view.findViewById<View>(R.id.addDriverBts)!!.performClick()
        idle(500)
        val form = main.supportFragmentManager.findFragmentByTag("AddDriver") as uz.myid.android.sdk.AddDriverFragment
        val formView = form.requireView()
        // Opens the list behind a layout and picks its first entry. It depends on the click
        // showing an AlertDialog with a list, the latest dialog Robolectric has seen.
        fun chooseFirst(layout: Int) {
            formView.findViewById<View>(layout)!!.performClick()
            idle(300)
            (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 0, 0)
            idle(300)
        }
        chooseFirst(R.id.citizenLayout)
        formView.findViewById<EditText>(R.id.passportText)!!.setText("AC7654321")
        formView.findViewById<View>(R.id.birthDateText)!!.performClick()
        // Months count from 0, so (1985, 2, 3) is 3 March 1985, the driver's seeded birth date.
        pickDate(form.childFragmentManager, "DriverBirthDate", 1985, 2, 3)
        formView.findViewById<EditText>(R.id.pinflText)!!.setText(driver.pinfl)
        // The wait after the PINFL lets the driver lookup answer before kinship is chosen.
        idle(1000)
        chooseFirst(R.id.kinshipLayout)
        formView.findViewById<View>(R.id.addButton)!!.performClick()
        idle(500)
        view.findViewById<View>(R.id.submit)!!.performClick()
        idle(1500)

        // The payment screen pays the premium (named drivers: 168 000) from the card.
        val payment = main.supportFragmentManager.fragments.last() as InsurancePaymentFragment
        // The card (1 250 000 sum) covers the premium, so the screen takes it as enough
        assertTrue(ViewModelProvider(payment)[PaymentViewModel::class.java].state.value.isAmountEnough)
        // The submit control is a loading button; the click goes to its inner text view.
        payment.binding.submit.findViewById<View>(R.id.loading_button_text)!!.performClick()
        idle(1500)
        assertTrue(main.supportFragmentManager.fragments.last() is InsuranceChequeFragment)
        // 1 250 000 minus 168 000 is 1 082 000. single() also fails if the user no longer has
        // exactly one card.
        assertEquals(1_082_000.0, server.users.getValue(PHONE).cards.single().balance, 0.001)
    }

    @Test
    fun osagoPaymentShowsNoCardForAClientWithoutCards() {
        val owner = server.addPerson(Person("AB1234567", "12.05.1980", "Aliyev", "Vali", "Karimovich", "AF", "1234567", "01.06.2005"))
        server.addVehicle(Vehicle("AAF", "1234567", "01A123BC", "Chevrolet Cobalt", "Aliyev Vali", owner.pinfl))
        // Cards are removed before sign-in, so the payment screen's card load comes back empty.
        server.users.getValue(PHONE).cards.clear()
        val main = mainActivity()
        // No driver is added here; the test only needs to reach the payment screen.
        ownersIssuingScreen(main).requireView().findViewById<View>(R.id.submit)!!.performClick()
        idle(1500)

        // The cards are loaded and none is chosen
        val payment = main.supportFragmentManager.fragments.last() as InsurancePaymentFragment
        val state = ViewModelProvider(payment)[PaymentViewModel::class.java].state.value
        assertFalse(state.isCardLoading)
        // isCardLoading false with a null card tells "no cards" apart from "cards not loaded yet".
        assertNull(state.card)
    }

    @Test
    fun osagoRefusesAPassportThatIsNotTheOwners() {
        val owner = server.addPerson(Person("AB1234567", "12.05.1980", "Aliyev", "Vali", "Karimovich", "AF", "1234567", "01.06.2005"))
        // A second real person whose passport exists but who does not own the vehicle.
        server.addPerson(Person("AC7654321", "03.03.1985", "Karimov", "Olim", "Aliyevich", "AF", "7654321", "01.06.2007"))
        server.addVehicle(Vehicle("AAF", "1234567", "01A123BC", "Chevrolet Cobalt", "Aliyev Vali", owner.pinfl))
        val issuing = issuingScreen(mainActivity())

        // Months count from 0: (1985, 2, 3) is that person's 3 March 1985 birth date, so only
        // ownership can fail.
        issuing.owner("AC7654321", 1985, 2, 3)
        // The refusal is looked up in the issuing screen's child manager under "IssuingFailure",
        // and its text comes from the "message" argument.
        val refusal = issuing.childFragmentManager.findFragmentByTag("IssuingFailure") as MessageDialog
        assertEquals("The passport is not the vehicle owner's", refusal.requireArguments().getString("message"))
    }

    @Test
    fun osagoVehicleCheckRefusesAShortPlateNumber() {
        // No person is seeded, since this test never reaches the owner's check.
        server.addVehicle(Vehicle("AAF", "1234567", "01A123BC", "Chevrolet Cobalt", "Aliyev Vali", "31501900123456"))
        val main = mainActivity()
        main.binding.viewPager.currentItem = 4
        idle(500)
        main.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:4")!!.requireView()
            .findViewById<View>(R.id.insuranceServices)!!.performClick()
        idle(2000)
        val osago = main.supportFragmentManager.fragments.last { it is OsagoFragment } as OsagoFragment
        osago.binding.createOsagoButton.performClick()
        idle(500)

        val check = main.supportFragmentManager.fragments.last { it is CheckVehicleFragment } as CheckVehicleFragment
        check.binding.dataSheetSeries.setText("AAF")
        check.binding.registrationNumber.setText("1234567")
        // Five characters against the eight of a full plate such as 01A123BC: the field gets the
        // required_field error and the screen stays.
        check.binding.stateNumber.setText("01A12")
        check.binding.nextButton.performClick()
        idle(500)
        assertEquals(app.getString(R.string.required_field), check.binding.stateNumber.error)
        assertTrue(main.supportFragmentManager.fragments.last() is CheckVehicleFragment)

        // A plate that the registry has not got: the bank refuses the check, and the screen says so.
        check.binding.stateNumber.setText("01A999ZZ")
        check.binding.nextButton.performClick()
        idle(1500)
        // This refusal sits in main's own manager under "MessageDialog", not in a child manager.
        val refusal = main.supportFragmentManager.findFragmentByTag("MessageDialog") as MessageDialog
        assertEquals("Vehicle not found", refusal.requireArguments().getString("message"))
    }

    /** The screen on top of the sign-in flow, once it is [T] (or the wait runs out). */
    private inline fun <reified T : Fragment> AuthenticationActivity.awaitScreen(): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val top = supportFragmentManager.findFragmentById(R.id.containerView)?.childFragmentManager?.fragments
                ?.lastOrNull { it.isAdded && !it.isRemoving }
            if (top is T) return top
            Thread.sleep(10)
        }
        throw AssertionError("${T::class.java.simpleName} was not shown")
    }

    /** Sign-in with a number that has an account, its code word's "forgot": the identity check opens. */
    private fun forgottenCodeWord(): Pair<AuthenticationActivity, org.robolectric.shadows.ShadowActivity.IntentForResult> {
        TestKeyStore.install()
        // This device signed in as the user before.
        app.getSharedPreferences("ANOR_PREFERENCES", Context.MODE_PRIVATE).edit().putString("AUTH_PHONE_NUMBER", PHONE).commit()
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        val login = activity.awaitScreen<AuthLoginFragment>()
        // removePrefix turns 998901234567 into 901234567, the number without its country code.
        login.viewModel.accept(HomeEvent.PhoneNumberInput(PHONE.removePrefix("998")))
        login.viewModel.accept(HomeEvent.ChangeUserAgreement)
        // The login steps go to the view model as events instead of through its views.
        login.viewModel.accept(HomeEvent.ClickContinue(EmulatorResult.Clean))

        // A number that has an account asks for its code word; "forgot" goes to identification.
        val codeWord = activity.awaitScreen<AuthSecretCodeFragment>()
        assertEquals(PageStep.LOGIN, codeWord.store().state.scenario)
        codeWord.store().accept(AuthSecretCodeIntent.RecoverCode)
        idle(1000)
        val liveness = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LivenessActivity::class.java.name, liveness.intent.component?.className)
        // "usageFlow" FORGET_KEY marks the recovery path, not a fresh identification.
        assertEquals("FORGET_KEY", liveness.intent.getStringExtra("usageFlow"))
        // Camera permission is granted here because the caller builds LivenessActivity next.
        shadowOf(app as Application).grantPermissions(Manifest.permission.CAMERA)
        return activity to liveness
    }

    @Test
    fun anIdCardIsScannedAndItsHolderIdentified() {
        // A client whose remote identification the bank is still reviewing (the status loaded as a new sign-in loads it)
        server.addRemoteRequest(PHONE, "31201199012345")
        val main = mainActivity()
        main.viewModel.loadRemoteRequestStatus()
        idle(1000)
        // The profile menu's security settings: the code word's change asks for identification first.
        AmountFormatter.openFragment(main.supportFragmentManager, MainMenuFragment(), true, true)
        idle(1000)
        // btnTwo opens the security settings in the same container.
        main.supportFragmentManager.findFragmentById(R.id.containerView)!!.requireView().findViewById<View>(R.id.btnTwo)!!.performClick()
        idle(500)
        val settings = main.supportFragmentManager.findFragmentById(R.id.containerView)!!
        settings.requireView().findViewById<View>(R.id.linearChangeCodeword)!!.performClick()
        idle(500)
        (settings.childFragmentManager.findFragmentByTag(CodewordChangeDialog::class.java.simpleName) as Fragment)
            .requireView().findViewById<View>(R.id.btnContinue)!!.performClick()
        // The dialog's continue must start LivenessActivity for a result; that launch is recorded,
        // not run.
        idle(500)
        val liveness = shadowOf(main).nextStartedActivityForResult
        assertEquals(LivenessActivity::class.java.name, liveness.intent.component?.className)
        val identification = Robolectric.buildActivity(LivenessActivity::class.java, liveness.intent).setup().get()
        idle(500)
        // last() takes the newest PassportFragment if more than one was added.
        identification.supportFragmentManager.fragments.filterIsInstance<PassportFragment>().last().getBinding().scanIdCardButton.performClick()
        val scan = shadowOf(identification).nextStartedActivityForResult
        assertEquals(IdCardScannerActivity::class.java.name, scan.intent.component?.className)

        // The card's scan: a code that is no card's zone is passed over, the card's zone is read.
        val scanner = Robolectric.buildActivity(IdCardScannerActivity::class.java, scan.intent).setup().get()
        // A scanned code that is no card's zone must leave the scanner open.
        CameraFrames.show(FrameContent(code = "https://example.org"))
        idle(300)
        assertFalse(scanner.isFinishing)
        CameraFrames.show(FrameContent(code = ID_CARD_MRZ))
        idle(300)
        assertTrue(scanner.isFinishing)
        // The scanner's result goes back to the liveness activity as if Android had delivered it.
        shadowOf(identification).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        idle(500)

        // The bank checks the holder's photo with the card's data; continue hands back the card's PINFL.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        idle(2000)
        identification.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.continueButton)!!.performClick()
        idle(500)
        assertTrue(identification.isFinishing)
        // The PINFL comes back in the "pinfl" extra of the liveness result.
        assertEquals("31201199012345", shadowOf(identification).resultIntent.getStringExtra("pinfl"))

        // Identified, the client gets the code word screen.
        shadowOf(main).receiveResult(liveness.intent, shadowOf(identification).resultCode, shadowOf(identification).resultIntent)
        idle(1000)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.containerView) is ChangeCodewordFragment)
    }

    @Test
    fun aForgottenCodeWordIsResetWithIdentification() {
        val (activity, liveness) = forgottenCodeWord()

        // The document, then the camera's photo, which the bank checks.
        val identification = Robolectric.buildActivity(LivenessActivity::class.java, liveness.intent).setup().get()
        idle(500)
        val document = identification.supportFragmentManager.fragments.filterIsInstance<PassportFragment>().last().getBinding()
        document.numberInput.setText("AA1234567")
        document.dateInput.setText("01.01.1990")
        document.continueButton.performClick()
        idle(1000)
        // The first capture leads to the photo screen, whose back button is pressed before its
        // delayed check.
        identification.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.captureButton)!!.performClick()
        idle(500)
        // Back from the photo before its check starts: the check is dropped, and the camera takes a new one.
        identification.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.backButton)!!.performClick()
        // Running the clock past the half-second delay proves the dropped check does not fire
        // after back.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        identification.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.captureButton)!!.performClick()
        idle(500)
        // The photo check starts half a second after its screen shows.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        idle(2000)
        identification.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.continueButton)!!.performClick()
        idle(500)
        assertTrue(identification.isFinishing)
        shadowOf(activity).receiveResult(liveness.intent, shadowOf(identification).resultCode, shadowOf(identification).resultIntent)
        idle(1000)

        // A new code word, confirmed by the code the bank sends, replaces the old one.
        val change = activity.awaitScreen<AuthSecretCodeFragment>().store()
        assertEquals(PageStep.CHANGING_CODE_WORD, change.state.scenario)
        // The new code word is entered twice, then submitted; this asks for an SMS confirmation.
        change.accept(AuthSecretCodeIntent.SecretChanged(NEW_SECRET))
        change.accept(AuthSecretCodeIntent.ConfirmChanged(NEW_SECRET))
        change.accept(AuthSecretCodeIntent.Submit)
        // A wrong code is refused: the code word stays and the code is asked again.
        val code = server.sms.getValue(PHONE)
        // The wrong code is whichever of "000000" and "111111" differs from the real one, so it
        // can never match by chance.
        activity.awaitScreen<AuthOtpFragment>().handleEffect(OtpEvent3.ValueChanged(if (code == "000000") "111111" else "000000"))
        idle(1000)
        assertEquals(PASSWORD, server.users.getValue(PHONE).password)
        // maxOf over this phone's pending confirmations (it throws if there are none): the one
        // wrong try counts as 1 attempt.
        assertEquals(1, server.pending.values.filter { it.phone == PHONE }.maxOf { it.attempts })
        activity.awaitScreen<AuthOtpFragment>().handleEffect(OtpEvent3.ValueChanged(code))
        idle(1000)
        val auth = AppGraph.get(app).retrofit.create(AuthApi::class.java)
        // A single authenticate without code or hash; success means the server accepted the code
        // word at its first step.
        fun signIn(secret: String) = runBlocking {
            auth.authenticate(AuthRequestV2(PHONE, secret, "ANDROID", AppGraph.get(app).session.deviceId, "2.18.0", "ru", "", null, null)).unboxed()
        }
        assertFalse(signIn(PASSWORD).isSuccess)
        assertTrue(signIn(NEW_SECRET).isSuccess)
    }

    /**
     * Fetches the HomeReducerStore that the fragment's own ViewModelProvider keeps under the
     * class-name key in a StoreLazyDelegate.Holder. The same key gives the same holder, so events
     * sent here reach the store the screen shows.
     */
    private fun AuthSecretCodeFragment.store() =
        ViewModelProvider(this).get(HomeReducerStore::class.java.name, StoreLazyDelegate.Holder::class.java).store as HomeReducerStore

    private companion object {
        /**
         * Numbers carry the 998 country prefix here; screens that take typed numbers get it
         * stripped.
         */
        const val PHONE = "998901234567"
        const val PASSWORD = "secret1"
        const val NEW_SECRET = "NewSecret1"
        /** An ID card's machine-readable zone (TD1): number AD1234567, PINFL, born 12.01.1990. */
        const val ID_CARD_MRZ = "IDUZBAD1234567431201199012345<\n9001123M3001125UZB<<<<<<<<<<<8\nALIEV<<VALI<<<<<<<<<<<<<<<<<<<"
    }
}
