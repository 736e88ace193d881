/*
 * Unchecked exception type; it adds no members to RuntimeException.
 */
package com.valbelix.hce.sec.methods;

public class AssertCard$ParseException extends RuntimeException {}
