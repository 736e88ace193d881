/*
 * Shows a language picker and ticks the radio button that matches the saved "lang" preference.
 * When the user picks a language, it resets the cached update times and applies the language in
 * two places. It then restarts MainActivity in a cleared task so the UI is rebuilt in the new
 * language.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import java.util.Locale
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.profile.sub.lang.LangViewModel

class LanguageFragment : BaseFragment(uz.anormobile.retail.R.layout.settings_language) {
    lateinit var binding: FragmentLangBinding
    lateinit var viewModel: LangViewModel

    override fun onViewCreated(view: View) {
        binding = FragmentLangBinding.bind(view)
        viewModel = ViewModelProvider(this)[LangViewModel::class]

        binding.imageViewBack.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        // A missing or null value falls back to "ru". Any other stored code leaves all three
        // radios unchecked.
        val currentLanguage = viewModel.sharedPreferences.getString("lang", "ru") ?: "ru"
        when (currentLanguage) {
            "en" -> binding.radioEnglish.isChecked = true
            "ru" -> binding.radioRussian.isChecked = true
            "uz" -> binding.radioUzbek.isChecked = true
        }

        // Each button checks itself before the restart, so the choice shows at once.
        binding.radioUzbek.setOnSafeClickListener {
            binding.radioUzbek.isChecked = true
            applyLanguageAndRestart("uz")
        }

        binding.radioRussian.setOnSafeClickListener {
            binding.radioRussian.isChecked = true
            applyLanguageAndRestart("ru")
        }

        binding.radioEnglish.setOnSafeClickListener {
            binding.radioEnglish.isChecked = true
            applyLanguageAndRestart("en")
        }
    }

    private fun applyLanguageAndRestart(language: String) {
        // Reset cached update times so data is reloaded in the new language
        val preferences = App.appComponent().preferencesProvider().getPreferences("ANOR_PREFERENCES")
        // INITIAL_STATE is 0, so both timestamps become zero. This makes the deposit and credit
        // data count as stale and be fetched again. Each edit is applied separately and
        // asynchronously.
        preferences.edit().putLong("LAST_TIME_DEPOSITS_UPDATE", INITIAL_STATE.toLong()).apply()
        preferences.edit().putLong("CREDITS_LAST_UPDATE_TIME", 0L).apply()
        // The locale is set both on the app-wide locale manager and through the view model's
        // language manager.
        App.appComponent().localeManager().setLocale(Locale(language))
        viewModel.languageManager.setLanguage(requireContext(), language)
        val intent = Intent(requireActivity(), MainActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK removes the existing activities, including this
            // fragment's host, so nothing keeps the old language.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
    }

    private companion object {
        const val INITIAL_STATE = 0
    }
}
