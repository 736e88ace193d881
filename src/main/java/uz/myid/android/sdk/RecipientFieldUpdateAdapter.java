/*
 * Room adapter that writes one EntityRecipientField back to the recipient_field table, matching
 * the row by id. createQuery gives a statement with 22 placeholders: 21 column values, then the id
 * in the WHERE clause. bind fills them from the entity's getters in that same order, so the two
 * methods must change together.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import uz.gallenex.retail.database.model.EntityRecipientField;

public final class RecipientFieldUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public RecipientFieldUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // UPDATE OR REPLACE makes SQLite delete any other row that would break a uniqueness
        // constraint instead of failing the update. Placeholder positions here must stay in step
        // with the indexes used in bind.
        return "UPDATE OR REPLACE `recipient_field` SET `id` = ?,`name` = ?,`type` = ?,`contentType` = ?,`validation` = ?,`placeholder` = ?,`mask` = ?,`maskSymbol` = ?,`lengthMin` = ?,`lengthMax` = ?,`requireField` = ?,`optional` = ?,`output` = ?,`visibility` = ?,`ord` = ?,`recipientId` = ?,`requestType` = ?,`filterBy` = ?,`name_en` = ?,`name_uz` = ?,`name_ru` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object entity) {
        // Statement indexes are 1-based and follow the column order of the SET list.
        EntityRecipientField value = (EntityRecipientField) entity;
        Integer num;
        Integer num2;
        // The id is bound both as the new value here and, at 22, as the match key, so the update
        // never changes a row's id.
        statement.bindLong(1, (long) value.getId());
        // Each nullable column is bound as SQL NULL when its getter returns null, and otherwise
        // with the binder for its own type.
        if (value.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getName());
        }
        if (value.getType() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getType());
        }
        if (value.getContentType() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getContentType());
        }
        if (value.getValidation() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getValidation());
        }
        if (value.getPlaceholder() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.getPlaceholder());
        }
        if (value.getMask() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.getMask());
        }
        if (value.getMaskSymbol() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.getMaskSymbol());
        }
        if (value.getLengthMin() == null) {
            statement.bindNull(9);
        } else {
            // Boxed Integer lengths are unboxed and widened to long, the only integer type the
            // statement binds.
            statement.bindLong(9, (long) value.getLengthMin().intValue());
        }
        if (value.getLengthMax() == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, (long) value.getLengthMax().intValue());
        }
        if (value.getRequireField() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, value.getRequireField());
        }
        // Booleans are stored as integers: true binds 1, false binds 0 and null stays NULL, so an
        // optional of true reads back from the column as 1.
        Boolean optional = value.getOptional();
        if (optional == null) {
            num = null;
        } else {
            num = Integer.valueOf(optional.booleanValue() ? 1 : 0);
        }
        if (num == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, (long) num.intValue());
        }
        Boolean output = value.getOutput();
        if (output == null) {
            num2 = null;
        } else {
            num2 = Integer.valueOf(output.booleanValue() ? 1 : 0);
        }
        if (num2 == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, (long) num2.intValue());
        }
        if (value.getVisibility() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, value.getVisibility());
        }
        if (value.getOrd() == null) {
            statement.bindNull(15);
        } else {
            statement.bindLong(15, (long) value.getOrd().intValue());
        }
        // recipientId is a boxed long, so it binds without the int step used for ord and the
        // lengths.
        if (value.getRecipientId() == null) {
            statement.bindNull(16);
        } else {
            statement.bindLong(16, value.getRecipientId().longValue());
        }
        if (value.getRequestType() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, value.getRequestType());
        }
        if (value.getFilterBy() == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, value.getFilterBy());
        }
        // The three localised names fill the last SET columns, 19 to 21.
        if (value.getName_en() == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, value.getName_en());
        }
        if (value.getName_uz() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, value.getName_uz());
        }
        if (value.getName_ru() == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, value.getName_ru());
        }
        statement.bindLong(22, (long) value.getId());
    }
}
