package com.valbelix.cbp.dao.credentials;

/**
 * A single-use key as a network delivers it.
 */
public abstract class SingleUseKeyWrapper {
    public abstract SingleUseKey toSingleUseKey();
}
