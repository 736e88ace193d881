/*
 * Adds nothing to RuntimeException beyond its own distinct type.
 */
package com.valbelix.hce.sec.methods;

public class IsWalletCreated$ParseException extends RuntimeException {}
