/*
 * Finds each view that ActGetStartedIntro binds, by resource id in the given source, casts it to
 * the field's declared type and stores it on the target. unbind sets the same five fields back to
 * null. Every lookup is required, so the layout must contain all five ids. The quoted string names
 * the field in ButterKnife's error when a view is missing.
 */
package com.zensaro.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zensaro.R;

public class ActGetStartedIntro$$ViewBinder<T extends ActGetStartedIntro> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.getButton, "field 'button'");
    target.button = finder.castView(view, R.id.getButton, "field 'button'");
    view = finder.findRequiredView(source, R.id.txtSubTitleId, "field 'txtSubTitleId'");
    target.txtSubTitleId = finder.castView(view, R.id.txtSubTitleId, "field 'txtSubTitleId'");
    view = finder.findRequiredView(source, R.id.MainBackId, "field 'MainBackId'");
    target.MainBackId = finder.castView(view, R.id.MainBackId, "field 'MainBackId'");
    view = finder.findRequiredView(source, R.id.backId, "field 'backId'");
    target.backId = finder.castView(view, R.id.backId, "field 'backId'");
    view = finder.findRequiredView(source, R.id.rootId, "field 'rootId'");
    target.rootId = finder.castView(view, R.id.rootId, "field 'rootId'");
  }

  /**
   * After this, any use of these fields gives a NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.button = null;
    target.txtSubTitleId = null;
    target.MainBackId = null;
    target.backId = null;
    target.rootId = null;
  }
}
