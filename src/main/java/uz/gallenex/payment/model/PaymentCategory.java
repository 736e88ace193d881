/*
 * Read-only contract for a Parcelable payment category: names and descriptions as string maps, its
 * head group and payment type, an optional parent id, and a nullable percentage, queue number and
 * installment flag.
 */
package uz.gallenex.payment.model;

import android.os.Parcelable;

import java.util.Map;

public interface PaymentCategory extends Parcelable {
    Map<String, String> getDescription();

    boolean getHasChild();

    HeadCategory getHeadCategory();

    long getId();

    String getLogo();

    Map<String, String> getName();

    Long getParentId();

    Double getPercentage();

    Long getQueueNumber();

    PaymentType getType();

    boolean isActive();

    Boolean isInstallment();

    boolean isSubCategory();
}
