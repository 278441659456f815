/*
 * Binds FrgTutorial's view fields to views found by resource id in the given source, and clears
 * them again. bind looks up the pager, root layout, button and three marker text views through the
 * ButterKnife Finder: findRequiredView fails when an id is absent, and castView converts each view
 * to the field's type. unbind sets the same six fields to null.
 */
package com.zensaro.Fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zensaro.R;

public class FrgTutorial$$ViewBinder<T extends com.zensaro.Fragments.FrgTutorial> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.rootId, "field 'rootId'");
    target.rootId = finder.castView(view, R.id.rootId, "field 'rootId'");
    view = finder.findRequiredView(source, R.id.btnNxtBkId, "field 'btnNxtBkId'");
    target.btnNxtBkId = finder.castView(view, R.id.btnNxtBkId, "field 'btnNxtBkId'");
    view = finder.findRequiredView(source, R.id.txtOneId, "field 'txtOneId'");
    target.txtOneId = finder.castView(view, R.id.txtOneId, "field 'txtOneId'");
    view = finder.findRequiredView(source, R.id.txtTwoId, "field 'txtTwoId'");
    target.txtTwoId = finder.castView(view, R.id.txtTwoId, "field 'txtTwoId'");
    view = finder.findRequiredView(source, R.id.txtThreeId, "field 'txtThreeId'");
    target.txtThreeId = finder.castView(view, R.id.txtThreeId, "field 'txtThreeId'");
  }

  /**
   * Must mirror bind: every field bound there is nulled here, so adding a binding needs a matching
   * reset.
   */
  @Override public void unbind(T target) {
    target.pager = null;
    target.rootId = null;
    target.btnNxtBkId = null;
    target.txtOneId = null;
    target.txtTwoId = null;
    target.txtThreeId = null;
  }
}
