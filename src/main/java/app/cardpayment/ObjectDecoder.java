package app.cardpayment;

import flexjson.JSONDeserializer;

import java.nio.charset.StandardCharsets;

/**
 * Reads an object of the given type from JSON bytes.
 */
public class ObjectDecoder<T> {
    public final Class<T> type;

    public ObjectDecoder(Class<T> type) {
        this.type = type;
    }

    public T decode(byte[] json) {
        return new JSONDeserializer<T>().deserialize(new String(json, StandardCharsets.UTF_8), type);
    }
}
