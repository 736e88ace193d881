/*
 * Shows two ID card images picked by app language and goes back through the back dispatcher when
 * the action button is pressed.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import uz.anormobile.retail.R

class HintIdCardFragment : Fragment(R.layout.fragment_hint_id_card) {

    /**
     * The activity is cast without a check, so the host must provide
     * RemoteIdentificationComponent; NONE means no locking, so read it from the main thread only.
     */
    private val componentLazy: Lazy<RemoteIdentificationComponent> = lazy(LazyThreadSafetyMode.NONE) {
        (requireActivity() as ComponentOwner<RemoteIdentificationComponent>).provideComponent()
    }

    private val viewModelLazy =
        lazy(LazyThreadSafetyMode.NONE) { componentLazy.value.createViewModel() }

    /**
     * Rebinds on every access, so it is only valid while the view exists.
     */
    private val binding get() = HintIdCardBindingFactory()(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // uz and en get their own images; any other language, ru included, falls back to the ru
        // pair.
        val (imageIdTop, imageIdBottom) = when (AppLanguage.appLang) {
            "uz" -> R.drawable.id_top_uz to R.drawable.id_bottom_uz
            "en" -> R.drawable.id_top_en to R.drawable.id_bottom_en
            else -> R.drawable.id_top_ru to R.drawable.id_bottom_ru
        }

        binding.topImage.setImageResource(imageIdTop)
        binding.bottomImage.setImageResource(imageIdBottom)

        binding.actionButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
