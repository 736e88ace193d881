package com.quatalin.hce.internal.remote;

import app.cardpayment.ResponseDeserializer;

import java.io.StringReader;

import uz.myid.android.sdk.B03;
import uz.myid.android.sdk.ji2;

public class JsonResponseDeserializer<T> implements ResponseDeserializer<T> {

    /**
     * Always throws, so this constructor cannot create an instance. Use the int constructor.
     */
    public JsonResponseDeserializer() {
        throw null;
    }

    public JsonResponseDeserializer(int i) {
    }

    @Override
    public T deserialize(String json, Class<? extends T> parser){
        // A fresh builder per call, configured for the target class, parses the reader's result
        // into T.
        B03 builder = new B03();
        builder.k(parser);
        return (T) builder.b().a(new ji2(new StringReader(json)).e(), null, null);
    }
}
