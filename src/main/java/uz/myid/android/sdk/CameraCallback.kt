/*
 * Ignores map's argument and builds a FaceVerificationFragment from target and authMode; target
 * must be a String or the cast throws.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.identification.screen.photo.FaceVerificationFragment

class CameraCallback(target: Any, authMode: Boolean) : FragmentScreenCreator {

    val target: Any
    val authMode: Boolean

    init {
        this.target = target
        this.authMode = authMode
    }

    override fun map(obj: Any?): Any {
        val path = target as String
        return FaceVerificationFragment.newInstance(path, authMode)

    }

}
