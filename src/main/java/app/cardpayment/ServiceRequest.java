package app.cardpayment;

import uz.myid.android.sdk.fi2;

/**
 * Запрос к сервису: данные, идентификатор сервиса и идентификатор запроса
 */
public final class ServiceRequest {

    /**
     * The annotation names are the JSON keys; renaming a field does not change the wire format.
     */
    @fi2(name = "serviceData") public String serviceData;

    @fi2(name = "serviceID") public String serviceID;
    @fi2(name = "serviceRequestID") public String serviceRequestID;

    @Override
    public String toString() {
        // Only the default identity string is returned.
        return super.toString();
    }
}
