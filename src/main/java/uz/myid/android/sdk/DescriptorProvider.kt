/*
 * Returns the descriptor of JsonObject's built-in serializer on every call.
 */
package uz.myid.android.sdk

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonObject

object DescriptorProvider : () -> SerialDescriptor {
    override fun invoke(): SerialDescriptor = JsonObject.serializer().descriptor
}
