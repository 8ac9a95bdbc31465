/*
 * Declares an empty interface in the package, with no constants or methods.
 */
package de.jalmetix.scarpedAPI;

public interface scarpedAPIConstants {
}
