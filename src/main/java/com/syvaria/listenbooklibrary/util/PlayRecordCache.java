/*
 * Static store of a recently played book list and a saved play list, both kept as Gson JSON under
 * two keys in one CacheUtil store. init must run first: it opens the store and loads the recent
 * list into memory, which addBook, removeBook and getNowPlay then edit and read. The play list is
 * only written to and read back from the store, never held in memory. A read failure or a missing
 * entry yields an empty list.
 */
package com.syvaria.listenbooklibrary.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvaria.listenbooklibrary.bean.Book;

import java.lang.reflect.Type;
import java.util.ArrayList;

import privanor.Util.CacheUtil;
import privanor.Util.view.LogUtil;

public class PlayRecordCache {
	private static ArrayList<Book> books = new ArrayList<>();
	private static CacheUtil cacheUtil;
	private static final String record = "record";
	private static final String playlist = "playlist";
	private static Type bookList = new TypeToken<ArrayList<Book>>() {
	}.getType();

	public static void init(Context context) {
		cacheUtil = new CacheUtil(context, "books_cache");
		books = recordBooks();
	}

	public static void cachePlayList(ArrayList<Book> books) {
		try {
			cacheUtil.put(playlist, new Gson().toJson(books));
		} catch (Exception e) {
		}
	}

	public static ArrayList<Book> playBooks() {
		ArrayList<Book> books = null;
		try {
			String booksString = cacheUtil.get(playlist);
			if (booksString != null)
				books = new Gson().fromJson(booksString, bookList);
			if (books == null)
				books = new ArrayList<>();
		} catch (Exception e) {
			LogUtil.log("获取最近播放失败");
			books = new ArrayList<>();
		}
		return books;
	}

	/**
	 * Most recent first, capped at 50: a known book moves to index 0, and a new one at the cap
	 * drops the last entry first. Example: 50 entries plus a new book drop the oldest, leaving 50.
	 */
	public static void addBook(Book book) {
		try {
			if (books.contains(book)) {
				books.remove(book);
				books.add(0, book);
			} else {
				if (books.size() >= 50)
					books.remove(books.size() - 1);
				books.add(0, book);
			}
			cacheUtil.put(record, new Gson().toJson(books));
		} catch (Exception e) {
			LogUtil.log("添加最近播放记录失败");
		}
	}

	public static void removeBook(Book book) {
		try {
			if (books.contains(book))
				books.remove(book);
			cacheUtil.put(record, new Gson().toJson(books));
		} catch (Exception e) {
			LogUtil.log("移除最近播放失败");
		}
	}

	public static ArrayList<Book> recordBooks() {
		ArrayList<Book> books = null;
		try {
			String booksString = cacheUtil.get(record);
			if (booksString != null)
				books = new Gson().fromJson(booksString, bookList);
			if (books == null)
				books = new ArrayList<>();
		} catch (Exception e) {
			LogUtil.log("获取最近播放失败");
			books = new ArrayList<>();
		}
		return books;
	}

	/**
	 * Returns the value saved on the recorded copy, not on the argument, or -1 when the book is
	 * not in the recent list.
	 */
	public static int getNowPlay(Book book) {
		if (books.contains(book)) {
			int i = books.indexOf(book);
			return books.get(i).getNowPlay();
		}
		return -1;
	}

}
