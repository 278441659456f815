/*
 * Wires the keypad activity's view fields to its inflated layout and releases them again. bind
 * walks twenty-one fields in a fixed sequence. For each, it looks up the view with the matching id
 * in the given source through the finder, casts it to the field's declared type and stores it on
 * the target. unbind sets the same twenty-one fields back to null, so the target keeps no view
 * references afterwards. The quoted field name passed with each lookup and cast is the description
 * used when that step fails, not a lookup key.
 */
package com.zensaro.Activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zensaro.R;

/**
 * Generic over the activity type, so the same binder serves ActChangePin and any subclass of it.
 * It writes straight into the activity's package-visible fields, which is why it sits in the same
 * package.
 */
public class ActChangePin$$ViewBinder<T extends com.zensaro.Activities.ActChangePin> implements ButterKnife.ViewBinder<T>
{
    /**
     * source is the object the views are searched in; when the activity calls
     * ButterKnife.bind(this), the activity is both target and source. Every view here is required,
     * so a layout lacking any of these ids makes binding fail at that entry rather than leave a
     * null field.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source
    ) {
        // Reused for every lookup; each value is only needed until the cast on the line after it.
        View view;
        view = finder.findRequiredView(source, R.id.one_button, "field 'one_button'");
        target.one_button = finder.castView(view, R.id.one_button, "field 'one_button'");
        view = finder.findRequiredView(source, R.id.two_button, "field 'two_button'");
        target.two_button = finder.castView(view, R.id.two_button, "field 'two_button'");
        view = finder.findRequiredView(source, R.id.three_button, "field 'three_button'");
        target.three_button = finder.castView(view, R.id.three_button, "field 'three_button'");
        view = finder.findRequiredView(source, R.id.four_button, "field 'four_button'");
        target.four_button = finder.castView(view, R.id.four_button, "field 'four_button'");
        view = finder.findRequiredView(source, R.id.five_button, "field 'five_button'");
        target.five_button = finder.castView(view, R.id.five_button, "field 'five_button'");
        view = finder.findRequiredView(source, R.id.six_button, "field 'six_button'");
        target.six_button = finder.castView(view, R.id.six_button, "field 'six_button'");
        view = finder.findRequiredView(source, R.id.seven_button, "field 'seven_button'");
        target.seven_button = finder.castView(view, R.id.seven_button, "field 'seven_button'");
        view = finder.findRequiredView(source, R.id.eight_button, "field 'eight_button'");
        target.eight_button = finder.castView(view, R.id.eight_button, "field 'eight_button'");
        view = finder.findRequiredView(source, R.id.nine_button, "field 'nine_button'");
        target.nine_button = finder.castView(view, R.id.nine_button, "field 'nine_button'");
        view = finder.findRequiredView(source, R.id.zero_button, "field 'zero_button'");
        target.zero_button = finder.castView(view, R.id.zero_button, "field 'zero_button'");
        view = finder.findRequiredView(source, R.id.delete_button, "field 'delete_button'");
        target.delete_button = finder.castView(view, R.id.delete_button, "field 'delete_button'");
        view = finder.findRequiredView(source, R.id.hash_button, "field 'hash_button'");
        target.hash_button = finder.castView(view, R.id.hash_button, "field 'hash_button'");
        view = finder.findRequiredView(source, R.id.sub_header, "field 'sub_header'");
        target.sub_header = finder.castView(view, R.id.sub_header, "field 'sub_header'");
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = finder.castView(view, R.id.header, "field 'header'");
        // The four btnKey views are the entry indicator boxes, not keys; the activity recolours
        // them as characters are typed.
        view = finder.findRequiredView(source, R.id.btnKeyOne, "field 'btnKeyOne'");
        target.btnKeyOne = finder.castView(view, R.id.btnKeyOne, "field 'btnKeyOne'");
        view = finder.findRequiredView(source, R.id.btnKeyTwo, "field 'btnKeyTwo'");
        target.btnKeyTwo = finder.castView(view, R.id.btnKeyTwo, "field 'btnKeyTwo'");
        view = finder.findRequiredView(source, R.id.btnKeyThree, "field 'btnKeyThree'");
        target.btnKeyThree = finder.castView(view, R.id.btnKeyThree, "field 'btnKeyThree'");
        view = finder.findRequiredView(source, R.id.btnKeyFour, "field 'btnKeyFour'");
        target.btnKeyFour = finder.castView(view, R.id.btnKeyFour, "field 'btnKeyFour'");
        // backId and MainBackId are cast to ImageView because that is how the target fields are
        // declared; a view of another type at these ids would fail in castView.
        view = finder.findRequiredView(source, R.id.backId, "field 'backId'");
        target.backId = finder.castView(view, R.id.backId, "field 'backId'");
        view = finder.findRequiredView(source, R.id.MainBackId, "field 'MainBackId'");
        target.MainBackId = finder.castView(view, R.id.MainBackId, "field 'MainBackId'");
        view = finder.findRequiredView(source, R.id.login_text_button_layout, "field 'login_text_button_layout'");
        target.login_text_button_layout = finder.castView(view, R.id.login_text_button_layout, "field 'login_text_button_layout'");
    }

    /**
     * Clears every field set in bind, in the same sequence. Any field added to bind needs a
     * matching line here, or its view stays referenced after unbinding.
     */
    @Override public void unbind(T target) {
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
        target.sub_header = null;
        target.header = null;
        target.btnKeyOne = null;
        target.btnKeyTwo = null;
        target.btnKeyThree = null;
        target.btnKeyFour = null;
        target.backId = null;
        target.MainBackId = null;
        target.login_text_button_layout = null;
    }
}
