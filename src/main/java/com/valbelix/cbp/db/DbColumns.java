/*
 * Holds the column name for the card id, which CardRecord returns as its pan.
 */
package com.valbelix.cbp.db;

public final class DbColumns {
  public static final String COL_CARD_ID = "card_id";
}
