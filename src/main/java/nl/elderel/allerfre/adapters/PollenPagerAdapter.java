/*
 * Builds one ViewPager page per PolData, showing a title, a four-day table with one row per pollen
 * type, the names of the three highest pollen types, and links to a web view and to the product
 * screen. instantiateItem inflates and fills the page and returns the view itself as the page key;
 * isViewFromObject and destroyItem rely on that key. The screen density is read once in the
 * constructor and used to size the table rows. No pager state is saved or restored, so pages are
 * always rebuilt from the PolData list.
 */
package nl.elderel.allerfre.adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import nl.elderel.allerfre.ActProduct;
import nl.elderel.allerfre.ActWebview;
import nl.elderel.allerfre.R;
import nl.elderel.allerfre.models.PolData;

public class PollenPagerAdapter extends PagerAdapter {
	private LayoutInflater mInflater;
	private List<PolData> mData;
	private Activity mActivity;
	/**
	 * Pixels per dp, used to turn the 35dp row height into pixels.
	 */
	private float density;

	public PollenPagerAdapter(Activity act, List<PolData> plaatsen) {
		mActivity = act;
		mInflater = LayoutInflater.from(mActivity);
		mData = plaatsen;
		
		DisplayMetrics metrics = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object instantiateItem(View collection, int position) {
		// The page is inflated without a parent and then added at index 0 of the pager.
		View view = mInflater.inflate(R.layout.table_holder, null);
		((ViewPager) collection).addView(view, 0);

		// alphabetize runs before initTable, so table rows are built in that order. sort runs
		// after it, so pol1 to pol3 read the three highest counts. polInfo must therefore hold at
		// least 3 entries.
		final PolData plaats = mData.get(position);
		plaats.alphabetize();

		// Page 0 always shows a fixed string for the current location instead of the place name.
		if (position == 0) { // Huidige positie
			((TextView) view.findViewById(R.id.plaats)).setText(R.string.huidige_plaats);
		} else {
			((TextView) view.findViewById(R.id.plaats)).setText(plaats.plaats);
		}

		initTable(view, plaats);

		plaats.sort();

		((TextView) view.findViewById(R.id.pol1)).setText(plaats.polInfo.get(0).polNaam);
		((TextView) view.findViewById(R.id.pol2)).setText(plaats.polInfo.get(1).polNaam);
		((TextView) view.findViewById(R.id.pol3)).setText(plaats.polInfo.get(2).polNaam);
		
		// The disclaimer and privacy links both open ActWebview with url and title extras and
		// slide it in from the top; only the url and the title string differ.
		view.findViewById(R.id.disclaimer).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String url = "http://legal.example/NL/TermsandConditions.htm";
				
				Intent i = new Intent(mActivity, ActWebview.class);
				i.putExtra("url", url);
				i.putExtra("title", mActivity.getString(R.string.disclaimer));
				mActivity.startActivity(i);
				mActivity.overridePendingTransition(R.anim.in_top, R.anim.hold);
			}
		});
		
		view.findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String url = "http://legal.example/NL/PrivacyStatement.htm";

				Intent i = new Intent(mActivity, ActWebview.class);
				i.putExtra("url", url);
				i.putExtra("title", mActivity.getString(R.string.privacy));
				mActivity.startActivity(i);
				mActivity.overridePendingTransition(R.anim.in_top, R.anim.hold);
			}
		});
		
		view.findViewById(R.id.productinfo).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mActivity.startActivity(new Intent(mActivity, ActProduct.class));
				mActivity.overridePendingTransition(R.anim.in_right, R.anim.out_left);
			}
		});
		
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Fills the four day headers, then adds one row per pollen type in polInfo order. Every row
	 * goes in just before the wrapper's current last child, so the rows keep their order and that
	 * last child stays at the bottom.
	 */
	private void initTable(View v, PolData plaats) {
		ViewGroup wrapper = (ViewGroup) v.findViewById(R.id.wrapper);

		((TextView) wrapper.findViewById(R.id.day1)).setText(getDay(0));
		((TextView) wrapper.findViewById(R.id.day2)).setText(getDay(1));
		((TextView) wrapper.findViewById(R.id.day3)).setText(getDay(2));
		((TextView) wrapper.findViewById(R.id.day4)).setText(getDay(3));

		for (int i = 0; i < plaats.polInfo.size(); i++) {
			PolData.PolSoort soort = plaats.polInfo.get(i);
			// The cast truncates the value; at a density of 2.0 the row is 70 px high.
			final int HEIGHT = (int) (35.0f * density);
			View row;

			// The last pollen type uses the bottom-row layout and all the others use the
			// middle-row layout.
			if (i < plaats.polInfo.size() - 1) {
				row = mInflater.inflate(R.layout.table_middle, null);
			} else {
				row = mInflater.inflate(R.layout.table_bottom, null);
			}

			((TextView) row.findViewById(R.id.text)).setText(soort.polNaam);

			// Als er minder dan 4 dagen zijn opgegeven, dan wordt er met 'geen pollen' aangevuld
			int size = soort.dagInfo.size();

			// The padding changes the PolData's own list, so a later build of the same page finds
			// four entries and adds nothing; entries past the fourth are never shown.
			if (size < 4) {
				int fill = 4 - size;

				for (int y = 0; y < fill; y++)
					soort.dagInfo.add(0);
			}
			
			((ImageView) row.findViewById(R.id.col1)).setImageResource(getImage(soort.dagInfo.get(0)));
			((ImageView) row.findViewById(R.id.col2)).setImageResource(getImage(soort.dagInfo.get(1)));
			((ImageView) row.findViewById(R.id.col3)).setImageResource(getImage(soort.dagInfo.get(2)));
			((ImageView) row.findViewById(R.id.col4)).setImageResource(getImage(soort.dagInfo.get(3)));

			row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HEIGHT));

			wrapper.addView(row, wrapper.getChildCount() - 1);
		}
	}

	/**
	 * Date.getDay returns 0 for Sunday through 6 for Saturday, and the column offset wraps modulo
	 * 7; on a Friday (5), column 3 gives (5+3)%7 = 1, which is "MA". A column outside 0..3 returns
	 * an empty string.
	 */
	private String getDay(int col) {
		Date date = new Date();
		int today = date.getDay();
		String dagstring = "";
		
		switch (col) {
		case 0:
			dagstring = getDayString(today);
			break;
		case 1:
			dagstring = getDayString((today + 1) % 7);
			break;
		case 2:
			dagstring = getDayString((today + 2) % 7);
			break;
		case 3:
			dagstring = getDayString((today + 3) % 7);
			break;
		}
		
		return dagstring;
	}
	
	/**
	 * getDay only passes values 0 to 6; any other value falls through to the default string.
	 */
	private String getDayString(int day) {
		String string;
		
		switch (day) {
		case 0: string = "ZO"; break;
		case 1: string = "MA"; break;
		case 2: string = "DI"; break;
		case 3: string = "WO"; break;
		case 4: string = "DO"; break;
		case 5: string = "VR"; break;
		case 6: string = "ZA"; break;
		default: string = "FA"; break;
		}
		
		return string;
	}

	/**
	 * Levels 0 to 3 map to the four drawables; any other value keeps the geen_pol default, the
	 * same as level 0.
	 */
	private int getImage(int waarde) {
		int id = R.drawable.geen_pol;
		
		switch (waarde) {
		case 0: id = R.drawable.geen_pol; break;
		case 1: id = R.drawable.weinig_pol; break;
		case 2: id = R.drawable.redelijk_pol; break;
		case 3: id = R.drawable.veel_pol; break;
		}
		
		return id;
	}

	@Override
	public void finishUpdate(View container) {
	}

	/**
	 * Returning null means the pager keeps no adapter state, and restoreState ignores whatever it
	 * is given.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public void startUpdate(View container) {
	}

}
