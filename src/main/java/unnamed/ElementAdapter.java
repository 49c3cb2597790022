package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The rows of the items on sale: a game (ScreenConfig) with its platform, or an accessory (ItemSpec)
 * with its constructor; a tap shows the item's panel with its sellers.
 */
public class ElementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List items;
    private final Fragment fragment;

    public ElementAdapter(List items, Fragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    /** The display mode (1: a list) has a single layout here. */
    public ElementAdapter(List items, Fragment fragment, int displayMode) {
        this(items, fragment);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.element_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        View row = holder.itemView;
        String picture;
        if (item instanceof ScreenConfig) {
            ScreenConfig game = (ScreenConfig) item;
            picture = game.getDefaultCover();
            ((TextView) row.findViewById(ResourceIds.elementName)).setText(game.getName());
            ((TextView) row.findViewById(ResourceIds.elementDetail)).setText(game.getPlatform().getName());
        } else {
            ItemSpec accessory = (ItemSpec) item;
            picture = accessory.getPicture();
            ((TextView) row.findViewById(ResourceIds.elementName)).setText(accessory.getName());
            ((TextView) row.findViewById(ResourceIds.elementDetail)).setText(accessory.getConstructor().getName());
        }
        ImageView image = row.findViewById(ResourceIds.elementPicture);
        if (picture != null) {
            ImageLoader.get().load(picture).into(image);
        } else {
            ImageLoader.get().cancelRequest(image);
            image.setImageDrawable(null);
        }
        row.setOnClickListener(v -> {
            if (fragment instanceof GamesOnSaleFragment) {
                ((GamesOnSaleFragment) fragment).addPlatformView(item);
            } else {
                ((AccessoriesOnSaleFragment) fragment).addItemView(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
