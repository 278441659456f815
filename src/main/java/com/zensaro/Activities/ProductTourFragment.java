/*
 * Builds one tour page whose only state is a layout resource id: newInstance stores it in the
 * arguments bundle and onCreateView inflates it. The page can then be rebuilt from its arguments.
 */
package com.zensaro.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page of the product tour: it shows the layout it was created with.
 */
public class ProductTourFragment extends Fragment {

    static final String LAYOUT_ID = "layoutId";

    public static ProductTourFragment newInstance(int layoutId) {
        ProductTourFragment pane = new ProductTourFragment();
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        pane.setArguments(args);
        return pane;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getArguments().getInt(LAYOUT_ID), container, false);
    }
}
