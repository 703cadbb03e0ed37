/*
 * Checks NameDatabase against the bundled names file. It confirms that letter lists and searches
 * keep to one gender, that no letter gives nothing, and that the favourite flag can be set and
 * cleared.
 */
package com.gardelio.englishbabynames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gardelio.englishbabynames.util.NameDatabase;
import com.gardelio.englishbabynames.util.NameEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NameDatabaseTest {

	private final NameDatabase database = new NameDatabase(RuntimeEnvironment.getApplication());

	private static List<String> names(final List<NameEntry> entries) {
		final List<String> names = new ArrayList<>();
		for (final NameEntry entry : entries) {
			names.add(entry.getName());
		}
		return names;
	}

	@Test
	public void letterAndSearchKeepToTheirGender() {
		assertEquals(Arrays.asList("Quentin"), names(database.getNamesByLetter("Q")));
		assertEquals(Arrays.asList("Queenie"), names(database.getGenderNamesByLetter("Q")));
		// A null letter returns an empty list without querying.
		assertTrue(database.getGenderNamesByLetter(null).isEmpty());
		// Upper-case "HAN" still matches, as LIKE ignores ASCII case.
		assertEquals(Arrays.asList("Ethan", "Nathan"), names(database.searchNames("HAN")));
		assertEquals(Arrays.asList("Hannah"), names(database.searchGenderNames("HAN")));
	}

	@Test
	public void setFavoriteAddsToAndClearsFromFavorites() {
		final NameEntry zoe = database.getGenderNamesByLetter("Z").get(0);
		final NameEntry adam = database.getNamesByLetter("A").get(0);
		database.setFavorite(zoe.getId(), 1);
		database.setFavorite(adam.getId(), 1);
		// Favourites mix both genders and come back ordered by name, Adam before Zoe.
		assertEquals(Arrays.asList("Adam", "Zoe"), names(database.getFavorites(1)));
		// Index 1 is Zoe, whose entry must carry the stored flag.
		assertEquals(1, database.getFavorites(1).get(1).getFavorite());
		database.setFavorite(zoe.getId(), 0);
		// Clearing one flag leaves the other in place.
		assertEquals(Arrays.asList("Adam"), names(database.getFavorites(1)));
	}
}
