/*
 * Turns each one-shot transfers screen effect into navigation. Pickers and selectors open through
 * the navigation host from the fragment's component. Their results go to per-effect handlers along
 * with the fragment's viewLifecycleOwner. Back navigation goes through the activity's back
 * dispatcher, and effect types not matched here are ignored.
 */
package uz.myid.android.sdk

class EffectCollector(
    private val fragment: TransfersMainFragment
) : suspend (ScreenEffect) -> Unit {

    override suspend fun invoke(value: ScreenEffect) {
        when (value) {
            is ScreenEffect.OpenCardPicker -> {
                val q = fragment.component.value.navigationHost()
                // The picker title is resolved from a string resource, and the card and wallet
                // filters pass through unchanged.
                q.createCardPicker(
                    fragment.childFragmentManager,
                    fragment.getString(value.titleRes),
                    value.cardFilter,
                    value.walletFilter
                ).load(fragment.viewLifecycleOwner, SubmitResultHandler(fragment, value))
            }

            is ScreenEffect.NavigateBack -> {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            is ScreenEffect.ShowCheque -> {
                // Unlike the pickers, the cheque dialog gets the activity's supportFragmentManager
                // rather than the child fragment manager.
                fragment.component.value.navigationHost().openCardSelector(
                    ChequeDialogArgs(
                        value.cheque,
                        fragment.requireActivity().supportFragmentManager
                    )
                ).load(fragment.viewLifecycleOwner, ResultHandler5(fragment))
            }

            is ScreenEffect.OpenTransferOtp -> {
                // No result handler is attached for the OTP screen.
                fragment.component.value.navigationHost().openTransferOtp(value.args)
            }

            is OpenWalletSelector -> {
                fragment.component.value.navigationHost()
                    .openWalletSelector(FragmentManagerHolder(fragment.childFragmentManager))
                    .load(fragment.viewLifecycleOwner, FormEventForwarder(fragment))
            }

            is OpenAccountSelector -> {
                fragment.component.value.navigationHost()
                    .openAccountSelector(
                        LifecycleFragmentHolder(
                            fragment.viewLifecycleOwner,
                            fragment.childFragmentManager
                        )
                    ).load(fragment.viewLifecycleOwner, RecipientResultListener2(fragment))
            }
        }
    }
}
