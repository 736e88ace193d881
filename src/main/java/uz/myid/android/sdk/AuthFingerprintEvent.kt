package uz.myid.android.sdk

/**
 * An event of the biometric-access screen, with the sign-in step it was opened from and, when
 * given, the biometric type.
 */
class AuthFingerprintEvent(
    name: BiometricsEvent,
    private val entryPoint: String?,
    private val biometricType: String?,
) : AnalyticsEvent2(4, name.value, "Biometrics") {

    override val params: (MessageSink) -> Unit = { sink ->
        if (entryPoint != null) sink.setNamedValue(entryPoint, "entry_point")
        if (biometricType != null) sink.setNamedValue(biometricType, "biometric_type")
    }

    override fun track(store: AnalyticsStore) {
        store.params().put(EventParam.SCREEN_FROM, "Biometrics")
    }
}
