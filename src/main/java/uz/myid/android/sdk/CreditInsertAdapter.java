/*
 * Room insertion adapter that writes TakenCredit objects into the credits table. createQuery
 * supplies one INSERT OR REPLACE statement with 52 placeholders, and bind fills those placeholders
 * from one entity before Room executes the statement. Column order in the query and parameter
 * index in bind must match one to one, so adding or moving a column means editing both together.
 * Each missing property becomes SQL NULL; strings bind as text, several amounts bind as doubles,
 * and hasLimit binds as an integer 0 or 1.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit;

/**
 * The adapter is raw, so bind receives a plain Object and must cast it to TakenCredit itself.
 */
public final class CreditInsertAdapter extends EntityInsertionAdapter {
    /**
    * Creates the InsertAdapter.
    *
    * @param database The database to insert into.
    */
    public CreditInsertAdapter(RoomDatabase database) {
        // The database goes to Room's base class, which prepares the statement from createQuery
        // and runs the inserts.
        super(database);
    }

    @Override
    @NonNull
    public String createQuery() {
        // INSERT OR REPLACE makes a row that clashes with an existing key replace that row instead
        // of failing; which column is the key comes from the table definition, not from this
        // string. The 52 column names pair with the 52 question marks from left to right, so id is
        // parameter 1 and hasLimit is parameter 52.
        return "INSERT OR REPLACE INTO `" + "credits" + "` "
                + "(`id`,`loanProdName`,`loanTarget`,`loanAmount`,`initialPayment`,`currency`,`startDate`,`expDate`,`rate`,`rateExp`,`graphType`,`nextLoanPaymentDate`,`nextLoanPaymentSum`,`delayDay`,`acc2`,`bprId`,`acc8`,`state`,`stateName`,`kredIdCB`,`grafMethod`,`saldo2Name`,`saldo2`,`saldo3`,`saldo3Name`,`saldo4`,`saldo4Name`,`saldo33`,`saldo33Name`,`saldo89`,`saldo89Name`,`saldo91`,`saldo91Name`,`saldo31`,`saldo31Name`,`saldo108`,`saldo108Name`,`saldoOutBal`,`saldo8`,`balanceTotal`,`balanceOstatok`,`overdueDebt`,`used_amount`,`saldo122`,`saldo124`,`saldo87`,`availableLimit`,`url`,`packageFee`,`insuranceDebt`,`limitEndDate`,`hasLimit`) VALUES"
                + " (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull Object o) {
        // Unchecked cast: any argument that is not a TakenCredit throws ClassCastException here,
        // before anything is bound.
        TakenCredit entity = (TakenCredit) o;
        // Every property follows the same pattern: a null getter result binds NULL at the column's
        // 1-based index, otherwise the value is bound with the matching SQLite type, so an absent
        // value is stored as NULL rather than skipped.
        if (entity.getId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, entity.getId());
        }
        if (entity.getLoanProdName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, entity.getLoanProdName());
        }
        if (entity.getLoanTarget() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, entity.getLoanTarget());
        }
        // loanAmount and initialPayment are bound as text, not numbers; changing a getter's return
        // type would also require changing its bindString call.
        if (entity.getLoanAmount() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, entity.getLoanAmount());
        }
        if (entity.getInitialPayment() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, entity.getInitialPayment());
        }
        if (entity.getCurrency() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, entity.getCurrency());
        }
        // Dates such as startDate and expDate are bound as the exact strings the entity holds,
        // with no parsing or reformatting here.
        if (entity.getStartDate() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, entity.getStartDate());
        }
        if (entity.getExpDate() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, entity.getExpDate());
        }
        if (entity.getRate() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, entity.getRate());
        }
        if (entity.getRateExp() == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, entity.getRateExp());
        }
        if (entity.getGraphType() == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, entity.getGraphType());
        }
        if (entity.getNextLoanPaymentDate() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, entity.getNextLoanPaymentDate());
        }
        if (entity.getNextLoanPaymentSum() == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, entity.getNextLoanPaymentSum());
        }
        if (entity.getDelayDay() == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindString(14, entity.getDelayDay());
        }
        if (entity.getAcc2() == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindString(15, entity.getAcc2());
        }
        if (entity.getBprId() == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, entity.getBprId());
        }
        if (entity.getAcc8() == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindString(17, entity.getAcc8());
        }
        if (entity.getState() == null) {
            stmt.bindNull(18);
        } else {
            stmt.bindString(18, entity.getState());
        }
        if (entity.getStateName() == null) {
            stmt.bindNull(19);
        } else {
            stmt.bindString(19, entity.getStateName());
        }
        if (entity.getKredIdCB() == null) {
            stmt.bindNull(20);
        } else {
            stmt.bindString(20, entity.getKredIdCB());
        }
        if (entity.getGrafMethod() == null) {
            stmt.bindNull(21);
        } else {
            stmt.bindString(21, entity.getGrafMethod());
        }
        // The saldo columns come in value and name pairs, but the order within a pair varies:
        // saldo2Name comes before saldo2, while saldo3 comes before saldo3Name. Indices must
        // therefore be checked against the query string, not inferred from the pattern.
        if (entity.getSaldo2Name() == null) {
            stmt.bindNull(22);
        } else {
            stmt.bindString(22, entity.getSaldo2Name());
        }
        if (entity.getSaldo2() == null) {
            stmt.bindNull(23);
        } else {
            stmt.bindString(23, entity.getSaldo2());
        }
        if (entity.getSaldo3() == null) {
            stmt.bindNull(24);
        } else {
            stmt.bindString(24, entity.getSaldo3());
        }
        if (entity.getSaldo3Name() == null) {
            stmt.bindNull(25);
        } else {
            stmt.bindString(25, entity.getSaldo3Name());
        }
        if (entity.getSaldo4() == null) {
            stmt.bindNull(26);
        } else {
            stmt.bindString(26, entity.getSaldo4());
        }
        if (entity.getSaldo4Name() == null) {
            stmt.bindNull(27);
        } else {
            stmt.bindString(27, entity.getSaldo4Name());
        }
        if (entity.getSaldo33() == null) {
            stmt.bindNull(28);
        } else {
            stmt.bindString(28, entity.getSaldo33());
        }
        if (entity.getSaldo33Name() == null) {
            stmt.bindNull(29);
        } else {
            stmt.bindString(29, entity.getSaldo33Name());
        }
        if (entity.getSaldo89() == null) {
            stmt.bindNull(30);
        } else {
            stmt.bindString(30, entity.getSaldo89());
        }
        if (entity.getSaldo89Name() == null) {
            stmt.bindNull(31);
        } else {
            stmt.bindString(31, entity.getSaldo89Name());
        }
        if (entity.getSaldo91() == null) {
            stmt.bindNull(32);
        } else {
            stmt.bindString(32, entity.getSaldo91());
        }
        if (entity.getSaldo91Name() == null) {
            stmt.bindNull(33);
        } else {
            stmt.bindString(33, entity.getSaldo91Name());
        }
        if (entity.getSaldo31() == null) {
            stmt.bindNull(34);
        } else {
            stmt.bindString(34, entity.getSaldo31());
        }
        if (entity.getSaldo31Name() == null) {
            stmt.bindNull(35);
        } else {
            stmt.bindString(35, entity.getSaldo31Name());
        }
        if (entity.getSaldo108() == null) {
            stmt.bindNull(36);
        } else {
            stmt.bindString(36, entity.getSaldo108());
        }
        if (entity.getSaldo108Name() == null) {
            stmt.bindNull(37);
        } else {
            stmt.bindString(37, entity.getSaldo108Name());
        }
        if (entity.getSaldoOutBal() == null) {
            stmt.bindNull(38);
        } else {
            stmt.bindString(38, entity.getSaldoOutBal());
        }
        if (entity.getSaldo8() == null) {
            stmt.bindNull(39);
        } else {
            stmt.bindString(39, entity.getSaldo8());
        }
        // balanceTotal through used_amount (indices 40 to 43), availableLimit (47) and
        // insuranceDebt (50) are numeric and use bindDouble. The value is unboxed only after the
        // null check, so a null never reaches bindDouble; for example, a balanceTotal of 1500.0
        // binds as the real number 1500.0 at index 40.
        if (entity.getBalanceTotal() == null) {
            stmt.bindNull(40);
        } else {
            stmt.bindDouble(40, entity.getBalanceTotal());
        }
        if (entity.getBalanceOstatok() == null) {
            stmt.bindNull(41);
        } else {
            stmt.bindDouble(41, entity.getBalanceOstatok());
        }
        if (entity.getOverdueDebt() == null) {
            stmt.bindNull(42);
        } else {
            stmt.bindDouble(42, entity.getOverdueDebt());
        }
        if (entity.getUsed_amount() == null) {
            stmt.bindNull(43);
        } else {
            stmt.bindDouble(43, entity.getUsed_amount());
        }
        // After the numeric block, saldo122, saldo124 and saldo87 return to string binding at 44
        // to 46.
        if (entity.getSaldo122() == null) {
            stmt.bindNull(44);
        } else {
            stmt.bindString(44, entity.getSaldo122());
        }
        if (entity.getSaldo124() == null) {
            stmt.bindNull(45);
        } else {
            stmt.bindString(45, entity.getSaldo124());
        }
        if (entity.getSaldo87() == null) {
            stmt.bindNull(46);
        } else {
            stmt.bindString(46, entity.getSaldo87());
        }
        if (entity.getAvailableLimit() == null) {
            stmt.bindNull(47);
        } else {
            stmt.bindDouble(47, entity.getAvailableLimit());
        }
        if (entity.getUrl() == null) {
            stmt.bindNull(48);
        } else {
            stmt.bindString(48, entity.getUrl());
        }
        if (entity.getPackageFee() == null) {
            stmt.bindNull(49);
        } else {
            stmt.bindString(49, entity.getPackageFee());
        }
        if (entity.getInsuranceDebt() == null) {
            stmt.bindNull(50);
        } else {
            stmt.bindDouble(50, entity.getInsuranceDebt());
        }
        if (entity.getLimitEndDate() == null) {
            stmt.bindNull(51);
        } else {
            stmt.bindString(51, entity.getLimitEndDate());
        }
        // SQLite has no boolean type, so hasLimit is mapped through a nullable Integer: null stays
        // null, true becomes 1 and false becomes 0, and the result is bound at index 52.
        final Integer _tmp;
        if (entity.getHasLimit() == null) {
            _tmp = null;
        } else {
            // Example: a getHasLimit result of Boolean.FALSE gives _tmp = 0, so column 52 receives
            // the integer 0 rather than NULL.
            _tmp = entity.getHasLimit() ? 1 : 0;
        }
        // Testing _tmp again keeps the null case separate from false, so an unknown flag is stored
        // as NULL, not as 0.
        if (_tmp == null) {
            stmt.bindNull(52);
        } else {
            stmt.bindLong(52, _tmp);
        }
    }
}
