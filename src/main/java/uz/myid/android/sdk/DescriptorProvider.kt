package uz.myid.android.sdk

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Supplies the JsonObject descriptor lazily, as a function, to callers that need one.
 */
object DescriptorProvider : () -> SerialDescriptor {
    override fun invoke(): SerialDescriptor = JsonObjectSerializer.descriptor
}
