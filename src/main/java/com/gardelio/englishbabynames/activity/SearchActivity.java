/*
 * Places one SearchFragment as the whole content of the screen.
 */
package com.gardelio.englishbabynames.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.gardelio.englishbabynames.fragment.SearchFragment;

/**
 * Hosts SearchFragment, which reads this activity's "gender" extra and draws its own bar.
 */
public class SearchActivity extends FragmentActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the fragment it had, so adding one again
		// here would stack a second fragment.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SearchFragment()).commit();
		}
	}
}
