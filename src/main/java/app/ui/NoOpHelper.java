/*
 * Holds one static method with an empty body, so calling it does nothing.
 */
package app.ui;

public abstract class NoOpHelper {
	public static void doNothing(){}
}
