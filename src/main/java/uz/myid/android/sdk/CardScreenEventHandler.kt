/*
 * Reacts to card-screen events by casting the first argument to ChangeUzcardPinArgsHolder and the
 * bound receiver to CardDetailsFragment2, then doing UI work inside that fragment for each event
 * subtype. Branches either open fragments through openFragment, replaceFragmentPlain or the shared
 * navigator, or show bottom sheets, dialogs and toasts. Several of them also update
 * mainViewModel.selectedCard or trigger reloads first. Most dialog branches first check that the
 * fragment's lifecycle is at least STARTED.
 */
package uz.myid.android.sdk

import com.github.terrakok.cicerone.androidx.Creator
import android.os.Bundle
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import uz.gallenex.feature.payments.argument.MainPaymentArgs
import uz.gallenex.retail.ui.main.MainActivity
import uz.anormobile.retail.R

/**
 * Exposed as a two-argument function reference, so callers pass the event as p1; the bound
 * receiver supplies the fragment.
 */
class CardScreenEventHandler(arity: Int, receiver: Any?, ownerClass: Class<*>?, name: String?, signature: String?, flags: Int) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags),
    Function2<Any?, Any?, Any?>
{
    /**
     * Both casts throw ClassCastException if the event or the receiver has another type; p2 is
     * never read.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val event = p1 as ChangeUzcardPinArgsHolder
        val fragment = receiver as CardDetailsFragment2
        with(fragment) {

            // Used as a statement, so an event matching no branch falls through without any
            // action.
            when (event) {

                is ShowToast -> {
                    Toast.makeText(requireContext(), event.a, Toast.LENGTH_SHORT).show()
                    // Clears the loading flag so the screen stops showing progress after the
                    // toast.
                    isLoading.set(false)
                }

                is CardBalancesReceived -> {
                    val card = event.a
                    // A null balance list becomes an empty one, so the sheet always receives a
                    // list.
                    val balances = card.balances ?: arrayListOf()
                    Logger2.Log2.logVerbose("Balances: $balances")
                    // Looks up the card token in the shared preferences map and falls back to
                    // "UZS" when there is no entry, e.g. a card never given a currency.
                    val selectedCurrencyCode = mainViewModel.sharedPreferences.all[card.token]?.toString() ?: "UZS"
                    val cardName = card.name ?: ""
                    val flowArgument = arguments?.getString("flow")
                    val settingsSheet = CardCurrencyBottomSheet().apply {
                        arguments = Bundle().apply {
                            putString("currency", selectedCurrencyCode)
                            // Copied into an ArrayList because putParcelableArrayList only accepts
                            // that type.
                            putParcelableArrayList("data", ArrayList(balances))
                            putString("card_argument", cardName)
                            putString("flow", flowArgument)
                        }
                        // The selection callback keeps both the card and this fragment so it can
                        // act on them after a choice.
                        onSelected = CardCurrencySelectedAction(card, fragment)
                    }
                    settingsSheet.show(fragment.childFragmentManager, "card_settings")
                }

                is OpenCardSelect -> {
                    // Clears the shared selected card before the select screen opens, so no
                    // earlier choice carries over.
                    mainViewModel.selectedCard.setValue(null)
                    requireActivity().supportFragmentManager.openFragment(
                        CardSelectFragment().apply { arguments = bundleOf("flow" to "Cards") },
                        true,
                        true
                    )
                }

                is NavigateCommand -> {
                    // The Creator returns the same fragment instance carried by the event each
                    // time it is invoked.
                    AppContainer.getInstance().navigator().navigate(FragmentScreen.create(Creator { event.destination }, 3))
                }

                is OpenCardDetails -> {
                    // Sets the shared selected card before opening the transfer screen.
                    mainViewModel.selectedCard.setValue(event.a)
                    requireActivity().supportFragmentManager.openFragment(
                        CardToCardFragment().apply {
                            arguments = bundleOf(
                                "uz.gallenex.retail.ui.main.fragments.p2p.select.card" to CardMapper2.toAbstractCard(
                                    CardInfoMapper.toCardInfoList(event.a.toCardResponse()).first()
                                ),
                                "card_brand" to event.a.cardBrand,
                                "screen_from" to "Cards"
                            )
                        },
                        true,
                        true
                    )
                }

                is OpenPayments -> {
                    mainViewModel.selectedCard.setValue(event.a)
                    // The feature flag picks between replacing the current screen with
                    // PaymentsFragment and switching MainActivity's pager to index 2.
                    if (AppContainer.getInstance().featureFlags().getFeatureValue(NewTransfersScreenFlag).enabled) {
                        // With no attached activity, the safe calls skip the replacement silently.
                        activity?.supportFragmentManager?.replaceFragmentPlain(
                            PaymentsFragment().apply {
                                paymentArgs = MainPaymentArgs("Cards")
                            }
                        )
                    } else {
                        (requireActivity() as MainActivity).binding.viewPager.currentItem = 2
                    }
                }

                is OpenCardSettings -> {
                    val card = event.a
                    // Computed from the card bin and passed to the settings sheet as the isTria
                    // flag.
                    val isTria = card.bin.isPrefix98606004()
                    val token = card.token
                    val flowArgument = arguments?.getString("flow")
                    val sheet = CardSettingsBottomSheet().apply {
                        arguments = Bundle().apply {
                            putSerializable("card", card)
                            putBoolean("isTria", isTria)
                            putString("cardToken", token)
                            putString("flow", flowArgument)
                            putBoolean("isInfoVisible", false)
                            putSerializable("takenCreditKey", null)
                        }
                    }
                    sheet.show(childFragmentManager, "card_settings")
                }

                is RefreshCard -> {
                    // Runs on the view lifecycle scope, so the refresh is cancelled when the
                    // fragment's view is destroyed; reading viewLifecycleOwner throws if no view
                    // exists.
                    viewLifecycleOwner.lifecycleScope.launch {
                        refreshCard(event)
                    }
                }

                is NoOpEvent -> {
                    // no action
                }

                is PinResetSuccess -> {
                    // Showing a sheet when the fragment is below STARTED is skipped, so the
                    // success message is dropped rather than shown late.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        val bottomSheet = BottomSheetFactory.newInstance(
                            isSuccess = true,
                            title = getString(R.string.successful),
                            subTitle = ""
                        )
                        bottomSheet.show(requireActivity().supportFragmentManager, "reset")
                    }
                }

                is PinChangeResult -> {
                    // Status code "125" takes the first-time PIN path: log event, info dialog,
                    // then a card reload; any other code logs a PIN change and shows a success
                    // sheet.
                    if (event.a.statusCode == "125") {
                        mainViewModel.logEvent("home_cards_card_pin_set_1_time")
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            PinInfoDialogFragment().show(requireActivity().supportFragmentManager, "pinSet")
                        }
                        // Runs whether or not the dialog was shown, because only the dialog sits
                        // behind the lifecycle check.
                        mainViewModel.loadCards()
                    } else {
                        mainViewModel.logEvent("home_cards_card_pin_change")
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            BottomSheetFactory.newInstance(
                                isSuccess = true,
                                title = getString(R.string.successful),
                                subTitle = "ПИН-код для Карты успешно установлен"
                            ).show(requireActivity().supportFragmentManager, "cardIsSet")
                        }
                    }
                }

                is ReloadCards -> {
                    mainViewModel.loadCards()
                    mainViewModel.loadWallets()
                    // Loading is cleared right after both loads are requested, not when they
                    // finish.
                    isLoading.set(false)
                }

                is OpenChangeUzcardPin -> {
                    val args = event.a
                    requireActivity().supportFragmentManager.openFragment(
                        ChangeUzcardPinFragment().also { it.setChangeArgs(args) },
                        true,
                        true
                    )
                }

                is ShowMessageEffect -> {
                    // A null message falls back to the generic try-later text.
                    val message = event.a ?: resources.getString(R.string.error_try_later)
                    val bottomSheet = BottomSheetFactory.create(
                        title = "",
                        icon = R.drawable.cross_mark,
                        des = message,
                        isBtnVisible = false,
                        btnText = R.string.to_close
                    )
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        // showNow commits the transaction immediately, so the sheet is attached
                        // before this call returns.
                        bottomSheet.showNow(requireActivity().supportFragmentManager, "")
                    }
                }

                is ShowDefaultError -> {
                    val message = event.a

                    // Shows the generic try-later text with a cross icon and no button.
                    val bottomSheet = BottomSheetFactory.create(
                        title = "",
                        icon = R.drawable.cross_mark,
                        des = resources.getString(R.string.error_try_later),
                        isBtnVisible = false,
                        btnText = R.string.to_close
                    )

                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        bottomSheet.showNow(requireActivity().supportFragmentManager, "")
                    }
                }

                // Matched by equality rather than by type, so this branch only applies to that
                // single object.
                NoOpConfig -> {
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        val bottomSheetFragment = BottomSheetFactory.newInstance(
                            isSuccess = true,
                            title = getString(R.string.successful),
                            subTitle = getString(R.string.successfully_send_for_closure_card)
                        )
                        bottomSheetFragment.show(
                            requireActivity().supportFragmentManager,
                            "successfully_send"
                        )
                    }
                }
            }
        }
        // Returns Unit because the Function2 signature declares Any? as the result.
        return Unit
    }
}
