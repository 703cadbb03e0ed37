/*
 * Runs SearchActivity with a chosen gender extra, types text into its field and checks the result
 * list. It also checks the close and back buttons, item clicks before and after a pause, and
 * narrowing with bold matches.
 */
package com.gardelio.englishbabynames;

import static com.gardelio.englishbabynames.MainActivityTest.click;
import static com.gardelio.englishbabynames.MainActivityTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gardelio.englishbabynames.activity.NameViewActivity;
import com.gardelio.englishbabynames.activity.SearchActivity;
import com.gardelio.englishbabynames.fragment.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	private ActivityController<SearchActivity> controller;

	/**
	 * Builds a new activity on each call and stores its controller, so tests can pause, resume and
	 * read that activity.
	 */
	private ListView search(final int gender, final String text) {
		controller = Robolectric.buildActivity(SearchActivity.class,
				new Intent().putExtra("gender", gender)).setup();
		((EditText) controller.get().findViewById(R.id.et)).setText(text);
		return (ListView) controller.get().findViewById(R.id.listviewfav);
	}

	@Test
	public void boysSearchListsBoysNamesAndCloseEmptiesIt() {
		final ListView list = search(0, "an");
		// Gender 0 lists only boys' names containing "an", in name order.
		assertEquals(Arrays.asList("Alexander", "Andrew", "Brian", "Daniel", "Ethan", "Nathan", "Ryan"), names(list));
		// The close button must empty the list, and the back button must finish the activity.
		controller.get().findViewById(R.id.img_close).performClick();
		assertEquals(Arrays.asList(), names(list));
		controller.get().findViewById(R.id.img_back).performClick();
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void girlsSearchOpensTheTappedRowBeforeAndAfterResume() {
		final ListView list = search(1, "an");
		final List<String> girls = Arrays.asList("Anna", "Diana", "Eleanor", "Hannah", "Jane", "Megan", "Nancy", "Xanthe");
		assertEquals(girls, names(list));
		// Position 3 is Hannah in the list above.
		click(list, 3);
		assertEquals("Hannah", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("authorName"));
		// The same list must hold the same names after a pause and resume, and clicks must still
		// open the row tapped.
		controller.pause().resume();
		assertEquals(girls, names(list));
		click(list, 5);
		final Intent intent = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(NameViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Megan", intent.getStringExtra("authorName"));
		// fav carries the search gender, 1 for girls.
		assertEquals(1, intent.getIntExtra("fav", -1));
	}

	@Test
	public void queryTextChangeNarrowsTheShownListAndTypedTextIsBold() {
		final ListView list = search(1, "an");
		((SearchFragment) controller.get().getSupportFragmentManager().getFragments().get(0)).onQueryTextChange("NN");
		assertEquals(Arrays.asList("Anna", "Hannah"), names(list));
		final Spanned anna = (Spanned) ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name)).getText();
		final StyleSpan[] bold = anna.getSpans(0, anna.length(), StyleSpan.class);
		// The first bold span on Anna must cover characters 0 to 2.
		assertEquals(Arrays.asList(0, 2), Arrays.asList(anna.getSpanStart(bold[0]), anna.getSpanEnd(bold[0])));
	}
}
