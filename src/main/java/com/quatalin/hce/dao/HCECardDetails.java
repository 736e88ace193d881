/*
 * Holds one card's details: the constructor assigns all five final fields, and each getter returns
 * its field as stored. The fields are also public, so reading them directly gives the same values.
 */
package com.quatalin.hce.dao;

/** card details, including the token
 */
public final class HCECardDetails {
  public final String panSuffix;
  
  /**
   * Suffix of the token number, kept separately from panSuffix, the card number suffix.
   */
  public final String tokenPanSuffix;
  
  public final String tokenExpiry;
  
  public final CardNetwork network;

  /**
   * Returned by getTokenId and passed in as the constructor's last argument.
   */
  public final String tokenId;

  
  public HCECardDetails(final String panSuffix, final String tokenPanSuffix, final String tokenExpiry,
					   final CardNetwork network, final String tokenId) {
    this.panSuffix = panSuffix;
    this.tokenPanSuffix = tokenPanSuffix;
    this.tokenExpiry = tokenExpiry;
    this.network = network;
    this.tokenId = tokenId;
  }


  public CardNetwork getNetwork() {
    return network;
  }


  public String getPANSuffix() {
    return panSuffix;
  }


  public String getTokenExpiry() {
    return tokenExpiry;
  }

  public String getTokenId() {
	return tokenId;
  }

  public String getTokenPANSuffix() {
    return tokenPanSuffix;
  }
}
