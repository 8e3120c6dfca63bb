/*
 * Static helpers that sort audio and book lists in place with Collections.sort, which keeps equal
 * items in their prior order; a null list is left alone. Descending orders come from comparing the
 * right item to the left one.
 */
package com.syvaria.listenbooklibrary.util;

import com.syvaria.listenbooklibrary.bean.Audio;
import com.syvaria.listenbooklibrary.bean.Book;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import privanor.Util.view.LogUtil;

public class SortUtil {
	/**
	 * Ascending by chapter number, so chapter 1 comes before chapter 2.
	 */
	public static void audio_chapter_num_up(ArrayList<Audio> audios) {
		if (audios != null)
			Collections.sort(audios, new Comparator<Audio>() {

				@Override
				public int compare(Audio lhs, Audio rhs) {
					return Integer.valueOf(lhs.getChapter()).compareTo(Integer.valueOf(rhs.getChapter()));
				}
			});
	}

	/**
	 * Largest getTimeSeccond value first.
	 */
	public static void audio_time_down(ArrayList<Audio> audios) {
		if (audios != null)
			Collections.sort(audios, new Comparator<Audio>() {

				@Override
				public int compare(Audio lhs, Audio rhs) {
					return Integer.valueOf(rhs.getTimeSeccond()).compareTo(Integer.valueOf(lhs.getTimeSeccond()));
				}
			});
	}

	public static void audio_play_num_down(ArrayList<Audio> audios) {
		if (audios != null)
			Collections.sort(audios, new Comparator<Audio>() {

				@Override
				public int compare(Audio lhs, Audio rhs) {
					return Integer.valueOf(rhs.getPlaynum()).compareTo(Integer.valueOf(lhs.getPlaynum()));
				}
			});
	}

	public static void book_collect_num_down(ArrayList<Book> books) {
		if (books != null)
			Collections.sort(books, new Comparator<Book>() {

				@Override
				public int compare(Book lhs, Book rhs) {
					// Books without a collect count sort after those with one.
					if (lhs.getCollectnum() == null)
						return rhs.getCollectnum() == null ? 0 : 1;
					if (rhs.getCollectnum() == null)
						return -1;
					return rhs.getCollectnum().compareTo(lhs.getCollectnum());
				}
			});
	}

	public static void book_zan_down(ArrayList<Book> books) {
		if (books != null)
			Collections.sort(books, new Comparator<Book>() {

				@Override
				public int compare(Book lhs, Book rhs) {
					// A missing like count sorts after any present one.
					if (lhs.getZannum() == null)
						return 1;
					if (rhs.getZannum() == null)
						return -1;
					return rhs.getZannum().compareTo(lhs.getZannum());
				}
			});
	}

	public static void book_collect_time_down(ArrayList<Book> books) {
		if (books != null)
			Collections.sort(books, new Comparator<Book>() {

				@Override
				public int compare(Book lhs, Book rhs) {
					// Unlike the other book sorts, a missing collect time sorts before those that
					// have one.
					if (lhs.getCollecttime() == null)
						return rhs.getCollecttime() == null ? 0 : -1;
					if (rhs.getCollecttime() == null)
						return 1;
					return rhs.getCollecttime().compareTo(lhs.getCollecttime());
				}
			});
	}

	public static void book_play_num_down(ArrayList<Book> books) {
		if (books != null)
			Collections.sort(books, new Comparator<Book>() {

				@Override
				public int compare(Book lhs, Book rhs) {
					// A missing play count sorts after any present one.
					if (lhs.getPlaynum() == null)
						return 1;
					if (rhs.getPlaynum() == null)
						return -1;
					return rhs.getPlaynum().compareTo(lhs.getPlaynum());
				}
			});
	}

	/**
	 * Newest publish date first, missing dates last. Example: dates 100, null, 200 sort to 200,
	 * 100, null. A comparison that throws is logged and treated as equal.
	 */
	public static void book_recent(ArrayList<Book> books) {
		if (books != null) {
			Collections.sort(books, new Comparator<Book>() {

				@Override
				public int compare(Book lhs, Book rhs) {
					try {
						if (lhs.getPublishdate() == null)
							return rhs.getPublishdate() == null ? 0 : 1;
						if (rhs.getPublishdate() == null)
							return -1;
						return Long.valueOf(rhs.getPublishdate()).compareTo(Long.valueOf(lhs.getPublishdate()));
					} catch (Exception e) {
						LogUtil.log("最新上架排序异常");
					}
					return 0;
				}
			});
		}
	}
}
