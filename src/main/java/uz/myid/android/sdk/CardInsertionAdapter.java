/*
 * Writes Card objects into the cards table through the insert adapter base. createInsertQuery
 * supplies the SQL with one placeholder per column, and bind fills those placeholders from a
 * Card's getters for each row inserted. Nullable values become SQL NULL, and Boolean flags are
 * stored as 1 or 0. Numbers are bound as longs or doubles. The order of placeholders in bind must
 * follow the column order in the query exactly.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import uz.gallenex.retail.ui.main.fragments.cards.model.Card;

public final class CardInsertionAdapter extends BaseInsertAdapter {
    public CardInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public final String createInsertQuery() {
        // INSERT OR REPLACE makes a row that collides with a unique or primary-key constraint
        // overwrite the stored row instead of aborting the insert. The query has 34 columns and 34
        // placeholders. Adding a column means adding a placeholder here and a matching bind call
        // at the same position.
        return "INSERT OR REPLACE INTO `cards` (`id`,`token`,`tokenExpiryDate`,`name`,`maskedPan`,`maskingAlg`,`status`,`phone`,`balance`,`balanceOther`,`sms`,`bin`,`username`,`color`,`expireDate`,`active`,`activatedDate`,`isDefaultCard`,`cardHolder`,`cardIssuingBank`,`cardBrand`,`productType`,`isPrimary`,`isVirtual`,`stopCause`,`statusCode`,`currency`,`currencyCode`,`ru`,`en`,`uz`,`extClientId`,`validity`,`message`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object entity) {
        // The cast assumes the adapter is only given Card entities; any other type throws
        // ClassCastException.
        Card card = (Card) entity;

        // SQLite parameter indices start at 1, so index 1 is the id column. It is bound without a
        // null check and always written as an integer.
        statement.bindLong(1, card.getId());

        if (card.getToken() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, card.getToken());
        }

        if (card.getTokenExpiryDate() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, card.getTokenExpiryDate());
        }

        if (card.getName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, card.getName());
        }

        if (card.getMaskedPan() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, card.getMaskedPan());
        }

        if (card.getMaskingAlg() == null) {
            statement.bindNull(6);
        } else {
            // maskingAlg is numeric, so it goes in as a long rather than as text.
            statement.bindLong(6, card.getMaskingAlg());
        }

        if (card.getStatus() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, card.getStatus());
        }

        if (card.getPhone() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, card.getPhone());
        }

        // balance is bound directly as a double with no null branch, unlike balanceOther below.
        statement.bindDouble(9, card.getBalance());

        if (card.getBalanceOther() == null) {
            statement.bindNull(10);
        } else {
            statement.bindDouble(10, card.getBalanceOther());
        }

        // SQLite has no boolean type, so the flag becomes 1 for true and 0 for false, and stays
        // NULL when absent. For example, a Card with sms false stores 0 in column 11.
        Boolean bool = card.getSms();
        Integer num1 = bool == null ? null : card.getSms() ? 1 : 0;
        if (num1 == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, num1);
        }

        if (card.getBin() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, card.getBin());
        }

        if (card.getUsername() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, card.getUsername());
        }

        if (card.getColor() == null) {
            statement.bindNull(14);
        } else {
            statement.bindLong(14, card.getColor());
        }

        if (card.getExpireDate() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, card.getExpireDate());
        }

        // Same three-way mapping as sms: active true gives 1, false gives 0, and null gives NULL.
        Integer num2 = card.getActive() == null ? null : card.getActive() ? 1 : 0;
        if (num2 == null) {
            statement.bindNull(16);
        } else {
            statement.bindLong(16, num2);
        }

        if (card.getActivatedDate() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, card.getActivatedDate());
        }

        // isDefaultCard, and isPrimary and isVirtual below, follow the same Boolean-to-1/0/NULL
        // mapping.
        Integer num3 = card.isDefaultCard() == null ? null : card.isDefaultCard() ? 1 : 0;
        if (num3 == null) {
            statement.bindNull(18);
        } else {
            statement.bindLong(18, num3);
        }

        if (card.getCardHolder() == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, card.getCardHolder());
        }

        if (card.getCardIssuingBank() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, card.getCardIssuingBank());
        }

        if (card.getCardBrand() == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, card.getCardBrand());
        }

        if (card.getProductType() == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, card.getProductType());
        }

        Integer num4 = card.isPrimary() == null ? null : card.isPrimary() ? 1 : 0;
        if (num4 == null) {
            statement.bindNull(23);
        } else {
            statement.bindLong(23, num4);
        }

        Integer num5 = card.isVirtual() == null ? null : card.isVirtual() ? 1 : 0;
        if (num5 == null) {
            statement.bindNull(24);
        } else {
            statement.bindLong(24, num5);
        }

        if (card.getStopCause() == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, card.getStopCause());
        }

        if (card.getStatusCode() == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, card.getStatusCode());
        }

        if (card.getCurrency() == null) {
            statement.bindNull(27);
        } else {
            statement.bindString(27, card.getCurrency());
        }

        if (card.getCurrencyCode() == null) {
            statement.bindNull(28);
        } else {
            // currencyCode is numeric and bound as a long, while currency itself is text.
            statement.bindLong(28, card.getCurrencyCode());
        }

        if (card.getRu() == null) {
            statement.bindNull(29);
        } else {
            statement.bindString(29, card.getRu());
        }

        if (card.getEn() == null) {
            statement.bindNull(30);
        } else {
            statement.bindString(30, card.getEn());
        }

        if (card.getUz() == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, card.getUz());
        }

        if (card.getExtClientId() == null) {
            statement.bindNull(32);
        } else {
            statement.bindString(32, card.getExtClientId());
        }

        if (card.getValidity() == null) {
            statement.bindNull(33);
        } else {
            statement.bindLong(33, card.getValidity());
        }

        // message fills the last of the 34 placeholders. Any new column must be bound after it to
        // keep positions aligned with the query.
        if (card.getMessage() == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, card.getMessage());
        }
    }
}
