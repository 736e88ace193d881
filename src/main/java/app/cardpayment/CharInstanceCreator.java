/*
 * A Flexjson object factory that converts the value's string form from hex to bytes and returns
 * the first byte. On any exception it prints the stack trace and returns null.
 */
package app.cardpayment;

import java.lang.reflect.Type;

import flexjson.ObjectBinder;
import flexjson.ObjectFactory;

/**
 * Восстанавливает байт из его hex-записи.
 */
public class CharInstanceCreator implements ObjectFactory {

    @Override
    public Object instantiate(ObjectBinder deserializationContext, Object data, Type typeOfObject,
                              Class rawType) {
        try {
            return HexUtils.hexToBytes(data.toString().toCharArray())[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
