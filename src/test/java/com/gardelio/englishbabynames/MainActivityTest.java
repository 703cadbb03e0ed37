/*
 * Drives MainActivity under Robolectric against the real names data. It checks the page titles and
 * the gender sent to search, and walks each name page from the A list to the B list and into the
 * name screen. It also follows a favourite from the Boys page onto the Favourites page and back
 * off it. The click and names helpers are shared with the search tests.
 */
package com.gardelio.englishbabynames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Adapter;
import android.widget.ListView;

import com.gardelio.englishbabynames.activity.MainActivity;
import com.gardelio.englishbabynames.activity.NameViewActivity;
import com.gardelio.englishbabynames.activity.SearchActivity;
import com.gardelio.englishbabynames.fragment.FavoritesFragment;
import com.gardelio.englishbabynames.fragment.GenderNamesFragment;
import com.gardelio.englishbabynames.fragment.LetterNamesFragment;
import com.gardelio.englishbabynames.util.NameEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit makes a new instance per test, so each test gets a freshly created, started and
	 * resumed activity.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();

	@Test
	public void threePagesAndSearchFromGirlsPage() {
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(Arrays.asList("Boys", "Girls", "Favourites"), Arrays.asList(pager.getAdapter().getPageTitle(0),
				pager.getAdapter().getPageTitle(1), pager.getAdapter().getPageTitle(2)));
		// Page 1 is Girls, so the search intent must carry gender 1.
		pager.setCurrentItem(1);
		activity.findViewById(R.id.search).performClick();
		final Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("gender", -1));
	}

	@Test
	public void boysPageListsByLetterAndOpensName() {
		checkPage(LetterNamesFragment.class, Arrays.asList("Adam", "Alexander", "Andrew", "Arthur"),
				Arrays.asList("Benjamin", "Brian"), 0);
	}

	@Test
	public void girlsPageListsByLetterAndOpensName() {
		checkPage(GenderNamesFragment.class, Arrays.asList("Alice", "Amelia", "Anna"), Arrays.asList("Beatrice"), 1);
	}

	@Test
	public void favouriteTickedShowsOnFavouritesPageAndClearedLeaves() {
		// Opens the first boys' A name, Adam, then ticks it on the name screen.
		click(list(LetterNamesFragment.class, R.id.listview), 0);
		tickFavourite(shadowOf(activity).getNextStartedActivity());
		assertEquals(Arrays.asList("Adam"), names(list(FavoritesFragment.class, R.id.listviewfav)));

		// Opening Adam from the Favourites page and clicking the box again must clear the flag,
		// which leaves the page empty.
		click(list(FavoritesFragment.class, R.id.listviewfav), 0);
		tickFavourite(shadowOf(activity).getNextStartedActivity());
		assertEquals(Arrays.asList(), names(list(FavoritesFragment.class, R.id.listviewfav)));
	}

	private void tickFavourite(final Intent intent) {
		// Pausing and resuming MainActivity around the click matches leaving for the name screen
		// and coming back; the list asserts run after the resume.
		controller.pause();
		final NameViewActivity nameView = Robolectric.buildActivity(NameViewActivity.class, intent).setup().get();
		nameView.findViewById(R.id.favourite).performClick();
		controller.resume();
	}

	private void checkPage(final Class<? extends Fragment> page, final List<String> aNames, final List<String> bNames,
			final int gender) {
		final ListView names = list(page, R.id.listview);
		assertEquals(aNames, names(names));
		// Position 1 of the letter list picks B, whose names must replace the A names in the same
		// list view.
		click(list(page, R.id.list), 1);
		assertEquals(bNames, names(names));
		click(names, 0);
		final Intent intent = shadowOf(activity).getNextStartedActivity();
		final NameEntry entry = (NameEntry) names.getAdapter().getItem(0);
		assertEquals(NameViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(bNames.get(0), intent.getStringExtra("authorName"));
		assertEquals(entry.getMeaning(), intent.getStringExtra("qte"));
		assertEquals(entry.getRegion(), intent.getStringExtra("region"));
		assertEquals(entry.getId(), intent.getIntExtra("ids", -1));
		// A fresh database has no favourites, so isFav is 0; fav must repeat the page's gender.
		assertEquals(0, intent.getIntExtra("isFav", -1));
		assertEquals(gender, intent.getIntExtra("fav", -1));
	}

	private ListView list(final Class<? extends Fragment> page, final int id) {
		for (final Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (page.isInstance(fragment)) {
				return (ListView) fragment.getView().findViewById(id);
			}
		}
		// Fails the test when the activity holds no fragment of that class.
		throw new AssertionError(page.getSimpleName() + " is not shown");
	}

	static void click(final ListView list, final int position) {
		// Builds a row view for the click, then idles the main looper so any work the click posted
		// runs before the asserts.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> names(final ListView list) {
		final List<String> names = new ArrayList<>();
		final Adapter adapter = list.getAdapter();
		// A list with no adapter yet reads as empty.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			names.add(((NameEntry) adapter.getItem(i)).getName());
		}
		return names;
	}
}
