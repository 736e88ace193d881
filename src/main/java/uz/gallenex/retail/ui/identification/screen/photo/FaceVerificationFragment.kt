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
import uz.myid.android.sdk.AX
import uz.myid.android.sdk.C34
import uz.myid.android.sdk.D
import uz.myid.android.sdk.D34
import uz.myid.android.sdk.Ix
import uz.myid.android.sdk.Kv
import uz.myid.android.sdk.Mm1
import uz.myid.android.sdk.Tk
import uz.myid.android.sdk.wz1
import uz.myid.android.sdk.zz1

class FaceVerificationFragment :
  D34(R.layout.fragment_verification_face) {

  // Binds the layout's views; fails with the resource name of the first missing view.
  private val binding: wz1 by Ix.D(this) { fragment: Fragment ->
    val view = fragment.requireView()
    // Tracks the view being checked so the error names the first missing one, in layout order.
    var id = R.id.imageViewSelfie
    val imageViewSelfie = Kv.s(R.id.imageViewSelfie, view) as AppCompatImageView?
    if (imageViewSelfie != null) {
      id = R.id.progressBar
      if ((Kv.s(R.id.progressBar, view) as LinearProgressIndicator?) != null) {
        id = R.id.textProgress1
        if ((Kv.s(R.id.textProgress1, view) as AnorTextView?) != null) {
          id = R.id.textProgress2
          if ((Kv.s(R.id.textProgress2, view) as AnorTextView?) != null) {
            // The progress views are only checked for presence; the binding keeps just the root
            // and the selfie image.
            return@D wz1(view as ConstraintLayout, imageViewSelfie)
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  /**
   * Scoped to the activity's ViewModelStore, so the state is shared with other screens of that
   * activity.
   */
  private val viewModel: FaceVerificationViewModel by zz1.a(
    this,
    RemoteIdentificationViewModel2::class,
    { requireActivity().viewModelStore },
    { requireActivity().defaultViewModelCreationExtras },
    { requireActivity().defaultViewModelProviderFactory }
  )

  /**
   * Must be assigned before the view is created; onViewCreated and P6 use it without a null check.
   */
  lateinit var navigator: Navigator

  override fun P6() {
    navigator.goBack()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    N6().d(this)
  }

  override fun onResume() {
    super.onResume()

    d().c(Mm1())
  }

  override fun onStart() {
    super.onStart()
    O6(C34.FACE_CHECK_VIEW, null)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Fails fast if the fragment was opened without a selfie path argument.
    val selfiePath = requireNotNull(requireArguments().getString(PARAM_SELFIE_PATH))
    // Defaults to false when the argument is absent.
    val isAuth = requireArguments().getBoolean(PARAM_IS_AUTH)

    val file = File(selfiePath)
    com.bumptech.glide.a.h(requireActivity())
      .i(Drawable::class.java)
      .z(file)
      .q(AX(4), true)
      .w(binding.b)

    // Called on every view creation, so recreating the view submits the same file again.
    viewModel.submitFace(file, isAuth)

    D.i(viewLifecycleOwner).b {
      // Loading states are not forwarded to the navigator.
      Tk.i(viewModel.getResultState()) {
        // Loading is an object, so this identity-based comparison matches it reliably.
        if (it != FaceVerificationViewModel.Result.Loading) {
          navigator.showResult(it)
        }
      }
    }
  }

  companion object {
    const val PARAM_SELFIE_PATH = "face.file.path"
    const val PARAM_IS_AUTH = "face.file.isAuth"
  }
}
