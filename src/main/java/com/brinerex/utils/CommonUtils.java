/*
 * Declares an empty utility class with no members in this package.
 */
package com.brinerex.utils;

public class CommonUtils {
}
