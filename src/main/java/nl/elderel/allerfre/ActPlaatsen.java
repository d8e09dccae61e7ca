/*
 * Lists all places through PlaatsenAdapter. It uses the same load-and-save cycle as the other list
 * screens: plaatsen comes from Global.plaatsen, or else from the JSON "data" intent extra. onPause
 * writes that JSON back into the intent, and onResume reloads it. With no list from either source,
 * the activity finishes.
 */
package nl.elderel.allerfre;

import android.app.ListActivity;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import nl.elderel.allerfre.adapters.PlaatsenAdapter;
import nl.elderel.allerfre.helpers.Global;
import nl.elderel.allerfre.models.PolData;

/**
 * Activity die de gehele lijst met steden laat zien
 * 
 * de user kan steden toevoegen aan zijn favorieten
 */
public class ActPlaatsen extends ListActivity {
	private List<PolData> plaatsen;
	private String data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_plaatsen);
        fetchData();
        // fetchData may already have called finish(), which does not stop onCreate, so this
        // returns before building an adapter on null.
        if (plaatsen == null) {
        	return;
        }
        
        setListAdapter(new PlaatsenAdapter(this, plaatsen));
    }
    
    /**
     * oud geheugen ophalen
     */
    private void fetchData() {
		if(Global.plaatsen != null) {
			plaatsen = Global.plaatsen;
		} else if(getIntent().getExtras() != null) {
	        data = getIntent().getExtras().getString("data");
	    	plaatsen = new Gson().fromJson(data, new TypeToken<List<PolData>>() {}.getType());
		}
			
		// Re-serializing keeps data current even when plaatsen came from Global rather than the
		// intent.
		if(plaatsen != null) {
			dataToJson.run();
		} else {
			finish();
		}
    }
    
    private Runnable dataToJson = new Runnable() {
		public void run() {
	    	data = new Gson().toJson(plaatsen);
		}
	};
	
	@Override
    public void onBackPressed() {
    	super.onBackPressed();
    	overridePendingTransition(R.anim.in_left, R.anim.out_right);
	}

	/**
	 * Saves under the "data" key that fetchData reads, so the list survives if Global.plaatsen is
	 * gone when the screen resumes.
	 */
	@Override
	protected void onPause() {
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
