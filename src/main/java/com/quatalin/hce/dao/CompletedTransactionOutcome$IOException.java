/*
 * Adds nothing to RuntimeException beyond its own distinct type.
 */
package com.quatalin.hce.dao;

public class CompletedTransactionOutcome$IOException extends RuntimeException {}
