/*
 * Screen where the user picks a card or an account as the wallet type. The card option navigates
 * to the add-card destination with LayoutType.complete, default AddCardOptions and an empty card
 * number. The account option navigates with its type passed as a Gson JSON string built from
 * NavType.InstallmentWalletType2. The screen also watches the shared accountsLiveData and shows a
 * toast when a successful result has no accounts.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import uz.anormobile.retail.R

class SelectWalletTypeFragment : BaseMainFragment(R.layout.fragment_select_wallet_type) {
    private var showAccount = true
    private var showCard = true

    override fun initViews(view: View) {
        val binding = FragmentSelectWalletTypeBinding.bind(view)
        // Back is delegated to the activity's back handling.
        binding.imageViewBack.setOnClickListener { requireActivity().onBackPressed() }
        binding.constraintElectronCard.setOnClickListener {
            findNavController().navigate(
                mainGraphDirections.selectToMainAddCardFragment(
                    elayoutType = LayoutType.complete,
                    addCardOptions = AddCardOptions(),
                    cardNumber = EMPTY_STRING
                )
            )
        }
        binding.constraintAccount.setOnClickListener {
            findNavController().navigate(
                SelectWalletTypeFragmentDirections.mainAction(
                    type = Gson().toJson(
                        NavType.InstallmentWalletType2(
                            elayoutType = LayoutType.complete
                        )
                    )
                )
            )
        }
        // Observed with viewLifecycleOwner, so the observer
        // stays tied to the view's lifecycle.
        mainViewModel.accountsLiveData.observe(viewLifecycleOwner) { response ->
            if (response is Resource.Success) {
                // The toast appears only when the list is empty or missing; any other size, or a
                // result that is not Success, does nothing.
                when (response.data?.size) {
                    0, null ->
                        Toast.makeText(
                            requireContext(),
                            "Iltimos bank ilovasi orqali qoshimcha hisob raqam oching",
                            Toast.LENGTH_SHORT
                        ).show()
                }
            }
        }
    }
}
