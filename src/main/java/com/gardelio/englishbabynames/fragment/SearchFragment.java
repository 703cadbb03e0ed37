/*
 * Runs a live name search: each edit of the text field queries the database, using
 * searchGenderNames when the launching Intent's "gender" extra is 1 and searchNames otherwise.
 * Results are shown through a NameAdapter with the query set as filter text, and a tapped result
 * opens a detail screen. onCreate reads gender before onCreateView wires the back and close
 * buttons, the text watcher and the click handler. onResume repeats the search for the current
 * text. As a SearchView listener it can also narrow searchResults in memory by name substring
 * without querying the database.
 */
package com.gardelio.englishbabynames.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.gardelio.englishbabynames.R;
import com.gardelio.englishbabynames.activity.NameViewActivity;
import com.gardelio.englishbabynames.adapter.NameAdapter;
import com.gardelio.englishbabynames.util.NameDatabase;
import com.gardelio.englishbabynames.util.NameEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("ALL")
public class SearchFragment extends Fragment implements SearchView.OnQueryTextListener {
	
	NameAdapter nameAdapter;
	ListView namesList;
	private NameDatabase database;
	/**
	 * Static, so one list is shared by every instance; the click handler indexes it, so it must be
	 * replaced together with nameAdapter.
	 */
	static List<NameEntry> searchResults;
	EditText searchInput;
	ImageView closeButton, backButton;
	/**
	 * gender is read from the launching Intent in onCreate and chooses which search runs.
	 */
	int favoriteKind, gender;
	/**
	 * Sent as the "language" extra with every result opened from this screen.
	 */
	String language ="search";

	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_search, container, false);

		backButton = rootView.findViewById(R.id.img_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				// Hides the keyboard using the text field's window token before the activity
				// closes.
				InputMethodManager keyboard = (InputMethodManager)
						getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				keyboard.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

				getActivity().finish();
			}
		});

		namesList = rootView.findViewById(R.id.listviewfav);
		namesList.setDivider(null);
		namesList.setDividerHeight(0);


		searchInput = rootView.findViewById(R.id.et);
		searchInput.requestFocus();
		searchInput.setFocusableInTouchMode(true);
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED opens the keyboard straight away, with focus already on the text field.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Lowercases with the default locale, for example "Ann" becomes "ann", before it
				// is handed to the search.
				String txt = searchInput.getText().toString().toLowerCase(Locale.getDefault());
				// Empty text, for example after the close button clears it, removes the adapter so
				// no stale results stay visible.
				if(txt.isEmpty()||txt.length()==0||txt.equals("")||txt==null){
					namesList.setAdapter(null);
				}else
				if (gender == 1) {
					// Each keystroke creates a new helper and a new adapter, replacing
					// searchResults and nameAdapter as a pair.
					database = new NameDatabase(getActivity());
					searchResults = database.searchGenderNames(txt);
					nameAdapter = new NameAdapter(getActivity(), searchResults);
					namesList.setAdapter(nameAdapter);
					// The adapter receives the same lowercased query that was searched.
					nameAdapter.setFilterText(txt);
					namesList.setVisibility(View.VISIBLE);
				}
				else {
					database = new NameDatabase(getActivity());
					searchResults = database.searchNames(txt);
					nameAdapter = new NameAdapter(getActivity(), searchResults);
					namesList.setAdapter(nameAdapter);
					nameAdapter.setFilterText(txt);
					namesList.setVisibility(View.VISIBLE);
				}


			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		closeButton = rootView.findViewById(R.id.img_close);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the field fires onTextChanged with empty text, which empties the list.
				searchInput.setText("");
			}
		});
		
		namesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

				// Hides the keyboard before the detail screen opens.
				InputMethodManager keyboard = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				keyboard.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

				final Intent nameIntent = new Intent(view.getContext(), NameViewActivity.class);
				// position indexes searchResults, the list the current adapter was built from.
				nameIntent.putExtra("authorName", searchResults.get(position).getName());
				nameIntent.putExtra("region", searchResults.get(position).getRegion());
				nameIntent.putExtra("ids", searchResults.get(position).getId());
				nameIntent.putExtra("qte", searchResults.get(position).getMeaning());
				nameIntent.putExtra("isFav", searchResults.get(position).getFavorite());
				nameIntent.putExtra("fav", gender);
				nameIntent.putExtra("language", language);
				startActivity(nameIntent);
			}
		});

		return rootView;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the launching Intent to carry extras; getInt returns 0 when "gender" is absent,
		// which selects searchNames.
		gender = getActivity().getIntent().getExtras().getInt("gender");

		setHasOptionsMenu( true );
	}

	/**
	 * Does a case-insensitive substring match in the original order; for example "AN" keeps "Anna"
	 * and "Joan". An empty query keeps every entry because contains("") is true.
	 */
	private List<NameEntry> filterNames(final List<NameEntry> names, final String query) {
		final String lowerCaseQuery = query.toLowerCase();
		final List<NameEntry> filteredNames = new ArrayList<>();
		
		for (final NameEntry name : names) {
			if (name.getName().toLowerCase().contains(lowerCaseQuery)) {
				filteredNames.add(name);
			}
		}
		
		return filteredNames;
	}
	
	@Override
	public boolean onQueryTextSubmit(final String query) {
		// Submitting is consumed and triggers nothing extra, since results already update as the
		// text changes.
		return true;
	}
	
	@Override
	public boolean onQueryTextChange(final String newText) {
		// Filters the last database results in memory and hands the subset to the existing adapter
		// without a new query.
		final List<NameEntry> filteredNameList = filterNames(searchResults, newText);
		nameAdapter.updateNames(filteredNameList);
		return true;
	}
	
	public void onResume() {
		super.onResume();

		// Reruns the current text through the same search as the text watcher and shows the
		// rebuilt nameAdapter, so clicks index into the list that is shown.
		String txt = searchInput.getText().toString().toLowerCase(Locale.getDefault());

		if (txt.isEmpty() || txt.length() == 0 || txt.equals("") || txt == null) {
			namesList.setAdapter(null);

		} else {
			database = new NameDatabase(getActivity());
			// Uses the same gender choice as the text watcher, so results match what typing would
			// show.
			searchResults = gender == 1 ? database.searchGenderNames(txt) : database.searchNames(txt);
			nameAdapter = new NameAdapter(getActivity(), searchResults);
			namesList.setAdapter(nameAdapter);
			nameAdapter.setFilterText(txt);
		}
	}
}
