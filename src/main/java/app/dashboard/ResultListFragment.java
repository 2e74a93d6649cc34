package app.dashboard;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/** A results tab; the dashboard only reads its list. */
public class ResultListFragment extends Fragment {
    public static RecyclerView resultRecyclerView;
}
