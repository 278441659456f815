/*
 * Binds five ActWelcome fields to their layout ids: the drawer layout, the navigation view, two
 * image views and the menu list. unbind sets all five back to null.
 */
package com.zensaro.Activities;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zensaro.R;

public class ActWelcome$$ViewBinder<T extends ActWelcome> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id makes bind fail with the quoted field name in the
    // message, and castView checks the found view against the field's type.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.<DrawerLayout>castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'nav_view'");
    target.nav_view = finder.<NavigationView>castView(view, R.id.nav_view, "field 'nav_view'");
    view = finder.findRequiredView(source, R.id.club, "field 'club'");
    target.club = finder.<ImageView>castView(view, R.id.club, "field 'club'");
    view = finder.findRequiredView(source, R.id.MainBackId, "field 'MainBackId'");
    target.MainBackId = finder.<ImageView>castView(view, R.id.MainBackId, "field 'MainBackId'");
    view = finder.findRequiredView(source, R.id.menuLstId, "field 'menuLstId'");
    target.menuLstId = finder.<ListView>castView(view, R.id.menuLstId, "field 'menuLstId'");
  }

  /**
   * Clears exactly the five fields bound above, so the activity no longer holds these views.
   */
  @Override public void unbind(T target) {
    target.mDrawerLayout = null;
    target.nav_view = null;
    target.club = null;
    target.MainBackId = null;
    target.menuLstId = null;
  }
}
