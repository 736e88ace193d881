/*
 * Adapts a Creator to KeyPrimitiveFactory: the primitive class goes to the superclass, and
 * getPrimitive passes each decoder straight to the creator and returns its result unchanged.
 */
package uz.myid.android.sdk;

import java.security.GeneralSecurityException;

public final class PrimitiveWrapper extends KeyPrimitiveFactory<AbstractValueDecoder, Object> {
    public final KeyPrimitiveFactory.Creator creator;

    public PrimitiveWrapper(KeyPrimitiveFactory.Creator creator, Class primitiveClass) {
        super(primitiveClass);
        this.creator = creator;
    }

    @Override
    public final Object getPrimitive(AbstractValueDecoder abstractValueDecoder) throws GeneralSecurityException {
        return this.creator.create(abstractValueDecoder);
    }
}
