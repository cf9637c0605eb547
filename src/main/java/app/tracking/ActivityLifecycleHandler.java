/*
 * Acts as a dynamic-proxy handler that turns activity lifecycle callbacks into tasks posted on the
 * tracker's scheduler handler. A resume call posts a ResumeTask stamped with the current time,
 * unless the global Tracker config disables tracking. A pause call first ends the current Session
 * if one exists, then posts a PauseTask. Any other proxied method is ignored, and every call
 * returns null.
 */
package app.tracking;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ActivityLifecycleHandler implements InvocationHandler {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        String simpleName = ActivityLifecycleHandler.class.getSimpleName();
        new Logger(simpleName);
    }

    public final LifecycleTracker tracker;

    public ActivityLifecycleHandler(LifecycleTracker tracker) {
        this.tracker = tracker;
        // Marks the wrapped tracker as attached as soon as a handler is built around it.
        tracker.attached = true;
    }

    @Override
    public final Object invoke(Object obj, Method method, Object[] args) throws Throwable {
        boolean isResume = "onActivityResumed".equals(method.getName());
        LifecycleTracker lifecycleTracker = tracker;
        if (isResume) {
            int version = Utils.version;
            long currentTimeMillis = System.currentTimeMillis();
            lifecycleTracker.getClass();
            Tracker tracker = Tracker.instance;
            if (!tracker.config.trackingDisabled) {
                ResumeTask task = new ResumeTask(lifecycleTracker, currentTimeMillis);
                lifecycleTracker.tracker.scheduler.getHandler().post(task);
            }
        } else if ("onActivityPaused".equals(method.getName())) {
            Session session = Session.instance;
            if (session != null) {
                session.end();
            }
            int version = Utils.version;
            long currentTimeMillis = System.currentTimeMillis();
            lifecycleTracker.getClass();
            // Unlike the resume path, the pause task is posted whatever trackingDisabled says.
            PauseTask task = new PauseTask(lifecycleTracker, currentTimeMillis);
            lifecycleTracker.tracker.scheduler.getHandler().post(task);
        }

        return null;
    }
}
