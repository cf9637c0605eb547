/*
 * Constructing a Starter creates a logback Loader instance and keeps no reference.
 */
package app.boot;

import ch.qos.logback.core.util.Loader;

public final class Starter {

    public Starter() {

        final Loader loader = new Loader();
    }
}
