package uz.myid.android.sdk

class IdentificationFaceScreen : AnalyticsEvent2(
    4,
    "identification_next_face",
    "Identification"
) {
    /**
     * Turns on capture for this screen event with a true flag.
     */
    override val params = RemoteIdFlowParamSetter(true)
}
