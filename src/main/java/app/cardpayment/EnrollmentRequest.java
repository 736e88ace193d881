package app.cardpayment;

import uz.myid.android.sdk.fi2;

public final class EnrollmentRequest {

    /**
     * The version is read from the global component when the object is built, so that component
     * must already exist.
     */
    @fi2(name = "version")
    public final String version = ComponentHolder.INST.cmp.getVersion();

    @fi2(name = "token")
    public final String token;
    @fi2(name = "customerId")
    public final String customerId;
    @fi2(name = "application")
    public final String application;
    @fi2(name = "mobInfo")
    public final MobInfo mobInfo;
    @fi2(name = "firstName")
    public final String firstName;
    @fi2(name = "lastName")
    public final String lastName;
    @fi2(name = "company")
    public final String company;
    @fi2(name = "hostAppId")
    public final String hostAppId;
    @fi2(name = "middleName")
    public final String middleName;
    @fi2(name = "passphrase")
    public final String passphrase;
    @fi2(name = "dateOfBirth")
    public final String dateOfBirth;
    @fi2(name = "fatherName")
    public final String fatherName;


    /**
     * Argument order differs from field order: application comes after hostAppId. Keep call sites
     * aligned with it.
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
        // No fields are printed, so the token and passphrase stay out of logs.
        return super.toString();
    }
}
