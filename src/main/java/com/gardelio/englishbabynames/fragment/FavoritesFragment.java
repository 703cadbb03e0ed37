/*
 * Lists the favorite names and opens a detail screen for a tapped one. onCreateView creates the
 * database helper, loads favorites for gender 1, binds them through a NameAdapter and hooks up the
 * click handler. onResume reloads the list through refreshList, which depends on database and
 * favoritesList already being set by onCreateView. The names field is shared by the adapter and
 * the click handler, so a tapped position indexes straight into names.
 */
package com.gardelio.englishbabynames.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gardelio.englishbabynames.R;
import com.gardelio.englishbabynames.activity.NameViewActivity;
import com.gardelio.englishbabynames.adapter.NameAdapter;
import com.gardelio.englishbabynames.util.NameDatabase;
import com.gardelio.englishbabynames.util.NameEntry;

import java.util.List;

public class FavoritesFragment extends Fragment {

	NameAdapter nameAdapter;
	ListView favoritesList;
	private NameDatabase database;
	List<NameEntry> names;
	/**
	 * Passed unchanged as the "language" extra on every detail launch from this list.
	 */
	String language ="favorite";
	/**
	 * Used both as the filter for getFavorites and as the "fav" extra sent to the detail screen.
	 */
	int gender =1;
	
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_fav, container, false);
		
		database = new NameDatabase(getActivity());
		names = database.getFavorites(gender);
		nameAdapter = new NameAdapter(getActivity(), names);
		favoritesList = rootView.findViewById(R.id.listviewfav);
		favoritesList.setDivider(null);
		favoritesList.setDividerHeight(0);
		
		favoritesList.setAdapter(nameAdapter);
		favoritesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				
				final Intent nameIntent = new Intent(view.getContext(), NameViewActivity.class);
				// Every extra is read from names at the tapped position; this is correct only
				// while names is the list the current adapter was built from.
				nameIntent.putExtra("authorName", names.get(position).getName());
				nameIntent.putExtra("region", names.get(position).getRegion());
				nameIntent.putExtra("ids", names.get(position).getId());
				nameIntent.putExtra("qte", names.get(position).getMeaning());
				nameIntent.putExtra("isFav", names.get(position).getFavorite());
				nameIntent.putExtra("fav", gender);
				nameIntent.putExtra("language", language);
				startActivity(nameIntent);
			}
		});
		
		return rootView;
	}
	
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public void refreshList() {
		// A new query and a new adapter replace names and nameAdapter together, so the click
		// handler's indices stay in step with the rows shown; the literal 1 matches the gender
		// field.
		names = database.getFavorites(1);
		nameAdapter = new NameAdapter(getActivity(), names);
		favoritesList.setAdapter(nameAdapter);
	}
	
	public void onResume() {
		super.onResume();
		// onResume also runs right after the first onCreateView, so on first display the list is
		// loaded twice.
		refreshList();
	}
}
