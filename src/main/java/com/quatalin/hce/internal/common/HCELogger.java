/*
 * A Logger2 whose constructor always receives the fixed name "HCE".
 */
package com.quatalin.hce.internal.common;

import app.cardpayment.Logger2;

public class HCELogger extends Logger2 {
    public HCELogger() {
        super("HCE");
    }
}
