/*
 * Runs client setup from a ContentProvider's onCreate: it reflectively calls a static
 * setZ(Context) on a class from ClassTable. Only if that returns true and the context is an
 * Application does it call VelveTecClient.isNeedRetry with the Application and then a reflective
 * static isNeedRetry(String) with a status message. The provider's data methods return only null
 * or zero.
 */
package com.velvetec.client;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

public class VelveTecClientInitContentProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        // Any Exception, including one unwrapped from a reflective call, makes onCreate return
        // false, while any other Throwable, such as an Error, reaches the outer catch and is
        // rethrown through sneakyThrow, which lets the inner blocks throw a plain Throwable
        // without onCreate declaring it.
        try {
            try {
                Context context = this.getContext();
                Map<Integer, Object> methodCache;
                boolean initResult;
                // Reflective methods are resolved once and cached by key.
                try {
                    Object[] args = {context};
                    methodCache = ClassTable.methodCache;
                    Object method = methodCache.get(-81184552);
                    if (method == null) {
                        method = ((Class) ClassTable.loadClass(35 - (byte) KeyEvent.getModifierMetaStateMask(),
                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 5579,
                                (char) ExpandableListView.getPackedPositionGroup(0L))).getMethod("setZ", Context.class);
                        methodCache.put(-81184552, method);
                    }
                    // setZ is invoked with a null receiver, so it must be static; unboxing a null
                    // result throws a NullPointerException, which ends as a false return.
                    initResult = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps whatever the called method throws in an
                    // InvocationTargetException, so rethrowing getCause() surfaces the original
                    // exception, and a throwable with no cause is rethrown as is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The follow-up calls run only when setZ returned true and the context is an
                // Application, since VelveTecClient.isNeedRetry takes an Application; in every
                // other case onCreate still returns true.
                if (initResult && (this.getContext() instanceof Application)) {
                    VelveTecClient.isNeedRetry((Application) this.getContext());
                    try {
                        Object[] args = {"GCInit - VelveTecClient initialized"};
                        Object method = methodCache.get(1175808230);
                        if (method == null) {
                            method = ((Class) ClassTable.loadClass((byte) KeyEvent.getModifierMetaStateMask() + 44,
                                    5790 - KeyEvent.getDeadChar(0, 0), (char) Color.argb(0, 0, 0, 0)))
                                    .getMethod("isNeedRetry", String.class);
                            methodCache.put(1175808230, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }

                return true;
            } catch (Exception e) {
                return false;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
