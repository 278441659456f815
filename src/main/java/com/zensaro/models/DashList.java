/*
 * Wraps an insertion-ordered set of Dash objects. An endpoint pair added twice is kept once, in
 * the position where it was first added.
 */
package com.zensaro.models;

import java.util.LinkedHashSet;

public class DashList {

    public LinkedHashSet<Dash> getMain_dashes() {
        return main_dashes;
    }

    public void setMain_dashes(LinkedHashSet<Dash> main_dashes) {
        this.main_dashes = main_dashes;
    }

    LinkedHashSet<Dash> main_dashes;
}
