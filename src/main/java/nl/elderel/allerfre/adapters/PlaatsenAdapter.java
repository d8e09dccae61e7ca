/*
 * Lists the places that are not favourites, sorted by LocationSorter, as tappable text rows.
 * Tapping a row marks that place as favourite, gives it the next free id, and returns its name as
 * the "plaats" extra with RESULT_OK before closing the activity. The next free id is fixed in the
 * constructor and equals the number of existing favourites, so it matches the 0..n-1 numbering
 * that EditFavotietenAdapter keeps.
 */
package nl.elderel.allerfre.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.elderel.allerfre.R;
import nl.elderel.allerfre.comparators.LocationSorter;
import nl.elderel.allerfre.models.PolData;

public class PlaatsenAdapter extends BaseAdapter {
	private LayoutInflater mInflator;
	private List<PolData> mData, dataNonFavorites;
	private Activity mActivity;
	private int id;

	public PlaatsenAdapter(Activity activity, List<PolData> data) {
		mInflator = LayoutInflater.from(activity);
		mData = data;
		mActivity = activity;
		
		dataNonFavorites = new ArrayList<PolData>();
		
		for (PolData p : mData) {
			if (!p.isFavorite(mActivity)) dataNonFavorites.add(p);
		}
		
		Collections.sort(dataNonFavorites, new LocationSorter());
		
		// With 10 places of which 7 are non-favourites, id is 3, the slot right after favourites 0
		// to 2.
		id = data.size() - dataNonFavorites.size();
	}

	@Override
	public int getCount() {
		return dataNonFavorites.size();
	}

	@Override
	public PolData getItem(int position) {
		return dataNonFavorites.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		final PolData poldata = getItem(position);

		if (v == null) {
			// The root of row_plaats must be a TextView, because the view is cast straight to one
			// below.
			v = mInflator.inflate(R.layout.row_plaats, null);
		}

		TextView tv = (TextView) v;
		tv.setText(poldata.plaats);
		tv.setClickable(true);
		
		tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				poldata.setFavorite(true, mActivity);
				poldata.setId(mActivity, id);
				
				Intent i = new Intent();
				i.putExtra("plaats", poldata.plaats);
				mActivity.setResult(Activity.RESULT_OK, i);
				mActivity.finish();
				mActivity.overridePendingTransition(R.anim.in_left, R.anim.out_right);
			}
		});

		return tv;
	}
}
