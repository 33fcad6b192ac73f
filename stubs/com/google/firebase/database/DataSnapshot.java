package com.google.firebase.database;

/** Stand-in for the Firebase Realtime Database client and its server: see DatabaseReference. */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> type) {
        // Type is ignored; Firebase converts.
        return (T) value;
    }
}
