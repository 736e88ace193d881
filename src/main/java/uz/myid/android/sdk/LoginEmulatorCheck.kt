package uz.myid.android.sdk

// The emulator check that the login screen runs before it continues, under the names it uses.

/** Which checks run: any of "ACC", "GYRO" and "PROPS"; none by default. */
object SensorsConfigParam : FeatureFlag<StringValue> {
    override fun value() = StringValue("")
    override fun getId() = "sensors_config"
}

/** On: the checks count their findings and add them up. */
object SensorsEnabledParam : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(false)
    override fun getId() = "sensors_enabled"
}

typealias SensorSource = DataFetcher
typealias SensorCollector = SensorEmulatorDetector
typealias SensorDataCollector = ComplexEmulatorDetector

suspend fun ComplexEmulatorDetector.collect(): EmulatorResult = fetchData()
