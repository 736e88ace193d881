package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.dialog.OrderCardViewModel
import uz.gallenex.retail.ui.main.fragments.profile.model.AccountResponse
import uz.gallenex.retail.ui.main.model.District
import uz.gallenex.retail.ui.main.model.OrderTriaRequest
import uz.gallenex.retail.ui.main.model.Region

/*
 * Written (no file held it): the card order's TRIA form, the delivery address of an ordered card.
 * The order screen opens it as TriaFormFragment (OrderCardFragment.showTriaForm), another version's
 * dispatcher as TriaFormDialog, and ClickDispatcher case 26 (its order button) reads it as
 * TriaOrderFragment: one screen, the members those callers use.
 */
typealias TriaFormFragment = TriaFormDialog
typealias TriaOrderFragment = TriaFormDialog

class TriaFormDialog : BaseDialogFragment(R.layout.dialog_tria_form) {

    companion object {
        fun newInstance(
            productId: Long,
            productName: String,
            productVersion: String,
            cardType: String,
            cardName: String = "",
            entryPoint: String = "",
            initialRate: String? = null,
            paymentRate: String? = null
        ) = TriaFormDialog().apply {
            arguments = bundleOf(
                "productId" to productId,
                "productName" to productName,
                "productVersion" to productVersion,
                "cardType" to cardType,
                "cardName" to cardName,
                "entryPoint" to entryPoint,
                "initialRate" to initialRate,
                "paymentRate" to paymentRate,
            )
        }

        fun analyticsTracker(): AnalyticsTracker = OrderCardFragment.getTracker()
    }

    lateinit var binding: DialogTriaFormBinding
    lateinit var orderCardViewModel: OrderCardViewModel
    val orderInProgress = ObservableBoolean(false)

    var region: Region? = null
    var district: District? = null
    var regionCode = "-1"
    var regionName = ""
    var districtCode = ""
    var districtName = ""
    var documentSeries = ""
    var documentNumber = ""

    /** The client's phone number, sent in the order's phone place. */
    val clientName: String
        get() = orderCardViewModel.sharedPreferences.getString("AUTH_PHONE_NUMBER", "").orEmpty()

    fun cardType() = arguments?.getString("cardType").orEmpty()
    fun firstPart() = arguments?.getString("entryPoint").orEmpty()
    fun secondPart() = cardType()

    fun showError(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogTriaFormBinding.bind(view)
        orderCardViewModel = ViewModelProvider(this, requireActivity().defaultViewModelProviderFactory)[OrderCardViewModel::class.java]
        orderCardViewModel.regions.observe(viewLifecycleOwner, Observer { regions ->
            binding.regionSpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, listOf(getString(R.string.choose_region)) + regions)
            binding.regionSpinner.onItemSelectedListener = TriaFormSpinnerListener { position -> selectRegion(regions.getOrNull(position - 1)) }
        })
        orderCardViewModel.order.observe(viewLifecycleOwner, Observer {
            requireActivity().supportFragmentManager.setFragmentResult("openSuccessScreen", bundleOf())
            dismiss()
        })
        orderCardViewModel.text.observe(viewLifecycleOwner, Observer {
            orderInProgress.set(false)
            showError(it)
        })
        binding.btnOrder.setOnClickListener(ClickDispatcher(this, 26))
        orderCardViewModel.loadRegions()
    }

    /** A region picked (null: the hint row): its districts fill the second list, the first of them chosen. */
    fun selectRegion(picked: Region?) {
        region = picked
        regionCode = picked?.countryCode ?: "-1"
        regionName = picked?.countryName.orEmpty()
        val districts = picked?.regions.orEmpty()
        binding.districtSpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, districts)
        binding.districtSpinner.onItemSelectedListener = TriaFormSpinnerListener { position -> selectDistrict(districts.getOrNull(position)) }
        selectDistrict(districts.firstOrNull())
    }

    fun selectDistrict(picked: District?) {
        district = picked
        districtCode = picked?.code.orEmpty()
        districtName = picked?.name.orEmpty()
    }
}

/** A spinner's pick, by position. */
class TriaFormSpinnerListener(private val onPick: (Int) -> Unit) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = onPick(position)
    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}

/** The TRIA form's views (dialog_tria_form). */
class DialogTriaFormBinding(val root: View) {
    val regionSpinner: Spinner = root.findViewById<Spinner>(R.id.regionSpinner)!!
    val districtSpinner: Spinner = root.findViewById<Spinner>(R.id.districtSpinner)!!
    val streetInput: EditText = root.findViewById<EditText>(R.id.streetInput)!!
    val houseInput: EditText = root.findViewById<EditText>(R.id.houseInput)!!
    val apartmentInput: EditText = root.findViewById<EditText>(R.id.apartmentInput)!!
    val landmarkInput: EditText = root.findViewById<EditText>(R.id.landmarkInput)!!
    val visaCheckbox: CheckBox = root.findViewById<CheckBox>(R.id.visaCheckbox)!!
    val btnOrder: Button = root.findViewById<Button>(R.id.btnOrder)!!

    companion object {
        fun bind(view: View) = DialogTriaFormBinding(view)
    }
}

/** The order button's click (ClickDispatcher case 26): the entry point and the card type. */
class TriaOrderClickEvent(entryPoint: String, cardType: String) : AnalyticsEvent2(4, "tria_order_click", "OrderCard1") {
    override val params: (MessageSink) -> Unit = {
        it.setNamedValue(entryPoint, "entry_point")
        it.setNamedValue(cardType, "card_name")
    }
}

/** Hands the client's account to [update] (the order's name parts). */
class TriaAccountObserver(private val update: (AccountResponse) -> Unit) : Observer<AccountResponse> {
    override fun onChanged(value: AccountResponse) = update(value)
}

/** The client's account as the order reads it. */
val MainViewModel.accountInfo get() = accountLiveData

/** A district's delivery parts as the order sends them: its code as id and print region; no pick-up point (delivered). */
val District.id: String get() = code
val District.printRegion: Int? get() = code.toIntOrNull()
val District.pickUpPoint: String? get() = null

/** Sends the TRIA form's order; an accepted one gives its id (the order screen's success), a refusal its message. */
fun OrderCardViewModel.orderTriaCard(request: OrderTriaRequest) {
    viewModelScope.launch {
        when (val result = repository.orderTriaCard(request)) {
            is ApiSuccess2 -> if (result.data.success) mutableTimestamp.setValue(result.data.data?.id ?: 0L)
                else mutableText.setValue(result.data.message ?: "")
            is ApiFailure2 -> mutableText.setValue(result.error)
            is ApiCommonError -> mutableText.setValue(result.errorMessage)
            else -> {}
        }
    }
}
