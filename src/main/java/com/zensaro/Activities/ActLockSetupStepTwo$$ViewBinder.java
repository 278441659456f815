/*
 * Connects the keypad keys, the four PIN boxes, the header texts and the two back images of a PIN
 * confirmation screen to the package-visible fields of ActLockSetupStepTwo, and disconnects them
 * again. ButterKnife.bind(activity) looks this class up by the target's class name plus
 * "$$ViewBinder" and calls bind, so every field is filled before the activity uses it. Each view
 * is found by its id and then cast to the field's declared type. unbind clears the same twenty
 * fields that bind sets.
 */
package com.zensaro.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zensaro.R;

/**
 * The bound T extends ActLockSetupStepTwo lets bind write the fields directly; this works only
 * because those fields are package-visible and this class sits in the same package.
 */
public class ActLockSetupStepTwo$$ViewBinder<T extends ActLockSetupStepTwo> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the object searched for the ids and finder decides how they are resolved against
     * it, so for an activity bind has to run after setContentView has inflated the layout.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // One local holds each found view between its lookup and its cast, and it is reused for
        // all twenty pairs.
        View view;
        // findRequiredView throws if the id is missing from source, and castView throws if the
        // view is not the field's type. The quoted text names the field in that error, so a layout
        // edit that drops or retypes one of these ids fails here at bind time instead of later.
        view = (View) finder.findRequiredView(source, R.id.one_button, "field 'one_button'");
        target.one_button = (TextView) finder.castView(view, R.id.one_button, "field 'one_button'");


        view = (View) finder.findRequiredView(source, R.id.two_button, "field 'two_button'");
        target.two_button = (TextView) finder.castView(view, R.id.two_button, "field 'two_button'");


        view = (View) finder.findRequiredView(source, R.id.three_button, "field 'three_button'");
        target.three_button = (TextView) finder.castView(view, R.id.three_button, "field 'three_button'");


        view = (View) finder.findRequiredView(source, R.id.four_button, "field 'four_button'");
        target.four_button = (TextView) finder.castView(view, R.id.four_button, "field 'four_button'");


        view = (View) finder.findRequiredView(source, R.id.five_button, "field 'five_button'");
        target.five_button = (TextView) finder.castView(view, R.id.five_button, "field 'five_button'");


        view = (View) finder.findRequiredView(source, R.id.six_button, "field 'six_button'");
        target.six_button = (TextView) finder.castView(view, R.id.six_button, "field 'six_button'");


        view = (View) finder.findRequiredView(source, R.id.seven_button, "field 'seven_button'");
        target.seven_button = (TextView) finder.castView(view, R.id.seven_button, "field 'seven_button'");


        view = (View) finder.findRequiredView(source, R.id.eight_button, "field 'eight_button'");
        target.eight_button = (TextView) finder.castView(view, R.id.eight_button, "field 'eight_button'");


        view = (View) finder.findRequiredView(source, R.id.nine_button, "field 'nine_button'");
        target.nine_button = (TextView) finder.castView(view, R.id.nine_button, "field 'nine_button'");


        view = (View) finder.findRequiredView(source, R.id.zero_button, "field 'zero_button'");
        target.zero_button = (TextView) finder.castView(view, R.id.zero_button, "field 'zero_button'");

        view = (View) finder.findRequiredView(source, R.id.delete_button, "field 'delete_button'");
        target.delete_button = (TextView) finder.castView(view, R.id.delete_button, "field 'delete_button'");


        view = (View) finder.findRequiredView(source, R.id.hash_button, "field 'hash_button'");
        target.hash_button = (TextView) finder.castView(view, R.id.hash_button, "field 'hash_button'");


        view = (View) finder.findRequiredView(source, R.id.btnKeyOne, "field 'btnKeyOne'");
        target.btnKeyOne = (TextView) finder.castView(view, R.id.btnKeyOne, "field 'btnKeyOne'");


        view = (View) finder.findRequiredView(source, R.id.btnKeyTwo, "field 'btnKeyTwo'");
        target.btnKeyTwo = (TextView) finder.castView(view, R.id.btnKeyTwo, "field 'btnKeyTwo'");

        view = (View) finder.findRequiredView(source, R.id.btnKeyThree, "field 'btnKeyThree'");
        target.btnKeyThree = (TextView) finder.castView(view, R.id.btnKeyThree, "field 'btnKeyThree'");

        view = (View) finder.findRequiredView(source, R.id.btnKeyFour, "field 'btnKeyFour'");
        target.btnKeyFour = (TextView) finder.castView(view, R.id.btnKeyFour, "field 'btnKeyFour'");

        // The two back controls are ImageViews, unlike every TextView above, so changing either
        // field's type in the activity means changing its cast here as well.
        view = (View) finder.findRequiredView(source, R.id.backId, "field 'backId'");
        target.backId = (ImageView) finder.castView(view, R.id.backId, "field 'backId'");

        view = (View) finder.findRequiredView(source, R.id.MainBackId, "field 'MainBackId'");
        target.MainBackId = (ImageView) finder.castView(view, R.id.MainBackId, "field 'MainBackId'");


        view = (View) finder.findRequiredView(source, R.id.sub_header, "field 'sub_header'");
        target.sub_header = (TextView) finder.castView(view, R.id.sub_header, "field 'sub_header'");

        view = (View) finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = (TextView) finder.castView(view, R.id.header, "field 'header'");

    }

    @Override
    public void unbind(T target) {

        // Nulling each field lets the views be released along with the target; any use of these
        // fields after unbind throws NullPointerException.
        target.one_button = null;
        target.two_button = null;
        target.three_button = null;
        target.four_button = null;
        target.five_button = null;
        target.six_button = null;
        target.seven_button = null;
        target.eight_button = null;
        target.nine_button = null;
        target.zero_button = null;
        target.delete_button = null;
        target.hash_button = null;
        target.btnKeyOne = null;
        target.btnKeyTwo = null;
        target.btnKeyThree = null;
        target.btnKeyFour = null;
        target.backId = null;
        target.MainBackId = null;
        target.sub_header = null;
        target.header = null;


    }
}
