/*
 * Shows a full-screen receipt dialog after a money transfer. It reads sender and receiver values
 * and a serialized pay response from its arguments, fills the bound layout, animates the views in
 * and stamps the current time. onCreate gets the activity-scoped MainViewModel and sets the
 * frameless style, onCreateView inflates the binding, and onViewCreated then uses both, so it
 * depends on that order. The receipt is saved through saveChequeImage, called from the save button
 * or after a permission result, and the view model's two cheque events are observed through
 * FunctionObserver wrappers tied to the view lifecycle.
 */
package uz.myid.android.sdk

import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.FunctionAdapter
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.MainViewModel
import uz.anormobile.retail.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MoneySendChequeFragment : DialogFragment() {

    companion object {
        /**
         * Fetches the analytics manager from the shared AppContainer instance on every call.
         * JvmStatic lets Java callers use it as a static method.
         */
        @JvmStatic
        fun getApiService(): AnalyticsManager {
            return AppContainer.instance.component().analyticsManager()
        }
    }

    /**
     * Handed to the binding in onCreateView, so layout expressions bound to loading follow it. It
     * starts as false.
     */
    private val loadingState = ObservableBoolean(false)
    /**
     * Assigned in onCreateView. Reading it before then throws.
     */
    private lateinit var binding: SubChequeMoneysendBinding
    private lateinit var mainViewModel: MainViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The scale and slide animations start as soon as the view exists, before the texts below
        // are filled in.
        ViewUtils.scaleInView(400L, binding.imageViewDone)
        ViewUtils.scaleInView(300L, binding.imageViewLogoText)
        ViewUtils.scaleInView(450L, binding.text0)
        ViewUtils.scaleInView(500L, binding.textViewAmount)

        ViewUtils.slideInFromTop(300L, binding.text1)
        ViewUtils.slideInFromTop(350L, binding.textViewCardNumber)
        ViewUtils.slideInFromTop(300L, binding.text2)
        ViewUtils.slideInFromTop(350L, binding.textViewReceiver)


        // The button is hidden, but its listener is still set. A click saves with false, which
        // passes the gallery message.
        binding.buttonSave.visibility = View.GONE
        binding.buttonSave.setOnClickListener {
                saveChequeImage(false)
        }

        ViewUtils.slideInFromBottom(400L, binding.rvBtnContinue)

        binding.buttonClose.setOnClickListener {
            dismiss()
        }
        binding.buttonHome.setOnClickListener {
            try {
                dismiss()
            } catch (e: Exception) {
                AppLogger.debug(e.message)
                dismiss()
            }
        }
        binding.rvBtnContinue.setOnClickListener { }

        val senderCardNumber = arguments?.getString("senderCardNumber")
        val senderName = arguments?.getString("senderName")
        val receiverCard = arguments?.getString("receiverCard")
        var receiverName = arguments?.getString("receiverName")
        arguments?.getString("currency")

        // On API 33 and above, the typed getSerializable overload is used. Older versions use the
        // deprecated untyped call with a cast.
        val ur: MoneySendPayResponse? = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arguments?.let { bundle ->
                    bundle.getSerializable("payP2PResponse", MoneySendPayResponse::class.java)
                }
            }
            else -> {
                @Suppress("DEPRECATION")
                arguments?.getSerializable("payP2PResponse") as MoneySendPayResponse
            }
        }

        // A missing or empty sender name hides both the value and its label.
        if (!senderName.isNullOrEmpty()){
            binding.textViewSenderName.text = senderName
        } else{
            binding.textViewSenderName.visibility = View.GONE
            binding.textSenderNameLabel.visibility = View.GONE
        }
        if (senderCardNumber.isNullOrEmpty()) {
            binding.text1.visibility = View.GONE
            binding.textViewCardNumber.visibility = View.GONE
        }

        // The text is set even when the views were hidden above, so a null number only leaves a
        // hidden view empty.
        binding.textViewCardNumber.text = senderCardNumber
        binding.textViewReceiverCard.text = receiverCard

        if (receiverCard.isNullOrEmpty()){
            binding.textViewReceiverCard.visibility = View.GONE
        }

        // Only null triggers the fallback, so an empty string is kept. The fallback reads preview
        // entry 2, and getOrNull gives null for a shorter list. For example, a two-entry list
        // leaves the name null.
        if (receiverName == null){
            receiverName = ur?.previewList?.getOrNull(2)?.value
        }

        binding.textViewReceiver.text = receiverName

        // Preview entries 4 and 5 fill total commission and commission. A missing response, list
        // or entry shows "0.0".
        val totalCommissionAmount: String =
            ur?.previewList?.getOrNull(4)?.value ?: "0.0"
        binding.textViewTotalCommission.text = totalCommissionAmount
        val commissionAmount: String =
            ur?.previewList?.getOrNull(5)?.value ?: "0.0"
        binding.textViewCommission.text = commissionAmount

        // totalAmount is divided by 100 before formatting, so 150000 becomes 1500.0. With no
        // response the amount is 0.0.
        val totalAmount : Double =  if (ur != null) {
                ur.totalAmount.toDouble() / 100
            } else {
                0.0
            }

        val formattedAmount = AmountFormatter.formatAmount(totalAmount)
        binding.textViewAmount.text = formattedAmount

        // Poluchaem trekuey vremya
        val sdf: DateFormat
        // The current time is first written with milliseconds and zone offset, then reformatted
        // for display by ViewUtils.formatChequeDate.
        sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
        val c: Date = Calendar.getInstance().time
        val formattedDate: String = sdf.format(c)

        // Preobrazovivaem trekushie vremya v nuzniy format

        val date = ViewUtils.formatChequeDate(formattedDate)
        binding.textViewDate.text = date

        // Both branches read preview entry 6, so the balance text is the same whether or not the
        // card number contains "*".
        if (senderCardNumber != null && senderCardNumber.contains("*")){
            val balance: String = ur?.previewList?.getOrNull(6)?.value ?: "0.0"
            binding.textViewBalance.text = balance
        } else{
            val balance: String = ur?.previewList?.getOrNull(6)?.value ?: "0.0"
            binding.textViewBalance.text = balance
        }

        binding.buttonBack.setOnClickListener {
            dismiss()
        }

        // Both observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed. Each handler is built with this fragment.
        mainViewModel.chequeEvent.observe(
            viewLifecycleOwner,
            FunctionObserver(ChequeEventHandler(this))
        )

        mainViewModel.chequeResultEvent.observe(
            viewLifecycleOwner,
            FunctionObserver(ChequeResultHandler(this))
        )

        // The cast succeeds only when the host is MainActivity. For any other host, the exception
        // is caught and logged.
        try {
            (requireActivity() as MainActivity).requestInAppReview()
        } catch (e: Exception) {
            AppLogger.error(e.message)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SubChequeMoneysendBinding.inflate(inflater)
        binding.setLoading(loadingState)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so this fragment shares the same view model instance with the
        // activity and its other fragments.
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        // setStyle must run before the dialog is built, which is why it is called here rather than
        // later.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog2)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The custom dialog replaces back handling. It first switches MainActivity to its home
        // tab, then posts the dismiss 100 ms later on the main looper.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {

                if (requireActivity() is MainActivity) {
                    (requireActivity() as MainActivity).resetToHomeTab()
                }

                try {
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            dismiss()
                        }, 100
                    )
                } catch (e: Exception) {
                    AppLogger.debug(e.message)
                    dismiss()
                }
            }
        }
    }

    /**
     * With true, it passes an empty message and true. With false, it passes the gallery string and
     * false. Both capture scrollViewCheque and parentCheque.
     */
    fun saveChequeImage(saved: Boolean) {
        when (saved) {
            true -> {
                saveScreenshot(
                    requireContext(),
                    binding.scrollViewCheque,
                    binding.parentCheque,
                    "",
                    true
                )
            }
            else -> {
                saveScreenshot(
                    requireContext(),
                    binding.scrollViewCheque,
                    binding.parentCheque,
                    getString(R.string.cheque_saved_to_gallery),
                    false
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request 12551 resumes the save with true and 12550 with false. grantResults can be empty
        // when the request is interrupted, hence the size check.
        when (requestCode) {
            12551 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveChequeImage(true)
                }
            }
            12550 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveChequeImage(false)
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the dialog logs another view event.
        getApiService().logEvent(
            MoneysendCheckView()
        )
    }

    /**
     * Adapts a Kotlin function to a LiveData Observer. equals compares the wrapped delegate, so
     * two wrappers around the same function count as equal, and hashCode matches that.
     */
    class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>,
        FunctionAdapter {

        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> &&
                    other is FunctionAdapter &&
                    function == (other as FunctionAdapter).getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
