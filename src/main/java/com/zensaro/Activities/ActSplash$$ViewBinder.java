/*
 * Binds ActSplash's rootId field to the LinearLayout with that id in the source, failing if the
 * view is absent, and sets the field back to null on unbind.
 */
package com.zensaro.Activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zensaro.R;

public class ActSplash$$ViewBinder<T extends ActSplash> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootId, "field 'rootId'");
    target.rootId = finder.<LinearLayout>castView(view, R.id.rootId, "field 'rootId'");
  }

  @Override public void unbind(T target) {
    target.rootId = null;
  }
}
