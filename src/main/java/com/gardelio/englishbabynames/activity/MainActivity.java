/*
 * Builds the home screen: a ViewPager whose adapter makes one fragment per title in the tabs
 * array, and a Search button that starts SearchActivity with a gender extra taken from whichever
 * page is shown when it is tapped.
 */
package com.gardelio.englishbabynames.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gardelio.englishbabynames.R;
import com.gardelio.englishbabynames.fragment.FavoritesFragment;
import com.gardelio.englishbabynames.fragment.GenderNamesFragment;
import com.gardelio.englishbabynames.fragment.LetterNamesFragment;

/**
 * The start: three pages (boys, girls, favourites) and a Search button that searches the girls'
 * names while the Girls page is shown, else the boys'.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		final String[] titles = getResources().getStringArray(R.array.tabs);
		final ViewPager pager = findViewById(R.id.pager);
		// Keeps every page's view alive, so a letter page never rebuilds on the "A" names.
		pager.setOffscreenPageLimit(2);
		// Positions past 1 all get a FavoritesFragment, so the length of the tabs array alone sets
		// the page count. FragmentPagerAdapter only asks getItem for a page whose fragment it does
		// not already hold.
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(final int position) {
				return position == 0 ? new LetterNamesFragment()
						: position == 1 ? new GenderNamesFragment() : new FavoritesFragment();
			}

			@Override
			public int getCount() {
				return titles.length;
			}

			@Override
			public CharSequence getPageTitle(final int position) {
				return titles[position];
			}
		});
		findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final Intent searchIntent = new Intent(MainActivity.this, SearchActivity.class);
				// Read at tap time, so swiping changes the gender sent; the Favourites page sends
				// 0, like Boys.
				searchIntent.putExtra("gender", pager.getCurrentItem() == 1 ? 1 : 0);
				startActivity(searchIntent);
			}
		});
	}
}
