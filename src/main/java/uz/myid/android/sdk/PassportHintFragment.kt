/*
 * Shows a passport example image matching the app language and goes back when the action button is
 * pressed.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import uz.anormobile.retail.R

class PassportHintFragment : Fragment(R.layout.fragment_hint_passport) {

    /**
     * Rebinds the current view on every access, so it only works while the fragment's view exists.
     */
    private val binding: FragmentHintPassportBinding get() = PassportHintBindingFactory(1)(this)

    @Suppress("UNCHECKED_CAST")
    private val componentLazy: RemoteIdentificationComponent by lazy(mode = LazyThreadSafetyMode.NONE) {
        (requireActivity() as ComponentOwner<RemoteIdentificationComponent>).component
    }
    private val viewModelLazy by lazy(mode = LazyThreadSafetyMode.NONE) {
        componentLazy.createViewModel()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Only "uz" and "en" have their own images; any other language value falls back to
        // passpord_ru.
        val int = when (AppLanguage.appLang) {
            "uz" -> R.drawable.passport_uz
            "en" -> R.drawable.passport_en
            else -> R.drawable.passpord_ru
        }
        
        binding.passportImage.setImageResource(int)
        
        binding.actionButton.setOnClickListener {
            // Goes through the back dispatcher, so registered back callbacks run as for a system
            // back press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
    
}
