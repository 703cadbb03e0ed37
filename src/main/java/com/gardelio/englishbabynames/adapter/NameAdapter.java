/*
 * Backs a ListView with a list of NameEntry and rebuilds each row's text from the current filter.
 * Swapping the list or the filter triggers a redraw.
 */
package com.gardelio.englishbabynames.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardelio.englishbabynames.R;
import com.gardelio.englishbabynames.util.NameEntry;

import java.util.List;
import java.util.Locale;

/**
 * One row a name: the name, with the filter text in bold, and its meaning under it.
 */
public class NameAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private List<NameEntry> names;
	/**
	 * Held in lower case and matched against the lower-cased name, so matching ignores case; empty
	 * means nothing is bolded.
	 */
	private String filterText = "";

	public NameAdapter(final Context context, final List<NameEntry> names) {
		this.inflater = LayoutInflater.from(context);
		this.names = names;
	}

	public void setFilterText(final String text) {
		filterText = text.toLowerCase(Locale.getDefault());
		notifyDataSetChanged();
	}

	public void updateNames(final List<NameEntry> names) {
		this.names = names;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public NameEntry getItem(final int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return names.get(position).getId();
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		// Reuses a recycled row when one is given. Both of its text views are overwritten below,
		// so nothing from the old name is left.
		final View row = convertView != null ? convertView : inflater.inflate(R.layout.name_row, parent, false);
		final NameEntry entry = names.get(position);
		final SpannableString name = new SpannableString(entry.getName());
		final String lowerName = entry.getName().toLowerCase(Locale.getDefault());
		// An empty filter starts at -1 and skips the loop, because indexOf of an empty string
		// finds 0 every time and the loop would never end. Each search resumes after the last
		// match, so spans never overlap: for "Anna" with filter "a", the spans cover 0 to 1 and 3
		// to 4.
		for (int i = filterText.isEmpty() ? -1 : lowerName.indexOf(filterText); i >= 0;
				i = lowerName.indexOf(filterText, i + filterText.length())) {
			name.setSpan(new StyleSpan(Typeface.BOLD), i, i + filterText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		((TextView) row.findViewById(R.id.name)).setText(name);
		((TextView) row.findViewById(R.id.meaning)).setText(entry.getMeaning());
		return row;
	}
}
