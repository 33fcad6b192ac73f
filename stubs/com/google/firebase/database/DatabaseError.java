package com.google.firebase.database;

/** Stand-in for the Firebase Realtime Database client and its server: see DatabaseReference. */
public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
