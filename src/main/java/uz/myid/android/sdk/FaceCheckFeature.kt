/*
 * An AnalyticsEvent2 whose params are supplied by a FaceCheckConfig built with true.
 */
package uz.myid.android.sdk

class FaceCheckFeature : AnalyticsEvent2(4, "facecheck_view", "FaceCheck") {

    val screen = FaceCheckConfig(true)

    override val params: (MessageSink) -> Unit
        get() = screen
}
