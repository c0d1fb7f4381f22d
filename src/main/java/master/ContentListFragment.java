/*
 * Builds a grid from its arguments when its view is created: FRAGMENT_DATA names the asset,
 * FRAGMENT_COLUMN the column count and FRAGMENT_SHUFFLE the order. setTitle has to run before the
 * view is created, because onCreateView is the only place that reads title. On each start the
 * fragment hands FRAGMENT_BANNER and FRAGMENT_INTERSTITIAL to an activity that implements
 * AdsManager.Callback.
 */
package master;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.priledex.master.R;
import com.priledex.master.activity.ActivityAppParent;

import java.util.Collections;
import java.util.List;

/**
 * Shows the items of the FRAGMENT_DATA asset file in a grid of FRAGMENT_COLUMN columns. A tap
 * opens the item through the activity.
 */
public final class ContentListFragment extends Fragment {
    private String title;

    public static ContentListFragment newInstance() {
        return new ContentListFragment();
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public @Override View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                       final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_content_list, container, false);
        final Bundle args = requireArguments();
        // A null or empty title leaves list_title as the layout defines it.
        if (title != null && !title.isEmpty()) {
            final TextView titleView = view.findViewById(R.id.list_title);
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        final List<ContentItem> items = ContentItem.load(requireContext(),
                args.getString("FRAGMENT_DATA"));
        if (args.getBoolean("FRAGMENT_SHUFFLE")) {
            // load returns a new list each time, so shuffling changes only this grid's order; a
            // missing FRAGMENT_SHUFFLE reads as false.
            Collections.shuffle(items);
        }
        final GridView grid = view.findViewById(R.id.list_grid);
        // Falls back to one column when the argument is absent; setupMain passes 2.
        grid.setNumColumns(args.getInt("FRAGMENT_COLUMN", 1));
        grid.setAdapter(new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_list_item_1, items));
        // The cast requires the host to extend ActivityAppParent; any other host throws
        // ClassCastException on the first tap.
        grid.setOnItemClickListener((parent, itemView, position, id) ->
                ((ActivityAppParent) requireActivity()).openContent(
                        (ContentItem) parent.getItemAtPosition(position)));
        return view;
    }

    /**
     * Tells the activity whether this list wants a banner and an interstitial.
     */
    public @Override void onStart() {
        super.onStart();
        // Runs on every start, so returning to the list sends the flags again; a host without the
        // callback is skipped.
        if (getActivity() instanceof AdsManager.Callback) {
            final AdsManager.Callback callback = (AdsManager.Callback) getActivity();
            callback.onBanner(requireArguments().getBoolean("FRAGMENT_BANNER"));
            callback.onInterstitial(requireArguments().getBoolean("FRAGMENT_INTERSTITIAL"));
        }
    }
}
