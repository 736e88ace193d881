/*
 * Hint screen for ID cards that shows top and bottom images picked by app language, sends a
 * passport-type analytics event on resume in the forget-key flow, and wires its action button to a
 * click dispatcher.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import uz.gallenex.retail.data.analytics.keyword.model.PassportType
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity
import uz.gallenex.retail.ui.auth.liveness.model.UsageFlow
import uz.anormobile.retail.R

internal class HintIdCardFragment2 : Fragment(R.layout.fragment_hint_id_card) {

    /**
     * Binds through requireView, so the binding is usable only while the fragment's view exists,
     * as in onViewCreated.
     */
    private val binding by FragmentViewModels.viewBinding(this) { fragment: Fragment ->
        FragmentHintIdCardBinding.bind(fragment.requireView())
    }

    override fun onResume() {
        super.onResume()

        val analytics = AppContainer.analyticsService
        // A host that is not a LivenessActivity, or a null flow, yields null and sends nothing.
        when ((requireActivity() as? LivenessActivity)?.usageFlow) {
            UsageFlow.FORGET_KEY -> PassportTypeEvent(PassportType.ID)
            null -> null
        }?.let { analytics.send(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appLang = AppLanguage.appLang
        // Any language other than uz or en falls back to the Russian images.
        val (top, bottom) = when {
            appLang == "uz" -> R.drawable.id_top_uz to R.drawable.id_bottom_uz
            appLang == "en" -> R.drawable.id_top_en to R.drawable.id_bottom_en
            else -> R.drawable.id_top_ru to R.drawable.id_bottom_ru
        }
        binding.topImage.setImageResource(top)
        binding.bottomImage.setImageResource(bottom)

        binding.actionButton.setOnClickListener(ClickDispatcher9(this, 8))
    }
}
