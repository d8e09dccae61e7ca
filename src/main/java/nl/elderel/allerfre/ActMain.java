package nl.elderel.allerfre;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.elderel.allerfre.adapters.PollenPagerAdapter;
import nl.elderel.allerfre.comparators.FavoritesComparator;
import nl.elderel.allerfre.helpers.Global;
import nl.elderel.allerfre.models.PolData;

/**
 * de main activity
 *
 */
public class ActMain extends Activity {	
	/**
	 * globaal object met plaatsen en hun info
	 */
	private List<PolData> plaatsen;
	/**
	 * lijst met favoriete plaatsen (USER)
	 */
	private List<PolData> favorites;
	
	/**
	 * Request codes that onActivityResult uses to tell the two child screens apart.
	 */
	private static int ADD_FAV = 1;
    private static int EDIT_FAV = 2;
    
    /**
     * de viewpager die de polleninfo per plaats toont
     */
    private ViewPager mPager;
    private PageIndicator mIndicator;
    
    /**
     * het geheugen
     */
    private String data;
    
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        
        mPager = (ViewPager) findViewById(R.id.flipper);         
		mIndicator = (CirclePageIndicator)findViewById(R.id.view_indicator);
		 
        // fetchData must run before makeList, which reads plaatsen.
        fetchData();
        if (plaatsen == null) {
        	return;
        }
        makeList();
        /**
         * add button om favoriete plaatsen toe te voegen
         */
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list is handed over through Global, which ActPlaatsen reads before its
				// intent extras.
				Global.plaatsen = plaatsen;
				Intent intent = new Intent(ActMain.this, ActPlaatsen.class);
				ActMain.this.startActivityForResult(intent, ADD_FAV);
				overridePendingTransition(R.anim.in_right, R.anim.out_left);
			}
		});
	}
	
	/**
	 * om bestaande gedeelte van data op te halen
	 */
	private void fetchData() {
		if(Global.plaatsen != null) {
			plaatsen = Global.plaatsen;
		} else if(getIntent().getExtras() != null) {
	        data = getIntent().getExtras().getString("data");
	    	plaatsen = new Gson().fromJson(data, new TypeToken<List<PolData>>() {}.getType());
		}
			
		if(plaatsen != null) {
			dataToJson.run();
		} else {
			/**
			 * als er geen data is => error
			 */
			finish();
		}
    }
    
	/**
	 * functie om de plaatsen om te zetten naar JSON
	 */
    private Runnable dataToJson = new Runnable() {
		public void run() {
	    	data = new Gson().toJson(plaatsen);
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.editfavorites, menu);
        return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		/**
	     * de eventListeners voor het menu
	     */
		switch (item.getItemId()) {			
			case R.id.menu_editfav:
				/**
				 * functie om favoriete plaatsen te verslepen en verwijderen
				 */
				if(favorites.size() > 1) {
					Global.plaatsen = plaatsen;
					Intent intent = new Intent(this, ActFavorieten.class);
	                startActivityForResult(intent, EDIT_FAV);
	                overridePendingTransition(R.anim.in_right, R.anim.out_left);
				} else {
					Toast.makeText(this, "U heeft nog geen favoriete steden toegevoegd", Toast.LENGTH_LONG).show();
				}
		      	break;	      	
		    default:
		      	return super.onOptionsItemSelected(item);
		}	
		return true;
	}
	
	/**
	 * maak de viewpager met polleninfo
	 */
	private void makeList() {
		// Rebuilds the pages. The first place is always page 0, followed by the user's favorites
		// in FavoritesComparator order. plaatsen must hold at least one element, or get(0) throws.
		favorites = new ArrayList<PolData>();
		// eerste plaats uit de lijst toevoegen
		favorites.add(plaatsen.get(0));
		// loop door plaatsen -> check of ze favoriet zijn (USER)
		// plaats ze in tijdelijke array
		List<PolData> temp = new ArrayList<PolData>();
		for (PolData poldata : plaatsen) {
			if(poldata.isFavorite(this)) {
				temp.add(poldata);
			}
		}
		
		// plaats de plaatsen in de volgorde zoals de user ze heeft aangegeven
		Collections.sort(temp, new FavoritesComparator(this));
		
		for(PolData poldata : temp) {
			favorites.add(poldata);
		}
		
		// For example, 10 places with 3 favorites gives a favorites size of 4 and 6 places left.
		// The add button is hidden only when the result is negative, so it stays visible at 0.
		int places_left = plaatsen.size() - favorites.size();
		/**
		 * als er nog plaatsen over zijn toon 'toevoegen button'
		 * anders niet.. want dan zijn ze er al allemaal ;)
		 */
		if(places_left < 0) {
			findViewById(R.id.add).setVisibility(View.GONE);
		} else {
			findViewById(R.id.add).setVisibility(View.VISIBLE);
		}
		
		// With only the fixed first place there is a single page, so the indicator is hidden.
		if(favorites.size() == 1) {
			findViewById(R.id.view_indicator).setVisibility(View.GONE);
		} else {
			findViewById(R.id.view_indicator).setVisibility(View.VISIBLE);
		}
		
		mPager.setAdapter(new PollenPagerAdapter(this, favorites));
		mIndicator.setViewPager(mPager);
	}
	
	/**
	 * results van de geroepen activities worden hier afgevangen
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only on an OK result that carries an intent, because the dialog reads its "plaats"
		// extra.
		if(requestCode == ADD_FAV && resultCode == RESULT_OK && data != null) {
			makeList();
			/**
			 * set pager naar de laatste toegevoegde plaats
			 */
			mIndicator.setCurrentItem(favorites.size());
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setPositiveButton("Ok", null);
			alert.setTitle("Allerfre");
			alert.setMessage(String.format("U heeft %s aan uw favoriete steden toegevoegd", data.getStringExtra("plaats")));
			alert.show();
		}
		
		// The list is rebuilt for any result code, including a plain back press.
		if (requestCode == EDIT_FAV) {
			makeList();
		}
	}
	
	@Override
	protected void onPause() {
		// Saves the list as JSON in the intent, for fetchData to use when Global.plaatsen is null.
		Bundle b = new Bundle();
		b.putString("data", data);
		getIntent().putExtras(b);
		super.onPause();
	}

	@Override
	protected void onResume() {
		fetchData();
		super.onResume();
	}
}
