/*
 * Creates a bare RecyclerView as the tab's view and publishes it in a static field before asking
 * DashboardActivity to load games. The order matters because loadGames requests Starline games
 * only when that field is non-null.
 */
package app.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.matkakalyansatta.app.activityclass.DashboardActivity;

/** The Starline tab: its games, loaded when it opens. */
public class GameListFragment extends Fragment {
    public static RecyclerView gameRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gameRecyclerView = new RecyclerView(inflater.getContext());
        DashboardActivity.instance.loadGames(DashboardActivity.instance);
        return gameRecyclerView;
    }
}
