package com.quatalin.hce.wallet;

/**
 * Collects the optional data of a wallet; createWallet sends it.
 */
public abstract class WalletCreator {
    public String deviceName, firstName, lastName, company, hostAppId, middleName, passphrase, dateOfBirth, fatherName, additionalInfo;

    public abstract void createWallet();
}
