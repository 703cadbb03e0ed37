package com.gardelio.englishbabynames.util;

/**
 * One name as the lists show it: quote holds its meaning and region its origin.
 */
public class NameEntry {

	private final int id;
	private final String name;
	private final String quote;
	private final String region;
	private final int favorite;

	public NameEntry(final int id, final String name, final String quote, final String region, final int favorite) {
		this.id = id;
		this.name = name;
		this.quote = quote;
		this.region = region;
		this.favorite = favorite;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getQuote() {
		return quote;
	}

	public String getRegion() {
		return region;
	}

	public int getFavorite() {
		return favorite;
	}
}
