/*
 * Holds the current pen settings for drawing: stroke width, color and alpha. They are seeded from
 * app resources and can then be changed through setters. The constructor picks one of two presets:
 * a highlighter at half opacity with the size_5 stroke, or a plain pen at full opacity with the
 * size_1 stroke. Both presets start black.
 */
package com.zensaro.Utils;

import android.content.Context;
import android.content.res.Resources;

import com.zensaro.R;

public class DrawingTool {

    private int selectedStroke;
    private int selectedColor;
    private float selectedAlpha;
    boolean isHighlighter;

    public DrawingTool(Context context, boolean isHighlighter) {
        super();

        if (isHighlighter) {
            Resources res = context.getResources();

            // Alpha is a fraction from 0 to 1, so 0.5f draws at half opacity and lets marks
            // underneath show through.
            selectedAlpha = 0.5f;

            selectedColor = res.getColor(R.color.black);
            selectedStroke = res.getInteger(R.integer.size_5);
        } else {

            Resources res = context.getResources();

            selectedAlpha = 1.0f;

            selectedColor = res.getColor(R.color.black);
            selectedStroke = res.getInteger(R.integer.size_1);

        }


    }

    public float getSelectedAlpha() {
        return this.selectedAlpha;
    }

    public void setSelectedAlpha(float alpha) {
        this.selectedAlpha = alpha;
    }

    public int getSelectedColor() {
        return this.selectedColor;
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    public int getSelectedStroke() {
        return this.selectedStroke;
    }

    public void setSelectedStroke(int stroke) {
        this.selectedStroke = stroke;
    }
}
