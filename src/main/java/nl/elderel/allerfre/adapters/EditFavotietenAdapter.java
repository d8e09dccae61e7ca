/*
 * Shows only the favourite places from the given list, ordered once by FavoritesComparator, as
 * rows that each have a remove button. The filtering happens only in the constructor, so later
 * changes to the source list do not show up here. remove and insert change the favourite flag on
 * the item and the displayed list together, then renumber every remaining favourite with its list
 * index so the stored ids always run 0..n-1 in display order. Removing the last favourite closes
 * the activity unless a drag is about to insert an item again.
 */
package nl.elderel.allerfre.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.elderel.allerfre.R;
import nl.elderel.allerfre.comparators.FavoritesComparator;
import nl.elderel.allerfre.models.PolData;

public class EditFavotietenAdapter extends BaseAdapter {
	private LayoutInflater mInflator;
	/**
	 * mData is the full list passed in; dataFavorites is the filtered subset, and every adapter
	 * position refers to it.
	 */
	private List<PolData> mData, dataFavorites;
	private Activity mActivity;

	public EditFavotietenAdapter(Activity activity, List<PolData> data) {
		mInflator = LayoutInflater.from(activity);
		mData = data;
		mActivity = activity;
		
		dataFavorites = new ArrayList<PolData>();
		
		for (PolData p : mData) {
			if (p.isFavorite(mActivity)) dataFavorites.add(p);
		}
		
		Collections.sort(dataFavorites, new FavoritesComparator(activity));
	}

	@Override
	public int getCount() {
		return dataFavorites.size();
	}

	@Override
	public PolData getItem(int position) {
		return dataFavorites.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift after any remove or insert.
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		final PolData poldata = getItem(position);
		
		if (v == null) {
			v = mInflator.inflate(R.layout.row_touchlist, parent, false);
		}

		TextView tv = (TextView) v.findViewById(R.id.label);
		tv.setText(poldata.plaats);
		
		// The listener is set on every bind because a recycled row may still hold a listener for a
		// different item; it captures this row's poldata.
		v.findViewById(R.id.remove).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				remove(poldata, false);
			}
		});
		
		return v;
	}

	/**
	 * also_inserting is true when the item will be put back straight away, for example by insert
	 * during a drag.
	 */
	public void remove(PolData item, boolean also_inserting) {
		item.setFavorite(false, mActivity);
		dataFavorites.remove(item);
		notifyDataSetChanged();
		// Renumber, so the next favorite added gets a free ID.
		for (int i = 0; i < dataFavorites.size(); i++) dataFavorites.get(i).setId(mActivity, i);

		// If we are still dragging, don't close the activity!
		if (dataFavorites.size() == 0 && !also_inserting) {
			mActivity.finish();
			mActivity.overridePendingTransition(R.anim.in_left, R.anim.out_right);
		}
	}

	/**
	 * position must be between 0 and the current size, or add throws; inserting D at 1 into
	 * [A,B,C] gives [A,D,B,C], and the loop then gives D id 1 and shifts B and C to 2 and 3.
	 */
	public void insert(PolData item, int position) {
		item.setFavorite(true, mActivity);
		dataFavorites.add(position, item);
		notifyDataSetChanged();
		
		// Sla de IDs van de favorieten opnieuw op.
		for (int i = 0; i < dataFavorites.size(); i++) dataFavorites.get(i).setId(mActivity, i);
	}

}
