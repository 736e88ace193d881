/*
 * Turns a JSON string into the requested class with a new flexjson JSONDeserializer per call;
 * AbstractHttpApi builds it through the int constructor.
 */
package com.quatalin.hce.internal.remote;

import app.cardpayment.ResponseDeserializer;

import flexjson.JSONDeserializer;

public class JsonResponseDeserializer<T> implements ResponseDeserializer<T> {

    public JsonResponseDeserializer() {
        throw null;
    }

    public JsonResponseDeserializer(int i) {
    }

    @Override
    public T deserialize(String json, Class<? extends T> parser){
        return new JSONDeserializer<T>().deserialize(json, parser);
    }
}
