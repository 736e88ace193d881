/*
 * A RuntimeException subclass with no members of its own.
 */
package com.quatalin.hce.dao;

public class CardNetwork$ParseException extends RuntimeException {}
