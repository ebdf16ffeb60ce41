/*
 * Wires AgreementActivity's annotated fields to views found by id under a root view, which is the
 * window's decor view when none is given. Button clicks are forwarded to onViewClicked through a
 * debouncing listener. unbind clears the fields and the listener so the activity no longer holds
 * the views, and a second call throws.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View buttonView;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is missing, so a layout without the button fails at
    // bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    // Kept so that unbind can still remove the listener after target.button has been cleared.
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind reaches the check above and throws.
    this.target = null;

    target.button = null;
    target.toolbarTitle = null;
    target.mWebView = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
