/*
 * Combines a settings reaction, fragment creation and key parsing, each switched on dest, with
 * methods that ignore dest. Those methods encode transport events, build timer ticks, check
 * capture convergence, detect the device type and return registrar components. On settings
 * changes, dest 2 sets a config flag and any other value issues a settings request. For fragments,
 * dest 10, 11 and 12 pick specific screens. For keys, dest 4 gives an AES-GCM key and any other
 * value a ChaCha20-Poly1305 key. The only state an instance holds is dest.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import com.facebook.GraphRequest
import com.google.android.datatransport.Transformer
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import org.json.JSONException
import uz.gallenex.feature.upt.flow.api.args.UptFlowArg
import uz.gallenex.feature.upt.flow.api.args.UptRootScreen

/**
 * One implementation shared by several callbacks; [dest] selects the behaviour where a callback has more than one.
 */
class ProfileScreenCommand(val dest: Int) : CameraUtils.CaptureCallback.CaptureListener, TimerTickMapper,
    DeviceInfo.TypeDetector, SettingsFeature.Callback, KeyParsers.ParseFunction, ComponentsCollector,
    Transformer<TransportEvent, ByteArray>, ScreenFragmentCreator {

    override fun collectComponents(registrar: ComponentRegistrar): List<Component<*>> {
        // No filtering happens here; the result is whatever registrar.components returns.
        return registrar.components
    }

    override fun apply(input: TransportEvent): ByteArray {
        val encoder = TransportEncoders.encoder
        val outputStream = ByteArrayOutputStream()
        try {
            // If an IOException occurs, the bytes written before it are still returned, so the
            // array may be partial or empty.
            encoder.encode(input, outputStream)
        } catch (e: IOException) {
            // encoding errors are ignored
        }
        return outputStream.toByteArray()
    }

    override fun mapRange(event: TimerEvent): TimerTick {
        val range = event.range
        // Start and end each pass through range.toRange, and the flag is true only when
        // boundaryState() is CROSSED.
        return TimerTick(
            range.toRange(range.start),
            range.toRange(range.end),
            event.boundaryState() == BoundaryState.CROSSED
        )
    }

    override fun needRetry(captureResult: TotalCaptureResult): Boolean {
        // The result comes straight from CameraUtils.isConverged, with false as its second
        // argument.
        return CameraUtils.isConverged(captureResult, false)
    }

    override fun detectDeviceType(context: Context): String {
        val sdk = Build.VERSION.SDK_INT
        val pm = context.packageManager

        // The first matching feature wins, so a device reporting both television and watch
        // features yields tv. Automotive is checked only from API 23 and embedded only from API
        // 26. With no match, the result is an empty string.
        return when {
            pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION) -> "tv"
            pm.hasSystemFeature(PackageManager.FEATURE_WATCH) -> "watch"
            sdk >= Build.VERSION_CODES.M && pm.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) -> "auto"
            sdk >= Build.VERSION_CODES.O && pm.hasSystemFeature(PackageManager.FEATURE_EMBEDDED) -> "embedded"
            else -> ""
        }
    }

    override fun onSettingsChanged(appSettingsFetched: Boolean) {
        // In both branches nothing happens when appSettingsFetched is false.
        when (dest) {
            2 -> {
                if (appSettingsFetched) {
                    // This only ever sets the flag to true; a later call never resets it.
                    Config.featureEnabled = true
                }
            }
            else -> {
                if (appSettingsFetched) {
                    val tag = CloudbridgeSettingsLoader.TAG
                    // Only JSONException is caught and logged with its stack trace; any other
                    // exception reaches the caller.
                    try {
                        // The path is the application id followed by the fixed segment.
                        val postRequest = GraphRequest(
                            null, Config.getApplicationId() + "/cloudbridge_settings", null,
                            HttpRequestMethod.GET, CloudbridgeSettingsCallback()
                        )
                        // The request is logged before d() is called on it.
                        SdkLogger.log(
                            LoggingCategory.APP_EVENTS, tag as String,
                            " \n\nCreating Graph Request: \n=============\n%s\n\n ", postRequest
                        )
                        postRequest.d()
                    } catch (e: JSONException) {
                        SdkLogger.log(
                            LoggingCategory.APP_EVENTS, tag as String,
                            " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                            ThrowableFormatter.stackTraceOf(e)
                        )
                    }
                }
            }
        }
    }

    override fun map(factory: Any?): Any {
        // If factory is not an androidx.fragment.app.h, this cast throws ClassCastException before
        // any fragment is built.
        factory as androidx.fragment.app.h
        // Every call returns a new fragment. Values other than 10, 11 and 12 fall back to
        // DefaultScreenFragment.
        return when (dest) {
            10 -> {
                val uptFlowArg = UptFlowArg(UptRootScreen.Sending)
                val fragment: BaseArgsFragment = UptFlowFragment()
                // The flow fragment gets an argument whose root screen is Sending.
                fragment.setArgument(uptFlowArg)
                fragment
            }
            11 -> {
                SecondaryScreenFragment()
            }
            12 -> {
                TertiaryScreenFragment()
            }
            else -> DefaultScreenFragment()
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(key: KeySerialization): CryptoKey {
        val protoKey = key as SerializedProtoKey
        // dest 4 parses an AES-GCM key and every other value a ChaCha20-Poly1305 key. A type URL
        // that does not match the chosen branch throws IllegalArgumentException, not
        // GeneralSecurityException.
        when (dest) {
            4 -> {
                if (protoKey.typeUrl != "type.googleapis.com/google.crypto.tink.AesGcmKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters")
                }
                try {
                    // Parsing uses an empty extension registry, so only the message's own fields
                    // are read.
                    val aesGcmKeyProto = AesGcmKeyProto.parseFrom(protoKey.value, ProtoExtensionRegistry.emptyRegistry())

                    if (aesGcmKeyProto.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val keySize = aesGcmKeyProto.keyValue.size()
                    // AES accepts only 128, 192 or 256-bit keys. For example, a 20-byte key value
                    // fails with "Invalid key size 20", while 16, 24 or 32 bytes go on.
                    if (keySize != 16 && keySize != 24 && keySize != 32) {
                        throw InvalidAlgorithmParameterException(
                            String.format(
                                "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                keySize
                            )
                        )
                    }
                    // The serialized key's output prefix type selects the variant stored in the
                    // parameters.
                    val parameters = AesGcmSerialization.toVariant(protoKey.outputPrefixType)
                    // 12-byte IV, 16-byte tag
                    val cryptoParameters = AesGcmKeyParameters(
                        keySize,
                        12,
                        16,
                        parameters
                    )
                    val parameterBuilder = AesGcmSecretKey.Builder()
                    parameterBuilder.keyBytes = null
                    parameterBuilder.idRequirement = null
                    parameterBuilder.parameters = cryptoParameters
                    val idReq = SecretKeyBytes.copyFrom(aesGcmKeyProto.keyValue.toByteArray())
                    // Key bytes come from the proto's keyValue and the id requirement from the
                    // serialized key, so both values cleared above are set before build().
                    parameterBuilder.keyBytes = SecretMaterial(idReq, 1)
                    parameterBuilder.idRequirement = protoKey.idRequirement

                    return parameterBuilder.build()
                } catch (e: ProtoParseException) {
                    // A proto parse failure becomes a GeneralSecurityException whose message names
                    // the key type.
                    throw GeneralSecurityException("Parsing AesGcmKey failed")
                }
            }
            else -> {
                if (protoKey.typeUrl != "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key") {
                    throw IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters")
                }
                try {
                    val chaCha20Poly1305KeyProto =
                        ChaChaPolyKeyProto.parseFrom(protoKey.value, ProtoExtensionRegistry.emptyRegistry())
                    // Like the AES branch, this accepts only version 0 keys.
                    if (chaCha20Poly1305KeyProto.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val parameters = ChaChaPolySerialization.toVariant(protoKey.outputPrefixType)
                    val idReq = SecretKeyBytes.copyFrom(
                        chaCha20Poly1305KeyProto.keyValue.toByteArray()
                    )
                    // The key is built from the prefix-derived variant, the proto's key bytes and
                    // the serialized key's id requirement.
                    return ChaChaPolySecretKey.create(
                        parameters, SecretMaterial(idReq, 1),
                        protoKey.idRequirement
                    )
                } catch (e: ProtoParseException) {
                    throw GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
                }
            }
        }
    }
}
