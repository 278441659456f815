/*
 * ButterKnife binder for FrgFaq: bind finds the list and rootTopId views in the source and assigns
 * them to the fragment's fields, and unbind sets both fields to null so the views are no longer
 * held.
 */
package com.zensaro.Fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zensaro.R;

public class FrgFaq$$ViewBinder<T extends com.zensaro.Fragments.FrgFaq> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootId, "field 'list'");
    target.list = finder.castView(view, R.id.rootId, "field 'list'");
    view = finder.findRequiredView(source, R.id.rootTopId, "field 'rootTopId'");
    target.rootTopId = finder.castView(view, R.id.rootTopId, "field 'rootTopId'");
  }

  @Override
  public void unbind(T target) {
    target.list = null;
    target.rootTopId = null;
  }
}
