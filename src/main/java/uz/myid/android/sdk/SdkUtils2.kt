/*
 * Groups a boolean feature flag with a set of small helpers: packing two Ints into a Long,
 * argument checks, a JSON character-class lookup, and polymorphic JSON decoding by a class
 * discriminator. It also covers image reader creation, amount conversion, registering a back-press
 * owner on a view, and readable names for JSON token codes. The helpers are independent of one
 * another, except that decodePolymorphic calls findDiscriminator and itself.
 */
package uz.myid.android.sdk

import android.media.ImageReader
import android.view.View
import gallenex.legacy.insurances.expect.models.Arguments
import uz.gallenex.legacy.core.Currency
import uz.anormobile.retail.R

const val ENABLE_AMIRSOY_ORDER_VOUCHER_KEY = "enable_amirsoy_order_voucher"

/**
 * Describes the flag under ENABLE_AMIRSOY_ORDER_VOUCHER_KEY with an initial value of false. As a
 * Resolver it never recovers, and rethrows the error it is given.
 */
class SdkUtils2 : IdentifiedItem3, Resolver {
    override val id: String = ENABLE_AMIRSOY_ORDER_VOUCHER_KEY
    /**
     * A getter, so each read creates a new BooleanFlag(false) rather than sharing one instance.
     */
    override val item: FeatureInitialState
        get() = BooleanFlag(false)

    override fun resolve(error: ResolveException): Any {
        throw error
    }

    companion object {
        /**
         * Four separate instances with the same id and initial value; they differ only in
         * identity.
         */
        val primary = SdkUtils2()

        val secondary = SdkUtils2()

        val tertiary = SdkUtils2()

        val quaternary = SdkUtils2()

        /**
         * The low Int is masked to 32 bits because toLong sign-extends negative values. Example:
         * high = 1, low = -1 gives 0x00000001FFFFFFFF; without the mask the result would be -1.
         */
        fun combineInts(high: Int, low: Int): Long = (high.toLong() shl 32) or (low.toLong() and 0xFFFFFFFF)

        // Characters from '~' upwards have no entry in the table.
        fun charToByte(c: Char): Byte = if (c < '~') JsonEscapeTable.charClasses[c.code] else 0.toByte()

        /**
         * Throws only when condition is false, and otherwise returns Unit; note that the message
         * comes first in the parameter list.
         */
        fun require(message: String, condition: Boolean) = if (!condition) throw IllegalArgumentException(message) else {}

        fun checkNotNull(value: Any?) = checkNotNullWithMessage(value, "Argument must not be null")

        fun checkNotNullWithMessage(value: Any?, message: String) = if (value == null) throw NullPointerException(message) else {}

        /**
         * Uses the discriminator from the first PolymorphicType annotation on the descriptor; when
         * there is none, it falls back to the value read from the Json instance.
         */
        fun findDiscriminator(descriptor: DataDescriptor, json: Json): String {
            for (annotation in descriptor.annotations) {
                if (annotation is PolymorphicType) {
                    return annotation.discriminator
                }
            }
            return json.a.j
        }

        fun newImageReader(width: Int, height: Int, format: Int, maxImages: Int): ImageReaderWrapper {
            return ImageReaderWrapper(ImageReader.newInstance(width, height, format, maxImages))
        }

        fun decodePolymorphic(decoder: ElementDecoder, deserializer: Deserializer): Any? {
            // The discriminator path runs only for a PolymorphicDeserializer and only while
            // decoder.json().a.i is false; in every other case the deserializer reads the decoder
            // directly.
            if (deserializer is PolymorphicDeserializer && !decoder.json().a.i) {
                val descriptor = deserializer.descriptor
                val discriminator = findDiscriminator(descriptor, decoder.json())
                // The whole element is read up front, because the concrete type is known only
                // after the discriminator inside it has been looked up.
                val element = decoder.decodeElement()
                val descriptor1 = deserializer.descriptor

                if (element !is ObjectElement) {
                    throw NullChecks.decodingError(-1, "Expected " + ObjectElement::class + " as the serialized body of " +
                        descriptor1.serialName + ", but had " + element::class)
                }

                val objectElement = element
                val discriminatorElement = objectElement[discriminator]
                // A missing discriminator key gives a null serial name here rather than an error;
                // the error comes below if nothing is found for it. Example: with discriminator
                // "kind" and body {"kind":"a"}, serialName is "a".
                val serialName = if (discriminatorElement != null) ElementCasts.primitive(discriminatorElement).content() else null

                // The lookup uses both the serial name and the base class of the polymorphic
                // deserializer.
                val actual = decoder.module().polymorphicDeserializer(serialName, deserializer.baseClass())

                if (actual == null) {
                    // The message tells a missing discriminator apart from an unknown one and
                    // includes the object's text as input.
                    val discriminatorText = if (serialName == null) "missing class discriminator ('null')" else "class discriminator '$serialName'"
                    throw NullChecks.decodingErrorWithInput(
                        -1,
                        "Polymorphic serializer was not found for $discriminatorText",
                        objectElement.toString()
                    )
                }

                val json = decoder.json()
                // The tree decoder gets the discriminator name together with the object and the
                // concrete descriptor.
                val treeDecoder = ObjectTreeDecoder(json, objectElement, discriminator, actual.getDescriptor())

                // Recursing lets a concrete deserializer that is itself polymorphic be resolved
                // again; any other deserializer falls to the direct deserialize branch.
                return decodePolymorphic(treeDecoder, actual)

            } else {
                return deserializer.deserialize(decoder)
            }
        }

        fun intsEqual(first: Int, second: Int) = first == second

        /**
         * A missing amount becomes 0.0 and a missing currency becomes Currency.UZS, so both
         * arguments are always non-null.
         */
        fun toAmount(value: AmountValue) =
            Arguments.Amount(value.amount() ?: 0.0, value.currency() ?: Currency.UZS)

        /**
         * Stores the owner as a view tag under R.id.view_tree_on_back_pressed_dispatcher_owner; a
         * second call replaces the earlier owner.
         */
        fun setOnBackPressedDispatcherOwner(
            view: View,
            onBackPressedDispatcherOwner: OnBackPressedOwner
        ) = view.setTag(
            R.id.view_tree_on_back_pressed_dispatcher_owner,
            onBackPressedDispatcherOwner,
        )

        /**
         * The Nothing return type lets callers use it in expression position, for example on the
         * right of an elvis operator.
         */
        fun fail(message: String): Nothing = throw IllegalArgumentException(message)

        /**
         * Splits packed back into its high and low 32 bits, the two Ints combineInts would take,
         * and hands them to InstallmentCardDetailsMapper.pack. Example: 0x00000001FFFFFFFF splits
         * into a = 1 and b = -1.
         */
        fun mixLong(packed: Long): Long {
            val a = (packed shr 32).toInt()
            val b = packed.toInt()
            return InstallmentCardDetailsMapper.pack(a, b)
        }

        /**
         * Maps a token code to text for error messages; any code not listed, 0 and 3 included, is
         * reported as "valid token".
         */
        fun describeToken(token: Byte): String {
            return when (token.toInt()) {
                1 -> "quotation mark '\"'"
                127 -> "invalid token"
                10 -> "end of the input"
                6 -> "start of the object '{'"
                7 -> "end of the object '}'"
                8 -> "start of the array '['"
                9 -> "end of the array ']'"
                5 -> "colon ':'"
                4 -> "comma ','"
                2 -> "string escape sequence '\\'"
                else -> "valid token"
            }
        }
    }
}
