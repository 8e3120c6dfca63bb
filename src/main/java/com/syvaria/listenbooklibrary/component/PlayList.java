/*
 * Keeps the listening queue as a list of books plus one flat list of all their audios, and decides
 * which audio plays next. User events arriving on the EventBus (play, pause, last, next, skip)
 * update the current audio and book, and play() turns that choice into a PlayAudioEvent for the
 * engine while saving the book to the play record cache. Every change to the lists must be
 * followed by updateChange so the shared hasAudios flag stays in step. Last and next are handled
 * at priority 0, so higher-priority subscribers see them first and may cancel them.
 */
package com.syvaria.listenbooklibrary.component;

import com.syvaria.listenbooklibrary.bean.Audio;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.bean.PlayMode;
import com.syvaria.listenbooklibrary.bean.State;
import com.syvaria.listenbooklibrary.event.controll.PauseAudioEvent;
import com.syvaria.listenbooklibrary.event.controll.PlayAudioEvent;
import com.syvaria.listenbooklibrary.event.controll.StopAudioEvent;
import com.syvaria.listenbooklibrary.event.user.ExitAudioEvent;
import com.syvaria.listenbooklibrary.event.user.LastEvent;
import com.syvaria.listenbooklibrary.event.user.NextEvent;
import com.syvaria.listenbooklibrary.event.user.PauseEvent;
import com.syvaria.listenbooklibrary.event.user.PlayEvent;
import com.syvaria.listenbooklibrary.event.user.SkipEvent;
import com.syvaria.listenbooklibrary.util.DataNetHelper;
import com.syvaria.listenbooklibrary.util.PlayRecordCache;

import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Interface.BaseActivity;
import privanor.Util.view.LogUtil;
import privanor.Util.view.Toastu;

/**
 * 1 支持随机，列表循环，单曲循环三种播放模式<br>
 * 2 支持上一首，下一首,保存列表和指定id播放,跳到指定位置播放<br>
 */
public class PlayList {
    /**
     * Static, so the flag written by updateChange is shared by every instance and readable without
     * one.
     */
    private static boolean hasAudios;

    private Audio nowAudio;
    private Book nowBook;
    private ArrayList<Book> books = new ArrayList<>();
    private ArrayList<Audio> audios = new ArrayList<>();

    public PlayList() {
        // Restores the books saved by onExitEvent, then rebuilds the flat audio list from them in
        // book order.
        books = PlayRecordCache.playBooks();
        EventBus.getDefault().register(this);
        for (Book e : books) {
            audios.addAll(e.getAudios());
        }
        updateChange();
    }

    /**
     * 添加书籍到播放列表
     */
    public void addBook(Book book) {
        // Books without audios are never queued here, and a book already in the list is not added
        // twice.
        if (!books.contains(book) && book.hasAudios()) {
            books.add(book);
            audios.addAll(book.getAudios());
        }
        updateChange();
    }


    /**
     * 添加多本书籍到播放列表
     *
     */
    public void addBooks(ArrayList<Book> books) {
        if (books != null && books.size() > 0) {
            // Removing then re-adding moves any book already queued to the end instead of listing
            // it twice; its audios are likewise removed and appended again.
            this.books.removeAll(books);
            this.books.addAll(books);
            for (Book book : books) {
                if (book.hasAudios()) {
                    this.audios.removeAll(book.getAudios());//去重
                    this.audios.addAll(book.getAudios());
                }
            }
            updateChange();
        }
    }

    /**
     * 从播放列表移除
     *
     * @param book
     */
    public void removeBook(Book book) {
        int index = books.indexOf(book);
        if (index != -1) {
            books.remove(book);
            audios.removeAll(book.getAudios());
            // The queue only changes what is playing when the removed book owned the current
            // audio.
            if (book.getAudios().contains(nowAudio)) {
                if (books.size() > 0 && audios.size() > 0) {
                    // Picks the book that slid into the removed slot, or the first book when the
                    // last one was removed; for books A, B, C, removing B (index 1) picks C, and
                    // removing C (index 2) wraps to A.
                    if (index >= books.size()) {
                        index = 0;
                    }
                    nowBook = books.get(index);
                    nowAudio = nowBook.hasAudios() ? nowBook.getAudios().get(0) : audios.get(0);
                    // Re-resolves the owner because the fallback audio may belong to a different
                    // book than the one picked by index.
                    nowBook = getBookByAudio(nowAudio);
                    play();
                } else {
                    // 播放列表为空
                    EventBus.getDefault().post(new StopAudioEvent());
                    nowAudio = null;
                    nowBook = null;
                }
            }
            updateChange();
        }
    }

    /**
     * 清空列表
     */
    public void clear() {
        books.clear();
        audios.clear();
        EventBus.getDefault().post(new StopAudioEvent());
        nowAudio = null;
        nowBook = null;
        updateChange();
    }

    /**
     * True only when both lists are non-empty; onPlayEvent relies on it to pick a default audio.
     */
    private void updateChange() {
        hasAudios = audios.size() > 0 && books.size() > 0;
    }


    /**
     * 播放指定的书
     *
     * @param book
     * @param pos  null则自动续播
     */
    public void playBook(final Book book, Integer pos) {
        try {
            // 若不在列表则先添加
            if (!books.contains(book) && book.hasAudios()) {
                books.add(book);
                audios.addAll(book.getAudios());
            }

            if (book.hasAudios()) {
                // This local shadows the field, so pos indexes into the chosen book's own audios,
                // not the whole queue.
                ArrayList<Audio> audios = book.getAudios();
                if (pos == null) {
                    // A resume position of -1 shows no toast and, like any out-of-range value,
                    // falls back to the book's first audio below.
                    pos = PlayRecordCache.getNowPlay(book);
                    if (pos != -1 && BaseActivity.nowActivity != null) {
                        // The toast is posted to the UI thread because event handlers and callers
                        // may run on another thread.
                        BaseActivity.nowActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toastu.show(BaseActivity.nowActivity, book.getName() + " 继续上次的播放进度");
                            }
                        });
                    }
                }

                // With a book of 5 audios, pos 7 or -1 both play index 0, while pos 3 plays index
                // 3.
                nowAudio = audios.get(pos < 0 || pos >= audios.size() ? 0 : pos);
                nowBook = book;

                play();
            }
            updateChange();
        } catch (Exception e) {
            LogUtil.log("播放书籍失败");
        }
    }

    private void play() {
        if (nowAudio != null && nowBook != null) {
            // Clears every state first so at most one audio in the queue is marked PLAYING.
            resetAudios();
            nowAudio.setState(State.PLAYING);
            EventBus.getDefault().post(new PlayAudioEvent(nowBook, nowAudio));
            // The chapter is recorded and the book cached after the play event is posted, so the
            // resume point follows each track change.
            nowBook.setNowPlay(nowAudio.getChapter());
            PlayRecordCache.addBook(nowBook);
            DataNetHelper.playNumCount();
        }
    }

    private void resetAudios() {
        for (Audio a : audios) {
            a.setState(State.STOP);
        }
    }

    private Book getBookByAudio(Audio audio) {
        for (Book b : books) {
            if (b.getAudios().contains(audio)) {
                return b;
            }
        }
        return null;
    }

    @Subscribe(priority = 0)
    public void onLastEvent(LastEvent event) {
        if (audios.size() > 0) {
            int pos = 0;
            switch (playMode) {
                case ALL_CIR:
                    // If the current audio is not in the queue, indexOf gives -1, so pos is -2 and
                    // wraps to the last audio.
                    pos = audios.indexOf(nowAudio) - 1;
                    if (pos < 0) {
                        pos = audios.size() - 1;
                    }
                    break;
                case SINGLE_CIR:
                    // Single-track loop replays the same audio, or the first one if the current
                    // audio is not in the queue.
                    pos = Math.max(0, audios.indexOf(nowAudio));
                    break;
                case RANDOM:
                    Random random = new Random();
                    // Any index can come up, including the audio already playing.
                    pos = random.nextInt(audios.size());
                    break;
            }
            nowAudio = audios.get(pos);
            nowBook = getBookByAudio(nowAudio);
            play();
        }
    }

    @Subscribe(priority = 0)
    public void onNextEvent(NextEvent event) {
        if (audios.size() > 0) {
            int pos = 0;
            switch (playMode) {
                case ALL_CIR:
                    // With 5 audios, index 4 becomes 5 and wraps to 0; an audio not in the queue
                    // gives -1 + 1, so playback starts from the first audio.
                    pos = audios.indexOf(nowAudio) + 1;
                    if (pos >= audios.size()) {
                        pos = 0;
                    }
                    break;
                case SINGLE_CIR:
                    pos = Math.max(0, audios.indexOf(nowAudio));
                    break;
                case RANDOM:
                    Random random = new Random();
                    pos = random.nextInt(audios.size());
                    break;
            }
            nowAudio = audios.get(pos);
            nowBook = getBookByAudio(nowAudio);
            play();
        }
    }

    @Subscribe
    public void onPlayEvent(PlayEvent event) {
        // With nothing selected, it starts from the first audio and the book that owns it, provided
        // the shared flag says audios exist.
        if (nowAudio == null || nowBook == null) {
            if (hasAudios) {
                nowAudio = audios.get(0);
                nowBook = getBookByAudio(nowAudio);
            }
        }
        play();
    }

    @Subscribe
    public void onPauseEvent(PauseEvent event) {
        // Pausing with nothing selected still selects the first audio, so a later play resumes
        // from it.
        if (nowAudio == null) {
            if (audios.size() > 0) {
                nowAudio = audios.get(0);
            }
        }
        if (nowAudio != null) {
            nowAudio.setState(State.PAUSED);
        }
        // The pause command is sent even when the queue is empty.
        EventBus.getDefault().post(new PauseAudioEvent());
    }

    @Subscribe
    public void onSkipEvent(SkipEvent event) {
        // Seeks by replaying the current book and audio with a skip time; nowBook and nowAudio are
        // passed through even if null.
        EventBus.getDefault().post(new PlayAudioEvent(nowBook, nowAudio, event.getSkipTime()));
    }


    @Subscribe
    public void onExitEvent(ExitAudioEvent event) {
        EventBus.getDefault().unregister(this);
        // Saves the book list so the next constructor can restore the queue.
        PlayRecordCache.cachePlayList(books);
    }

    private PlayMode playMode = PlayMode.ALL_CIR;

    public PlayMode getPlayMode() {
        return playMode;
    }

    public PlayMode togglePlayMode() {
        int now = playMode.ordinal();
        // Moves to the next enum value and wraps from the last value back to the first.
        int i = (now >= PlayMode.values().length - 1) ? 0 : now + 1;
        playMode = PlayMode.values()[i];
        return playMode;
    }

    public ArrayList<Audio> getAudios() {
        // Returns the live lists, so changes made by callers alter the queue without updating
        // hasAudios.
        return audios;
    }

    public ArrayList<Book> getBooks() {
        return books;
    }

    public Audio getNowAudio() {
        return nowAudio;
    }

    public Book getNowBook() {
        return nowBook;
    }

    public boolean isPlaying(Audio audio) {
        // Matches by equals and returns false whenever either side is null.
        return nowAudio != null && audio != null ? nowAudio.equals(audio) : false;
    }

    public boolean isPlaying(Book book) {
        return nowBook != null && book != null ? nowBook.equals(book) : false;
    }

    public static boolean hasAudios() {
        return hasAudios;
    }
}
