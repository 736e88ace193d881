/*
 * Declares EmptyCallback$IOException, a bare unchecked exception despite its name.
 */
package com.quatalin.hce.internal.callback;

public class EmptyCallback$IOException extends RuntimeException {}
