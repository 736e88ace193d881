package app.cardpayment;

import android.database.sqlite.SQLiteDatabase;

/**
 * Creates and migrates the card store's tables.
 */
public interface DatabaseCallback {
    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    void createTvlTable(SQLiteDatabase db);
}
