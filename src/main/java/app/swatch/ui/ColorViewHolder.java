/*
 * Holds one row's views, looked up once when the row is created: the swatch with id itemView and
 * the label with id itemTextView.
 */
package app.swatch.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrivex.ink.flapp.inkflashlight.R;

public class ColorViewHolder extends RecyclerView.ViewHolder {

  public View swatchView;
  public TextView nameView;

  public ColorViewHolder(final View itemView) {
      super(itemView);
      // The cast throws ClassCastException unless the layout's itemView is a FrameLayout.
      swatchView = (FrameLayout) itemView.findViewById(R.id.itemView);
      nameView = itemView.findViewById(R.id.itemTextView);
  }

}
