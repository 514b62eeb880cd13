/*
 * The dialog is built by newInstance and then given its gifts and listener through a chained
 * setter. That setter must run before the view is created, because onCreateView reads both.
 */
package com.sydevio.weichat.ui.live.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;

import com.sydevio.weichat.ui.live.bean.Gift;

import java.util.ArrayList;
import java.util.List;

// The gifts, name and price, in a grid; a tap hands the gift to the listener and closes the dialog.
public class FragmentGiftDialog extends DialogFragment {
    private List<Gift> gifts;
    private setOnDialogGridViewItemListener listener;

    public static FragmentGiftDialog newInstance() {
        return new FragmentGiftDialog();
    }

    /**
     * Returns this, so the call can chain onto newInstance.
     */
    public FragmentGiftDialog setOnGridViewClickListener(List<Gift> gifts, setOnDialogGridViewItemListener listener) {
        this.gifts = gifts;
        this.listener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<String> cells = new ArrayList<>();
        for (Gift gift : gifts) {
            // Each cell is the name, a newline, and the price as Java prints a double: 9.9 shows
            // as "9.9" and 10 as "10.0".
            cells.add(gift.getName() + "\n" + gift.getPrice());
        }
        GridView grid = new GridView(getContext());
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, cells));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            // position can index gifts directly because the cells were built in the same order.
            listener.onItemClick(gifts.get(position));
        });
        return grid;
    }

    public interface setOnDialogGridViewItemListener {
        void onItemClick(Gift gift);
    }
}
