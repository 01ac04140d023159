/*
 * Item holder that passes only its view on to ColorViewHolder.
 */
package app.swatch.ui;

import android.view.View;

public class ColorItemViewHolder extends ColorViewHolder {

    public ColorItemViewHolder(ColorAdapter adapter, final View itemView) { super(itemView); }

}
