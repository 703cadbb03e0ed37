/*
 * Holds one row as read by NameDatabase: region carries the origin column and favorite carries the
 * stored 0 or 1 flag. The values are fixed when the row is read, so a later setFavorite call does
 * not change an existing entry.
 */
package com.gardelio.englishbabynames.util;

/**
 * One name as the lists show it, with its meaning and, in region, its origin.
 */
public class NameEntry {

	private final int id;
	private final String name;
	private final String meaning;
	private final String region;
	private final int favorite;

	public NameEntry(final int id, final String name, final String meaning, final String region, final int favorite) {
		this.id = id;
		this.name = name;
		this.meaning = meaning;
		this.region = region;
		this.favorite = favorite;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getMeaning() {
		return meaning;
	}

	public String getRegion() {
		return region;
	}

	public int getFavorite() {
		return favorite;
	}
}
