/*
 * Shows the places in a drag-and-drop TouchListView backed by EditFavotietenAdapter, where a drop
 * moves an entry and a remove gesture deletes it. The list is read first from Global.plaatsen and
 * otherwise from JSON in the intent's "data" extra. fetchData also serializes it back into data,
 * which onPause stores in the intent so a later resume can rebuild it. When neither source yields
 * a list, the activity finishes.
 */
package nl.elderel.allerfre;

import android.app.ListActivity;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import nl.elderel.allerfre.adapters.EditFavotietenAdapter;
import nl.elderel.allerfre.helpers.Global;
import nl.elderel.allerfre.helpers.TouchListView;
import nl.elderel.allerfre.models.PolData;

public class ActFavorieten extends ListActivity {
    private List<PolData> plaatsen;
    private EditFavotietenAdapter adapter;
	private String data;
	
	/**
	 * A drop is handled as a remove at from followed by an insert at to. remove gets true here and
	 * false in onRemove.
	 */
	private TouchListView.DropListener onDrop= new TouchListView.DropListener() {
		@Override
		public void drop(int from, int to) {
	        PolData item = adapter.getItem(from);
	        adapter.remove(item, true);
	        adapter.insert(item, to);		
		}
	};
	
	private TouchListView.RemoveListener onRemove = new TouchListView.RemoveListener() {
		@Override
		public void remove(int which) {
	        PolData item = adapter.getItem(which);
	        adapter.remove(item, false);	
		}
	};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_favorieten);
        
        // finish() does not end onCreate, so the null check returns early instead of wiring an
        // adapter to a missing list.
        fetchData();
        if (plaatsen == null) {
        	return;
        }

        // The cast requires act_favorieten to supply a TouchListView as the list view, or it
        // throws ClassCastException.
        TouchListView tlv = (TouchListView) getListView();
        this.adapter = new EditFavotietenAdapter(this, plaatsen);
        tlv.setAdapter(adapter);
        tlv.setDropListener(onDrop);
        tlv.setRemoveListener(onRemove);
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	// Slides back in the opposite direction to the in_right/out_left animation ActMain uses to
    	// open this screen.
    	overridePendingTransition(R.anim.in_left, R.anim.out_right);
    }
    
    private void fetchData() {
		if(Global.plaatsen != null) {
			plaatsen = Global.plaatsen;
		} else if(getIntent().getExtras() != null) {
	        data = getIntent().getExtras().getString("data");
	    	plaatsen = new Gson().fromJson(data, new TypeToken<List<PolData>>() {}.getType());
		}
			
		if(plaatsen != null) {
			// Fills data even when the list came from Global, so onPause always has JSON to store.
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
	
	/**
	 * Uses the same "data" key that fetchData reads, so the list can be rebuilt from the intent if
	 * Global.plaatsen is null on return.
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
		// Runs on every resume, including the one right after onCreate, so fetchData runs twice at
		// start.
		fetchData();
		super.onResume();
	}
}
