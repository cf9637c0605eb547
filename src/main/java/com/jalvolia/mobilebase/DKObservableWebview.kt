/*
 * WebView subclass that passes every scroll change to an optional listener, after WebView's own
 * scroll handling has run.
 */
package com.jalvolia.mobilebase

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

public class DKObservableWebview : WebView {

  /**
   * Passes null attributes, for creating the view in code rather than from an XML layout.
   */
  public constructor(context: Context) : this(context, null)

  public constructor(
    context: Context,
    attrs: AttributeSet?
  ) : super(context, attrs)

  public interface OnScrollChangeListener {
    public fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) : Unit
  }

  public var onScrollChangedCallback: OnScrollChangeListener? = null

  public override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    super.onScrollChanged(l, t, oldl, oldt)
    // The safe call means that with no listener set, scrolls are handled only by WebView.
    onScrollChangedCallback?.onScrollChanged(l, t, oldl, oldt)
  }
}
