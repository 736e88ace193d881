package app.cardpayment;

import com.valbelix.hce.sec.interfaces.KeyRolloverWrapper;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * The state of a key rollover of the wallet.
 */
public final class KeyRolloverWrapperProvider implements vn1<KeyRolloverWrapper> {
    public final HceModule module;

    public KeyRolloverWrapperProvider(HceModule module) {
        this.module = module;
    }

    @Override
    public KeyRolloverWrapper get() {
        // Key rollover is never under way here: the wallet's keys stay usable.
        return () -> false;
    }

    public static KeyRolloverWrapperProvider create(HceModule module) {
        return new KeyRolloverWrapperProvider(module);
    }
}
