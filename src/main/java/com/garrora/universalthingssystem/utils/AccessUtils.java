/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.garrora.universalthingssystem.utils;

public class AccessUtils {

}
