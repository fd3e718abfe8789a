/*
 * Pairs a bookmaker's name with its id, both as strings. There are no setters, and because the
 * class is Serializable it can be put in a Bundle.
 */
package com.lanvitor.android.gjty.data;

import java.io.Serializable;

/**
 * A bookmaker (odds company): its name and id.
 */
public class CompanyWheel implements Serializable {
    private String bookName;
    private String bookId;

    public CompanyWheel(String bookName, String bookId) {
        this.bookName = bookName;
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookId() {
        return bookId;
    }
}
