/*
 * Opens the card store's SQLite database file at schema version 4 and leaves every schema step to
 * the DatabaseCallback.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.cardpayment.DatabaseCallback;

/**
 * The card store's SQLite file; its tables come from the DatabaseCallback.
 */
public class DbHelper extends SQLiteOpenHelper {
    public static final String NAME = "dcbp_lde";
    /**
     * SQLiteOpenHelper calls onUpgrade with the stored version and this one when it opens an older
     * file, so a higher number here reaches the callback as that old/new pair.
     */
    public static final int VERSION = 4;

    public final DatabaseCallback callback;

    public DbHelper(Context context, DatabaseCallback callback) {
        super(context, NAME, null, VERSION);
        this.callback = callback;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(db, oldVersion, newVersion);
    }
}
