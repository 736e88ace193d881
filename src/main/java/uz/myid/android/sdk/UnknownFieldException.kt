package uz.myid.android.sdk

import kotlinx.serialization.SerializationException

/**
 * Thrown by generated deserializers when they meet an unknown element index.
 */
internal class UnknownFieldException(index: Int) : SerializationException(
    "An unknown field for index $index"
)
