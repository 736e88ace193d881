package uz.myid.android.sdk

import com.google.mlkit.vision.face.Face

object FaceOrientationChecker {
   // True when every head rotation angle lies within -30..30 degrees
   fun isFacingCamera(face: Face): Boolean {
      // The bounds are inclusive, so an angle of exactly 30 or -30 still counts as facing the
      // camera.
      if (face.headEulerAngleX in -30.0f..30.0f
         && face.headEulerAngleY in -30.0f..30.0f
         && face.headEulerAngleZ in -30.0f..30.0f) {
         return true
      } else {
         return false
      }
   }
}
