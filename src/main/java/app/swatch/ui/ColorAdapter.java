/*
 * Supplies a RecyclerView with 33 named color swatches. The constructor fills two tables, one from
 * list position to color name and one from name to color resource id. onBindViewHolder chains the
 * two lookups to set each row's swatch background and label. Rows are inflated from the layout id
 * given to the constructor and wrapped in ColorItemViewHolder, whose ColorViewHolder base finds
 * the swatch and name views.
 */
package app.swatch.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivex.ink.flapp.inkflashlight.R;

import java.util.Hashtable;
import java.util.Map;

//Adapter listing named color swatches; each item shows the color with its name
public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Must equal the number of names added in the constructor; a larger count would bind positions
     * with no name.
     */
    private static final int itemCount = 33;
    /**
     * Keys are positions 0 to 32 in the order the names are added below.
     */
    public Map<Integer, String> colorNames;
    /**
     * Every name in colorNames needs an entry here, or the lookup in onBindViewHolder returns null
     * and unboxing it throws NullPointerException.
     */
    public Map<String, Integer> colorResIds;
    /**
     * Used in onBindViewHolder to resolve color resource ids into color values.
     */
    public Context context;
    public int itemLayoutId;

    public ColorAdapter(Context context, int itemLayoutId) {
        this.context = context;
        // Hashtable rejects null keys and values, so every name and id put here must be non-null.
        this.colorNames = new Hashtable<>(itemCount);
        this.colorResIds = new Hashtable<>(itemCount);
        // The post-increment gives Malachite position 0 and Carmine position 32.
        int i=0;
        this.colorNames.put(i++,"Malachite");
        this.colorResIds.put("Malachite", R.color.Malachite);
        this.colorNames.put(i++,"Gamboge");
        this.colorNames.put(i++,"Fallow");
        this.colorNames.put(i++,"Razzmatazz");
        this.colorNames.put(i++,"Falu");
        this.colorNames.put(i++,"Arsenic");
        this.colorNames.put(i++,"Feldgrau");
        this.colorNames.put(i++,"Xanadu");
        this.colorNames.put(i++,"CaputMortuum");
        this.colorNames.put(i++,"Amaranth");
        this.colorNames.put(i++,"Eburnean");
        this.colorNames.put(i++,"Fulvous");
        this.colorNames.put(i++,"Wegne");
        this.colorNames.put(i++,"Glaucous");
        this.colorNames.put(i++,"Mikado");
        this.colorNames.put(i++,"Smaragdine");
        this.colorNames.put(i++,"Coquelicot");
        this.colorNames.put(i++,"Sarcoline");
        this.colorNames.put(i++,"Pervenche");
        this.colorNames.put(i++,"Cadet");
        this.colorNames.put(i++,"Gingerline");
        this.colorNames.put(i++,"Incarnadine");
        this.colorNames.put(i++,"Labrador");
        this.colorNames.put(i++,"Puke");
        this.colorNames.put(i++,"Verditer");
        this.colorNames.put(i++,"Watchet");
        this.colorNames.put(i++,"Zaffre");
        this.colorNames.put(i++,"Ultramarine");
        this.colorNames.put(i++,"Cochineal");
        this.colorNames.put(i++,"Brazilwood");
        this.colorNames.put(i++,"Periwinkle");
        this.colorNames.put(i++,"Mauve");
        this.colorNames.put(i++,"Carmine");

        // Put order does not matter here because lookups go by name, so Malachite's earlier entry
        // is equivalent to these.
        this.colorResIds.put("Gamboge", R.color.Gamboge);
        this.colorResIds.put("Fallow", R.color.Fallow);
        this.colorResIds.put("Razzmatazz", R.color.Razzmatazz);
        this.colorResIds.put("Falu", R.color.Falu);
        this.colorResIds.put("Arsenic", R.color.Arsenic);
        this.colorResIds.put("Feldgrau", R.color.Feldgrau);
        this.colorResIds.put("Xanadu", R.color.Xanadu);
        this.colorResIds.put("CaputMortuum", R.color.CaputMortuum);
        this.colorResIds.put("Amaranth", R.color.Amaranth);
        this.colorResIds.put("Eburnean", R.color.Eburnean);
        this.colorResIds.put("Fulvous", R.color.Fulvous);
        this.colorResIds.put("Wegne", R.color.Wegne);
        this.colorResIds.put("Glaucous", R.color.Glaucous);
        this.colorResIds.put("Mikado", R.color.Mikado);
        this.colorResIds.put("Smaragdine", R.color.Smaragdine);
        this.colorResIds.put("Coquelicot", R.color.Coquelicot);
        this.colorResIds.put("Sarcoline", R.color.Sarcoline);
        this.colorResIds.put("Pervenche", R.color.Pervenche);
        this.colorResIds.put("Cadet", R.color.Cadet);
        this.colorResIds.put("Gingerline", R.color.Gingerline);
        this.colorResIds.put("Incarnadine", R.color.Incarnadine);
        this.colorResIds.put("Labrador", R.color.Labrador);
        this.colorResIds.put("Puke", R.color.Puke);
        this.colorResIds.put("Verditer", R.color.Verditer);
        this.colorResIds.put("Watchet", R.color.Watchet);
        this.colorResIds.put("Zaffre", R.color.Zaffre);
        this.colorResIds.put("Ultramarine", R.color.Ultramarine);
        this.colorResIds.put("Cochineal", R.color.Cochineal);
        this.colorResIds.put("Brazilwood", R.color.Brazilwood);
        this.colorResIds.put("Periwinkle", R.color.Periwinkle);
        this.colorResIds.put("Mauve", R.color.Mauve);
        this.colorResIds.put("Carmine", R.color.Carmine);

        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ColorItemViewHolder, a
        // ColorViewHolder subclass.
        ColorViewHolder viewHolder = (ColorViewHolder)holder;
        String colorName = colorNames.get(position);

        // ContextCompat.getColor turns the resource id into an ARGB value for the swatch
        // background.
        viewHolder.swatchView.setBackgroundColor(ContextCompat.getColor(context, colorResIds.get(colorName)));
        viewHolder.nameView.setText(colorName);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = inflater.inflate(this.itemLayoutId, parent, false);
        return new ColorItemViewHolder(this, view);
    }

    @Override
    public int getItemCount() { return itemCount; }
}
