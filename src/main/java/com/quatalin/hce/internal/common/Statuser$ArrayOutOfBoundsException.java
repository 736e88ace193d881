/*
 * Unchecked RuntimeException subclass that adds no fields or methods.
 */
package com.quatalin.hce.internal.common;

public class Statuser$ArrayOutOfBoundsException extends RuntimeException {

}
