package uz.myid.android.sdk

/**
 * A screen of the remote identification that the presenter pushes by its type: 17 is the
 * identification's own face camera, opened while face recognition (the MyID SDK) is off.
 */
class FeatureDispatcher(private val type: Int) : FragmentScreenCreator {
    override fun map(it: Any?): Any = when (type) {
        17 -> FaceCameraFragment()
        else -> throw IllegalArgumentException("No identification screen of type $type")
    }
}
