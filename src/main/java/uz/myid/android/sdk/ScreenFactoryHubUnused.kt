/*
 * Gathers several interface implementations in one class whose methods share no state; only map
 * reads screenIndex, to choose a flow screen. The other methods each stand alone. They parse text
 * into an object of a given type, build an adapter factory in default mode, apply a piecewise
 * curve to a number, turn a serialized Tink HMAC key into a key object, log an error, and test
 * whether one rect lies inside another. No call order is needed between them.
 */
package uz.myid.android.sdk

import java.io.StringReader
import java.security.GeneralSecurityException
import kotlin.math.abs
import kotlin.math.pow

import androidx.fragment.app.h
import app.cardpayment.u2
import uz.gallenex.feature.hermes.flow.api.args.HermesFlowArg
import uz.gallenex.feature.hermes.flow.api.args.HermesRootScreen
import uz.gallenex.feature.transfers.flow.analytics.TransferEntryPoint
import uz.gallenex.feature.transfers.flow.arg.TransfersFlowArg
import uz.gallenex.feature.transfers.flow.arg.TransfersType
import uz.gallenex.retail.ui.identification.screen.doc.PassportFieldFragment

// Cases of the R8-merged ScreenFactoryHub that no file constructs (other versions' screens); kept whole, out of the build.
class ScreenFactoryHubUnused(val screenIndex: Int) :
    TypeDeserializer,
    AdapterFactorySource,
    TransferFunction,
    u2,
    KeyParser.ParseFunction,
    ValueMapper,
    RectContainment {
    /**
     * Registers the target type with a fresh reader builder, then reads the parsed tree of str
     * into it with no extra context.
     */
    override fun deserialize(str: String?, type: Class<*>): Any? {
        val builder = ReaderBuilder()
        builder.register(type)
        return builder.build().read(TextParser(StringReader(str)).parse(), null, null)
    }

    override fun createAdapterFactory(source: AdapterSource): TimerTick {
        return AdapterFactories.create(source, TypeDeserializer.Mode.Default)
    }

    /**
     * The argument must be an h, or the cast throws before any screen is made.
     */
    override fun map(o: Any): Any {
        o as h
        // Indices 9 and 10 open the Hermes flow at its history or sending root, and 12 and 13 a
        // host or container fragment. Every other index, negatives included, opens the M2M
        // transfers flow entered as "Transfer".
        return when (this.screenIndex) {
            9 -> HermesFlowFragment.newInstance(HermesFlowArg(HermesRootScreen.History))
            10 -> HermesFlowFragment.newInstance(HermesFlowArg(HermesRootScreen.Sending))
            12 -> HostFragment()
            13 -> ContainerFragment()
            else -> TransfersFlowFragment.newInstance(
                TransfersFlowArg(
                    TransfersType.M2M,
                    null,
                    null,
                    null,
                    TransferEntryPoint.Companion.fromName("Transfer")
                )
            )

        }
    }

    /**
     * Magnitudes at or above 0.04045 go through a shifted power of 2.4, smaller ones are only
     * scaled, and copySign restores the input's sign; for example 0.02 maps to about 0.00155 and
     * -0.02 to about -0.00155.
     */
    override fun toLinear(d: Double): Double {
        val abs = abs(d)
        return Math.copySign(
            if (abs >= 0.04045) (0.9478672985781991 * abs + 0.05213270142180095).pow(2.4) else abs * 0.07739938080495357,
            d,
        )
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: KeySerialization): CryptoKey {
        val protoSerialization = serialization as ProtoKeySerialization
        // This check sits outside the try, so a wrong type URL leaves as IllegalArgumentException
        // rather than GeneralSecurityException.
        if (!protoSerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
        }
        try {
            val keyProto: HmacKeyProto = HmacKeyProto.parseFrom(protoSerialization.value, ProtoRegistry.empty())
            // Any version other than 0 is refused before a builder is touched.
            if (keyProto.getVersion() == 0) {
                val paramsBuilder = HmacParameters.Builder()
                paramsBuilder.keySizeBytes = null
                paramsBuilder.tagSizeBytes = null
                paramsBuilder.hashType = null
                paramsBuilder.variant = HmacParameters.Variant.NO_PREFIX
                // The key size comes from the stored key bytes' length, not from the params, and
                // the variant comes from the serialization's output prefix type.
                paramsBuilder.keySizeBytes = keyProto.getKeyValue().size()
                paramsBuilder.tagSizeBytes = keyProto.getParams().getTagSize()
                paramsBuilder.hashType = HmacProtoConverter.toHashType(keyProto.getParams().getHash())
                val outputPrefixType = protoSerialization.outputPrefixType
                paramsBuilder.variant = HmacProtoConverter.toVariant(outputPrefixType)
                val parameters = paramsBuilder.build()
                val keyBuilder = HmacKey.Builder()
                keyBuilder.keyBytes = null
                keyBuilder.idRequirement = null
                keyBuilder.parameters = parameters
                val keyBytes = keyProto.getKeyValue().toByteArray()
                keyBuilder.keyBytes = SecretKeyBytes(ByteArrays.copyOf(keyBytes), 1)
                // The id requirement is passed through unchanged from the serialization.
                val idRequirement = protoSerialization.idRequirement
                keyBuilder.idRequirement = idRequirement
                return keyBuilder.build()
            } else {
                // Neither catch clause below matches this type, so it reaches the caller with this
                // message.
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
        } catch (e: ProtoParseException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        } catch (e: IllegalArgumentException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        }
    }

    override fun onError(e: Exception) {
        Logger3.composite.logErrorThrowable(e)
    }

    /**
     * An empty outer rect contains nothing; edges are inclusive, so a rect equal to a non-empty
     * outer counts as contained.
     */
    override fun contains(inner: ClampRect, outer: ClampRect): Boolean {
        return (outer.isEmpty()) != true && (inner.left >= outer.left) && (inner.right <= outer.right) &&
            (inner.top >= outer.top) && (inner.bottom <= outer.bottom)
    }
}
