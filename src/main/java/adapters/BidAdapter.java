/*
 * Shows queued bids as two-line rows, with the digit as the title and "Points N" as the detail.
 * The listener is only stored, since its interface has no callbacks to call.
 */
package adapters;

import java.util.List;

/** The bids queued on a bid screen. */
public class BidAdapter extends RowAdapter<BidAdapter.Bid> {
    /** The screen's listener; it declares no callbacks. */
    public interface Listener {
    }

    /**
     * An immutable digit and points pair; BidActivity sums the points of all queued bids to work
     * out the balance left.
     */
    public static class Bid {
        public final String digit;
        public final int points;

        public Bid(String digit, int points) {
            this.digit = digit;
            this.points = points;
        }
    }

    public final Listener listener;

    public BidAdapter(List<Bid> bids, Listener listener) {
        super(bids);
        this.listener = listener;
    }

    @Override
    protected void bind(ViewHolder holder, Bid bid) {
        holder.title.setText(bid.digit);
        holder.detail.setText("Points " + bid.points);
    }
}
