/*
 * Shows the user's profile screen and reacts to edits on it. Setup wires click handlers, observes
 * view-model LiveData for loading and messages, and observes session-store LiveData for user
 * details, avatar path and organization state. It also fills the phone and passport fields from
 * stored preferences. Tapping the photo opens a gallery picker, and the chosen image's Uri goes to
 * the view model for upload. The avatar is loaded through Glide with the session's bearer token.
 * The passport-series radio dialog reports back to this fragment as its listener, and a refresh
 * asks the view model to change client passport data.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.github.dhaval2404.imagepicker.ImagePicker
import uz.gallenex.retail.ui.main.fragments.profile.ProfileViewModel
import uz.anormobile.retail.R

class ProfileFragment : BaseFragment(R.layout.main_profile), RadioDialog.RadioDialogListener {

    /**
     * Scoped to this fragment, so the view model survives configuration changes but not the
     * fragment's removal.
     */
    private val viewModel by viewModels<ProfileViewModel>()

    private val binding by viewBinding(MainProfileBinding::bind)
    override fun setupViews(view: View) = with(binding) {
        imageViewMenu.setOnClickListener {
            onBackPressed()
        }
        textViewTitle.setOnClickListener { Dialogs.openDialog(requireActivity().supportFragmentManager) }
        // Changing the passport series is only allowed when the feature is switched on
        passportSeries.isEnabled =
            AppContainer.get().featureToggles().find(PassportSeriesChangeFeature).enabled
        passportSeries.setOnClickListener {
            // The fragment itself is passed as the RadioDialogListener that receives the dialog's
            // callbacks.
            val dialog = RadioDialog(
                this@ProfileFragment
            )
            dialog.setCancelable(true)
            dialog.show()
        }

        viewModel.loadingState.observe(viewLifecycleOwner) { loading.isVisible = it }
        viewModel.failureMessages.observe(viewLifecycleOwner) { showErrorMessage(it) }
        viewModel.errorMessages.observe(viewLifecycleOwner) { showMessage(it) }
        viewModel.successMessages.observe(viewLifecycleOwner) { showMessage(it) }
        // Like the other observers, this one is tied to the view's lifecycle, so it is removed
        // when the view is destroyed and added afresh when the view is recreated.
        sessionStore.userDetails.observe(viewLifecycleOwner) { setFromUserDetails(it) }
        sessionStore.avatarPath.observe(viewLifecycleOwner) { loadAvatar(it) }
        sessionStore.organizationState.observe(viewLifecycleOwner) { setOrganizationEnabled(it) }

        // The stored value may be null, so it falls back to an empty string before formatting.
        textViewClientPhone.text =
            (sessionStore.prefs.getString("AUTH_PHONE_NUMBER", String.empty()) ?: "").formatPhoneNumber()

        textViewClientPassport.text = sessionStore.prefs.getString("PASSPORT_NUMBER", "")

        imageViewProfile.setOnClickListener {
            openImagePicker()
        }
    }

    /**
     * Acts only when the activity's back stack holds at least one entry; otherwise the call does
     * nothing.
     */
    override fun onBackPressed() {
        val fragmentManager = requireActivity().supportFragmentManager

        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.setFragmentVisibility(0, false)
        }
    }

    fun openImagePicker() {
        // Limits picks to PNG or JPEG images from the gallery, cropped, compressed to about 1024
        // KB and at most 720x720 pixels. The resulting intent is started through
        // pickImageLauncher.
        ImagePicker.with(this)
            .galleryOnly()
            .crop()
            .galleryMimeTypes(arrayOf("image/png", "image/jpg", "image/jpeg"))
            .compress(1024)
            .maxResultSize(720, 720)
            .createIntent { intent ->
                pickImageLauncher.launch(intent)
            }
    }

    /**
     * Registered in a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Cancelled results are ignored, and a result without a Uri uploads nothing.
            result.data?.data?.let(viewModel::uploadImage)
        }
    }

    override fun onRefresh() {
        viewModel.changeClientPassportData()
    }

    private fun loadAvatar(data: String?) {
        // Center-crops the image first and then rounds its corners with a 36-pixel radius.
        val requestContext = RequestOptions().transforms(CenterCrop(), RoundedCorners(36))

        // The avatar endpoint requires the session's bearer token
        val authHeader = LazyHeaders.Builder()
            .addHeader("Authorization", "Bearer ${sessionStore.authSession.accessToken}")
            .build()
        // The avatar path is appended to the base URL, and the placeholder stays visible until the
        // load finishes.
        val useglide = Glide.with(requireActivity())
            .load(GlideUrl("https://api.example$data", authHeader))
            .placeholder(R.drawable.ic_profile_round)

        useglide.apply(requestContext).into(binding.imageViewProfile)
    }
}
