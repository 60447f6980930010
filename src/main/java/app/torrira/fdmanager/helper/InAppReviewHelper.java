/*
 * Declares an empty public class with no fields or methods.
 */
package app.torrira.fdmanager.helper;

public class InAppReviewHelper {
}
