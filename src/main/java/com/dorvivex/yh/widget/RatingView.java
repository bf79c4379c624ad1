/*
 * Shows a mark as five star characters, filled for each position below the mark; a mark of 0 or
 * less gives all hollow stars, and 5 or more gives all filled.
 */
package com.dorvivex.yh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A mark out of five as stars, e.g. 3 gives "★★★☆☆". */
public class RatingView extends TextView {

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMark(int mark) {
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            stars.append(i < mark ? '★' : '☆');
        }
        setText(stars);
    }
}
