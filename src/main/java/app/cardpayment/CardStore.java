/*
 * SQLite-backed store of payment cards in a single cards table, with three in-memory views kept
 * beside it. The views are the full card list, the list of HCE cards that have a network instance,
 * and a map from external id to card. loadCards builds the views lazily on first read, and
 * forgetCards or deleteStore drop them so the next read reloads from the table. addCard,
 * removeCard and deleteAll write the table, then patch whichever views are already built. Every
 * method that reads or changes the views is synchronized on the store, so loads and edits do not
 * interleave.
 */
package app.cardpayment;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valbelix.hce.sec.interfaces.CardsStoreIF;
import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.internal.card.CardDetails;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardStore extends SQLiteOpenHelper implements CardsStoreIF {

    /**
     * Database file name; deleteStore also uses it to locate the file.
     */
    private static final String DATABASE_NAME = "D8Wallet";
    /**
     * onUpgrade only logs, so raising this leaves the existing table as it is.
     */
    private static final int DATABASE_VERSION = 1;

    public final ApiFactory apiFactory;

    public final NetworkManager networkManager;

    protected final Logger2 logger;

    /**
     * Null means not loaded yet; each getter calls loadCards in that case.
     */
    protected volatile List<CardDetails> cards;

    /**
     * Holds HCE views only of cards for which networkManager reported a network instance at load
     * time.
     */
    protected volatile List<HCECard> hceCards;

    /**
     * When two rows share an external id, the later one replaces the earlier in this map, while
     * both stay in cards.
     */
    protected volatile Map<String, CardDetails> cardsByExternalId;

    /**
     * SQLiteOpenHelper defers opening the file until the first getReadableDatabase or
     * getWritableDatabase call, which also runs onCreate on a new database.
     */
    public CardStore(Context context, Logger2 logger, NetworkManager networkManager, ApiFactory apiFactory) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.logger = logger;
        this.networkManager = networkManager;
        this.apiFactory = apiFactory;
    }

    /**
     * Get list of all the cards in the store, including those that do not have a network instance.
     *
     * @return list of cards
     */
    public synchronized List<CardDetails> getCards() {
        if (this.cards == null) {
            loadCards();
        }
        return cards;
    }

    public synchronized List<HCECard> getHceCards() {
        if (this.hceCards == null) {
            loadCards();
        }
        return hceCards;
    }

    /**
     * The views are cleared in place rather than nulled, so they stay loaded as empty lists and
     * the next read does not query the table.
     */
    public synchronized void deleteAll() {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.execSQL("delete from cards");
        }
        if (cards != null) {
            cards.clear();
        }
        if (hceCards != null) {
            hceCards.clear();
        }
        if (cardsByExternalId != null) {
            cardsByExternalId.clear();
        }
        logger.debug("Deleted cards from store");
    }

    /**
     * Rebuilds all three views from the table. Columns are read by position in CREATE TABLE order,
     * so reordering the schema breaks this mapping. Any exception is logged and swallowed, which
     * leaves the views empty.
     */
    public synchronized void loadCards() {
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query("cards", null, null, null, null, null, null, null)) {
            cards = new ArrayList<>(cursor.getCount());
            hceCards = new ArrayList<>(cards.size());
            cardsByExternalId = new HashMap<>(cards.size());

            // prepare runs once, before any hasNetworkInstance check in the loop.
            networkManager.prepare();
            while (cursor.moveToNext()) {
                // The network code in column 1 is mapped twice: once for the card and once to pick
                // its API from apiFactory. Column 12, provisionTokenStatus, is not read here.
                CardDetails card = new CardDetails(cursor.getInt(0),
                        cursor.getString(2),                                // external_id
                        ValueMapper.networkFromCode(cursor.getInt(1)),      // network
                        cursor.getString(3),                                // network_id
                        cursor.getString(4),                                // pan
                        cursor.getString(5),                               // expiry
                        cursor.getString(6),                              // tokenReferenceID
                        cursor.getString(7),                              // provisionTokenID
                        cursor.getString(8),                               // first_name
                        cursor.getString(9),                                    // last_name
                        cursor.getString(10),                                 // lang
                        cursor.getString(11),                              // card_product
                        apiFactory.api(ValueMapper.networkFromCode(cursor.getInt(1)))); // network
                this.cards.add(card);
                logger.debug("Loaded card %d in network %s (%s) external %s", card.getId(), card.getNetwork(), card.getNetworkId(), card.getExternalId());
                // Every card goes into the list and the map, but only those with a network
                // instance get an HCE view.
                if (networkManager.hasNetworkInstance(card)) {
                    this.hceCards.add(card.getHCECard());
                    logger.debug("Has network instance");
                } else {
                    logger.debug("Does not have network instance");
                }
                cardsByExternalId.put(card.getExternalId(), card);
            }
        } catch (Exception e) {
            logger.error(e, "EXC: " + e.getMessage());
            cards = new ArrayList<>();
            hceCards = new ArrayList<>();
            cardsByExternalId = new HashMap<>();
        }
    }

    /**
     * Nulling rather than clearing makes the next getter reload from the table. Lists already
     * handed out keep their old contents.
     */
    @Override
    public synchronized void forgetCards() {
        this.cards = null;
        this.hceCards = null;
        this.cardsByExternalId = null;
    }

    @Override
    public synchronized CardDetails getCardByExternalId(String searchExternalId) {
        // A failed loadCards leaves the map empty, so the get below finds nothing.
        if(cardsByExternalId == null) {
            loadCards();
        }
        return cardsByExternalId.get(searchExternalId);
    }

    /**
     * Runs when the database file is first created. The column order here must match the
     * positional reads in loadCards. external_id, network and provisionTokenStatus are NOT NULL,
     * and addCard always supplies all three.
     */
    @Override
    public synchronized void onCreate(SQLiteDatabase db) {
        logger.debug("Creating cards DB");
        db.execSQL("CREATE TABLE cards (" +
                "card_id INTEGER PRIMARY KEY NOT NULL," +
                "network INTEGER NOT NULL," +
                "external_id TEXT NOT NULL," +
                "network_id TEXT," +
                "pan TEXT," +
                "expiry TEXT," +
                "tokenReferenceID TEXT," +
                "provisionTokenID TEXT," +
                "first_name TEXT," +
                "last_name TEXT," +
                "lang TEXT," +
                "card_product TEXT, " +
                "provisionTokenStatus INTEGER NOT NULL" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        logger.debug("Cards DB upgrade requested");
    }

    /**
     * Linear scan over getCards, which loads the views if needed. A null networkId returns null at
     * once. Otherwise the first card whose network matches by == and whose network id is equal
     * wins.
     */
    public synchronized CardDetails findCard(String networkId, CardNetwork network) {
        if (networkId == null) {
            return null;
        }
        for (CardDetails card : getCards()) {
            if (card.getNetwork() == network && networkId.equals(card.getNetworkId())) {
                return card;
            }
        }
        return null;
    }

    /**
     * Inserts a row with status CREATED. Optional text columns are written only when non-null and
     * non-empty, so a pan of "" and an expiry of null both leave those columns NULL. The returned
     * id is the new card_id, which SQLite assigns as the row id.
     */
    public synchronized CardDetails addCard(String externalId,
                                            CardNetwork network,
                                            String pan,
                                            String expiry,
                                            String lang,
                                            String firstName,
                                            String lastName,
                                            String cardProduct) {
        long cardId;
        try (SQLiteDatabase db = getWritableDatabase()) {
            // The 3 is only an initial capacity; up to nine values are put.
            ContentValues values = new ContentValues(3);
            values.put("network", ValueMapper.networkCode(network));
            values.put("external_id", externalId);
            values.put("provisionTokenStatus", ValueMapper.statusCode(ProvisionStatus.CREATED));
            if (pan != null && !pan.equals("")) {
                values.put("pan", pan);
            }
            if (expiry != null && !expiry.equals("")) {
                values.put("expiry", expiry);
            }
            if (firstName != null && !firstName.equals("")) {
                values.put("first_name", firstName);
            }
            if (lastName != null && !lastName.equals("")) {
                values.put("last_name", lastName);
            }
            if (lang != null && !lang.equals("")) {
                values.put("lang", lang);
            }
            if (cardProduct != null && !cardProduct.equals("")) {
                values.put("card_product", cardProduct);
            }
            // insert returns -1 on failure, and then no card is cached or returned.
            cardId = db.insert("cards", null, values);
        }
        if (cardId == -1) {
            logger.debug("Failed to add card to store");
            return null;
        }
        CardDetails card = new CardDetails(
                cardId,
                externalId,
                network,
                pan,
                expiry,
                firstName,
                lastName,
                lang,
                cardProduct,
                apiFactory.api(network));

        // Views are patched only if already loaded; if not, the next load reads the new row.
        // hceCards is left unchanged here, so the card appears there only after a reload finds a
        // network instance.
        if (this.cards != null) {
            this.cards.add(card);
            cardsByExternalId.put(externalId, card);
        }
        logger.debug("Added card %d to store", cardId);
        return card;
    }

    /**
     * Writes only the table; no cached view changes. An id with no matching row updates nothing.
     */
    public synchronized void updateStatus(CardDetails card, ProvisionStatus status) {
        logger.debug("Update card %d status to %s", card.getId(), status);
        try (SQLiteDatabase db = getWritableDatabase()) {
            ContentValues val = new ContentValues(1);
            val.put("provisionTokenStatus", ValueMapper.statusCode(status));
            db.update("cards", val, "card_id=?", new String[]{String.valueOf(card.getId())});
        }
    }

    /**
     * Deletes by card id, then removes the card from each loaded view. The list removals match
     * entries through equals on CardDetails and HCECard.
     */
    public synchronized void removeCard(CardDetails card) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete("cards",
                    "card_id=?",
                    new String[]{String.valueOf(card.getId())});
            if (cards != null) {
                cards.remove(card);
                hceCards.remove(card.getHCECard());
                cardsByExternalId.remove(card.getExternalId());
            }
            logger.debug("Removed card %d from store", card.getId());
        }
    }


    /**
     * Deletes the database file found through the given Context, then drops the views so the next
     * read reloads.
     */
    public synchronized void deleteStore(Context context) {
        File dbFile = context.getDatabasePath(CardStore.DATABASE_NAME);
        SQLiteDatabase.deleteDatabase(dbFile);
        this.forgetCards();
        logger.debug("Deleted cards store");
    }
}
