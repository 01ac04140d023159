// Stand-in for the material library's FloatingActionButton: a plain button that shows a word.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * This stub extends Button, unlike the material library's FloatingActionButton, which is an
 * ImageButton and has more constructors.
 */
public class FloatingActionButton extends Button {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
