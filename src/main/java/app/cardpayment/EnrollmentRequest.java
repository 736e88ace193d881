/*
 * An immutable enrollment payload that Flexjson serializes under the JSON key named in each
 * annotation. The constructor fills every field except version, which a field initializer reads
 * from ComponentHolder.INST.cmp. CardWallet's constructor publishes that component, so a request
 * can only be built after it has run.
 */
package app.cardpayment;

import flexjson.JSON;

public final class EnrollmentRequest {

    @JSON(name = "version")
    public final String version = ComponentHolder.INST.cmp.getVersion();

    @JSON(name = "token")
    public final String token;
    @JSON(name = "customerId")
    public final String customerId;
    @JSON(name = "application")
    public final String application;
    @JSON(name = "mobInfo")
    public final MobInfo mobInfo;
    @JSON(name = "firstName")
    public final String firstName;
    @JSON(name = "lastName")
    public final String lastName;
    @JSON(name = "company")
    public final String company;
    @JSON(name = "hostAppId")
    public final String hostAppId;
    @JSON(name = "middleName")
    public final String middleName;
    @JSON(name = "passphrase")
    public final String passphrase;
    @JSON(name = "dateOfBirth")
    public final String dateOfBirth;
    @JSON(name = "fatherName")
    public final String fatherName;


    /**
     * Parameter order differs from field order: hostAppId comes before application, and mobInfo
     * comes third. Swapping these two string arguments still compiles.
     */
    public EnrollmentRequest(String token, String customerId, MobInfo mobInfo, String firstName, String lastName, String company, String hostAppId, String application, String middleName, String passphrase, String dateOfBirth, String fatherName) {
        this.token = token;
        this.customerId = customerId;
        this.application = application;
        this.mobInfo = mobInfo;
        this.firstName = firstName;
        this.lastName = lastName;
        this.company = company;
        this.hostAppId = hostAppId;
        this.middleName = middleName;
        this.passphrase = passphrase;
        this.dateOfBirth = dateOfBirth;
        this.fatherName = fatherName;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
