/*
 * Unchecked exception type; it adds no members to RuntimeException.
 */
package com.valbelix.hce.sec.interfaces;

public class KeyRolloverWrapper$IOException extends RuntimeException {}
