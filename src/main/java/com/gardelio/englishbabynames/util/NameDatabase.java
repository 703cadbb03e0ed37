/*
 * Wraps one SQLite table of names. SQLiteOpenHelper calls onCreate the first time names.db is
 * opened, and onCreate loads every line of the raw names file. Every later read goes through the
 * private query helper, which maps each row to a NameEntry. Letter lists, searches and favourites
 * differ only in their WHERE clause and bound arguments, and setFavorite is the only write after
 * creation.
 */
package com.gardelio.englishbabynames.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gardelio.englishbabynames.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The names table (gender 0 boys, 1 girls), filled from res/raw/names.txt when the database is
 * created. Every list is ordered by name.
 */
public class NameDatabase extends SQLiteOpenHelper {

	private final Context context;

	public NameDatabase(final Context context) {
		super(context, "names.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		// favourite is never set on insert, so every name starts at 0; SQLite assigns the id.
		db.execSQL("CREATE TABLE names (id INTEGER PRIMARY KEY, name TEXT, meaning TEXT, origin TEXT,"
				+ " gender INTEGER, favourite INTEGER DEFAULT 0)");
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getResources().openRawResource(R.raw.names), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// Each line is name|meaning|origin|gender. The pipe must be escaped because split
				// takes a regular expression. A short line or a non-numeric gender throws and
				// stops the load.
				final String[] fields = line.split("\\|");
				final ContentValues values = new ContentValues();
				values.put("name", fields[0]);
				values.put("meaning", fields[1]);
				values.put("origin", fields[2]);
				values.put("gender", Integer.parseInt(fields[3]));
				db.insert("names", null, values);
			}
		} catch (final IOException e) {
			// onCreate cannot throw checked exceptions, so a read failure is rethrown unchecked.
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
	}

	public List<NameEntry> getNamesByLetter(final String letter) {
		return byLetter(letter, "0");
	}

	public List<NameEntry> getGenderNamesByLetter(final String letter) {
		return byLetter(letter, "1");
	}

	public List<NameEntry> searchNames(final String text) {
		// Matches the text anywhere in the name; SQLite's LIKE ignores ASCII case, so "HAN" finds
		// Ethan.
		return query("gender = 0 AND name LIKE '%' || ? || '%'", text);
	}

	public List<NameEntry> searchGenderNames(final String text) {
		return query("gender = 1 AND name LIKE '%' || ? || '%'", text);
	}

	public List<NameEntry> getFavorites(final int flag) {
		// The flag is bound as text; the column's integer affinity makes "1" compare equal to 1.
		return query("favourite = ?", String.valueOf(flag));
	}

	public void setFavorite(final int id, final int favorite) {
		final ContentValues values = new ContentValues();
		values.put("favourite", favorite);
		// An id with no row updates nothing and reports no error.
		getWritableDatabase().update("names", values, "id = ?", new String[] { String.valueOf(id) });
	}

	/** No letter picked yet (null) gives an empty list. */
	private List<NameEntry> byLetter(final String letter, final String gender) {
		return letter == null ? new ArrayList<NameEntry>()
				: query("gender = ? AND name LIKE ? || '%'", gender, letter);
	}

	private List<NameEntry> query(final String where, final String... args) {
		final List<NameEntry> names = new ArrayList<>();
		try (Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT id, name, meaning, origin, favourite FROM names WHERE " + where + " ORDER BY name", args)) {
			while (cursor.moveToNext()) {
				names.add(new NameEntry(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getInt(4)));
			}
		}
		return names;
	}
}
