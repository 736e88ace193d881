/*
 * Feature entry "emulator_detection" whose item builds a new StringValue("ACC,GYRO,PROPS") on
 * every read.
 */
package uz.myid.android.sdk

object EmulatorDetectionModule : IdentifiedItem3<FeatureInitialState> {
    override val id: String = "emulator_detection"

    override val item: FeatureInitialState get() {
        return StringValue("ACC,GYRO,PROPS")
    }
}
