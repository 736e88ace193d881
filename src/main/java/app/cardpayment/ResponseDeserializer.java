package app.cardpayment;

/**
 * Turns a response body into an object of the given type.
 */
public interface ResponseDeserializer<T> {
    T deserialize(String json, Class<? extends T> type);
}
