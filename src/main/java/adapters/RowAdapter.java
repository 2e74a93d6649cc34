/*
 * A base RecyclerView adapter that inflates R.layout.item_row for every item and caches its title
 * and detail TextViews in a ViewHolder. onBindViewHolder passes the item at the position to the
 * subclass's bind. The list is held by reference, so a caller that changes it must notify the
 * adapter itself, as BidActivity does.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.matkakalyansatta.app.R;

import java.util.List;

/** A list of two-line rows; subclasses fill the lines from their items. */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.ViewHolder> {
    /**
     * The caller's own list; getItemCount reads its current size on each call.
     */
    public final List<T> items;

    protected RowAdapter(List<T> items) {
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView detail;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            detail = view.findViewById(R.id.detail);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bind(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected abstract void bind(ViewHolder holder, T item);
}
