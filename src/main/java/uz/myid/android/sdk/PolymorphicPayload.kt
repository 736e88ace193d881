/*
 * Abstract base whose serializer is PayloadSerializer, set both by annotation and by the companion
 * function.
 */
package uz.myid.android.sdk

@SerializableWith(with = PayloadSerializer::class)
abstract class PolymorphicPayload{

    companion object{
        fun serializer(): ValueSerializer<PolymorphicPayload> = PayloadSerializer.instance
    }
}
