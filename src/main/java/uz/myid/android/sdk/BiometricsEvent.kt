/*
 * Three biometrics events, each paired with a fixed lowercase string value.
 */
package uz.myid.android.sdk

enum class BiometricsEvent(val value: String) {
    BIOMETRICS_VIEW("biometrics_view"),
    BIOMETRICS_BUTTON_ALLOW("biometrics_button_allow"),
    BIOMETRICS_NEXT_MAIN("biometrics_next_main")
}
