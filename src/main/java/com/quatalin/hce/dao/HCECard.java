package com.quatalin.hce.dao;

/**
 * The host app's handle of a card, known by its external id.
 */
public final class HCECard {
    public final String externalId;

    public HCECard(String externalId) {
        this.externalId = externalId;
    }

    public String getExternalId() {
        return externalId;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof HCECard && externalId.equals(((HCECard) obj).externalId);
    }

    @Override
    public int hashCode() {
        return externalId.hashCode();
    }
}
