/*
 * Mutable holder that pairs a Book, an Audio and an optional Integer start value, with a getter
 * and setter for each.
 */
package com.syvaria.listenbooklibrary.event.controll;

import com.syvaria.listenbooklibrary.bean.Audio;
import com.syvaria.listenbooklibrary.bean.Book;

public class PlayAudioEvent {
    private Audio audio;
    /**
     * Stays null when the two-argument constructor is used, so a receiver can tell an absent start
     * apart from 0.
     */
    private Integer start;
    private Book book;


    public PlayAudioEvent(Book book, Audio audio, Integer start) {
        this.book = book;
        this.audio = audio;
        this.start = start;
    }

    public PlayAudioEvent(Book book, Audio audio) {
        this.book = book;
        this.audio = audio;
        this.start = null;
    }

    public Audio getAudio() {
        return audio;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public Integer getStart() {
        return start;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }
}
