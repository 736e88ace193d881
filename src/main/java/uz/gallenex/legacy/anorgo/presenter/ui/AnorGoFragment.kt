/*
 * Shows a payment QR code and a Code 128 barcode for the selected card, with a countdown bar, and
 * routes card actions to the add-card or order-card screens. The view model's state flow feeds a
 * RenderDispatcher whose observers each redraw one slice of QrCardState, skipping work when that
 * slice is unchanged since the last emission. A separate event flow shows messages, the card
 * picker or the no-card bottom sheet. Window brightness is raised in onViewCreated and lowered
 * again in onDestroyView, with the saved level kept in fields between the two calls.
 */
package uz.gallenex.legacy.anorgo.presenter.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.gallenex.anorgo.presenter.databinding.FragmentAnorGoBinding
import uz.gallenex.feature.card.order.args.CardsOrderArgs
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.legacy.card.launcher.launch
import uz.anormobile.retail.R
import uz.myid.android.sdk.AddCardFragment
import uz.myid.android.sdk.AmountFormatter3
import uz.myid.android.sdk.CardIconVisitor
import uz.myid.android.sdk.BarcodeFormat
import uz.myid.android.sdk.BaseFragment
import uz.myid.android.sdk.CardsOrderFragment
import uz.myid.android.sdk.Code128Writer
import uz.myid.android.sdk.FragmentScreenNavigation
import uz.myid.android.sdk.FragmentScreenNavigationImpl
import uz.myid.android.sdk.QrCardState
import uz.myid.android.sdk.StateObserver
import uz.myid.android.sdk.replaceFragment
import uz.myid.android.sdk.viewBinding

class AnorGoFragment : BaseFragment(R.layout.fragment_anor_go), CardSelectLauncher.SelectionListener,
    CardNotExistBottomSheet.CardNotExistListener {

    /**
     * Brightness is a window fraction from 0 to 1, and 0.99 is the raised level used while codes
     * are on screen.
     */
    private val targetBrightness = 0.99F
    /**
     * Holds the window's brightness from before it was raised; the 0.5 default only remains if
     * attributes were never read, and then layoutParams stays null and nothing is restored.
     */
    private var originalBrightness = 0.5F
    /**
     * The LayoutParams object read from the window in onViewCreated; it is edited in place, and
     * edits take effect only when it is assigned back to window.attributes.
     */
    private var layoutParams: WindowManager.LayoutParams? = null

    private val viewModel: AnorGoViewModel by viewModels()

    private val binding by viewBinding(FragmentAnorGoBinding::bind)

    /**
     * Must be assigned before any navigation call; both navigate methods cast it to
     * FragmentScreenNavigationImpl, so any other implementation throws ClassCastException.
     */
    lateinit var anorCheckScreenNavigation: FragmentScreenNavigation
    /**
     * Must be assigned before the view model emits OpenSelectCardDialog, or the lateinit access
     * throws.
     */
    lateinit var cardSelectLauncher: CardSelectLauncher

    override fun onWalletSelected(abstractWallet: AbstractWallet) {
    }

    override fun onAddCardClicked() {
        navigateToAddCardFragment()
    }

    override fun onOrderCardClicked() {
        navigateToOrderCardFragment()
    }

    /**
     * Hands the chosen card to the view model; the card observer redraws only when an emitted
     * selectedCard differs from its cached one.
     */
    override fun onCardSelected(abstractCard: AbstractCard) {
        viewModel.selectCard(abstractCard)
    }

    override fun onDestroyView() {
        // Restores only if brightness was raised: with the platform default of -1 (no override)
        // saved, 0.99 > -1, so -1 is written back; if the window was already at or above 0.99,
        // nothing was changed and nothing is restored.
        if (layoutParams != null && layoutParams!!.screenBrightness > originalBrightness) {
            layoutParams!!.screenBrightness = originalBrightness
            activity?.window?.attributes = layoutParams
        }
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built anew for each view, so every observer cache starts empty and the first state after
        // view creation always renders every slice.
        val renderDispatcher = RenderDispatcher()

        // Toggles the loading indicators. The first value always renders because the cache is
        // null, and after that only changes do, so true, true, false renders twice. Ending loading
        // does not bring the loader views back.
        renderDispatcher.observers.add(object : StateObserver {
            private var cache: Boolean? = null
            override fun render(model: Any) {
                model as QrCardState
                val loading = model.qrLoading
                val prev = cache
                cache = loading
                if (prev != null && prev == loading) return

                if (loading) {
                    with(binding) {
                        loader.isInvisible = true
                        loaderText.isInvisible = true
                        qrLoadingIndicator.isVisible = true
                        cardLoadingIndicator.isVisible = true
                        // While a new code loads, the old codes stay on screen but are faded to
                        // 30% opacity.
                        barcodeImage.alpha = 0.3f
                        qrImage.alpha = 0.3f
                    }
                } else {
                    with(binding) {
                        qrLoadingIndicator.isInvisible = true
                        cardLoadingIndicator.isInvisible = true
                        barcodeImage.alpha = 1.0f
                        qrImage.alpha = 1.0f
                    }
                }
            }
        })

        // Redraws both codes when qrCodeText changes; a null or blank text leaves the previous
        // images in place.
        renderDispatcher.observers.add(object : StateObserver {
            private var cache: String? = null
            override fun render(model: Any) {
                model as QrCardState
                val newQr = model.qrCodeText
                val prev = cache
                cache = newQr
                if (prev != null && prev == newQr) return

                if (!newQr.isNullOrBlank()) {
                    // A failed encoding leaves the image empty
                    val qrBitmap = try {
                        // Requests a 512x512 encoding; the size of the returned matrix sets the
                        // bitmap size.
                        val bitMatrix = QRCodeWriter()
                            .encode(newQr, BarcodeFormat.QR_CODE, 512, 512, null)
                        Bitmap.createBitmap(
                            bitMatrix.width,
                            bitMatrix.height,
                            Bitmap.Config.ARGB_8888
                        ).also {
                            it.setPixels(
                                bitMatrix.let {
                                    // Pixels are filled row by row: with width 512, index 1025
                                    // gives x = 1, y = 2; set modules become black and the rest
                                    // white.
                                    IntArray(it.width * it.height) { i ->
                                        val x = i % it.width
                                        val y = i / it.width
                                        if (it[x, y]) Color.BLACK else Color.WHITE
                                    }
                                },
                                0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height
                            )
                        }
                    } catch (e: Exception) {
                        null
                    }
                    // If encoding failed, the null bitmap clears the view instead of keeping an
                    // outdated code.
                    binding.qrImage.setImageBitmap(qrBitmap)

                    val barcodeBitmap = try {
                        // Rendered the same way as the QR code, but as a one-dimensional Code 128
                        // barcode of the same text.
                        val bitMatrix = Code128Writer()
                            .encode(newQr, BarcodeFormat.CODE_128, 512, 512, null)
                        Bitmap.createBitmap(
                            bitMatrix.width,
                            bitMatrix.height,
                            Bitmap.Config.ARGB_8888
                        ).also {
                            it.setPixels(
                                bitMatrix.let {
                                    IntArray(it.width * it.height) { i ->
                                        val x = i % it.width
                                        val y = i / it.width
                                        if (it[x, y]) Color.BLACK else Color.WHITE
                                    }
                                },
                                0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height
                            )
                        }
                    } catch (e: Exception) {
                        null
                    }
                    binding.barcodeImage.setImageBitmap(barcodeBitmap)

                    // Hides the loader once codes exist; a ShowMessageDialog event makes it
                    // visible again.
                    binding.loader.isInvisible = true
                    binding.loaderText.isInvisible = true
                }
            }
        })

        renderDispatcher.observers.add(object : StateObserver {
            private var cache: Boolean? = null
            override fun render(model: Any) {
                model as QrCardState
                val value = model.cardsNotExists
                val prev = cache
                cache = value
                if (prev != null && prev == value) return
                // Both views are shown when cardsNotExists is true and hidden otherwise.
                binding.cardsEmptyTitle.isInvisible = !value
                binding.cardsEmptyButton.isInvisible = !value
            }
        })

        // Shared by the expiry and countdown observers: one sets the bar's maximum and the other
        // its progress.
        val prgressBar = binding.lifetimeProgressBar

        renderDispatcher.observers.add(object : StateObserver {
            private var cache: Int? = null
            override fun render(model: Any) {
                model as QrCardState
                val value = model.expireTimeInSeconds
                val prev = cache
                cache = value
                if (prev != null && prev == value) return
                prgressBar.max = value
            }
        })

        renderDispatcher.observers.add(object : StateObserver {
            private var cache: Int? = null
            override fun render(model: Any) {
                model as QrCardState
                val value = model.remainingTimeInSeconds
                val prev = cache
                cache = value
                if (prev != null && prev == value) return
                binding.remainingSecondsText.text =
                    getString(R.string.remaining_seconds, value)
                // Animates toward the new value; for example, a maximum of 60 with 45 remaining
                // leaves the bar three quarters full.
                prgressBar.setProgressCompat(value, true)
            }
        })

        renderDispatcher.observers.add(object : StateObserver {
            private var cache: AbstractCard? = null
            override fun render(model: Any) {
                model as QrCardState
                val value = model.selectedCard
                val prev = cache
                cache = value
                // A null card is cached too, so any later non-null card passes the check; a null
                // value leaves the last card's views unchanged.
                if (prev != null && prev == value) return

                value?.let {
                    binding.cardNameText.text = value.name
                    binding.cardPanText.text = value.maskedPan

                    val format = AmountFormatter3.formatAmount(value.amount)
                    binding.amountText.text = format

                    // Maps the card to its logo's drawable resource id.
                    binding.bankIcon.setImageResource(value.transform(CardIconVisitor, Unit))
                }
            }
        })

        // Collection is bound to the view lifecycle, so it stops at onDestroyView and never
        // touches a released binding.
        viewModel.state.onEach(renderDispatcher::render).launchIn(viewLifecycleOwner.lifecycleScope)

        // Handles one-off actions from the view model; unlike state, these are not cached or
        // deduplicated.
        viewModel.eventFlow.onEach {
            when (it) {
                is AnorGoDialogAction.ShowMessageDialog -> {
                    Snackbar.make(binding.root, it.message, Snackbar.LENGTH_SHORT).show()
                    // Besides the snackbar, a message makes the loader and its text visible over
                    // the codes.
                    binding.loader.isInvisible = false
                    binding.loaderText.isInvisible = false
                }

                AnorGoDialogAction.OpenSelectCardDialog -> {
                    cardSelectLauncher.launch(
                        this,
                        CardSelectLauncher.Type.SUM,
                        walletFilter = NoWalletFilter.NONE
                    )
                }

                AnorGoDialogAction.OpenOrderCardDialog -> {
                    CardNotExistBottomSheet(this)
                        .apply {
                            val tag = CardNotExistBottomSheet::class.simpleName
                            val fragmentManager = this@AnorGoFragment.childFragmentManager
                            // Shows the sheet only when none with this tag is already attached, so
                            // repeated events do not stack duplicate sheets.
                            if (fragmentManager.findFragmentByTag(tag) == null) {
                                show(fragmentManager, tag)
                            }
                        }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Leads to the same add-card screen as the picker's add option.
        binding.actionButton.setOnClickListener {
            navigateToAddCardFragment()
        }

        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Raise screen brightness while the codes are shown; restored in onDestroyView
        layoutParams = activity?.window?.attributes
        // Saves the current level first so onDestroyView can compare against it; the window is
        // only rewritten when that level is below 0.99.
        layoutParams?.let {
            originalBrightness = it.screenBrightness
            if (originalBrightness < targetBrightness) {
                it.screenBrightness = targetBrightness
                activity?.window?.attributes = layoutParams
            }
        }

    }

    private fun navigateToAddCardFragment() {
        val navigation = anorCheckScreenNavigation as FragmentScreenNavigationImpl
        replaceFragment(navigation.host, AddCardFragment(), true, true)
    }

    private fun navigateToOrderCardFragment() {
        val navigation = anorCheckScreenNavigation as FragmentScreenNavigationImpl
        val args = CardsOrderArgs(null, "All_services")
        // Sized for the single args entry it holds.
        val bundle = Bundle(1)
        bundle.putParcelable("uz.gallenex.feature.card.order.args", args)
        val fragment = CardsOrderFragment()
        fragment.arguments = bundle
        replaceFragment(navigation.host, fragment, true, true)
    }
}
