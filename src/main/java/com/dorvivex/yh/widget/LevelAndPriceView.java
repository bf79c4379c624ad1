/*
 * A TextView whose setLevelStutes writes the level after the fixed label and a space; a null level
 * prints "null".
 */
package com.dorvivex.yh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A worker's level, "等级 N". */
public class LevelAndPriceView extends TextView {

    public LevelAndPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLevelStutes(String level) {
        setText("等级 " + level);
    }
}
