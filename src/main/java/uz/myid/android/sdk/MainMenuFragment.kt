/*
 * Drives the main menu screen. It sets click handlers that open other screens and shows the chosen
 * language, the phone number and the app version. It also observes the activity-wide view model
 * for profile, logout, client-role and card updates. Profile results fill in the name and load the
 * photo with an authorized request. Logout results drive the button's progress and, on success,
 * clear the profile view model and go to login. A user who is not a client yet gets a profile
 * refresh right away, and each card update gets one five seconds later.
 */
package uz.myid.android.sdk

import android.telephony.PhoneNumberUtils
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.profile.ProfileViewModel
import uz.anormobile.retail.R
import uz.myid.android.sdk.AppConstants.ClientRole
import uz.gallenex.retail.ui.main.MainViewModel
import uz.myid.android.sdk.ProfileResult.Error
import uz.myid.android.sdk.ProfileResult.Loading
import uz.myid.android.sdk.ProfileResult.Success

class MainMenuFragment : BaseFragment(R.layout.main_menu) {

    companion object {

        const val INITIAL_INDEX = 0
    }

    /**
     * Set in onViewCreated, so any use before that throws.
     */
    lateinit var binding: MainMenuBinding

    /**
     * Scoped to the activity, so profile, logout and role state outlive this fragment's view.
     */
    private val viewModel by activityViewModels<MainViewModel>()

    /**
     * Scoped to this fragment; it performs logout and clearing and gives access to the last
     * request and the language preference.
     */
    private val viewModelDelegate by viewModels<ProfileViewModel>()

    /**
     * Bound into the layout and set to true once a profile result arrives, success or error;
     * nothing here sets it back to false.
     */
    val loading = ObservableBoolean(false)

    override fun onViewCreated(view: View) {
        binding = MainMenuBinding.bind(view)

        binding.setLoading(loading)

        // A user who is not a client yet gets the profile reloaded right away
        if (viewModel.clientRole.value == ClientRole.ROLE_NOT_CLIENT) {
            viewModel.refreshProfile()
        }

        // CardUtils.isNewDesign chooses between the new and old transaction screens, and the
        // incident board below follows the same switch.
        binding.ivTransaction.setOnClickListener { findNavController().navigate(if (CardUtils.isNewDesign()) R.id.mainTransactionFragment else R.id.mainTransactionFragmentOld) }
        binding.btnLogout.setOnClickListener { logout() }
        binding.btnTwo.setOnClickListener { findNavController().navigate(R.id.mainMenuFragmentTwo) }
        binding.btnAccount.setOnClickListener { findNavController().navigate(R.id.accountFragment) }
        binding.btnLanguage.setOnClickListener { findNavController().navigate(R.id.languageFragment) }
        binding.tvIncidenceTroubleshootings.setOnClickListener { findNavController().navigate(if (CardUtils.isNewDesign()) R.id.mainIncidentBoardFragment else R.id.mainIncidentBoardFragmentOld) }

        binding.ivChat.setOnClickListener {
            findNavController().navigate(R.id.chatFragment)
        }
        binding.tvTerm.setOnClickListener {
            findNavController().navigate(R.id.mainTermsFragment)
        }

        binding.btnVCardStatusCheck.setOnClickListener {
            findNavController().navigate(NavMainDirections.actionGlobalVCardStatusActivity())
        }

        // The support row and its divider are shown or hidden together, from one flag read once
        // when the view is created.
        val enabled = viewModel.isSupportVisible
        binding.linearSupport.setVisibility(if (enabled) View.VISIBLE else View.GONE)
        binding.linearSupportDivider.setVisibility(if (enabled) View.VISIBLE else View.GONE)

        binding.linearSupport.setOnClickListener { findNavController().navigate(R.id.supportFragment) }
        binding.tvPrivacyPolicy.setOnClickListener { findNavController().navigate(R.id.privacyPolicyFragment) }
        binding.tvFaq.setOnClickListener { findNavController().navigate(R.id.faqFragment) }
        binding.ivNotifications.setOnClickListener { findNavController().navigate(R.id.notificationsFragment) }

        // The language code defaults to ru when missing. A code other than en, ru or uz leaves the
        // label text as the layout set it.
        val token = viewModelDelegate.repository.preferences.getString("lang", "ru") ?: "ru"

        when (token) {
            "en" -> binding.btnCurrentLanguage.text = "English"
            "ru" -> binding.btnCurrentLanguage.text = "Русский"
            "uz" -> binding.btnCurrentLanguage.text = "O’zbek"
        }

        val phone: String? =
            viewModel.preferences.getString("AUTH_PHONE_NUMBER", "")
        // The stored digits get a plus sign and are formatted with UZ as the default region.
        val formattedNumber: String =
            PhoneNumberUtils.formatNumber("+$phone", "UZ")
        binding.tvPhone.text = formattedNumber

        viewModel.profileInfo.observe(viewLifecycleOwner) {
            // Runs in the view's lifecycle scope, so the work stops when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                when (it) {
                    is Error -> {
                        // On error, the name comes from the stored NAME_SURNAME preference, or is
                        // empty if that preference is absent.
                        val nameSurname =
                            viewModel.preferences.getString(
                                PrefKey.NAME_SURNAME.value,
                                ""
                            )
                        binding.tvNameSurname.text = nameSurname
                        loading.set(true)
                    }

                    is Success -> {
                        // Missing parts become empty; for example, firstName Ali with no lastName
                        // gives "Ali " with a trailing space.
                        val nameSurname = "${it.data.firstName ?: ""} ${it.data.lastName ?: ""}"
                        binding.tvNameSurname.text = nameSurname
                        // The photo loads only when both photo and its url are present.
                        it.data.photo?.url?.let { url ->
                            loadProfileImage(url)
                        }
                        loading.set(true)
                    }

                    else -> {}
                }
            }
        }
        viewModel.logoutResult.observe(viewLifecycleOwner) {
            when (it) {
                is Loading -> {
                    binding.btnLogout.setProgress(true)
                }

                is Error -> {
                    binding.btnLogout.setProgress(false)
                    // The toast shows the message with the profile view model's last request url,
                    // or an empty string if there is none.
                    SmartToast.errorApiUrl(requireContext(),
                        it.message,
                        viewModelDelegate.lastRequest.url ?: "")
                }

                is Success -> {
                    binding.btnLogout.setProgress(false)
                    logoutSuccessfully()
                }

                else -> {}
            }
        }

        // Refreshes again each time the role changes to not-client, not only when the view is
        // created.
        viewModel.clientRole.observe(viewLifecycleOwner) {
            if(it == ClientRole.ROLE_NOT_CLIENT) {
                viewModel.refreshProfile()
            }
        }

        // The version label is a fixed string.
        binding.tvVersion.text = "v 2.18.0"

        viewModel.vCardInfo.observe(viewLifecycleOwner) {
            // Each card update starts its own delayed refresh, so several updates within five
            // seconds lead to several refreshes.
            viewLifecycleOwner.lifecycleScope.launch {
                refreshAfterDelay()
            }
        }

    }

    private fun logout() {
        viewModelDelegate.logout()
    }

    private fun logoutSuccessfully() {
        // Clears the profile view model before moving to the login graph.
        viewModelDelegate.clear()
        findNavController().navigate(R.id.loginNavigation)
    }

    internal suspend fun refreshAfterDelay() {
        delay(5_000)
        viewModel.refreshProfile()
    }


    internal fun loadProfileImage(path: String) {
        // The image is first cropped to fill the view, then its corners are rounded with radius
        // 36.
        val requestOptions = RequestOptions()
            .transforms(
                CenterCrop(),
                RoundedCorners(36)
            )

        // The token is read when the image starts loading and is sent as a Bearer Authorization
        // header with the request.
        val jwtToken = viewModel.session.jwtToken
        val imageUrl =
            GlideUrl(
                "https://mobile.example" + path,
                LazyHeaders.Builder().addHeader("Authorization", "Bearer $jwtToken")
                    .build()
            )
        // The load follows the activity's lifecycle rather than this fragment's view.
        Glide.with(requireActivity()).load(imageUrl).apply(requestOptions).into(binding.ivProfile)
    }

}
