/*
 * Receives the face screen's back presses and its non-loading verification results.
 */
package uz.gallenex.retail.ui.identification.screen.photo

interface Navigator {

  fun goBack()

  fun showResult(result: FaceVerificationViewModel.Result)
}
