/*
 * Keeps three persisted lists for offline listening: audios still downloading, audios finished,
 * and the books they belong to. Each list lives in memory and in its own CacheUtil store, and
 * every change rewrites the whole list as Gson JSON so the store matches memory. One shared
 * instance is built by init(context), which opens the stores and loads the lists, and getInstance
 * returns null before that call. Membership tests and removals use the equals of Audio and Book,
 * and the delete methods also remove the media files on disk.
 */
package com.syvaria.listenbooklibrary.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvaria.listenbooklibrary.bean.Audio;
import com.syvaria.listenbooklibrary.bean.Book;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import privanor.Util.CacheUtil;
import privanor.Util.PathUtil;

public class DownloadCache {
	private ArrayList<Book> books = new ArrayList<>();
	private ArrayList<Audio> downloadingAudios = new ArrayList<>();
	private ArrayList<Audio> downloadedAudios = new ArrayList<>();
	private static DownloadCache downloadCache;
	private CacheUtil downloadingAudiosCache;
	private CacheUtil downloadedAudiosCache;
	private CacheUtil booksCache;
	/**
	 * Each key is both the name of its store and the entry key inside that store.
	 */
	private final String DOWNLOADING_AUDIOS = "downloading_audios";
	private final String DOWNLOADED_AUDIOS = "downloaded_audios";
	private final String DOWNLOADED_BOOKS = "downloaded_books";
	/**
	 * Kept only in memory and never written to a store, so it is null again whenever init builds a
	 * new instance.
	 */
	private Audio nowAudio;
	/**
	 * Gson needs these tokens to rebuild ArrayList<Audio> and ArrayList<Book> with their element
	 * type, which erasure would otherwise lose.
	 */
	private Type audioList = new TypeToken<ArrayList<Audio>>() {
	}.getType();
	private Type bookList = new TypeToken<ArrayList<Book>>() {
	}.getType();

	public DownloadCache() {
	}

	public static DownloadCache getInstance() {
		return downloadCache;
	}

	public static void init(Context context) {
		downloadCache = new DownloadCache();
		downloadCache.initCache(context);
	}

	public void initCache(Context context) {
		downloadingAudiosCache = new CacheUtil(context, DOWNLOADING_AUDIOS);
		downloadedAudiosCache = new CacheUtil(context, DOWNLOADED_AUDIOS);
		booksCache = new CacheUtil(context, DOWNLOADED_BOOKS);

		// The getters read the stores rather than the fields, so all three stores must be opened
		// before the fields are filled from them.
		downloadingAudios = getDownloadingAudios();
		books = getBooks();
		downloadedAudios = getDownloadedAudios();
	}

	/**
	 * Parses a fresh list from the store on each call, or returns an empty list when nothing has
	 * been saved yet; edits to the returned list do not reach the store.
	 */
	public ArrayList<Audio> getDownloadingAudios() {
		ArrayList<Audio> audios;
		String downloadCacheString = downloadingAudiosCache.get(DOWNLOADING_AUDIOS);
		if (downloadCacheString == null) {
			audios = new ArrayList<Audio>();
		} else {
			audios = new Gson().fromJson(downloadCacheString, audioList);
		}
		return audios;
	}

	public ArrayList<Audio> getDownloadedAudios() {
		ArrayList<Audio> audios;
		String downloadedCacheString = downloadedAudiosCache.get(DOWNLOADED_AUDIOS);
		if (downloadedCacheString == null) {
			audios = new ArrayList<Audio>();
		} else {
			audios = new Gson().fromJson(downloadedCacheString, audioList);
		}
		return audios;
	}

	public ArrayList<Book> getBooks() {
		ArrayList<Book> books;
		String bookCacheString = booksCache.get(DOWNLOADED_BOOKS);
		if (bookCacheString == null) {
			books = new ArrayList<Book>();
		} else {
			books = new Gson().fromJson(bookCacheString, bookList);
		}
		return books;
	}

	public void addDownloadingAudio(Audio audio) {
		if (downloadingAudios != null) {
			// Duplicates are ignored, so an audio queued twice appears once and the store is not
			// rewritten.
			if (!downloadingAudios.contains(audio)) {
				downloadingAudios.add(audio);
				downloadingAudiosCache.put(DOWNLOADING_AUDIOS, new Gson().toJson(downloadingAudios));
			}
		}
	}

	/**
	 * Marks as finished each queued audio whose url matches; a url not in the downloading list
	 * adds nothing. The audio also stays in the downloading list, and getDownloadState checks the
	 * finished list first, so it reports DOWNLOADED.
	 */
	public void addDownloadedAudio(String url) {
		for (Audio audio : downloadingAudios) {
			if (audio.getUrl().equals(url)) {
				if (!downloadedAudios.contains(audio)) {
					downloadedAudios.add(audio);
					downloadedAudiosCache.put(DOWNLOADED_AUDIOS, new Gson().toJson(downloadedAudios));
				}
			}
		}
	}

	public void addBook(Book book) {
		if (books != null) {
			if (!books.contains(book)) {
				books.add(book);
				booksCache.put(DOWNLOADED_BOOKS, new Gson().toJson(books));
			}
		}
	}

	public void removeDownloadingAudio(Audio audio) {
		if (downloadingAudios.contains(audio)) {
			downloadingAudios.remove(audio);
			downloadingAudiosCache.put(DOWNLOADING_AUDIOS, new Gson().toJson(downloadingAudios));
		}
	}

	/**
	 * Drops every queued audio with this url, not only the first, and saves the list even when
	 * nothing matched.
	 */
	public void removeDownloadingAudio(String url) {
		for (Iterator<Audio> it = downloadingAudios.iterator(); it.hasNext();) {
			Audio a = it.next();
			if (a.getUrl().equals(url))
				it.remove();
		}
		downloadingAudiosCache.put(DOWNLOADING_AUDIOS, new Gson().toJson(downloadingAudios));
	}

	public void removeDownloadedAudio(Audio audio) {
		if (downloadedAudios.contains(audio)) {
			downloadedAudios.remove(audio);
			downloadedAudiosCache.put(DOWNLOADED_AUDIOS, new Gson().toJson(downloadedAudios));
		}
	}

	/**
	 * The store is rewritten whether or not the book was present.
	 */
	public void removeBook(Book book) {
		if (books.contains(book)) {
			books.remove(book);
		}
		booksCache.put(DOWNLOADED_BOOKS, new Gson().toJson(books));
	}

	public Audio getNowAudio() {
		return nowAudio;
	}

	/**
	 * Head of the download queue, or null when the queue is empty.
	 */
	public Audio firstDownloadingListAudio() {
		return downloadingAudios.size() == 0 ? null : downloadingAudios.get(0);
	}

	public void setNowAudio(Audio nowAudio) {
		this.nowAudio = nowAudio;
	}

	/**
	 * Merges an updated copy of the queue: retainAll keeps only entries still queued here, then
	 * those objects replace the stored ones in the caller's order. Example: queue [A, B] and
	 * argument [B2, C] with B2 equal to B gives queue [B2], and C is dropped. The argument list is
	 * changed as well.
	 */
	public void saveDownloadingProgress(ArrayList<Audio> audios) {
		audios.retainAll(downloadingAudios);
		downloadingAudios.clear();
		downloadingAudios.addAll(audios);
		downloadingAudiosCache.put(DOWNLOADING_AUDIOS, new Gson().toJson(downloadingAudios));
	}

	/**
	 * The book leaves the list first, then the finished files and partial downloads of its audios
	 * are removed by matching book id.
	 */
	public void deleteBookAudiosFile(Book book, Context context) {
		removeBook(book);
		deleteDownloadedBookAudioFile(book, context);
		deleteDownloadingBookAudioFile(book, context);
	}

	private void deleteDownloadedBookAudioFile(Book book, Context context) {
		// Iterator.remove lets entries be dropped during the loop without a
		// ConcurrentModificationException.
		for (Iterator<Audio> it = downloadedAudios.iterator(); it.hasNext();) {
			Audio audio = it.next();
			if (audio.getBookid().equals(book.getId())) {
				it.remove();
				new File(audio.getCacheFile(context).getPath()).delete();
			}
		}
		downloadedAudiosCache.put(DOWNLOADED_AUDIOS, new Gson().toJson(downloadedAudios));
	}

	private void deleteDownloadingBookAudioFile(Book book, Context context) {

		for (Iterator<Audio> it = downloadingAudios.iterator(); it.hasNext();) {
			Audio audio = it.next();
			if (audio.getBookid().equals(book.getId())) {
				it.remove();
				// Partial downloads are passed to PathUtil.clearSuffixTempFile with the final
				// cache path, where finished ones are removed with File.delete.
				PathUtil.clearSuffixTempFile(audio.getCacheFile(context).getPath());
			}
		}
		downloadingAudiosCache.put(DOWNLOADING_AUDIOS, new Gson().toJson(downloadingAudios));
	}

	/**
	 * Removes the audio from both lists and its files from disk; an audio in neither list changes
	 * nothing.
	 */
	public void deleteAudioFile(Audio audio, Context context) {
		deleteDownloadedAudioFile(audio, context);
		deleteDownloadingAudioFile(audio, context);
	}

	private void deleteDownloadedAudioFile(Audio audio, Context context) {
		if (downloadedAudios.contains(audio)) {
			downloadedAudios.remove(audio);
			new File(audio.getCacheFile(context).getPath()).delete();
			downloadedAudiosCache.put(DOWNLOADED_AUDIOS, new Gson().toJson(downloadedAudios));
		}
	}

	private void deleteDownloadingAudioFile(Audio audio, Context context) {
		if (downloadingAudios.contains(audio)) {
			downloadingAudios.remove(audio);
			PathUtil.clearSuffixTempFile(audio.getCacheFile(context).getPath());
			downloadingAudiosCache.put(DOWNLOADING_AUDIOS, new Gson().toJson(downloadingAudios));
		}
	}

	/**
	 * The finished list takes precedence, so an audio in both lists reports DOWNLOADED; one in
	 * neither list is UNDOWNLOAD.
	 */
	public Audio.DownloadState getDownloadState(Audio selectAudio) {
		if (downloadedAudios.contains(selectAudio)) {
			return Audio.DownloadState.DOWNLOADED;
		}
		if (downloadingAudios.contains(selectAudio)) {
			return Audio.DownloadState.DOWNLOADING;
		}
		return Audio.DownloadState.UNDOWNLOAD;
	}

}
