/*
 * Stores a card-payment wallet's data in SQLite: a single environment row, card profiles, single
 * use keys, mobile keys, a per-card transaction log, token references and credential statuses.
 * Card profiles, mobile keys and the secret SUK columns pass through encrypt and decrypt, which
 * derive a new key on every call from the Android ID, the constant MpaConstants.MPA_KEY and a
 * random value kept in SharedPreferences, then wipe that key. Reads open a cursor, map rows to
 * objects and close it; most writes compile a statement, bind parameters and report zero changed
 * rows or a -1 insert result as DatabaseException. initEnvironment must run before the environment
 * getters and setters find a row. Schema creation and upgrades come in through the
 * DatabaseCallback methods, and an upgrade re-encrypts stored secrets from the device-id key to
 * the Android-ID key.
 */
package com.valbelix.cbp.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.provider.Settings;

import com.valbelix.cbp.dao.card.DigitizedCardProfile;
import com.valbelix.cbp.dao.card.DigitizedCardProfileWrapper;
import com.valbelix.cbp.dao.card.PinState;
import com.valbelix.cbp.dao.card.ProfileState;
import com.valbelix.cbp.dao.credentials.SingleUseKey;
import com.valbelix.cbp.dao.credentials.SingleUseKeyContent;
import com.valbelix.cbp.remotemanagement.RegistrationState;
import com.valbelix.cbp.utils.crypto.CryptoEngine;

import app.cardpayment.BinaryValue;
import app.cardpayment.CardAlreadyProvisionedException;
import app.cardpayment.CardException;
import app.cardpayment.CardStateException;
import app.cardpayment.CryptoException;
import app.cardpayment.CryptoUtils;
import app.cardpayment.DatabaseCallback;
import app.cardpayment.DatabaseException;
import app.cardpayment.DateFormatter;
import app.cardpayment.DeviceIdHelper;
import app.cardpayment.DuplicateKeyException;
import app.cardpayment.InvalidTransactionException;
import app.cardpayment.Logger;
import app.cardpayment.MpaConstants;
import app.cardpayment.MpaCredentials;
import app.cardpayment.TokenCredentialStatus;
import app.cardpayment.TransactionLimitException;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import uz.myid.android.sdk.CardProfileBackup;
import uz.myid.android.sdk.DbHelper;
import uz.myid.android.sdk.LdeState;
import uz.myid.android.sdk.RenderContext;
import uz.myid.android.sdk.SukBackup;
import uz.myid.android.sdk.TransactionBackup;

/**
 * Wrapper class for the SQLitle DB API, it is responsible to handle the DB access dnd to present the persistence layer for MPA data.
 */
public class CardDatabase implements DatabaseCallback {
    
    /** The cryptomanager engine. All the DB data is encrypted. */
    public final CryptoEngine cryptoEngine = CryptoEngine.INSTANCE;
    
    /** The SQLite DB. */
    public final DbHelper dbHelper;

    /** The application context. */
    public final Context context;
    
    /** The logger. */
    public final Logger logger;

    /** Constructor.
     * @param context Application context
     * @param logger MPA logger
     */
    public CardDatabase(Context context, Logger logger) {
        // The context is kept for the SharedPreferences file named DCBP and for reading
        // Settings.Secure.ANDROID_ID, both of which feed the key derivation methods.
        this.context = context;
        // The helper is given this object as its DatabaseCallback; onCreate, onUpgrade and
        // createTvlTable are implemented further down in this class.
        dbHelper = new DbHelper(context,this);
        this.logger = logger;
    }

    /**
     * Finds a transaction id in the db by transaction date and atc.
     *
     * @param date the transaction date
     * @param atc the atc
     */
    public BinaryValue findTransactionId(BinaryValue date, BinaryValue atc) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Both values are matched as hex text because insertTransaction writes tx_atc and tx_date
        // with toHexString. Only the first matching row is used.
        Cursor c = db.rawQuery("SELECT transaction_id FROM card_transaction_list WHERE tx_atc = ? AND tx_date = ? ",new String[]{atc.toHexString(), date.toHexString()} );
        if (!c.moveToFirst()) {
            c.close();
            // A missing transaction gives BinaryValue.of(0) instead of null, so callers always get
            // a value back.
            return BinaryValue.of(0);
        }
        byte[] valuesBytes = c.getBlob(c.getColumnIndex("transaction_id"));
        c.close();
        return BinaryValue.of(valuesBytes);
    }

    /**
     * remove all Transaction Credential Statuses in database.
     */
    public void deleteAllCredentialStatuses() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // 1. check entries
        long entries = DatabaseUtils.queryNumEntries(db, "table_transaction_credential_status");
        // Returning early on an empty table means the DatabaseException below only fires when rows
        // were counted but the DELETE removed none.
        if (entries == 0)
            return; // no entries to remove

        // 2. delete statuses
        String deleteSql = "DELETE FROM table_transaction_credential_status ;";
        SQLiteStatement deleteStatement = db.compileStatement(deleteSql);
        long numberOfRowsAffected = deleteStatement.executeUpdateDelete();

        if (numberOfRowsAffected == 0)
            throw new DatabaseException("Unable to update database");
    }

    /**
     * Return all Digitized cards info.
     *
     * @return all Digitized card list
     */
    public LinkedHashMap<String,DigitizedCardProfile> getAllCardProfiles() throws CryptoException, CardException {
        // A LinkedHashMap keeps the cursor's row order and is keyed by card_id; an empty table
        // gives an empty map, never null.
        LinkedHashMap<String,DigitizedCardProfile> cardProfileMap = new LinkedHashMap<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT card_id, card_data FROM card_profiles_list", null );
        try {
            if (!c.moveToFirst())
                return cardProfileMap;
            do {
                int columnIndexProfile = c.getColumnIndex("card_data");
                // Each card_data blob is decrypted with the Android-ID key before parsing, so one
                // row that cannot be decrypted aborts the whole call; the finally block still
                // closes the cursor.
                DigitizedCardProfile digitizedCardProfile = DigitizedCardProfile.valueOf(decrypt(c.getBlob(columnIndexProfile)));
                cardProfileMap.put(c.getString(c.getColumnIndex("card_id")), digitizedCardProfile);
            } while (c.moveToNext());
        } finally {
            c.close();
        }
        return cardProfileMap;
    }

    /**
     * Get rm cms mpa id.
     *
     * @return the cms mpa id
     */
    public String getCmsMpaId() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String cmsMpaId = null;
        // try-with-resources closes the cursor; cmsMpaId stays null until initEnvironment has
        // inserted the environment row.
        try (Cursor c = db.rawQuery("SELECT cms_mpa_id FROM environment_container", null)) {
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex("cms_mpa_id");
                cmsMpaId = c.getString(columnIndex);
            }
        }
        return cmsMpaId;
    }


    /**
     * remove Token reference in database
     * @param cardId the digitized card id
     */
    public void deleteTokenReference(String cardId) throws CardException {
        if (cardId == null || cardId.isEmpty())
            throw new CardException("Invalid card id");

        // 1. check entries
        SQLiteDatabase dbW = dbHelper.getWritableDatabase();
        // A card with no token reference is a quiet no-op. The schema declares card_id unique in
        // token_unique_reference_list, so at most one row can match.
        long entry = DatabaseUtils.queryNumEntries(dbW, "token_unique_reference_list",
                "card_id = ? ", new String[]{cardId});
        if (entry == 0) // no entry to remove
            return;

        // 2. delete the token reference
        String deleteSql = "DELETE FROM token_unique_reference_list WHERE card_id = ?;";
        SQLiteDatabase dbWR = dbHelper.getWritableDatabase();
        SQLiteStatement deleteStatement = dbWR.compileStatement(deleteSql);
        deleteStatement.bindString(1, cardId); // 1: cardId

        long numberOfRowsAffected = deleteStatement.executeUpdateDelete();
        deleteStatement.clearBindings();

        if (numberOfRowsAffected == 0)
            throw new DatabaseException("Unable delete token");
    }

    /** SUK methods **/

    /**
     * Retrieves all the Single Use Keys for a specific Digitized Card Id
     *
     * @param cardId The Digitized Card ID
     * @return List of SUK for the Card ID, empty if no SUKS exist
     */
    public List<SingleUseKey> getSingleUseKeys(String cardId) throws CryptoException, CardException {
        if (cardId == null || cardId.isEmpty())
            throw new CardException("Invalid Digitized card id");

        List<SingleUseKey> sukList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // This query leaves out suk_cl_umd and suk_cl_md, which is why readSingleUseKey is called
        // with readContactless false below; only getSingleUseKey loads the contactless keys.
        Cursor c = db.rawQuery("SELECT suk_id, suk_info, atc, idn, atc, hash, card_id FROM suk_list WHERE card_id = ?", new String[]{cardId} );
        if (!c.moveToFirst()) {
            c.close();
            return sukList;
        }
        do {
            sukList.add(readSingleUseKey(c, false));
        } while (c.moveToNext());
        c.close();
        logger.log("Number of returned SUK: " + sukList.size());
        return sukList;
    }


    /**
     * Return LDE state.
     *
     * @return the lde state
     */
    public LdeState getLdeState() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT cms_mpa_id, lde_initialized FROM environment_container", null );
        // Without an environment row the state stays UNINITIALIZED; initEnvironment writes
        // LdeState.INITIALIZED into lde_initialized, and resetMpaToInstalledState removes the row
        // again.
        LdeState ldeState = LdeState.UNINITIALIZED;
        if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex("lde_initialized");
            ldeState = LdeState.valueOf(c.getInt(columnIndex));
        }
        c.close();
        return ldeState;
    }

    /**
     * Returns a list of Digitized cards ids.
     * @return digitized card id list
     */
    public List<String> getCardIds() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Only card_id is read, so unlike getAllCardProfiles no blob is decrypted and a damaged
        // profile cannot make this call fail.
        Cursor c = db.rawQuery("SELECT card_id FROM card_profiles_list", null);
        List<String> cardIds = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                cardIds.add(c.getString(c.getColumnIndex("card_id")));
            } while (c.moveToNext());
        }
        c.close();
        return cardIds;
    }

    /** Mobile Key methods **/

    /**
     * Returns the mobile key set id of the first stored mobile key.
     *
     * @return the mobile key set id, null if no mobile key is stored
     */
    public String getMobileKeysetId() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // There is no WHERE clause, so when several keysets are stored the one returned is
        // whichever row SQLite yields first.
        Cursor c = db.rawQuery("SELECT mobile_keyset_id FROM mobile_keys", null);
        if (!c.moveToFirst()) {
            c.close();
            return null;
        }
        String mobileKeysetId = c.getString(c.getColumnIndex("mobile_keyset_id"));
        c.close();
        return mobileKeysetId;
    }

    /**
     * Retrieves and decrypts a Mobile Key entry from the DB given a certain parameters.
     *
     * @param mobileKeysetId the mobile keyset id
     * @param cardId the digitized card id
     * @param mobileKeyType the mobile key type
     * @return the decrypted mobile key
     */
    public BinaryValue getMobileKey(String mobileKeysetId, String cardId, String mobileKeyType) throws CardException, CryptoException {

        // Only the keyset id is checked here; cardId and mobileKeyType go straight into the query
        // as bind arguments.
        if (mobileKeysetId == null || mobileKeysetId.isEmpty())
            throw new CardException("Invalid mobileKeySetId");

        BinaryValue keyValue;
        byte[] mobileKey;
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor c = db.rawQuery("SELECT mobile_key_value FROM mobile_keys WHERE mobile_keyset_id = ? AND card_id = ? AND mobile_key_type = ?",
                new String[]{mobileKeysetId,cardId,mobileKeyType});
        try {
            if (c.moveToFirst()) {
                // The three conditions form the table's composite primary key, so at most one row
                // matches. Its blob is decrypted with the Android-ID key that insertMobileKey
                // encrypted it with.
                mobileKey = decrypt(c.getBlob(c.getColumnIndex("mobile_key_value")));
            } else {
                // no valid data found
                throw new CardException("LDE: Unable to find the Mobile Key");
            }
        } finally {
            c.close();
        }
        keyValue = BinaryValue.of(mobileKey);
        // The plaintext array is wrapped first and then passed to CryptoUtils.wipe, so the
        // decrypted buffer does not stay around after the call.
        CryptoUtils.wipe(mobileKey);

        return keyValue;
    }

    /**
     * Get card pin state
     *
     * @return the card pin state
     */
    public PinState getCardPinState(String digitizedCardId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor c = db.rawQuery("SELECT card_pin_state FROM card_profiles_list WHERE card_id = ?", new String[]{digitizedCardId});
        // A card with no row reports PIN_NOT_SET instead of throwing; addCardProfile also starts
        // every new card at PIN_NOT_SET.
        PinState pinState = PinState.PIN_NOT_SET;
        if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex("card_pin_state");
            pinState = PinState.valueOf(c.getInt(columnIndex));
        }
        c.close();
        return pinState;
    }

    /**
     * Return number of digitized cards.
     *
     * @return number of digitized cards
     */
    public long countCardProfiles() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Counts every stored profile regardless of its card_state, so suspended and uninitialized
        // cards are included.
        return DatabaseUtils.queryNumEntries(db, "card_profiles_list");
    }

    /**
     * Returns information for a given Digitized card.
     *
     * @param cardId the card ID
     * @return digitized card profile
     */
    public DigitizedCardProfile getCardProfile(String cardId) throws CryptoException, CardException {
        if (cardId == null || cardId.isEmpty())
            throw new CardException("Invalid Digitized card id");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        DigitizedCardProfile dcp = null;
        byte[] cardProfileBytes;
        Cursor c = db.rawQuery("SELECT card_data FROM card_profiles_list WHERE card_id = ?", new String[]{cardId} );
        try {
            if (c.moveToFirst()) {
                // card_data holds the encrypted JSON that addCardProfile wrote; it is decrypted
                // with the Android-ID key and parsed back by DigitizedCardProfile.valueOf.
                cardProfileBytes = decrypt(c.getBlob(c.getColumnIndex("card_data")));
                new String(cardProfileBytes);
                dcp = DigitizedCardProfile.valueOf(cardProfileBytes);
            }
        } finally {
            c.close();
        }
        // null means the card id is unknown; getSingleUseKey turns that null into a CardException.
        return dcp;
    }


    /**
     * Get wallet pin state.
     *
     * @return the wallet pin state
     */
    public PinState getWalletPinState() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT wallet_pin_state FROM environment_container", null);
        // Same default as the card pin state; setWalletPinState relies on this getter to skip
        // writes that would not change anything.
        PinState pinState = PinState.PIN_NOT_SET;
        if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex("wallet_pin_state");
            pinState = PinState.valueOf(c.getInt(columnIndex));
        }
        c.close();
        return pinState;
    }

    /**
     * Returns the number of SUK available for a given Card Id
     * @param cardId Digitized Card Id
     * @return Number of available SUK
     */
    public int countSingleUseKeys(String cardId) throws CardException {
        if (cardId == null || cardId.isEmpty())
            throw new CardException("Invalid Digitized card id");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        long count =  DatabaseUtils.queryNumEntries(db, "suk_list", "card_id = ?", new String[]{cardId});
        // The long count from queryNumEntries is narrowed to int for the caller.
        return  (int)count;
    }

    /**
     * Return Token unique reference.
     *
     * @param digitizedCardId the card id
     * @return the token unique reference
     */
    public String getTokenUniqueReference(String digitizedCardId) throws CardException {
        if (digitizedCardId == null || digitizedCardId.isEmpty())
            throw new CardException("Invalid cardId");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT token_unique_reference FROM token_unique_reference_list WHERE card_id = ?", new String[]{digitizedCardId})) {
            // Unlike getCardProfile, a card with no token mapping throws CardException instead of
            // returning null.
            if (!c.moveToFirst())
                throw new CardException("Invalid Digitized Card Id");
            return c.getString(c.getColumnIndex("token_unique_reference"));
        }
    }

    /**
     * Return card transaction log.
     *
     * @param digitizedCardId digitized card id
     * @return list of card records
     */
    public List<CardRecord> getTransactions(String digitizedCardId) throws CardException {
        if (digitizedCardId == null || digitizedCardId.isEmpty())
            throw new CardException("Invalid Digitized card id");

        List<CardRecord> transactions = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Returns the newest ten rows by time_stamp, matching the ten-row limit per card that
        // addTransaction keeps.
        Cursor c = db.rawQuery("SELECT card_id, time_stamp, tx_atc, tx_date, transaction_id, trans_log FROM card_transaction_list WHERE card_id = ? ORDER BY time_stamp DESC LIMIT 10",
                new String[]{digitizedCardId} );
        if (!c.moveToFirst()) {
            c.close();
            return transactions;
        }
        do {
            byte[] blobTransLog     = c.getBlob(c.getColumnIndex("trans_log"));
            String stringTxAtc      = c.getString(c.getColumnIndex("tx_atc"));
            String stringTxDate     = c.getString(c.getColumnIndex("tx_date"));
            byte[] blobTransId      = c.getBlob(c.getColumnIndex("transaction_id"));

            // tx_atc and tx_date are stored as hex text, so BinaryValue.of(String) turns them back
            // into binary values.
            BinaryValue atc         = BinaryValue.of(stringTxAtc);
            BinaryValue date        = BinaryValue.of(stringTxDate);
            BinaryValue transaction = null;
            // transaction_id is NULL when the stored record had no id, because insertTransaction
            // leaves that column unbound; such rows come back as BinaryValue.of("").
            if (blobTransId != null) {
                transaction = BinaryValue.of(blobTransId);
            }
            else {
                transaction = BinaryValue.of("");
            }

            BinaryValue transLog = BinaryValue.of(blobTransLog);
            // trans_log layout, as written by serializeTransaction: card id, then offsets 17..21
            // for the 4-byte sequence, the code byte at 21, flags at 22 and 23 (1 means true), the
            // 6-byte field at 24..30, and the field at 30..32.
            BinaryValue cardId = transLog.substring(0, 17);
            BinaryValue sequence = transLog.substring(17, 21);
            byte flag1 = transLog.byteAt(21);
            boolean flag2 = transLog.byteAt(22) == 1;
            boolean flag3 = transLog.byteAt(23) == 1;
            BinaryValue amount = transLog.substring(24, 30);
            BinaryValue currencyCode = transLog.substring(30, 32);

            // The 17-byte card id from the blob is passed on as hex; sequence, amount and
            // currencyCode come from trans_log, while ATC, date and transaction id come from their
            // own columns.
            CardRecord cardRecord = CardRecord.of(cardId.toHexString(), sequence, atc, date, amount, currencyCode, flag1, transaction, flag2, flag3);
            transactions.add(cardRecord);
        }
        while (c.moveToNext());
        c.close();
        return transactions;
    }

    /**
     * Check if card profile exist in the database.
     *
     * @param digitizedCardId digitized card id
     * @return true if card exist
     */
    public boolean hasCardProfile(String digitizedCardId) {
        // Null or empty ids report false instead of throwing, which lets addCardProfile use this
        // as its duplicate check after it has validated the id itself.
        if (digitizedCardId == null ||  digitizedCardId.isEmpty())
            return false;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // 1. check entries
        long entries = DatabaseUtils.queryNumEntries(db, "card_profiles_list",
                "card_id = ?",new String[] {digitizedCardId});
        return entries != 0;
    }

    /**
     * Marks a Digitized Card suspended.
     * @param cardId the Card Identifier
     */
    public void suspendCard(String cardId) throws CardException {
        if (cardId == null ||  cardId.isEmpty())
            throw new CardException("Invalid Digitized card id");

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String updateSql = "UPDATE card_profiles_list SET card_state = ? WHERE card_id = ? ;";
        SQLiteStatement updateStatement = db.compileStatement(updateSql);
        // SUSPENDED is stored as its integer value; getCardState maps that integer back through
        // ProfileState.valueOf.
        updateStatement.bindLong(1, ProfileState.SUSPENDED.getValue()); // 1: state
        updateStatement.bindString(2, cardId); // 2: cardId
        int numberOfRowsAffected = updateStatement.executeUpdateDelete();
        updateStatement.clearBindings();
        // Zero changed rows means no profile with that id exists, and this is reported as
        // DatabaseException, not CardException.
        if (numberOfRowsAffected == 0)
            throw new DatabaseException("Unable to update the database");
    }

    /**
     * Delete a digitized card from database.
     *
     * @param digitizedCardId the card id
     */
    public void deleteCardProfile(String digitizedCardId) throws CardException {

        if (digitizedCardId == null ||  digitizedCardId.isEmpty())
            throw new CardException("Invalid CardId");

        // 1. check entries
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String where = "card_id = ? ";
        long entries = DatabaseUtils.queryNumEntries(db, "card_profiles_list", where, new String[] {digitizedCardId});

        // A card that is not stored counts as already deleted. Only the profile row is removed
        // here; its SUKs, transactions and token reference stay until their own delete methods
        // run, and in this class mobile keys are only cleared by clearAllData.
        if (entries == 0)
            return;
        // 2. delete data for a given digitized card
        String deleteSql = "DELETE FROM card_profiles_list WHERE card_id = ? ;";
        // Create a new statement to delete data from the database
        SQLiteStatement deleteStatement = db.compileStatement(deleteSql);
        deleteStatement.bindString(1, digitizedCardId); // 1: card id
        long numberOfRowsAffected = deleteStatement.executeUpdateDelete();
        deleteStatement.clearBindings();

        if (numberOfRowsAffected == 0)
            throw new DatabaseException("Unable to update the database");
    }

    /**
     * Delete card digitized single use keys.
     *
     * @param digitizedCardId digitized card id
     */
    public void deleteSingleUseKeys(String digitizedCardId) throws CardException {
        if (digitizedCardId == null ||  digitizedCardId.isEmpty())
            throw new CardException("Invalid Digitized card id");
        // 1. check entries
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Removes every SUK of the card in one statement, unlike deleteSingleUseKey, which targets
        // a single suk_id.
        long entries = DatabaseUtils.queryNumEntries(db, "suk_list", "card_id = ? " ,new String[] {digitizedCardId});
        if (entries == 0)
            return;
        // 2. delete SUKs for a given digitized card
        String deleteSql = "DELETE FROM suk_list WHERE card_id = ? ;";
        // Create a new statement to delete data from the database
        SQLiteStatement deleteStatement = db.compileStatement(deleteSql);
        deleteStatement.bindString(1, digitizedCardId); // 1: card id
        long numberOfRowsAffected = deleteStatement.executeUpdateDelete();
        deleteStatement.clearBindings();
        if (numberOfRowsAffected == 0 )
            throw new DatabaseException("Unable to update the database");
    }

    /**
     * Remove card transactions.
     *
     * @param digitizedCardId digitized card id
     */
    public void deleteTransactions(String digitizedCardId) throws CardException {

        if (digitizedCardId == null ||  digitizedCardId.isEmpty())
            throw new CardException("Invalid Digitized card id");

        // 1. check entries
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long entries = DatabaseUtils.queryNumEntries(db, "card_transaction_list",
                "card_id = ? " ,new String[] {digitizedCardId});

        // An empty log counts as success, so calling this twice for the same card does not throw.
        if (entries == 0)
            return;

        // 2. delete transactions for a given digitized card
        String deleteSql = "DELETE FROM card_transaction_list WHERE card_id = ? ;";
        // Create a new statement to delete data from the database
        SQLiteStatement deleteStatement = db.compileStatement(deleteSql);
        deleteStatement.bindString(1, digitizedCardId); // 1: card id
        long numberOfRowsAffected = deleteStatement.executeUpdateDelete();
        deleteStatement.clearBindings();

        if (numberOfRowsAffected == 0)
            throw new DatabaseException("Unable to update the database");
    }

    /**
     * Return card state.
     *
     * @param digitizedCardId the digitalized card id
     * @return the card state
     */
    public ProfileState getCardState(String digitizedCardId) throws CardException {
        if (digitizedCardId == null ||  digitizedCardId.isEmpty())
            throw new CardException("Invalid Card identifier");
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor c = db.rawQuery("SELECT card_state FROM card_profiles_list WHERE card_id = ?", new String[]{digitizedCardId});
        // An unknown card gives null rather than a default state, unlike getCardPinState, which
        // falls back to PIN_NOT_SET.
        ProfileState state = null;
        if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex("card_state");
            state = ProfileState.valueOf(c.getInt(columnIndex));
        }
        c.close();
        return state;
    }

    /**
     * reset Mpa To Installed State.
     *
     */
    public void resetMpaToInstalledState() {
        logger.log("--------resetMpaToInstalledState-----------");
        // clearAllData has to run first because it looks up the cms mpa id in
        // environment_container to reset the wallet state; deleting the environment row before
        // that would leave the lookup with nothing.
        clearAllData();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // With the environment row gone, getLdeState reports UNINITIALIZED again and
        // initEnvironment can run again, since it refuses to run while a row exists.
        db.delete("environment_container", null, null);
    }

    public void logInChunks(String data) {
        // Walks the data in chunks of 2000 characters
        if (data.length() > 2000) {
            // Each pass cuts off the leading 2000 characters until at most 2000 remain; for 4500
            // characters the loop runs twice, leaving 2500 and then 500. No chunk is returned to
            // the caller.
            while (data.length() > 2000) {
                data.substring(0, 2000);
                data = data.substring(2000);
            }
        }
    }
    /**
     * Return credentials status given token unique reference.
     *
     * @param tokenUniqueReference the token unique reference
     * @return the credential status
     */
    public TokenCredentialStatus[] getCredentialStatuses(String tokenUniqueReference) throws CardException {
        if (tokenUniqueReference == null ||  tokenUniqueReference.isEmpty())
            throw new CardException("Invalid token unique reference");

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor c = db.rawQuery("SELECT atc, transaction_credential_status, time_stamp FROM table_transaction_credential_status WHERE token_unique_reference = ?"
                , new String[]{tokenUniqueReference});
        TokenCredentialStatus[] credentialStatuses;
        if (!c.moveToFirst()) {
            c.close();
            // Having no statuses gives null, not an empty array, so callers must test for null
            // before iterating.
            return null;
        }
        // get operation responses from the database
        credentialStatuses = new TokenCredentialStatus[c.getCount()];
        int i = 0;
        do {
            int atc             = c.getInt(c.getColumnIndex("atc"));

            String stringStatus = c.getString(c.getColumnIndex("transaction_credential_status"));
            // Update timestamp if status is "UNUSED_ACTIVE"
            String timeStamp    = DateFormatter.format( new Date( System.currentTimeMillis() ));
            // A status named UNUSED_ACTIVE, compared case-insensitively, keeps the current time
            // computed above; any other status reports its stored time_stamp. For example, a row
            // stored as unused_active comes back with the present time whatever time was saved
            // with it.
            if(!stringStatus.equalsIgnoreCase(TokenCredentialStatus.CredentialStatus.UNUSED_ACTIVE.name())) {
                timeStamp = c.getString(c.getColumnIndex("time_stamp"));
            }

            credentialStatuses[i++] = new TokenCredentialStatus(atc, stringStatus, timeStamp);
        }
        while (c.moveToNext());
        c.close();
        return credentialStatuses;
    }

    /**
     * Return MPA Fingerprint.
     *
     * @return MpaFingerprint the fingerprint
     */
    public BinaryValue getMpaFingerprint() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        BinaryValue fingerprint;
        // Several environment columns are selected, but only mpa_fgp is read; initEnvironment
        // writes it from MpaCredentials.mpaFingerPrint.
        try (Cursor c = db.rawQuery("SELECT cms_mpa_id, lde_initialized, remote_url, mpa_fgp" +
                " FROM environment_container", null)) {
            if (c.moveToFirst()) {
                fingerprint = BinaryValue.of(c.getBlob(c.getColumnIndex("mpa_fgp")));
            } else {
                // A missing environment row throws IllegalArgumentException rather than a
                // CardException, so it escapes the checked exceptions callers handle elsewhere.
                throw new IllegalArgumentException("No fingerprint found");
            }
        }
        return fingerprint;
    }

    /**
     * Returns a Single Use Key for a specific Digitized Card Id, it doesn't delete the SUK from the DB.
     *
     * @param cardId Digitized Card Id used as key.
     */
    public SingleUseKey getSingleUseKey(String cardId) throws CryptoException, CardException {

        logger.log("Get SUK");

        if (cardId == null || cardId.isEmpty()) {
            throw new CardException("Invalid Digitized card id");
        }

        SingleUseKey suk = null;

        // get card capabilities
        DigitizedCardProfile dcp = getCardProfile(cardId);

        if(dcp ==null) {
            throw new CardException("Invalid Digitized card id: Profile not found");
        }

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // SELECT * includes suk_cl_umd and suk_cl_md. Only the first row becomes a key and nothing
        // is deleted, so repeated calls return the same row until deleteSingleUseKey removes it.
        Cursor c = db.rawQuery("SELECT * FROM suk_list WHERE card_id = ?", new String[]{cardId} );
        if (c.moveToFirst()) {
            // If the card supports contactless but the row's contactless columns are NULL, decrypt
            // rejects the null input with CardException.
            suk = readSingleUseKey(c, dcp.getContactlessSupported());
        }
        c.close();

        return suk;
    }

    /**
     * Return rm wallet state.
     *
     * @return the wallet registration state
     */
    public RegistrationState getWalletState() {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT wallet_state FROM environment_container", null);
        // NOTREGISTER is the default when no environment row exists, and it is also the value
        // initEnvironment writes.
        RegistrationState wsp = RegistrationState.NOTREGISTER;
        if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex("wallet_state");
            wsp = RegistrationState.valueOf(c.getInt(columnIndex));
        }
        c.close();
        return wsp;
    }

    /**
     * remove Transaction Credential Statuses in database given token unique reference.
     *
     * @param tokenUniqueReference token unique reference
     */
    public void deleteUsedCredentialStatuses(String tokenUniqueReference) throws CardException {
        if (tokenUniqueReference == null ||  tokenUniqueReference.isEmpty())
            throw new CardException("Invalid token unique reference");

        // 1. check entries
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Rows are kept only when their status text equals UNUSED_ACTIVE.toString(); SQLite
        // compares TEXT with != exactly by default, so the spelling has to match.
        long entries = DatabaseUtils.queryNumEntries(db, "table_transaction_credential_status",
                "token_unique_reference = ? AND transaction_credential_status != ?" , new String[]{tokenUniqueReference, TokenCredentialStatus.CredentialStatus.UNUSED_ACTIVE.toString()} );
        if (entries == 0)
            return; // no entries to remove

        // 2. delete statuses
        String deleteSql = "DELETE FROM table_transaction_credential_status WHERE token_unique_reference = ? AND transaction_credential_status != ?;" ;
        // Create a new statement to delete data from the database
        SQLiteStatement deleteStatement = db.compileStatement(deleteSql);
        deleteStatement.bindString(1, tokenUniqueReference); // 1: token unique reference
        deleteStatement.bindString(2, TokenCredentialStatus.CredentialStatus.UNUSED_ACTIVE.toString()); // 2: status

        long numberOfRowsAffected = deleteStatement.executeUpdateDelete();
        deleteStatement.clearBindings();

        if(numberOfRowsAffected == 0)
            throw new DatabaseException("Unable to update database");
    }

    /**
     * Get a card profile id associated to a Token Reference.
     *
     * @return the card id
     */
    public String getCardIdByTokenReference(String tokenUniqueReference) throws CardException {
        if (tokenUniqueReference == null ||  tokenUniqueReference.isEmpty())
            throw new CardException("Invalid token unique reference");

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The reference is the table's primary key and card_id is unique, so the lookup returns at
        // most one card.
        try (Cursor c = db.rawQuery("SELECT card_id FROM token_unique_reference_list" +
                " WHERE token_unique_reference = ?", new String[]{tokenUniqueReference})) {
            if (c.moveToFirst()) {
                return c.getString(c.getColumnIndex("card_id"));
            } else {
                throw new CardException("Invalid token unique reference");
            }
        }
    }

    /**
     * Return the ATC values of the card's SUKs appended together
     *
     * @return BinaryValue
     */
    public BinaryValue getAtcTotal(String cardId) throws CardException {
        if (cardId == null || cardId.isEmpty())
            throw new CardException("Invalid CardId");

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT atc FROM suk_list WHERE card_id = ?", new String[]{cardId});
        BinaryValue atcs = BinaryValue.of(0);
        if (!c.moveToFirst()) {
            c.close();
            return atcs;
        }

        do {
            byte[] atcBlobValue = c.getBlob(c.getColumnIndex("atc"));
            // Each row's ATC is appended to atcs in cursor order; rows holding 00 01 and 00 02 add
            // 00 01 00 02 after the starting value.
            atcs.append(BinaryValue.of(atcBlobValue));

        } while(c.moveToNext());
        c.close();
        return atcs;
    }

    /**
     * Update card pin state.
     *
     * @param cardPinState the card pin state
     * @param digitizedCardId the DigitizedCardId
     */
    public void setCardPinState(String digitizedCardId, PinState cardPinState) {
        // There is no argument check here: a null PinState fails at getValue, and an unknown card
        // reaches the zero-row check below.
        SQLiteDatabase dbWritable = dbHelper.getWritableDatabase();
        String updateSql = "UPDATE card_profiles_list SET card_pin_state = ? WHERE card_id = ? ";

        SQLiteStatement updateStatement = dbWritable.compileStatement(updateSql);
        updateStatement.bindLong(1, cardPinState.getValue()); // 1: pin state
        updateStatement.bindString(2, digitizedCardId); // 2: card id
        int numberOfRowsAffected = updateStatement.executeUpdateDelete();
        updateStatement.clearBindings();

        if(numberOfRowsAffected == 0)
            throw new DatabaseException("Unable to update database");
    }

    /**
     * Set remote URL
     * @param cmsMpaId mpa id
     * @param url remote URL
     */
    public void setRemoteUrl(String cmsMpaId, String url) throws CardException {
        // A null mpa id is a silent no-op, but a null or empty URL for a valid id throws.
        if (cmsMpaId == null)
            return; // nothing to do
        // 1. Check url
        if (url == null || url.isEmpty())
            throw new CardException("Invalid input URL: " + url);
        // 2. update url
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The row is matched on cms_mpa_id, the environment's primary key; an id that differs from
        // the stored one changes nothing and throws DatabaseException.
        String updateSql = "UPDATE environment_container SET remote_url = ? WHERE cms_mpa_id = ? ;";
        SQLiteStatement updateStatement = db.compileStatement(updateSql);
        updateStatement.bindString(1, url); // 1: URL
        updateStatement.bindString(2, cmsMpaId); // 2: cmsMpaId
        int numberOfRowsAffected = updateStatement.executeUpdateDelete();
        updateStatement.clearBindings();
        if (numberOfRowsAffected == 0)
            throw new DatabaseException("Unable to update the database");
    }


    public final byte[] deriveDbKeyFromAndroidId() {
        String androidId;
        CryptoEngine ce = cryptoEngine;
        // The DCBP preferences are shared with deriveDbKeyFromDeviceId: both read the storage
        // value and both may write deviceID.
        SharedPreferences sharedPref = context.getSharedPreferences("DCBP", Context.MODE_PRIVATE);

        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // deviceID is written only when absent, so whichever derive method runs first decides the
        // saved value; this method itself always hashes the live ANDROID_ID, never the saved one.
        if (sharedPref.getString("deviceID", null) == null) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("deviceID" , androidId);
            editor.apply();
        }
        byte[] did = androidId.getBytes();
        try {
            // Hashing the id first gives the key input a fixed 32-byte prefix whatever the id's
            // length.
            did = ce.sha256(did);
        } catch (Exception e) {
            throw new RuntimeException("Unable to generate the DB key: " + e);
        }
        // storage is only read here; in this class only deriveDbKeyFromDeviceId creates it. The
        // hex text is parsed and re-encoded with toHexString, and those characters, not the raw
        // bytes, are what gets hashed.
        byte[] stb     = BinaryValue.of(sharedPref.getString("storage", "")).toBytes();
        BinaryValue st      = BinaryValue.of(stb);

        byte[] st1 = st.toHexString().getBytes();
        // The key input is SHA-256(id), then MPA_KEY, then the storage hex text; with 16 random
        // storage bytes that is 32 + MPA_KEY.length + 32 bytes.
        byte[] key = new byte[did.length + MpaConstants.MPA_KEY.length + st1.length];

        System.arraycopy(did, 0, key, 0, did.length);
        System.arraycopy(MpaConstants.MPA_KEY, 0, key, did.length, MpaConstants.MPA_KEY.length);
        System.arraycopy(st1, 0, key, did.length + MpaConstants.MPA_KEY.length, st1.length);

        // The intermediate buffers are wiped once their contents have been copied into key.
        CryptoUtils.wipe(did);
        CryptoUtils.wipe(st1);

        try {
            // The database key is a fresh SHA-256 of the concatenation, and finally wipes the
            // input even when hashing throws. Because storage is part of the input, changing that
            // preference changes the key, and blobs encrypted earlier no longer decrypt with it.
            return ce.sha256(key);
        } catch (Exception e) {
            throw new RuntimeException("Unable to generate the DB key: " + e);
        } finally {
            CryptoUtils.wipe(key);
        }
    }

    /**
     * Remove all transactions, single use keys, card profiles, token references, credential statuses and mobile keys data from db
     * and reset the wallet pin state and the wallet state.
     */
    public void clearAllData() {
        logger.log("UnRegister");
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // db.delete on an empty table simply removes nothing, so these calls never throw for an
        // empty database, while deleteAllSingleUseKeys counts first for the same reason.
        db.delete("mobile_keys", null, null);
        db.delete("card_profiles_list", null, null);
        deleteAllSingleUseKeys();

        db.delete("card_transaction_list", null, null);
        db.delete("token_unique_reference_list", null, null);
        // tvl_list is left alone here; only clearCardData empties it.
        db.delete("table_transaction_credential_status", null, null);

        // Because getWalletPinState defaults to PIN_NOT_SET, this call is a no-op when no
        // environment row exists.
        setWalletPinState(PinState.PIN_NOT_SET);
        try {
            // With no environment row, getCmsMpaId returns null, setWalletState rejects it with
            // CardException, and the empty catch lets the clear finish anyway.
            String currentCms = getCmsMpaId();
            RegistrationState state = RegistrationState.NOTREGISTER;
            setWalletState(currentCms, state);
        } catch (CardException ignored) {}
    }

    /**
     * Remove all single use keys associated to all digitized cards from db.
     */
    public void deleteAllSingleUseKeys() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The count check means the DatabaseException below only signals that rows existed and
        // were not removed.
        long count = DatabaseUtils.queryNumEntries(db, "suk_list");
        if (count == 0)
            return;

        String deleteSql      = "DELETE FROM suk_list;";
        SQLiteStatement dStmt = db.compileStatement(deleteSql);
        int dStatus           = dStmt.executeUpdateDelete();
        dStmt.clearBindings();
        if(dStatus == 0)
            throw new DatabaseException("Unable to update the database");
    }

    /**
     * Generate db key.
     * @return the byte [ ]
     */
    public final byte[] deriveDbKeyFromDeviceId() {
        String deviceId;
        // The DCBP preferences are shared with deriveDbKeyFromAndroidId.
        SharedPreferences sharedPref = context.getSharedPreferences("DCBP", Context.MODE_PRIVATE);
        boolean prefKeyCreated = sharedPref.getBoolean("key_created", false);
        CryptoEngine ce = cryptoEngine;
        // The first call creates 16 random bytes, stores them as hex under storage and sets
        // key_created, so later calls reuse the same value; both derived keys depend on it staying
        // stable.
        if(!prefKeyCreated) {
            SharedPreferences.Editor editor = sharedPref.edit();
            BinaryValue randomStorage = ce.getRandomByteArray(16);
            editor.putString("storage", randomStorage.toHexString());
            editor.putBoolean("key_created", true);
            editor.apply();
        }

        // When the helper returns null, the saved deviceID is used, then an empty id; a returned
        // id is saved only if none was stored yet.
        deviceId = DeviceIdHelper.getDeviceId(context);// Get the device id
        if (deviceId == null) {
            deviceId = sharedPref.getString("deviceID", null);
            if (deviceId == null) {
                deviceId = "";
            }
        }
        else {
            if (sharedPref.getString("deviceID", null) == null) {
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("deviceID" , deviceId);
                editor.apply();
            }
        }
        byte[] did = deviceId.getBytes();
        try {
            did = ce.sha256(did);
        } catch (Exception e) {
            throw new RuntimeException("Unable to generate the DB key: " + e);
        }
        // The stored hex string's characters are used directly: 16 random bytes become 32 hex
        // characters, so the key input is 32 + MPA_KEY.length + 32 bytes.
        byte[] st      = sharedPref.getString("storage", "").getBytes();
        byte[] key = new byte[did.length + MpaConstants.MPA_KEY.length + st.length];
        System.arraycopy(did, 0, key, 0, did.length);
        System.arraycopy(MpaConstants.MPA_KEY, 0, key, did.length, MpaConstants.MPA_KEY.length);
        System.arraycopy(st, 0, key, did.length + MpaConstants.MPA_KEY.length, st.length);

        CryptoUtils.wipe(did);
        CryptoUtils.wipe(st);
        byte[] result;
        try {
            // In this class only onUpgrade uses this key, to decrypt data written before the
            // migration; encrypt and decrypt use deriveDbKeyFromAndroidId.
            result = ce.sha256(key);
        } catch (Exception e) {
            throw new RuntimeException("Unable to generate the DB key: " + e);
        }
        CryptoUtils.wipe(key);
        return result;
    }

    /**
     * Insert transaction.
     *
     * @param db the db
     * @param tx the tx
     * @param timestamp the timestamp
     */
    public static void insertTransaction(SQLiteDatabase db, CardRecord tx, String timestamp ) {
        // The method is static and takes the db handle, so migrateTransactionTable can call it
        // with the database passed to onUpgrade.
        String insertSql = "INSERT INTO card_transaction_list ( card_id , time_stamp , tx_atc , tx_date , transaction_id , trans_log )  VALUES (?,?,?,?,?,?);";
        SQLiteStatement insertStatement = db.compileStatement(insertSql);
        insertStatement.bindString(1, tx.getCardId()); // 1: card id
        // time_stamp is the table's primary key across all cards. addTransaction passes the
        // current milliseconds, and migration passes each row's old timestamp to keep the order.
        insertStatement.bindString(2, timestamp);
        insertStatement.bindString(3, tx.getAtc().toHexString());
        insertStatement.bindString(4, tx.getTxDate().toHexString());
        // A null transaction id leaves column 5 unbound and stored as NULL, which getTransactions
        // reads back as BinaryValue.of("").
        if (tx.getTransactionId() != null) {
            insertStatement.bindBlob(5, tx.getTransactionId().toBytes());
        }
        // trans_log holds the record in the fixed layout of serializeTransaction, which
        // getTransactions parses by offset.
        insertStatement.bindBlob(6, serializeTransaction(tx).toBytes());

        long insertionStatus = insertStatement.executeInsert();
        insertStatement.clearBindings();

        // executeInsert returns the new row id, so -1 is the only result treated as failure.
        if (insertionStatus == -1)
            throw new DatabaseException("Unable to update the database");
    }

    /**
     * Serializes the card record object: card id, sequence (4 bytes, zeros if missing), code (1 byte),
     * two flags (1 byte each), block A (6 bytes, zeros if missing) and block B (2 bytes, zeros if missing).
     *
     * @param transaction Card Record
     * @return Serialized card record
     */
    public static BinaryValue serializeTransaction(CardRecord transaction) {
        // Build transaction fields in order
        BinaryValue payload = BinaryValue.of(transaction.getCardId());
        // Missing optional fields are padded with zeros of their fixed width so later offsets do
        // not shift; with a 17-byte card id the record is 17 + 4 + 1 + 1 + 1 + 6 + 2 = 32 bytes,
        // exactly the offsets getTransactions reads.
        payload.append(transaction.getSequence() == null ? BinaryValue.of(new byte[4], 4) : transaction.getSequence());
        payload.append(transaction.getCode());
        // Each flag takes one byte, 1 for true and 0 for false, and getTransactions reads it back
        // by comparing with 1.
        payload.append(transaction.isFlagA()  ? (byte) 1 : (byte) 0);
        payload.append(transaction.isFlagB()  ? (byte) 1 : (byte) 0);
        payload.append(transaction.getBlockA() == null ? BinaryValue.of(new byte[6], 6) : transaction.getBlockA());
        payload.append(transaction.getBlockB() == null ? BinaryValue.of(new byte[2], 2) : transaction.getBlockB());
        return payload;
    }

    /**
     * get rm base url.
     * @return the base url
     */
    public String getRemoteUrl() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String remoteUrl;
        // The same environment query as getMpaFingerprint; remote_url holds what initEnvironment
        // or setRemoteUrl stored.
        try (Cursor c = db.rawQuery("SELECT cms_mpa_id, lde_initialized, remote_url, mpa_fgp" +
                                " FROM environment_container", null)) {
            if (c.moveToFirst()) {
                remoteUrl = c.getString(c.getColumnIndex("remote_url"));
            } else {
                throw new IllegalArgumentException("No RM URL found");
            }
        }
        return remoteUrl;
    }

    /**
     * Delete single use key.
     *
     * @param digitizedCardId the card id
     * @param sukId the Digitized card key id
     */

    public void deleteSingleUseKey(String digitizedCardId, String sukId) throws CardException {
        if (digitizedCardId == null ||  digitizedCardId.isEmpty())
            throw new CardException("Invalid Digitized card id");
        if (sukId == null ||  sukId.isEmpty())
            throw new CardException("Invalid Digitized card id");
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // 1. check entries
        long entries = DatabaseUtils.queryNumEntries(db, "suk_list", "card_id = ?  AND suk_id = ? ",
                new String[] {digitizedCardId, sukId});
        if (entries == 0)
            return;
        // 2. delete suk
        String deleteSql = "DELETE FROM suk_list WHERE card_id = ?  AND suk_id = ? ;";
        // The primary key of suk_list also includes atc, so this removes every row of the card
        // that shares the suk id, whatever its ATC.
        SQLiteStatement deleteStatement = db.compileStatement(deleteSql);
        deleteStatement.bindString(1, digitizedCardId); // 1: card id
        deleteStatement.bindString(2, sukId); // 2: suk id
        int numberOfRowsAffected = deleteStatement.executeUpdateDelete();
        deleteStatement.clearBindings();
        if (numberOfRowsAffected == 0)
            throw new DatabaseException("Unable to update the database");
    }

    /**
     * Initializes the environment container.
     *
     * @param mpaCredentials the mpa credentials
     */
    public void initEnvironment(MpaCredentials mpaCredentials) throws CardException, CardStateException {
        // Credentials must pass hasValidCredentials before any database access.
        if (mpaCredentials == null || !mpaCredentials.hasValidCredentials())
            throw new CardException("Invalid input params");

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // 1. check entries
        long entries = DatabaseUtils.queryNumEntries(db, "environment_container");
        // Only one environment row is allowed: a second call throws CardStateException, and
        // resetMpaToInstalledState is what removes the row.
        if (entries > 0)
            throw new CardStateException("DB already initialized");

        String insertSql = "INSERT INTO  environment_container (cms_mpa_id, lde_initialized, remote_url, mpa_fgp, wallet_pin_state, wallet_state) VALUES (?,?,?,?,?,?);";
        SQLiteStatement insertStatement = db.compileStatement(insertSql);
        // The cms mpa id is stored as hex text; getCmsMpaId returns that text, and setWalletState
        // and setRemoteUrl match against it.
        insertStatement.bindString(1, mpaCredentials.cmsMpaId.toHexString()); // 1: index
        insertStatement.bindLong(2, LdeState.INITIALIZED.getValue()); // 2: lde status
        // The session token fills remote_url, with null stored as an empty string because
        // bindString does not accept null.
        String url = mpaCredentials.getSessionToken();
        insertStatement.bindString(3, url == null ? "" : url);

        insertStatement.bindBlob(4, mpaCredentials.mpaFingerPrint.toBytes());
        // A new environment starts with PIN_NOT_SET and NOTREGISTER, the same defaults the getters
        // report when there is no row.
        insertStatement.bindLong(5, PinState.PIN_NOT_SET.getValue());
        insertStatement.bindLong(6, RegistrationState.NOTREGISTER.getValue());

        long insertionStatus = insertStatement.executeInsert();
        insertStatement.clearBindings();
        if (insertionStatus == -1)
            throw new DatabaseException("Unable to update the database");
    }

    /**
     * Update transaction.
     *
     * @param db the db
     * @param oldest the oldest
     * @param cardRecord the card record
     */
    public static void updateTransaction(SQLiteDatabase db, long oldest, CardRecord cardRecord) {
        String updateSql      = "UPDATE card_transaction_list SET card_id = ? , time_stamp = ?  , tx_atc = ?  , tx_date = ?  , transaction_id = ?  , trans_log = ?  WHERE time_stamp = ? ;";
        SQLiteStatement updateStatement = db.compileStatement(updateSql);
        updateStatement.bindString(1, cardRecord.getCardId());
        // The replaced row gets the current time, so it becomes the newest entry; for a card with
        // stamps 1000 through 1009, the row at 1000 is rewritten with the present time.
        updateStatement.bindString(2, Long.toString(System.currentTimeMillis()));

        updateStatement.bindString(3, cardRecord.getAtc().toHexString());
        updateStatement.bindString(4, cardRecord.getTxDate().toHexString());
        // As in insertTransaction, a null transaction id leaves column 5 unbound, so it is
        // stored as NULL.
        if (cardRecord.getTransactionId() != null) {
            updateStatement.bindBlob(5, cardRecord.getTransactionId().toBytes());
        }
        byte[] blobTransLog = serializeTransaction(cardRecord).toBytes();

        updateStatement.bindBlob(6, blobTransLog);
        // The target row is found by its primary key, the oldest time_stamp that addTransaction
        // read.
        updateStatement.bindString(7, Long.toString(oldest));
        int numberOfRowsAffected = updateStatement.executeUpdateDelete();
        updateStatement.clearBindings();

        if (numberOfRowsAffected == 0)
            throw new DatabaseException("Unable to update the database");
    }

    /**
     * Migrates all transactions to the new set of fields.
     * @param db database connection
     */
    public static  void migrateTransactionTable(SQLiteDatabase db) {
        // Read the old transactions
        List<TransactionBackup> transactions = new ArrayList<>();
        // Old trans_log blobs use a different layout from serializeTransaction, so every row is
        // read by fixed offsets into memory before the table is dropped.
        Cursor c = db.rawQuery("SELECT card_id, time_stamp, trans_log FROM card_transaction_list", null );
        if (c.moveToFirst()) {
            do {
                byte[] blobTransLog     = c.getBlob(c.getColumnIndex("trans_log"));
                String timeStamp = c.getString(c.getColumnIndex("time_stamp"));

                BinaryValue transLog = BinaryValue.of(blobTransLog);
                // Offsets used: card id 0..17, part2 17..21, part3 21..23, a byte at 23, part5
                // 34..37, part6 37..43 and part7 43..45; bytes 24 to 33 are not carried over, and
                // each record must be at least 45 bytes long.
                String cardId = transLog.substring(0, 17).toHexString();
                BinaryValue part2 = transLog.substring(17, 21);
                BinaryValue part3 = transLog.substring(21, 23);
                byte flag = transLog.byteAt(23);
                transLog.substring(24, 32);
                transLog.byteAt(32);
                transLog.byteAt(33);
                BinaryValue part5 = transLog.substring(34, 37);
                BinaryValue part6 = transLog.substring(37, 43);
                BinaryValue part7 = transLog.substring(43, 45);

                transactions.add(new TransactionBackup(
                        cardId, part2, part3, flag, part5, part6, part7, timeStamp));
            }
            while (c.moveToNext());
        }
        c.close();

        // The table is dropped and recreated with the same schema onCreate uses, then every
        // backed-up row is inserted again with its original timestamp.
        db.execSQL("DROP TABLE IF EXISTS card_transaction_list");
        db.execSQL("CREATE TABLE card_transaction_list (card_id TEXT NOT NULL, time_stamp INTEGER  PRIMARY KEY NOT NULL, tx_atc TEXT NOT NULL, tx_date TEXT NOT NULL, transaction_id BLOB, trans_log BLOB NOT NULL  ); ");
        // Insert them again
        for (TransactionBackup transaction : transactions) {
            BinaryValue transactionId = BinaryValue.of(0);
            // By the argument order getTransactions uses, part2 becomes the sequence, part3 the
            // ATC, part5 the date, part6 and part7 the amount and currency blocks, and the byte at
            // 23 the code; both new flags are false and the id is BinaryValue.of(0).
            CardRecord cardRecord = CardRecord.of(transaction.cardId, transaction.part2, transaction.part3,
                    transaction.part5, transaction.part6, transaction.part7, transaction.flag, transactionId, false, false);
            insertTransaction(db, cardRecord, transaction.timeStamp);
        }
    }
    /**
     * Updates wallet state.
     *
     * @param cmsMpaId  Wallet identifier
     * @param state  {@link com.valbelix.cbp.remotemanagement.RegistrationState}.
     * @throws CardException the card exception
     */
    public void setWalletState(String cmsMpaId, RegistrationState state ) throws CardException {
        // Null or empty ids are rejected, which is how clearAllData's catch handles the case with
        // no environment row.
        if (cmsMpaId == null || cmsMpaId.isEmpty() || state == null)
            throw new CardException("Invalid input");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Only the row whose cms_mpa_id equals the given text is changed, normally the value
        // returned by getCmsMpaId.
        String rawQuery = "UPDATE environment_container SET wallet_state = ? WHERE cms_mpa_id = ? ;";
        SQLiteStatement statement = db.compileStatement(rawQuery);
        statement.bindLong(1,state.getValue() ); // 1: wallet state
        statement.bindString(2,cmsMpaId); // 2: cms mpa id
        // Success is judged by executeInsert not returning -1.
        long status = statement.executeInsert();
        statement.clearBindings();
        if (status == -1)
            throw new DatabaseException("Unable to update the database");
    }

    /**
     * Clear card data.
     * Remove all transactions, card profiles, single use keys, tvl data from db.
     */
    public void clearCardData() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Card data is cleared, but the environment row, mobile keys, token references and
        // credential statuses are kept; unlike clearAllData, this also empties tvl_list.
        db.delete("card_profiles_list", null, null);
        db.delete("suk_list", null, null);
        db.delete("card_transaction_list", null, null);
        db.delete("tvl_list", null, null);
    }

    /**
     * Store wallet pin state.
     *
     * @param walletPinState the new wallet pin state
     */
    public void setWalletPinState(PinState walletPinState) {

        // The current state is read first so that an unchanged state skips the write; this also
        // keeps the call from throwing when no environment row exists and PIN_NOT_SET is
        // requested.
        PinState pinState = getWalletPinState();
        if (pinState == walletPinState )
            return; // to optimize. Avoid unnecessary db update
        SQLiteDatabase dbWritable = dbHelper.getWritableDatabase();
        // There is no WHERE clause, so every environment row is updated, which is the single row
        // initEnvironment allows.
        String updateSql = "UPDATE environment_container SET wallet_pin_state = ?";

        SQLiteStatement updateStatement = dbWritable.compileStatement(updateSql);
        updateStatement.bindLong(1, walletPinState.getValue()); // 1: pin state
        int numberOfRowsAffected = updateStatement.executeUpdateDelete();
        updateStatement.clearBindings();
        // With no environment row and a different state, zero rows change and DatabaseException is
        // thrown.
        if(numberOfRowsAffected == 0)
            throw new DatabaseException("Unable to update database");
    }

    /**
     * Encrypts data with the database key
     * @param input Input data
     * @return Encrypted data
     * @throws CardException If the input data is not valid
     */
    public byte[] encrypt(byte[] input) throws CryptoException, CardException {
        // Only null is rejected here; decrypt also rejects an empty array.
        if (input == null)
            throw new CardException("Invalid input data");
        byte[] dbKey;
        // The key is derived anew on every call and wiped in finally, so no key material is kept
        // between calls; each call costs one SharedPreferences read and two SHA-256 runs.
        dbKey = deriveDbKeyFromAndroidId();
        byte[] result;
        try {
            result = cryptoEngine.ldeEncryption(input, dbKey);
        } finally {
            CryptoUtils.wipe(dbKey);
        }
        return result;
    }

    /**
     * remove Transaction Credential Statuses in database given token unique reference.
     *
     * @param tokenUniqueReference token unique reference
     */
    public void deleteCredentialStatuses(String tokenUniqueReference) throws CardException {
        if (tokenUniqueReference == null ||  tokenUniqueReference.isEmpty())
            throw new CardException("Invalid token unique reference");
        // 1. check entries
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes every status for the token, including UNUSED_ACTIVE ones, unlike
        // deleteUsedCredentialStatuses.
        long entries = DatabaseUtils.queryNumEntries(db, "table_transaction_credential_status","token_unique_reference = ? ", new String[]{tokenUniqueReference} );
        if (entries == 0)
            return; // no entries to remove
        // 2. delete statuses
        String deleteSql = "DELETE FROM table_transaction_credential_status WHERE token_unique_reference = ? ;" ;
        // Create a new statement to delete data from the database
        SQLiteStatement deleteStatement = db.compileStatement(deleteSql);
        deleteStatement.bindString(1, tokenUniqueReference); // 1: token unique reference
        long numberOfRowsAffected = deleteStatement.executeUpdateDelete();
        deleteStatement.clearBindings();
        if(numberOfRowsAffected == 0)
            throw new DatabaseException("Unable to update database");
    }

    @SuppressWarnings("Since15")
    @Override
    public void createTvlTable(SQLiteDatabase db) {
        // IF NOT EXISTS makes repeated calls harmless; onCreate runs the same statement.
        db.execSQL("CREATE TABLE IF NOT EXISTS tvl_list (card_id TEXT NOT NULL, tvl_data BLOB NOT NULL NOT NULL  ); ");
    }

    /**
     * Read a single use key from the query result
     * @param c Cursor from a suk list query
     * @param readContactless Read the contactless SUK. To optimize we don't
     *                        read this field from the db unless it's contactless
     * @return Single Use Key
     */
    public final SingleUseKey readSingleUseKey(Cursor c, boolean readContactless) throws CryptoException, CardException {
        SingleUseKeyContent suk = new SingleUseKeyContent();
        // The non-secret columns are read as plain blobs, so the cursor must select suk_info, idn,
        // atc, hash, suk_id and card_id or getColumnIndex fails.
        byte[] infoBytes        = c.getBlob(c.getColumnIndex("suk_info"));
        byte[] idnBytes         = c.getBlob(c.getColumnIndex("idn"));
        byte[] atcBytes         = c.getBlob(c.getColumnIndex("atc"));
        byte[] hashBytes        = c.getBlob(c.getColumnIndex("hash"));

        suk.setInfo(BinaryValue.of(infoBytes));
        suk.setIdn(BinaryValue.of(idnBytes));
        suk.setAtc(BinaryValue.of(atcBytes));
        suk.setHash(BinaryValue.of(hashBytes));

        // The source arrays are passed to CryptoUtils.wipe once they have been handed to
        // BinaryValue.of.
        CryptoUtils.wipe(infoBytes);
        CryptoUtils.wipe(idnBytes);
        CryptoUtils.wipe(atcBytes);
        CryptoUtils.wipe(hashBytes);

        // Only get contactless data if needed
        if (readContactless) {
            // These two columns exist only in queries that select them, such as getSingleUseKey's
            // SELECT *; decrypt rejects a NULL blob with CardException.
            byte[] blobSukContactlessUMD = c.getBlob(c.getColumnIndex("suk_cl_umd"));
            byte[] blobSessionKeyContactlessMD = c.getBlob(c.getColumnIndex("suk_cl_md"));

            suk.setSukContactlessUmd(decrypt(blobSukContactlessUMD));
            suk.setSessionKeyContactlessMd(decrypt(blobSessionKeyContactlessMD));

            // Only the encrypted blobs are wiped here; the decrypted values now belong to the
            // SingleUseKeyContent.
            CryptoUtils.wipe(blobSukContactlessUMD);
            CryptoUtils.wipe(blobSessionKeyContactlessMD);
        }

        // Create a new SUK using the read data
        SingleUseKey sukWrapper = new SingleUseKey();
        // suk_id and card_id are stored as hex text, since insertSingleUseKey binds the id with
        // toHexString, and are turned back into BinaryValue objects here.
        sukWrapper.setId(BinaryValue.of(c.getString(c.getColumnIndex("suk_id"))));
        sukWrapper.setContent(suk);
        sukWrapper.setDigitizedCardId(BinaryValue.of(c.getString(c.getColumnIndex("card_id"))));
        return sukWrapper;
    }

    /**
     * Add card profile.
     *
     * @param cardProfileWrapper the card profile wrapper
     */
    public void addCardProfile(DigitizedCardProfileWrapper cardProfileWrapper) throws CryptoException, CardException {
        if (cardProfileWrapper == null)
            throw new CardException("Invalid Card Profile");

        String digitizedCardId = cardProfileWrapper.getCardId();
        if (digitizedCardId == null ||  digitizedCardId.isEmpty())
            throw new CardException("Invalid Digitized card id");

        // 1. check if the profile already exist and throw an exception
        if (hasCardProfile(digitizedCardId))
            throw new CardAlreadyProvisionedException(digitizedCardId,"Card already provisioned");

        // 2. write profile
        byte[] cardProfile = cardProfileWrapper.toDigitizedCardProfile().toJsonString().getBytes();
        // The profile is serialized to JSON bytes and encrypted with the Android-ID key;
        // getCardProfile and getAllCardProfiles reverse both steps.
        byte[] encryptedCardProfile = encrypt(cardProfile);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String insertSql = "INSERT INTO card_profiles_list ( card_id , card_data , card_state , card_pin_state ) VALUES (?,?,?,?);";

        SQLiteStatement insertStatement = db.compileStatement(insertSql);

        insertStatement.bindString(1, digitizedCardId); // 1: index
        insertStatement.bindBlob(2, encryptedCardProfile); // 2: card profile
        // A new card starts UNINITIALIZED with PIN_NOT_SET; markCardInitialized later moves it to
        // INITIALIZED.
        insertStatement.bindLong(3, ProfileState.UNINITIALIZED.getValue()); // 3: card state
        insertStatement.bindLong(4, PinState.PIN_NOT_SET.getValue()); // 4: pin state

        long insertionStatus = insertStatement.executeInsert();
        insertStatement.clearBindings();
        if (insertionStatus == -1)
            throw new DatabaseException("Unable to update the database");

        /* Wipe cryptographic data  */
        CryptoUtils.wipe(cardProfile);
        // The plaintext and the ciphertext are both wiped once the insert has succeeded.
        CryptoUtils.wipe(encryptedCardProfile);
    }

    /**
     * Clear data in Android ContentValues object.
     *
     * @param contentValues the content values
     */
    public static void wipeContentValues(ContentValues contentValues) {
        // BinaryValue and byte[] entries are wiped in place; emptying the map is left to the
        // caller, as addTransaction does straight after this call.
        for (String key : contentValues.keySet()) {
            Object value = contentValues.get(key);
            if (value instanceof BinaryValue) {
                CryptoUtils.wipe(((BinaryValue) value));
            }
            if (value instanceof String){
                value = "000000";
            }
            if (value instanceof byte[]) {
                CryptoUtils.wipe(((byte[]) value));
            }
        }
    }

    /**
     * Marks a Digitized Card initialized
     * @param cardId the digitized card id
     */
    public void markCardInitialized(String cardId) throws CardException {
        if (cardId == null || cardId.isEmpty())
            throw new CardException("Invalid Digitized card id");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String updateSql = "UPDATE card_profiles_list SET card_state = ? WHERE card_id = ? ;";

        SQLiteStatement updateStatement = db.compileStatement(updateSql);

        // INITIALIZED is stored as its integer value; an unknown card id changes no row and ends
        // in DatabaseException.
        updateStatement.bindLong(1,ProfileState.INITIALIZED.getValue());
        updateStatement.bindString(2,cardId);
        int result = updateStatement.executeUpdateDelete();
        updateStatement.clearBindings();
        if (result == 0)
            throw new DatabaseException("Unable to update the database");
    }

    /**
     * Inserts a new Single Use Key to the DB.
     *
     * @param cardId Digitized Card Id
     * @param suk Single Use Key
     */
    public void insertSingleUseKey(String cardId, SingleUseKey suk) throws CryptoException, CardException, DuplicateKeyException {

        if (cardId == null || cardId.isEmpty())
            throw new CardException("Invalid Digitized card id");

        if (suk == null)
            throw new CardException("Invalid Suk");

        SingleUseKeyContent content = suk.getContent();

        // check if key exists. If it exists do nothing
        List<SingleUseKey> sukList = getSingleUseKeys(suk.getDigitizedCardId().toHexString());
        // The duplicate check reads the keys of the SUK's own digitized card id, hex-encoded,
        // rather than the cardId argument, and relies on SingleUseKey equality; a match returns
        // without inserting or throwing.
        if (sukList.contains(suk)) return;

        String insertSql      = "INSERT INTO suk_list (suk_info, suk_id, suk_cl_umd, suk_cl_md, suk_rp_umd, suk_rp_md, idn, atc, hash, card_id) VALUES (?,?,?,?,?,?,?,?,?,?);";

        SQLiteDatabase dbW = dbHelper.getWritableDatabase();
        SQLiteStatement insertStmt = dbW.compileStatement(insertSql);
        // Bind positions follow the column list of the INSERT above, not the order declared in
        // onCreate.
        insertStmt.bindBlob  (1,content.getInfo().toBytes());
        insertStmt.bindString(2,suk.getId().toHexString());

        // Each secret key column is encrypted on its own; absent values stay unbound and are
        // stored as NULL, which the schema allows only for these four columns.
        if (content.getSukContactlessUmd() != null)
            insertStmt.bindBlob  (3,encrypt(content.getSukContactlessUmd().toBytes()));
        if (content.getSessionKeyContactlessMd() != null)
            insertStmt.bindBlob  (4,encrypt(content.getSessionKeyContactlessMd().toBytes()));

        if (content.getSukRemotePaymentUmd() != null)
            insertStmt.bindBlob  (5,encrypt(content.getSukRemotePaymentUmd().toBytes()));
        if (content.getSessionKeyRemotePaymentMd() != null)
            insertStmt.bindBlob  (6,encrypt(content.getSessionKeyRemotePaymentMd().toBytes()));

        // idn, atc and hash are stored unencrypted; atc is part of the primary key (card_id, atc,
        // suk_id).
        insertStmt.bindBlob  (7,content.getIdn().toBytes());
        insertStmt.bindBlob  (8,content.getAtc().toBytes());
        insertStmt.bindBlob  (9,content.getHash().toBytes());
        insertStmt.bindString(10,cardId);
        long insertionStatus = insertStmt.executeInsert();
        insertStmt.clearBindings();

        // A -1 result is reported as DuplicateKeyException, the case where the same card, ATC and
        // suk id are already stored.
        if(insertionStatus == -1)
            throw new DuplicateKeyException("SUK already exist");
    }

    /**
     * Add a new mobile key for a Card and Key Set Id (e.g. TVL key for a given Card Id).
     * @param mobileKeyValue Mobile Key
     * @param mobileKeysetId Key Set ID.
     * @param cardId Digitized Card ID
     * @param mobileKeyType Mobile Key Type
     * @throws CardException if the input is not valid
     */
    public void insertMobileKey(BinaryValue mobileKeyValue, String mobileKeysetId, String cardId, String mobileKeyType) throws CardException, CryptoException {


        // All four inputs are required, unlike getMobileKey, which checks only the keyset id.
        if (mobileKeyValue == null || mobileKeyValue.isEmpty())
            throw new CardException("Invalid input keyValue");
        if (mobileKeysetId == null || mobileKeysetId.isEmpty())
            throw new CardException("Invalid input mobileKeySetId");
        if (cardId == null || cardId.isEmpty())
            throw new CardException("Invalid input cardId");
        if (mobileKeyType == null || mobileKeyType.isEmpty())
            throw new CardException("Invalid input keyType");

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String insertSql = "INSERT INTO mobile_keys ( mobile_key_value , mobile_keyset_id , card_id , mobile_key_type ) VALUES (?,?,?,?);";
        // Compile the insertSql into a statement
        SQLiteStatement insertStatement = db.compileStatement(insertSql);

        // The key value is encrypted with the Android-ID key; a failed insert surfaces as
        // IllegalArgumentException rather than DatabaseException.
        insertStatement.bindBlob(1,encrypt(mobileKeyValue.toBytes()));
        insertStatement.bindString(2,mobileKeysetId);
        insertStatement.bindString(3,cardId);
        insertStatement.bindString(4,mobileKeyType);
        long insertionStatus = insertStatement.executeInsert();
        insertStatement.clearBindings();
        if (insertionStatus == -1)
            throw new IllegalArgumentException("Unable to store the mobile key");
}

    /**
     * Stores a transaction, replacing the oldest one when the card already has 10 transactions.
     *
     * @param cardRecord the transaction to store
     */
    public void addTransaction(CardRecord cardRecord) throws TransactionLimitException, InvalidTransactionException {
        // An invalid record is rejected before any database access.
        if (!cardRecord.isValid())
            throw new InvalidTransactionException("Invalid transaction mLogger input");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            // The query returns the card's newest ten rows, so when ten exist the last cursor row
            // holds the oldest time_stamp.
            Cursor c = db.rawQuery("SELECT card_id, time_stamp, trans_log FROM card_transaction_list WHERE card_id = ? ORDER BY time_stamp DESC LIMIT 10",
                    new String[]{cardRecord.getCardId()});
            // A count above ten is treated as an error.
            if (c.getCount() > 10)
                throw new TransactionLimitException("More than 10 transactions in the database");
            // At exactly ten rows the oldest one is overwritten instead of adding an eleventh,
            // which keeps each card at ten; below ten a new row is inserted keyed by the current
            // milliseconds.
            if (c.getCount() == 10) {
                // replace the oldest transaction
                c.moveToLast();
                // The oldest stamp is read before the cursor is closed, because updateTransaction
                // needs it to find the row.
                long oldest = c.getLong(c.getColumnIndex("time_stamp"));
                c.close();
                updateTransaction(db, oldest, cardRecord);
            } else {
                c.close();
                insertTransaction(db, cardRecord, Long.toString(System.currentTimeMillis()));
            }
        } finally {
            wipeContentValues(values);
            values.clear();
        }
    }

    /**
     * Inserts or updates a transaction credential status for a token unique reference.
     *
     * @param credentialStatus the transaction credential status
     * @param tokenUniqueReference token unique reference
     */
    public void storeCredentialStatus(TokenCredentialStatus credentialStatus, String tokenUniqueReference) throws CardException {
        if (credentialStatus == null || credentialStatus.getStatus() == null || credentialStatus.getStatus().isEmpty())
            throw new CardException("Invalid transaction credential status");
        if (tokenUniqueReference == null || tokenUniqueReference.isEmpty())
            throw new CardException("Invalid token unique reference");

        // 1. check if a status already exists for this token and atc
        long entries = DatabaseUtils.queryNumEntries(dbHelper.getWritableDatabase(), "table_transaction_credential_status",
                "token_unique_reference = ? AND atc = ?", new String[]{tokenUniqueReference, String.valueOf(credentialStatus.getAtc())});
        // This is an upsert keyed on (token_unique_reference, atc), the table's primary key: an
        // existing pair gets a new status and timestamp, otherwise a row is inserted. Storing ATC
        // 5 twice for one token leaves a single row holding the second status.
        if (entries > 0) {
            // 2. update the existing status
            SQLiteStatement updateStatement = dbHelper.getWritableDatabase()
                    .compileStatement("UPDATE table_transaction_credential_status SET transaction_credential_status = ? , time_stamp = ? WHERE token_unique_reference = ? AND atc = ? ;");
            updateStatement.bindString(1, credentialStatus.getStatus());
            updateStatement.bindString(2, credentialStatus.getTimeStamp());
            updateStatement.bindString(3, tokenUniqueReference);
            updateStatement.bindLong(4, credentialStatus.getAtc());
            int numberOfRowsAffected = updateStatement.executeUpdateDelete();
            updateStatement.clearBindings();
            if (numberOfRowsAffected == 0)
                throw new DatabaseException("Unable to update database");
        } else {
            // 2. insert a new status
            SQLiteStatement insertStatement = dbHelper.getWritableDatabase()
                    .compileStatement("INSERT INTO table_transaction_credential_status ( token_unique_reference , atc , transaction_credential_status , time_stamp )  VALUES (?,?,?,?);");
            insertStatement.bindString(1, tokenUniqueReference);
            insertStatement.bindLong(2, credentialStatus.getAtc());
            insertStatement.bindString(3, credentialStatus.getStatus());
            insertStatement.bindString(4, credentialStatus.getTimeStamp());
            long insertionStatus = insertStatement.executeInsert();
            insertStatement.clearBindings();
            if (insertionStatus == -1)
                throw new DatabaseException("Unable to update database");
        }
    }

    /**
     * Associates a token unique reference with a digitized card.
     *
     * @param tokenUniqueReference token unique reference
     * @param cardId the digitized card id
     * @return the inserted row id
     */
    public long addTokenUniqueReference(String tokenUniqueReference, String cardId) throws CardException {
        // Empty values are rejected; an existing reference or card id conflicts with the table's
        // primary key or its unique card_id column.
        if (tokenUniqueReference == null || tokenUniqueReference.length() == 0)
            throw new CardException("Invalid Token unique reference");
        if (cardId == null || cardId.length() == 0)
            throw new CardException("Invalid CardId");
        SQLiteStatement insertStatement = dbHelper.getWritableDatabase()
                .compileStatement("INSERT INTO token_unique_reference_list ( token_unique_reference , card_id )  VALUES (?,?);");
        insertStatement.bindString(1, tokenUniqueReference);
        insertStatement.bindString(2, cardId);
        long insertionStatus = insertStatement.executeInsert();
        insertStatement.clearBindings();
        if (insertionStatus == -1)
            throw new DatabaseException("Unable to update the database");
        // The returned value is the row id that executeInsert reported for the new row.
        return insertionStatus;
    }

    /**
     * Decrypts data with the database key
     * @param input Input data
     * @throws CardException If the input data is not valid
     */
    public byte[] decrypt(byte[] input) throws CryptoException, CardException {
        // Empty arrays are rejected too, which also covers NULL blobs read from the nullable SUK
        // columns.
        if (input == null || input.length == 0)
            throw new CardException("Invalid input data");

        byte[] data,dbKey;

        // The key is derived the same way encrypt derives it, so only data written with the
        // Android-ID key decrypts here, not data still under deriveDbKeyFromDeviceId.
        dbKey = deriveDbKeyFromAndroidId();
        try {
            data = cryptoEngine.ldeDecryption(input, dbKey);
        } finally {
            CryptoUtils.wipe(dbKey);
        }

        return data;
    }
    @SuppressWarnings("Since15")
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The environment table holds a single row keyed by cms_mpa_id; initEnvironment fills its
        // NOT NULL columns lde_initialized, wallet_state, mpa_fgp and wallet_pin_state.
        db.execSQL("CREATE TABLE environment_container (cms_mpa_id BLOBv PRIMARY KEY NOT NULL, lde_initialized INTEGER NOT NULL, wallet_state INTEGER NOT NULL, remote_url TEXT, mpa_fgp BLOB NOT NULL, alcd TEXT, mno TEXT , latitude DOUBLE , longitude DOUBLE , wsp_name TEXT , wallet_pin_state INTEGER NOT NULL); ");

        // card_id is the primary key, which addCardProfile also checks through hasCardProfile
        // before inserting.
        db.execSQL("CREATE TABLE card_profiles_list (card_id TEXT PRIMARY KEY NOT NULL, card_state INTEGER NOT NULL, card_data BLOB NOT NULL, card_pin_state INTEGER NOT NULL); ");

        // A SUK row is keyed by (card_id, atc, suk_id), and only the four secret key columns are
        // nullable.
        db.execSQL("CREATE TABLE suk_list (suk_id TEXT NOT NULL, suk_info BLOB NOT NULL, suk_cl_umd BLOB, suk_cl_md BLOB, suk_rp_umd BLOB, suk_rp_md BLOB, idn BLOB NOT NULL, atc BLOB NOT NULL, hash BLOB NOT NULL, card_id TEXT NOT NULL, PRIMARY KEY (card_id,atc,suk_id)); ");

        db.execSQL("CREATE TABLE IF NOT EXISTS tvl_list (card_id TEXT NOT NULL, tvl_data BLOB NOT NULL NOT NULL  ); ");


        // time_stamp is an integer primary key, so it is unique across all cards, not per card.
        db.execSQL("CREATE TABLE card_transaction_list (card_id TEXT NOT NULL, time_stamp INTEGER  PRIMARY KEY NOT NULL, tx_atc TEXT NOT NULL, tx_date TEXT NOT NULL, transaction_id BLOB, trans_log BLOB NOT NULL  ); ");

        // A mobile key is identified by card, keyset and type together, the same three values
        // getMobileKey matches on.
        db.execSQL("CREATE TABLE mobile_keys (mobile_keyset_id TEXT, mobile_key_type TEXT NOT NULL, mobile_key_value BLOB NOT NULL, card_id TEXT, PRIMARY KEY (card_id,mobile_keyset_id,mobile_key_type)); ");

        // The reference is the primary key and card_id is unique, which makes the mapping
        // one-to-one.
        db.execSQL("CREATE TABLE token_unique_reference_list (token_unique_reference TEXT PRIMARY KEY NOT NULL, card_id TEXT unique); ");

        // The table keeps at most one status per token and ATC, the pair storeCredentialStatus
        // upserts on.
        db.execSQL("CREATE TABLE table_transaction_credential_status (token_unique_reference TEXT NOT NULL, atc INTEGER, transaction_credential_status TEXT NOT NULL, time_stamp TEXT NOT NULL, PRIMARY KEY (token_unique_reference,atc)); ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Old versions 2 and 65541 re-encrypt mobile keys, profiles and SUKs and then fall through
        // into the transaction migration; 3 and 65542 run only the transaction migration; any
        // other old version changes nothing. newVersion is not consulted.
        switch (oldVersion) {
            case 2:
            case 65541:
                /* Updates all mobile keys using the new encryption method */
                Cursor c = db.rawQuery("SELECT card_id , mobile_keyset_id , mobile_key_type , mobile_key_value FROM mobile_keys", null );
                if (!c.moveToFirst()) {
                    c.close();
                } else {
                    int keyCount = c.getCount();
                    RenderContext[] renderContexts = new RenderContext[keyCount];
                    int i = 0;
                    do {
                        try {
                            String cardId = c.getString(c.getColumnIndex("card_id"));
                            String mobileKeySetId = c.getString(c.getColumnIndex("mobile_keyset_id"));
                            String mobileKeyType = c.getString(c.getColumnIndex("mobile_key_type"));
                            byte[] keyBytes = c.getBlob(c.getColumnIndex("mobile_key_value"));

                            // deriveDbKeyFromDeviceId runs once per row; on its first use it
                            // creates the storage preference that deriveDbKeyFromAndroidId reads
                            // when encrypt builds the new key.
                            keyBytes = cryptoEngine.ldeDecryption(keyBytes, deriveDbKeyFromDeviceId());
                            RenderContext renderContext = new RenderContext();
                            renderContext.cardId = cardId;
                            renderContext.keysetId = mobileKeySetId;
                            renderContext.keyType = mobileKeyType;
                            renderContext.value = keyBytes;
                            renderContexts[i++] = renderContext;
                        } catch (CryptoException ce) {
                            logger.log(ce.getMessage());
                            // The cursor is closed before throwing, and the table is still
                            // untouched at this point.
                            c.close();
                            throw new DatabaseException("Unable to migrate the mobile key");
                        }
                    } while (c.moveToNext());
                    c.close();
                    // After this delete, a key whose re-encryption fails is only logged and is not
                    // inserted again.
                    db.delete("mobile_keys", null, null);
                    for (RenderContext renderContext : renderContexts) {
                        try {
                            SQLiteStatement statement = db.compileStatement("INSERT INTO mobile_keys ( mobile_key_value , mobile_keyset_id , card_id , mobile_key_type )  VALUES (?,?,?,?);");
                            statement.bindBlob(1, encrypt((byte[]) renderContext.value));
                            statement.bindString(2, (String) renderContext.keysetId);
                            statement.bindString(3, (String) renderContext.cardId);
                            statement.bindString(4, (String) renderContext.keyType);
                            long insertionStatus = statement.executeInsert();
                            if (insertionStatus == -1)
                                throw new DatabaseException("Unable to store the mobile key");
                        } catch (CryptoException | CardException ex) {
                            logger.log(ex.getMessage());
                        }
                    }
                }

                /* Updates all digitized card profiles using the new encryption method */
                c = db.rawQuery("SELECT card_id , card_data , card_state , card_pin_state FROM card_profiles_list", null );

                // The count is taken before moveToFirst so the backup array can be sized; an empty
                // table goes to the else branch, which only closes the cursor.
                int size = c.getCount();
                CardProfileBackup[] cardProfileBackups = new CardProfileBackup[size];
                if (c.moveToFirst()) {
                    int i = 0;
                    do {
                        try {
                            String cardId = c.getString(c.getColumnIndex("card_id"));
                            byte[] cardData = c.getBlob(c.getColumnIndex("card_data"));

                            // The profile JSON is decrypted with the old device-id key, while
                            // state and pin state are copied as plain numbers.
                            cardData = cryptoEngine.ldeDecryption(cardData, deriveDbKeyFromDeviceId());
                            long state = c.getLong(c.getColumnIndex("card_state"));
                            long pinState = c.getLong(c.getColumnIndex("card_pin_state"));
                            cardProfileBackups[i++] = new CardProfileBackup(cardId, cardData, state, pinState);
                        } catch (CryptoException e) {
                            logger.log(e.getMessage());
                            c.close();
                            throw new DatabaseException("Unable to migrate the card profile");
                        }
                    } while (c.moveToNext());
                    c.close();
                    // Profiles follow the same delete-then-reinsert order as mobile keys, and a
                    // failure inside the loop is logged and skips only that profile.
                    db.delete("card_profiles_list", null, null);
                    for (CardProfileBackup cardProfileBackup : cardProfileBackups) {
                        try {
                            String insertSql = "INSERT INTO card_profiles_list ( card_id , card_data , card_state , card_pin_state )  VALUES (?,?,?,?);";
                            SQLiteStatement statement = db.compileStatement(insertSql);
                            statement.bindString(1, cardProfileBackup.cardId);
                            statement.bindBlob(2,encrypt(cardProfileBackup.data));
                            statement.bindLong(3, cardProfileBackup.state);
                            statement.bindLong(4, cardProfileBackup.pinState);
                            long insertionStatus = statement.executeInsert();
                            statement.clearBindings();
                            if (insertionStatus == -1)
                                throw new DatabaseException("Unable to update the database");
                        } catch (CryptoException | CardException e) {
                            logger.log(e.getMessage());
                        }
                    }
                } else {
                    c.close();
                }

                /* Updates SUKS using the new encryption method */
                c = db.rawQuery("SELECT suk_info, suk_id, suk_cl_umd, suk_cl_md, suk_rp_umd, suk_rp_md, idn, atc, hash, card_id FROM suk_list", null );
                // The SUK array is sized only after moveToFirst succeeds, so an empty table
                // allocates nothing.
                if (c.moveToFirst()) {
                    size = c.getCount();
                    SukBackup[] sukBackups = new SukBackup[size];
                    int i = 0;
                    do {
                        try {
                            byte[] infoBytes = c.getBlob(c.getColumnIndex("suk_info"));
                            String id = c.getString(c.getColumnIndex("suk_id"));
                            byte[] sukContactlessUmd = c.getBlob(c.getColumnIndex("suk_cl_umd"));

                            // decrypt sukContactlessUmd
                            if (sukContactlessUmd != null)
                               {
                                    // Only the four nullable secret columns are re-keyed; columns
                                    // that are NULL stay NULL.
                                    sukContactlessUmd = cryptoEngine.ldeDecryption(sukContactlessUmd, deriveDbKeyFromDeviceId());
                            }
                            byte[] sessionKeyContactlessMD = c.getBlob(c.getColumnIndex("suk_cl_md"));

                            // decrypt sessionKeyContactlessMD
                            if (sessionKeyContactlessMD != null)
                                {
                                    sessionKeyContactlessMD = cryptoEngine.ldeDecryption(sessionKeyContactlessMD, deriveDbKeyFromDeviceId());
                            }
                            byte[] blobSukRemotePaymentUmd = c.getBlob(c.getColumnIndex("suk_rp_umd"));

                            // decrypt blobSukRemotePaymentUmd
                            if (blobSukRemotePaymentUmd != null)
                                blobSukRemotePaymentUmd = cryptoEngine.ldeDecryption(blobSukRemotePaymentUmd, deriveDbKeyFromDeviceId());

                            byte[] blobSessionKeyRemotePaymentMd = c.getBlob(c.getColumnIndex("suk_rp_md"));

                            // decrypt blobSessionKeyRemotePaymentMd
                            if (blobSessionKeyRemotePaymentMd != null)
                                blobSessionKeyRemotePaymentMd = cryptoEngine.ldeDecryption(blobSessionKeyRemotePaymentMd, deriveDbKeyFromDeviceId());

                            byte[] blobidn = c.getBlob(c.getColumnIndex("idn"));
                            byte[] blobAtc = c.getBlob(c.getColumnIndex("atc"));
                            // The hash is held as hex text in the backup and turned back into
                            // bytes on reinsert.
                            String hash = BinaryValue.of(c.getBlob(c.getColumnIndex("hash"))).toHexString();
                            String cardId = c.getString(c.getColumnIndex("card_id"));
                            sukBackups[i++] = new SukBackup(infoBytes,
                                    id, sukContactlessUmd, sessionKeyContactlessMD,
                                    blobSukRemotePaymentUmd, blobSessionKeyRemotePaymentMd,
                                    blobidn, blobAtc, hash, cardId);
                        } catch (CryptoException ce) {
                            logger.log(ce.getMessage());
                            c.close();
                            throw new DatabaseException("Unable to migrate the single use key");
                        }
                    }
                    while (c.moveToNext());
                    c.close();
                    // SUKs follow the same delete-then-reinsert order as the other tables.
                    db.delete("suk_list", null, null);
                    for (SukBackup sukBackup : sukBackups) {
                        try {
                            String insertSql = "INSERT INTO suk_list ( suk_info , suk_id , suk_cl_umd , suk_cl_md , suk_rp_umd , suk_rp_md , idn , atc , hash , card_id )  VALUES (?,?,?,?,?,?,?,?,?,?);";
                            SQLiteStatement statement = db.compileStatement(insertSql);
                            // info, idn and atc are copied unchanged because they are not
                            // encrypted.
                            statement.bindBlob(1, sukBackup.info); // 1: info
                            statement.bindString(2,sukBackup.id);
                            if (sukBackup.clUmd != null)
                                statement.bindBlob(3,encrypt(sukBackup.clUmd)); // 3: contactless UMD
                            if (sukBackup.clMd != null)
                                statement.bindBlob(4,encrypt(sukBackup.clMd)); // 4: contactless MD
                            if (sukBackup.rpUmd!= null)
                                statement.bindBlob(5,encrypt(sukBackup.rpUmd)); // 5: remote payment UMD
                            if (sukBackup.rpMd!= null)
                                statement.bindBlob(6,encrypt(sukBackup.rpMd)); // 6: remote payment MD
                            statement.bindBlob(7,sukBackup.idn);
                            statement.bindBlob(8,sukBackup.atc); // 8: ATC
                            statement.bindBlob(9, BinaryValue.of(sukBackup.hash).toBytes()); // 9: hash
                            statement.bindString(10, sukBackup.cardId); // 10: card id
                            long insertionStatus = statement.executeInsert();
                            statement.clearBindings();
                            if (insertionStatus == -1)
                                throw new DatabaseException("Unable to update database");
                        } catch (CryptoException | CardException ce) {
                            logger.log(ce.getMessage());
                        }
                    }
                } else {
                    c.close();
                }
                // fall through: the transaction table is migrated as well
            case 3:
            case 65542:
                // Reached directly from versions 3 and 65542, and by fall-through from 2 and 65541
                // after the re-encryption.
                migrateTransactionTable(db);
                break;
            default:
                break;
        }
    }
}
