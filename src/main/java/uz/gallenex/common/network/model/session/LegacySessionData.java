/*
 * Read-only String accessors for session values: auth token, IP address, language and device
 * details.
 */
package uz.gallenex.common.network.model.session;

public interface LegacySessionData {
    String getLegacyAuthToken();

    String getLegacyIpAddress();

    String getLegacyLanguage();

    String getLegacyDeviceId();

    String getLegacyDeviceInfo();

    String getLegacyDeviceType();
}
