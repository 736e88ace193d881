/*
 * Serializes a value to a writer through a streaming encoder that starts in object mode,
 * pretty-printing only when the format's configuration asks for it.
 */
package uz.myid.android.sdk

fun <T> JsonFormat.encode(writer: JsonWriter, serializer: ValueSerializer<T>, value: T) {
    val mode = WriteMode.OBJ
    val modes = arrayOfNulls<JsonValueEncoder>(WriteMode.values().size)
    val output: JsonStreamWriter = if (configuration.prettyPrint) PrettyJsonWriter(writer, this) else JsonStreamWriter(writer)
    StreamingEncoder(output, this, mode, modes).encodeSerializableValue(serializer, value)
}
