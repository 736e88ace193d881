package app.cardpayment;

import java.lang.reflect.Type;

import uz.myid.android.sdk.lj3;
import uz.myid.android.sdk.rj3;

/**
 * Восстанавливает байт из его hex-записи.
 */
public class CharInstanceCreator implements rj3 {

    @Override
    public Object instantiate(lj3 deserializationContext, Object data, Type typeOfObject,
                              Class rawType) {
        // Only the first byte of the decoded hex is returned, so "0a0b" gives 0x0A.
        try {
            return HexUtils.hexToBytes(data.toString().toCharArray())[0];
        } catch (Exception e) {
            // On bad input or an empty result the error is logged and null is returned.
            e.printStackTrace();
        }
        return null;
    }

}
