/*
 * Declares an empty public class with no fields, methods or explicit constructors.
 */
package jp.pelvaren.twitwick2;

public class DataBindingInfo {
}
