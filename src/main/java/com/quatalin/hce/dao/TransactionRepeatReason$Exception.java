/*
 * Unchecked exception; callers need not declare or catch it.
 */
package com.quatalin.hce.dao;

public class TransactionRepeatReason$Exception extends RuntimeException {}
