/*
 * Shows a bottom sheet with two lists, card balances and wallets, both fed from the
 * activity-scoped MainViewModel, plus an eye control that toggles whether amounts are shown. Cards
 * go from cardsLiveData into CardBalanceAdapter, and wallets go from walletsLiveData into a
 * WalletFilter3 handler. The visibility preference in balancePreferences drives the eye icon and
 * both adapters. Both adapters start from the same cardIds collection and from the current
 * isBalanceVisible value, then follow balanceVisibleFlow while the view is started. All view work
 * runs in onViewCreated under viewLifecycleOwner, so its observers and coroutines end when the
 * sheet's view is destroyed.
 */
package uz.myid.android.sdk

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.home.HomeViewModel
import uz.anormobile.retail.R
import uz.myid.android.sdk.binding.viewBinding

class BalanceDetailsDialog : BaseBottomSheetDialogFragment(R.layout.dialog_balance_details) {

    /**
     * Binds to the already inflated view through requireView, so reading it before onViewCreated
     * or after the view is destroyed throws.
     */
    private val binding by viewBinding { fragment: Fragment ->
        DialogBalanceDetailsBinding.bind(fragment.requireView())
    }
    val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Set from outside; while it is null, the three homeViewModel observers below are never
     * registered.
     */
    var homeViewModel: HomeViewModel? = null
    val isBalanceHidden = ObservableBoolean(false)

    private var balanceAdapter: CardBalanceAdapter? = null
    var cardAdapter: WalletListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog, which follows onCreate, or the custom bottom
        // sheet theme is not applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mainViewModel.observeLifecycle(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            isBalanceHidden = this@BalanceDetailsDialog.isBalanceHidden
            this.mainViewModel = this@BalanceDetailsDialog.mainViewModel
        }
        // Runs on the main thread in the view's lifecycle scope, so the collection is cancelled
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            mainViewModel.cardsLiveData.collectBalanceState(this@BalanceDetailsDialog)
        }
        dialog?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet =
                d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        }
        binding.rvCards.layoutManager = LinearLayoutManager(requireContext())
        // The eye icon and text1 both flip the stored preference; the icon and lists then update
        // from balanceVisibleFlow below, not here.
        binding.header.imgEye.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch { mainViewModel.balancePreferences.toggleBalanceVisibility() }
        }
        binding.text1.setOnSafeClickListener {
            viewLifecycleOwner.lifecycleScope.launch { mainViewModel.balancePreferences.toggleBalanceVisibility() }
        }
        val showBanners = requireArguments().getBoolean("showBanners")

        homeViewModel?.balanceUsd?.observe(viewLifecycleOwner) {
            it.toUsdSmartFormattedAndHideBalance()
        }
        homeViewModel?.balanceUzs?.observe(viewLifecycleOwner) {
            it.toUzsSmartFormattedAndHideBalance("so_m")
        }

        homeViewModel?.selectedDate?.observe(viewLifecycleOwner) {
            it.toSlashMonthYearFormat()
        }

        // The adapter is assigned further down, hence the null-safe call; LiveData delivers only
        // once the owner is started, after this method returns, so the first list reaches the
        // adapter built below.
        mainViewModel.cardsLiveData.observe(viewLifecycleOwner) {
            balanceAdapter?.submitList(it)
        }

        balanceAdapter = CardBalanceAdapter(
            object : CardActions {
                override fun actionAll() {
                    val direction =
                        CheckCardsFragmentDirections.actionHomeFragmentToCallbackFragment(
                            MassPayment()
                        )
                    findNavController().navigate(direction)
                }

                override fun accountCardClick(value: String) {
                }

                override fun addCardClick() {
                    val direction = CheckCardsFragmentDirections.actionHomeFragmentToChooseCardFragment()
                    findNavController().navigate(direction)
                }
            }
        ).also {
            // Seeded from the current preference so the first bind matches before
            // balanceVisibleFlow emits.
            it.selectionMode = true
            it.isHidden = !mainViewModel.balancePreferences.isBalanceVisible
            it.items = mainViewModel.cardIds
        }
        binding.rvCards.adapter = balanceAdapter

        mainViewModel.walletsLiveData.observe(viewLifecycleOwner, FunctionObserverAdapter(WalletFilter3(this)))

        binding.rvTransactions.layoutManager = LinearLayoutManager(requireContext())
        cardAdapter = WalletListAdapter(WalletSelectionListener(this)).also {
            it.selectionMode = true
            it.balanceVisible = mainViewModel.balancePreferences.isBalanceVisible
            it.selectedAccounts = mainViewModel.cardIds
        }
        binding.rvTransactions.adapter = cardAdapter

        HomeExtensions.combineWith(
            mainViewModel.balancePreferences.balanceVisibleFlow.asLiveData(),
            mainViewModel.cardsLiveData
        ).observe(viewLifecycleOwner) { (visible, cards) ->
            val allCards = mainViewModel.cardIds
        }

      // repeatOnLifecycle stops collecting when the view drops below STARTED and restarts the
      // collection when it is started again.
      viewLifecycleOwner.lifecycleScope.launch {
  repeatOnLifecycle(Lifecycle.State.STARTED) {
    // Maps visible to hidden: hidden shows ic_eye, visible shows ic_hide.
    mainViewModel.balancePreferences.balanceVisibleFlow.map { !it }.collect { hidden ->
      binding.header.imgEye.let {
        Glide.with(it).load(
  if (hidden) {
  R.drawable.ic_eye
} else {
  R.drawable.ic_hide
}
).into(it)
      }
      // Rebinds all rows only when the flag actually differs, e.g. hidden true against isHidden
      // false.
      if (hidden != balanceAdapter?.isHidden) {
        balanceAdapter?.isHidden = hidden
        balanceAdapter?.notifyDataSetChanged()
      }
      // balanceVisible is the inverse of hidden, so equality means out of sync: hidden true with
      // balanceVisible true sets it false and rebinds; a null adapter compares unequal and is
      // skipped.
      if (hidden == cardAdapter?.balanceVisible) {
        cardAdapter?.balanceVisible = !hidden
        cardAdapter?.notifyDataSetChanged()
      }
    }
  }
}
    }

    companion object
}
