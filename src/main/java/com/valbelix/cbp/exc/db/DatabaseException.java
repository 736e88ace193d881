/*
 * ErrorException subclass with one protected constructor passing null to its parent.
 */
package com.valbelix.cbp.exc.db;

import app.cardpayment.ErrorException;

public class DatabaseException extends ErrorException {

    protected DatabaseException(){
        super(null);
    }
}
