package app.cardpayment;

import flexjson.JSON;

/**
 * Запрос к сервису: данные, идентификатор сервиса и идентификатор запроса
 */
public final class ServiceRequest {

    /**
     * The annotation names are the JSON keys; renaming a field does not change the wire format.
     */
    @JSON(name = "serviceData") public String serviceData;

    @JSON(name = "serviceID") public String serviceID;
    @JSON(name = "serviceRequestID") public String serviceRequestID;

    @Override
    public String toString() {
        // Only the default identity string is returned.
        return super.toString();
    }
}
