/*
 * Formats each history record as a row titled "game - type", with a detail line of digit, points
 * and date.
 */
package adapters;

import android.content.Context;

import com.matkakalyansatta.app.responseclass.DataDisawarWin;

import java.util.List;

/** Bid or win history rows: game, type, digit, points, date and a win's amount. */
public class WonHistoryAdapter extends RowAdapter<DataDisawarWin.Data> {
    public final Context context;

    public WonHistoryAdapter(Context context, List<DataDisawarWin.Data> rows) {
        super(rows);
        this.context = context;
    }

    @Override
    protected void bind(ViewHolder holder, DataDisawarWin.Data row) {
        holder.title.setText(row.getGame_name() + " - " + row.getType());
        String detail = "Digit " + row.getDigit() + " | Points " + row.getPoints() + " | " + row.getDate();
        // The win is appended only when the amount is positive: 0 gives "Digit 5 | Points 10 |
        // <date>", and 90 adds " | Won 90".
        holder.detail.setText(row.getWin_amount() > 0 ? detail + " | Won " + row.getWin_amount() : detail);
    }
}
