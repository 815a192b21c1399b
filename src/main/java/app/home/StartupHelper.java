/*
 * Offers a static initialize entry point, callable without an instance, whose empty body has no
 * effect.
 */
package app.home;

public abstract class StartupHelper {

    public static void initialize() {
    }
}
