/*
 * Shows the selfie under check as a circular image and passes the face-check outcome on to a
 * navigator. On first creation it reads the selfie path and auth flag from the arguments and
 * submits them to an activity-scoped view model. The view then collects that model's result flow.
 * Each non-loading Result goes to the navigator, which also handles back presses.
 */
package uz.gallenex.retail.ui.identification.screen.photo

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.progressindicator.LinearProgressIndicator
import java.io.File
import uz.gallenex.retail.ui.identification.RemoteIdentificationViewModel2
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import uz.myid.android.sdk.BaseIdentificationFragment
import uz.myid.android.sdk.C34
import uz.myid.android.sdk.FaceCheckShownEvent
import uz.myid.android.sdk.FragmentVerificationFaceBinding
import uz.myid.android.sdk.binding.viewBinding

class FaceVerificationFragment :
  BaseIdentificationFragment(R.layout.fragment_verification_face) {

  // Binds the layout's views; fails with the resource name of the first missing view.
  private val binding: FragmentVerificationFaceBinding by viewBinding { fragment: Fragment ->
    val view = fragment.requireView()
    // Holds the ID of the view being checked, so a failed lookup names that view; for example, if
    // textProgress1 is absent, the exception carries its resource name.
    var id = R.id.imageViewSelfie
    val imageViewSelfie = ViewBindings.findChildViewById<View>(view, R.id.imageViewSelfie) as AppCompatImageView?
    if (imageViewSelfie != null) {
      id = R.id.progressBar
      if ((ViewBindings.findChildViewById<View>(view, R.id.progressBar) as LinearProgressIndicator?) != null) {
        id = R.id.textProgress1
        if ((ViewBindings.findChildViewById<View>(view, R.id.textProgress1) as AnorTextView?) != null) {
          id = R.id.textProgress2
          if ((ViewBindings.findChildViewById<View>(view, R.id.textProgress2) as AnorTextView?) != null) {
            // Reached only when all four views exist; the root must be a ConstraintLayout or this
            // cast throws.
            return@viewBinding FragmentVerificationFaceBinding(view as ConstraintLayout, imageViewSelfie)
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  /**
   * Resolved against the activity's ViewModelStore, so the instance outlives this fragment and is
   * shared with others in the activity asking for the same class.
   */
  private val viewModel: FaceVerificationViewModel by createViewModelLazy(
    RemoteIdentificationViewModel2::class,
    { requireActivity().viewModelStore },
    { requireActivity().defaultViewModelCreationExtras },
    { requireActivity().defaultViewModelProviderFactory }
  )

  /**
   * Must be assigned before a back press or a result arrives; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var navigator: Navigator

  override fun onBackPressed() {
    navigator.goBack()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    getComponent().injectPhoto(this)

    // Submitted once per fragment instance; recreating the view or restoring state does not resubmit.
    if (savedInstanceState == null) {
      val args = requireArguments()
      // A missing path argument fails here with IllegalArgumentException before anything is
      // submitted.
      viewModel.submitFace(File(requireNotNull(args.getString(PARAM_SELFIE_PATH))), args.getBoolean(PARAM_IS_AUTH))
    }
  }

  override fun onResume() {
    super.onResume()

    // Tracked on every resume, so coming back to this screen logs it again.
    analyticsTracker.track(FaceCheckShownEvent())
  }

  override fun onStart() {
    super.onStart()
    // Sent on every start, in addition to the resume tracking.
    sendEvent(C34.FACE_CHECK_VIEW, null)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val selfiePath = requireNotNull(requireArguments().getString(PARAM_SELFIE_PATH))
    val isAuth = requireArguments().getBoolean(PARAM_IS_AUTH)

    val file = File(selfiePath)
    // Loads through the activity's Glide request manager and crops the image to a circle.
    Glide.with(requireActivity())
      .`as`(Drawable::class.java)
      .load(file)
      .transform(CircleCrop())
      .into(binding.imageViewSelfie)

    // The file is submitted from onCreate, so recreating the view does not submit it again.

    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      // Loading states are not forwarded to the navigator.
      viewModel.resultState.collect {
        // resultState is typed Any, so values that are not a Result are dropped as well.
        if (it is FaceVerificationViewModel.Result && it != FaceVerificationViewModel.Result.Loading) {
          navigator.showResult(it)
        }
      }
    }
  }

  companion object {
    /**
     * Argument keys: callers put the selfie file path as a string and the auth flag as a boolean.
     */
    const val PARAM_SELFIE_PATH = "face.file.path"
    const val PARAM_IS_AUTH = "face.file.isAuth"
  }
}
