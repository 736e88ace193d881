package uz.myid.android.sdk

object EmulatorDetectionModule : FeatureFlag {
    override val id: String = "emulator_detection"

    override fun getItem(): FeatureInitialState {
        // Default value is a comma-separated list of check names.
        return StringInitialState("ACC,GYRO,PROPS")
    }
}
