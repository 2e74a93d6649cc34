package adapters;

import com.matkakalyansatta.app.activityclass.SLTurnamentActivity;
import com.matkakalyansatta.app.responseclass.DataDesawarList.Data.GaliDesawarGame;

import java.util.List;

/** Starline games; an open game's row opens the Starline bet types. */
public class GameCardAdapter extends GameRowAdapter {
    public interface Listener {
    }

    public GameCardAdapter(List<GaliDesawarGame> games, Listener listener) {
        // Same rows and closed-game toast as the main markets; only the opened screen differs.
        super(games, listener, SLTurnamentActivity.class);
    }
}
