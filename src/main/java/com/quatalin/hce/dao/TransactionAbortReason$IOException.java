/*
 * Unchecked exception type; it adds no members to RuntimeException.
 */
package com.quatalin.hce.dao;

public class TransactionAbortReason$IOException extends RuntimeException {}
