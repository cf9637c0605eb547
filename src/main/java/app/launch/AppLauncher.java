/*
 * Supplies a DefaultSettings instance to BaseTracker at construction.
 */
package app.launch;

import settings.DefaultSettings;

import core.BaseTracker;

public final class AppLauncher extends BaseTracker {
    public AppLauncher() {
        super(new DefaultSettings());
    }
}
