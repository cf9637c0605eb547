package app.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ViewTreeCollector {

    /**
     * Returns the given view, then all descendants in depth-first pre-order. A leaf view yields a
     * one-element list.
     */
    public static ArrayList<View> collectViews(View viewTree) throws Exception {
        ArrayList viewArr = new ArrayList();
        if (viewTree instanceof ViewGroup) {
            ViewGroup mgr = (ViewGroup) viewTree;
            viewArr.add(viewTree);
            for (int i = 0; i < mgr.getChildCount(); i++) {
                viewArr.addAll(collectViews(mgr.getChildAt(i)));
            }
        } else {
            viewArr.add(viewTree);
        }
        return viewArr;
    }
}
