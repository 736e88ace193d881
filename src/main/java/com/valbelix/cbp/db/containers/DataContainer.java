/*
 * Container whose constructor hands its string to start, which passes it to initialize; initialize
 * and setListener both have empty bodies.
 */
package com.valbelix.cbp.db.containers;

import com.valbelix.cbp.db.CardRecord;

public class DataContainer {

    public DataContainer(String abc) {
        start(abc);
    }

    public void setListener(CardRecord random) {
    }

    public void initialize(String abc) {
    }

    public void start(String abc) {
        initialize(abc);
    }

    // Always throws a NullPointerException.
    public void fail() {
        throw null;
    }
}
