/*
 * Reports whether the given service class is the device's default handler for NFC payment card
 * emulation.
 */
package com.valbelix.hce.sec.methods;

import android.content.ComponentName;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;

import com.valbelix.hce.sec.interfaces.SecurityServiceClientIF;

public class IsApplicationDefaultForContactless {
    public final Context context;
    /**
     * The component class compared against the payment default, resolved within this context's
     * package.
     */
    public final Class<?> service;
    public final SecurityServiceClientIF securityClient;

    public IsApplicationDefaultForContactless(Context context, Class<?> service, SecurityServiceClientIF securityClient) {
        this.context = context;
        this.service = service;
        this.securityClient = securityClient;
    }

    /** Whether the payment service is the device's default for contactless payments; false without NFC. */
    public boolean execute() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        // Short-circuits on a device without NFC, so CardEmulation is never asked for an instance
        // with a null adapter.
        return adapter != null && CardEmulation.getInstance(adapter)
                .isDefaultServiceForCategory(new ComponentName(context, service), CardEmulation.CATEGORY_PAYMENT);
    }
}
