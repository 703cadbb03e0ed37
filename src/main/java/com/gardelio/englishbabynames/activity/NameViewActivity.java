/*
 * Fills three text views from the extras a list sent, and ties the Favourite box to one row of the
 * names table through the "ids" extra.
 */
package com.gardelio.englishbabynames.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.gardelio.englishbabynames.R;
import com.gardelio.englishbabynames.util.NameDatabase;

/**
 * Shows one name, its meaning and origin; the Favourite box stores its flag at once.
 */
public class NameViewActivity extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_name_view);
		final Intent intent = getIntent();
		((TextView) findViewById(R.id.name)).setText(intent.getStringExtra("authorName"));
		((TextView) findViewById(R.id.meaning)).setText(intent.getStringExtra("qte"));
		((TextView) findViewById(R.id.origin)).setText(intent.getStringExtra("region"));
		final int id = intent.getIntExtra("ids", 0);
		final CheckBox favourite = findViewById(R.id.favourite);
		// The box is ticked before the listener is set, so showing a favourite never writes to the
		// database; only user toggles do.
		favourite.setChecked(intent.getIntExtra("isFav", 0) == 1);
		favourite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton button, final boolean checked) {
				// A missing "ids" extra gives id 0. Each toggle opens a NameDatabase and writes 1
				// or 0 to that row.
				new NameDatabase(NameViewActivity.this).setFavorite(id, checked ? 1 : 0);
			}
		});
	}
}
