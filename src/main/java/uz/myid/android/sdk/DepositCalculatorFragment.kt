/*
 * Sets up the deposit calculator screen. It binds the layout, takes the deposits view model from
 * the activity and a calculator view model scoped to this fragment, and records an analytics event
 * with the product name. It then hands the observable flags to the binding and attaches click,
 * focus and text listeners. Finally it observes LiveData on the view lifecycle, so the observers
 * stop when the view is destroyed.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import uz.gallenex.retail.ui.deposit.DepositsViewModel
import uz.gallenex.retail.ui.deposit.calc.CalcViewModel
import uz.anormobile.retail.R

class DepositCalculatorFragment : BaseFragment(R.layout.deposit_calculator) {
    var lastClickTime: Long = 0
    public lateinit var viewModel: CalcViewModel
    public lateinit var depositsViewModel: DepositsViewModel
    val isAmountFocused = ObservableBoolean(false)
    val isDisabled = ObservableBoolean(false)
    val isEnabled = ObservableBoolean(false)
    val isLoading = ObservableBoolean(false)
    val isSubmitEnabled = ObservableBoolean(false)
    lateinit var binding: DepositCalculatorBinding
    var minAmount: Long = 10000000
    var productName: String = ""

    override fun onViewCreated(view: View) {
        // Must come first, because every later step reads the lateinit binding.
        binding = DepositCalculatorBinding.bind(view)
        // Scoped to the activity, so the selected bank product is shared with the other fragments
        // of that activity.
        depositsViewModel = ViewModelProvider(requireActivity()).get(DepositsViewModel::class.java)
        viewModel = ViewModelProvider(this).get(CalcViewModel::class.java)
        // The product can still be null here, in which case analytics gets an empty name.
        val product = depositsViewModel.bankProduct.value
        productName = product?.nameEn ?: ""
        AppContainer.getContainer().analytics().track(DepositCalculatorFeature(productName))

        // The layout reads these same ObservableBoolean instances, so changing a flag later
        // updates the views without rebinding.
        binding.isLoading = isLoading
        binding.isEnabled = isEnabled
        binding.isSubmitEnabled = isSubmitEnabled
        binding.isAmountFocused = isAmountFocused
        binding.isDisabled = isDisabled
        binding.imageViewMenu.setOnClickListener(DepositMenuClickAction(this))
        binding.textViewTitle.setOnClickListener(DepositTitleClickAction(this))
        binding.editTextAmount.onFocusChangeListener = ViewFocusChangeListener(this, 6)
        binding.editTextAmount.addTextChangedListener(DepositAmountChangedAction(this))
        binding.rvBtnContinue.setOnClickListener(DepositContinueClickAction(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Observing again after reading the current value picks up later changes to the product.
        depositsViewModel.bankProduct.observe(viewLifecycleOwner, Observer(DepositBankProductObserver(this)))
        viewModel.calculations.observe(viewLifecycleOwner, Observer(DepositCalculationsObserver(this)))
        viewModel.text.observe(viewLifecycleOwner, Observer(DepositAmountTextObserver(this)))
    }
}
