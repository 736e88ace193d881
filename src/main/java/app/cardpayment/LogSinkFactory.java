package app.cardpayment;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * The tag under which the wallet SDK logs.
 */
public final class LogSinkFactory implements vn1<String> {


    public LogSinkFactory() {

    }

    @Override
    public String get() {
        return "HCE";
    }

    public static LogSinkFactory create() {
        return new LogSinkFactory();
    }
}
