/*
 * Screen for ordering a bank card of the type passed in its arguments. When the view is created it
 * loads the product by id, shows the matching product's name and price, and asks for an exchange
 * rate for that price. The order button opens passport input. A request.confirm.phone result from
 * a child fragment submits a virtual card order built from stored preferences, and each order
 * emission posts openSuccessScreen to the activity. The avatar area asks for fine location if
 * needed, opens the location picker, and forwards the picked location with the product arguments.
 * Analytics events are tracked on create and on every resume.
 */
package uz.myid.android.sdk

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.location.LocationPickerActivity
import uz.gallenex.retail.ui.main.dialog.OrderCardViewModel
import uz.gallenex.retail.ui.main.model.ClientInfo
import uz.gallenex.retail.ui.main.model.OrderVirtualCardRequest
import uz.gallenex.retail.ui.main.model.SystemInfo
import uz.gallenex.retail.ui.main.model.VirtualMessageContent
import uz.gallenex.retail.ui.main.model.VirtualProduct
import uz.anormobile.retail.R
import uz.myid.android.sdk.PaidApplicationDetailsFactoryHost as PaidApplicationDetailsFragment

class OrderCardFragment : BaseFragment(R.layout.sub_order_card) {

    companion object {
        /**
         * Only fine location is requested, and isPermissionGranted needs every entry granted
         * before the picker opens directly.
         */
        val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val CARD_TYPES =
            listOf(
                "UZCARD", "ANOR_JUNIOR_UZCARD", "HUMO_CARD",
                "MASTER_CARD", "MASTER_CARD_SUM", "VISA_CLASSIC", "VISA_INFINITE"
            )

        /**
         * Looks up the app-wide tracker on each call instead of caching it.
         */
        fun getTracker(): AnalyticsTracker = App.getInstance().analyticsTracker

        /** The card list opens this screen without an entry point; it is kept empty then. */
        fun newInstance(
            productId: Long,
            productName: String,
            productVersion: String,
            cardType: String,
            entryPoint: String?
        ) = Factory.newInstance(productId, productName, productVersion, cardType, entryPoint.orEmpty())
    }

    /**
     * Arguments go in a bundle so they survive recreation. The two prefixed keys must match the
     * cardType and entryPoint getters, and productName and productVersion are read back when later
     * screens open.
     */
    object Factory {
        fun newInstance(
            productId: Long,
            productName: String,
            productVersion: String,
            cardType: String,
            entryPoint: String
        ) = OrderCardFragment().apply {
            arguments = bundleOf(
                "productId" to productId,
                "productName" to productName,
                "productVersion" to productVersion,
                "gallenex.arg.card.type" to cardType,
                "gallenex.arg.entrypoint" to entryPoint,
            )
        }
    }

    /**
     * Bound to the layout, set true before the product load and back to false when the product
     * list arrives.
     */
    val isLoading = ObservableBoolean(false)
    /**
     * Mirrors viewModel.enabled through the observer in onViewCreated.
     */
    val isEnabled = ObservableBoolean(false)

    /**
     * Registered as a property so registration happens before the fragment is created, as the
     * Activity Result API requires. The picker opens only if every requested permission was
     * granted, and any denial does nothing. The callback uses locationPickerLauncher, declared
     * below; this works only because the callback runs after construction has set that property.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if(it.values.all { value -> value }) {
                val intent = Intent(requireActivity(), LocationPickerActivity::class.java)
                locationPickerLauncher.launch(intent)
            }
        }

    val locationPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled result shows its error text as a toast if one was attached, and a
            // cancelled result with no data shows nothing. Every other result code is read as a
            // picked location.
            if (it.resultCode == Activity.RESULT_CANCELED) {
                it.data?.getStringExtra(LocationPickerActivity.ERROR_KEY)
                    ?.let(::showError)
            } else {
                // With no location extra nothing opens; otherwise the location and this screen's
                // product arguments go to ShowLocationFragment.
                it.data?.getParcelableExtra<LocationModelClass>(LocationPickerActivity.EXTRA_GPS_INFO)
                    ?.let { location ->
                        val fragment = ShowLocationFragment()
                        fragment.arguments = Bundle().apply {
                            putParcelable(ShowLocationFragment.LOCATION_KEY, location)
                            // requireArguments throws if the fragment has no arguments, and
                            // Factory.newInstance always sets them.
                            putLong("productId", requireArguments().getLong("productId"))
                            putString("productName", requireArguments().getString("productName"))
                            putString("productVersion", requireArguments().getString("productVersion"))
                        }
                        requireActivity().supportFragmentManager.openFragment(fragment, true, true)
                    }
            }
        }

    /**
     * Gives an empty string when the arguments or the key are missing, so tracking and the order
     * still get a non-null value.
     */
    val cardType get() = arguments?.getString("gallenex.arg.card.type").orEmpty()
    val entryPoint get() = arguments?.getString("gallenex.arg.entrypoint").orEmpty()

    lateinit var binding: SubOrderCardBinding
    lateinit var viewModel: OrderCardViewModel

    /**
     * viewModel and binding are assigned first because the observers and listeners below use them.
     */
    override fun onViewCreated(view: View) {
        viewModel =
            ViewModelProvider(
                this,
                defaultViewModelProviderFactory
            )[OrderCardViewModel::class.java]
        binding = SubOrderCardBinding.bind(view)
        binding.isLoading = isLoading
        binding.isEnabled = isEnabled
        isLoading.set(true)
        // Falls back to 0 when there are no arguments; getLong also gives 0 when the key is
        // absent.
        viewModel.loadProductById(arguments?.getLong("productId") ?: 0)

        // A confirm-phone result from a child fragment submits the order for the current cardType.
        // The listener is removed along with the view.
        childFragmentManager.setFragmentResultListener( "request.confirm.phone", viewLifecycleOwner) { _, _ ->
            submitVirtualCardOrder(cardType)
        }

        viewModel.bankProducts.observe(viewLifecycleOwner, Observer {
            isLoading.set(false)
            showContentFrame()
            // Picks the first product whose code equals cardType. With no match, the name is
            // cleared and productId becomes 0.
            val selectedCard = it.firstOrNull { product -> product.code == cardType }
            // The exchange rate is requested only when the matched product has a price.
            selectedCard?.price?.let { price ->
                viewModel.getAcquiredExchangeRate(price)
            }
            with(binding) {
                cardName.text = selectedCard?.name
                cardPrice.text = getString(
                    R.string.text_price, selectedCard?.price?.formatMoneyWithSpaceSum()
                )
                productId = selectedCard?.id ?: 0L
            }
        })

        // If the permission is already granted, the picker opens at once. Otherwise
        // permissionLauncher asks first and opens the picker from its callback.
        binding.avatarLayout.setOnClickListener {
            if (isPermissionGranted(LOCATION_PERMISSIONS)) {
                val intent = Intent(requireActivity(), LocationPickerActivity::class.java)
                locationPickerLauncher.launch(intent)
            } else {
                permissionLauncher.launch(LOCATION_PERMISSIONS)
            }
        }
        // The order button opens passport input rather than ordering directly.
        binding.btnOrder.setOnClickListener {
            openClientPassportFragment()
        }
        // This observer is tied to the view's lifecycle, so it is removed when the view is
        // destroyed.
        viewModel.enabled.observe(viewLifecycleOwner, Observer {
            isEnabled.set(it)
        })

        // Every emission, whatever its value, posts an empty openSuccessScreen result to the
        // activity's fragment manager.
        viewModel.order.observe(viewLifecycleOwner, Observer {
            requireActivity().supportFragmentManager.setFragmentResult(
                "openSuccessScreen",
                bundleOf()
            )
        })
        // A link tap in the cancel text opens the Tria form with both rates null.
        binding.btnCancel.movementMethod =
            LinkClickMovementMethod { showTriaForm(null, null) }


    }

    /**
     * Replaces the current fragment with the paid application details, reusing this screen's
     * entryPoint.
     */
    fun showPaymentDialog(
        applicationId: Long,
        method: String,
        paidAmount: Double
    ) {
        val fragment =
            PaidApplicationDetailsFragment.newInstance(applicationId, method, entryPoint, paidAmount)
        requireActivity().supportFragmentManager.replaceFragment(fragment)
    }

    /**
     * Shown as a dialog tagged tria_form. Rates are passed as strings or null, for example 12650.5
     * becomes 12650.5 as text, and a missing product name or version becomes an empty string.
     */
    fun showTriaForm(
        rate: Double?,
        acquiredRate: Double?
    ) {
        TriaFormFragment.newInstance(
            productId = requireArguments().getLong( "productId"),
            productName = requireArguments().getString("productName") ?: "",
            productVersion = requireArguments().getString("productVersion") ?: "",
            cardType = cardType,
            entryPoint = entryPoint,
            initialRate = rate?.toString(),
            paymentRate = acquiredRate?.toString()
        ).show(requireActivity().supportFragmentManager, "tria_form")
    }

    /**
     * Builds the order from stored preferences rather than from fields on screen; cardName is the
     * product code, which here is the cardType from the arguments.
     */
    fun submitVirtualCardOrder(cardName: String) {
        val initialPin = viewModel.sharedPreferences.getString("PASSPORT_NUMBER", "").orEmpty()
        // PASSPORT_BIRTH goes in the same ClientInfo slot where MasterCardOrderClickListener
        // passes the birthday.
        val initialLogin = viewModel.sharedPreferences.getString("PASSPORT_BIRTH", "").orEmpty()
        var firstName = ""
        var lastName = ""
        // The stored passport number is split after two characters, so AB1234567 gives AB and
        // 1234567, which means a non-empty value needs at least two characters. When nothing is
        // stored, both stay empty.
        if (initialPin.isNotEmpty()) {
            firstName = initialPin.substring(0, 2)
            lastName = initialPin.substring(2, initialPin.length)
        }
        // Defaults to 6 when no document type is stored.
        val code =
            viewModel.sharedPreferences.getInt("type_document", 6)

        val number =
            viewModel.sharedPreferences.getString("AUTH_PHONE_NUMBER", "").orEmpty()

        val request = OrderVirtualCardRequest(
            "dbo",
            cardName,
            VirtualMessageContent(
                SystemInfo("RU", viewModel.sessionData.deviceId),
                VirtualProduct(true),
                ClientInfo(
                    viewModel.sessionData.firstName,
                    viewModel.sessionData.lastName,
                    viewModel.sessionData.middleName,
                    firstName,
                    lastName,
                    number,
                    initialLogin,
                    null,
                    null,
                    viewModel.sessionData.passport,
                    null,
                    code
                )
            )
        )
        viewModel.orderVirtualCard(request)
    }


    /**
     * Passes the stored passport number, which is empty when none is stored, plus the product
     * arguments with 0 or empty defaults.
     */
    fun openClientPassportFragment() {
        val preferences = viewModel.sharedPreferences
        val initialPin = preferences.getString("PASSPORT_NUMBER", "")
        val fragment = JuniorDataInputFragment()
        val bundle = Bundle().apply {
            putString("KEY_CLIENT_PASSPORT", initialPin)
            putLong("productId", arguments?.getLong("productId") ?: 0L)
            putString("productName", arguments?.getString("productName") ?: "")
            putString("productVersion", arguments?.getString("productVersion") ?: "")
        }
        fragment.arguments = bundle
        requireActivity().supportFragmentManager.openFragment(
            fragment,
            true,
            true
        )
    }

    /**
     * Tracked once per creation. entryPoint and cardType already come from the arguments set by
     * Factory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getTracker().track(
            OrderCard1Screen(entryPoint, cardType)
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 101 with a granted first result opens the picker; this class's own
        // permission requests go through permissionLauncher instead.
        if (requestCode == 101 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            val intent = Intent(requireActivity(), LocationPickerActivity::class.java)
            locationPickerLauncher.launch(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning to the screen logs it again.
        getTracker().track(
            OrderCardResumeEvent(
                cardType
            )
        )
    }

    /**
     * True only if every permission is granted, and an empty array gives true.
     */
    private fun isPermissionGranted(permissions: Array<String>) = permissions.all {
        ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }

    private fun showError(message: String) {
        // Errors from the location picker are shown as a long toast.
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

}
