/*
 * Shows names for one initial letter, fetched through getNamesByLetter, next to an A to Z letter
 * column, and opens a detail screen for a tapped name. onCreateView loads the names for initial,
 * binds both lists and sets single choice on the letter list. A letter tap re-queries the database
 * and replaces names and nameAdapter together. A name tap copies the entry at that position into
 * an Intent. onResume reloads the initial letter until a letter has been tapped, and relies on db
 * and namesList having been set by onCreateView.
 */
package com.gardelio.englishbabynames.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.gardelio.englishbabynames.R;
import com.gardelio.englishbabynames.activity.NameViewActivity;
import com.gardelio.englishbabynames.adapter.NameAdapter;
import com.gardelio.englishbabynames.util.NameDatabase;
import com.gardelio.englishbabynames.util.NameEntry;

import java.util.List;

public class LetterNamesFragment extends Fragment {

	public NameAdapter nameAdapter;
	ListView namesList, letterList;
	List<NameEntry> names;
	private NameDatabase db;
	/**
	 * Sent as the "language" extra with every name opened from this list.
	 */
	String source ="gujarati";
	/**
	 * Sent as the "fav" extra; it plays no part in the queries here.
	 */
	int gender =0;
	/**
	 * Null until a letter is tapped; onResume branches on this.
	 */
	String selectedLetter;
	String initial="A";



	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {

		final ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.fragment_layout, container, false);
		
		db = new NameDatabase(getActivity());
		// Starts on initial, so the first screen lists names beginning with "A".
		names = db.getNamesByLetter(initial);

		nameAdapter = new NameAdapter(getActivity(), names);
		namesList = rootView.findViewById(R.id.listview);
		namesList.setDivider(null);
		namesList.setDividerHeight(0);

		namesList.setAdapter(nameAdapter);

		letterList = rootView.findViewById(R.id.list);
		String[] items = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
		final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
				R.layout.list_rowlayout, R.id.listitem, items);
		letterList.setDivider(null);
		letterList.setDividerHeight(0);
		letterList.setAdapter(adapter);
		// Single choice keeps exactly one letter checked, so the last tapped letter stays marked.
		letterList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		letterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The item is the tapped element of items, one of "A" to "Z".
				selectedLetter = (String) letterList.getItemAtPosition(position);
				Log.e("log","setOnItemClickListener   444  " +selectedLetter);
				String st = "A";

				// reference check: the letters come from the literal array above
				if (selectedLetter == st) {
					// Both branches create a new helper and replace names and nameAdapter as a
					// pair, so the name click handler reads the same list that is displayed.
					db = new NameDatabase(getActivity());
					names = db.getNamesByLetter(selectedLetter);
					nameAdapter = new NameAdapter(getActivity(), names);
					namesList = rootView.findViewById(R.id.listview);
					namesList.setDivider(null);
					namesList.setDividerHeight(0);
					namesList.setAdapter(nameAdapter);
				}
				else {
					db = new NameDatabase(getActivity());
					names = db.getNamesByLetter(selectedLetter);
					nameAdapter = new NameAdapter(getActivity(), names);
					namesList = rootView.findViewById(R.id.listview);
					namesList.setAdapter(nameAdapter);
				}

			}
		});
		
		namesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				
				final Intent nameIntent = new Intent(view.getContext(), NameViewActivity.class);
				// position indexes names, which always belongs to the adapter set most recently.
				nameIntent.putExtra("authorName", names.get(position).getName());
				nameIntent.putExtra("region", names.get(position).getRegion());
				nameIntent.putExtra("ids", names.get(position).getId());
				nameIntent.putExtra("qte", names.get(position).getMeaning());
				nameIntent.putExtra("isFav", names.get(position).getFavorite());
				nameIntent.putExtra("fav", gender);
				nameIntent.putExtra("language", source);
				startActivity(nameIntent);
			}
		});
		return rootView;
		
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	public void refreshList() {
		// Always reloads initial, so a call resets the list to "A" names regardless of
		// selectedLetter.
		names = db.getNamesByLetter(initial);
		nameAdapter = new NameAdapter(getActivity(), names);
		namesList.setAdapter(nameAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Until any letter is tapped, each resume rebuilds the list for initial.
		if (selectedLetter == null){
			refreshList();
		}
		if (selectedLetter != null){
			names = db.getNamesByLetter(selectedLetter);

		}
	}
}
