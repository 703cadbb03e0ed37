/*
 * Shows names for one initial letter, fetched through getGenderNamesByLetter, next to an A to Z
 * letter column, and opens a detail screen for a tapped name. onCreateView inflates the layout and
 * binds both lists. A letter tap re-queries the database and replaces names and the names adapter.
 * A name tap copies the entry at that position into an Intent. Until a letter has been tapped,
 * onResume reloads the list for the default letter through refreshList. The db, names and
 * namesList fields are set in onCreateView and shared by all of these, so refreshList and onResume
 * rely on it having run.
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

public class GenderNamesFragment extends Fragment {

	public NameAdapter nameAdapter;
	ListView namesList, letterList;
	List<NameEntry> names;
	private NameDatabase db;
	/**
	 * Sent as the "language" extra with every name opened from this list.
	 */
	String source ="gujarati";
	/**
	 * Sent as the "fav" extra; it is not used in any query here.
	 */
	int gender =1;
	/**
	 * Stays null until a letter is tapped; onResume uses that null to choose between reloading the
	 * default letter and re-reading the picked one.
	 */
	String selectedLetter;
	/**
	 * Letter that refreshList loads, so before any tap the list shows "A" names.
	 */
	String initial="A";

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {

		final ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.fragment_layout, container, false);
		
		db = new NameDatabase(getActivity());
		// selectedLetter is set only by a letter tap, so on first creation it is still null here;
		// the onResume that follows then replaces this list with the names for initial.
		names = db.getGenderNamesByLetter(selectedLetter);

		nameAdapter = new NameAdapter(getActivity(), names);
		namesList = rootView.findViewById(R.id.listview);
		namesList.setDivider(null);
		namesList.setDividerHeight(0);

		namesList.setAdapter(nameAdapter);

		letterList = rootView.findViewById(R.id.list);
		// One row per letter, 26 in all; the item at a tapped position is the letter string
		// itself.
		String[] items = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
		final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
				R.layout.list_rowlayout, R.id.listitem, items);
		letterList.setDivider(null);
		letterList.setDividerHeight(0);
		letterList.setAdapter(adapter);
		letterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// getItemAtPosition returns the element of items, so selectedLetter is always one
				// of "A" to "Z".
				selectedLetter = (String) letterList.getItemAtPosition(position);
				Log.e("log","setOnItemClickListener   444  " +selectedLetter);
				String st = "A";
				// reference check: the letters come from the literal array above
				if (selectedLetter == st) {
					// Both branches build a fresh helper and replace names and nameAdapter
					// together, so taps on the names list index into the rows shown; only this
					// branch clears the dividers again.
					db = new NameDatabase(getActivity());
					names = db.getGenderNamesByLetter(selectedLetter);
					nameAdapter = new NameAdapter(getActivity(), names);
					namesList = rootView.findViewById(R.id.listview);
					namesList.setDivider(null);
					namesList.setDividerHeight(0);
					namesList.setAdapter(nameAdapter);

				}
				else {
					db = new NameDatabase(getActivity());
					names = db.getGenderNamesByLetter(selectedLetter);
					nameAdapter = new NameAdapter(getActivity(), names);
					namesList = rootView.findViewById(R.id.listview);
					namesList.setAdapter(nameAdapter);
				}

			}
		});

		namesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				
				final Intent nameIntent = new Intent(view.getContext(), NameViewActivity.class);
				// position indexes names, the list the current adapter was built from.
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

		// Always queries initial rather than selectedLetter, so calling this resets the view to
		// "A" names.
		names = db.getGenderNamesByLetter(initial);
		nameAdapter = new NameAdapter(getActivity(), names);
		Log.e("refreshrefresh","sdsd   444  " +selectedLetter);
		namesList.setAdapter(nameAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e("refreshrefresh","onresume   444  " +selectedLetter);
		// Until a letter is tapped, each resume rebuilds the list for initial.
		if (selectedLetter == null){
			refreshList();
			Log.e("refreshrefresh","iffffff   444  " +selectedLetter);
		}
		if (selectedLetter != null){
			Log.e("refreshrefresh","elseeeeee   444  " +selectedLetter);
			names = db.getGenderNamesByLetter(selectedLetter);

		}
	}
}
