/*
 * Screen where a name is typed. Continue is enabled only while the field has text, and pressing it
 * raises the loading flag. Each emission of navigationThought clears that flag again. On every
 * resume, a CardChildNameView event is sent with the productName argument.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uz.anormobile.retail.R

class JuniorDataInputFragment : BaseMainFragment(R.layout.fragment_input_junior_data) {

    val loading = ObservableBoolean(false)
    lateinit var binding: FragmentInputJuniorDataBinding

    override fun initViews(view: View) {
        with(FragmentInputJuniorDataBinding.bind(view)) {
            binding = this
            // The layout binding reads this same flag, so setting it from either listener updates
            // the view.
            binding.loading = loading

            btBack.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            editTextFieldName.doAfterTextChanged {
                // A null Editable leaves the button state unchanged.
                it ?: return@doAfterTextChanged
                btContinue.isEnabled = it.isNotEmpty()
            }

            btContinue.setOnClickListener {
                loading.set(true)
            }

            editTextFieldName.requestFocus()
            lifecycleScope.launch {
                // collectLatest keeps running while the fragment's lifecycleScope is alive, so the
                // loading flag is cleared on every emission until the fragment is destroyed.
                navigationThought.collectLatest {
                    loading.set(false)
                }
            }
        }
    }

    /**
     * The event is sent again each time the screen returns to the foreground. A missing argument
     * sends an empty string.
     */
    override fun onResume() {
        super.onResume()
        arguments?.getString("productName")
                .orEmpty().let {
                    DI.appComponent().eventBus().sendEvent(CardChildNameView(it))
                }
    }

    companion object {
        @JvmField
        val INITIAL_VALUE = 0
    }
}
