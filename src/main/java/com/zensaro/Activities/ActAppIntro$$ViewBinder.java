/*
 * Copies each intro-screen view out of a layout source into the matching field of an ActAppIntro
 * target. Each view is looked up by resource id and cast to the field's type. unbind later sets
 * the same fields back to null, so the target drops its view references.
 */
package com.zensaro.Activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zensaro.R;

public class ActAppIntro$$ViewBinder<T extends ActAppIntro> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up one view by id in source and then stores it, cast, in the target
   * field. The lookup is ButterKnife's required variant, which fails rather than leaving a field
   * null when the layout lacks that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.MainBackId, "field 'MainBackId'");
    target.MainBackId = finder.castView(view, R.id.MainBackId, "field 'MainBackId'");
    view = finder.findRequiredView(source, R.id.backId, "field 'backId'");
    target.backId = finder.castView(view, R.id.backId, "field 'backId'");
    view = finder.findRequiredView(source, R.id.btnNxtBkId, "field 'btnNxtBkId'");
    target.btnNxtBkId = finder.castView(view, R.id.btnNxtBkId, "field 'btnNxtBkId'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.rootId, "field 'rootId'");
    target.rootId = finder.castView(view, R.id.rootId, "field 'rootId'");
    view = finder.findRequiredView(source, R.id.txtOneId, "field 'txtOneId'");
    target.txtOneId = finder.castView(view, R.id.txtOneId, "field 'txtOneId'");
    view = finder.findRequiredView(source, R.id.txtTwoId, "field 'txtTwoId'");
    target.txtTwoId = finder.castView(view, R.id.txtTwoId, "field 'txtTwoId'");
    view = finder.findRequiredView(source, R.id.txtThreeId, "field 'txtThreeId'");
    target.txtThreeId = finder.castView(view, R.id.txtThreeId, "field 'txtThreeId'");
  }

  /**
   * Clears the same eight fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.MainBackId = null;
    target.backId = null;
    target.btnNxtBkId = null;
    target.pager = null;
    target.rootId = null;
    target.txtOneId = null;
    target.txtTwoId = null;
    target.txtThreeId = null;
  }
}
