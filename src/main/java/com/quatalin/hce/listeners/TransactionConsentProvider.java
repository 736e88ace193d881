/*
 * Answers the payment code's questions about consent and device verification: whether consent is
 * given, whether a card is authenticated, which method is used, whether verification is blocked or
 * enabled, and when it last succeeded. getFinalAssessment turns a proposed advice into the final
 * one.
 */
package com.quatalin.hce.listeners;

import com.quatalin.hce.dao.CDCVMMethod;
import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.dao.Transaction;
import com.quatalin.hce.dao.TransactionAdvice;
import com.quatalin.hce.dao.TransactionRepeatReason;

import java.util.List;

public interface TransactionConsentProvider {
    long getTimeOfLastSuccessfulCDCVM();

    boolean isConsentGiven();

    boolean isAuthenticated(HCECard card);

    CDCVMMethod getAuthenticationMethod();

    boolean isCDCVMBlocked();

    boolean isCDCVMEnabled();

    TransactionAdvice getFinalAssessment(TransactionAdvice transactionAdvice, List<TransactionRepeatReason> requiredActions, Transaction transaction);
}
