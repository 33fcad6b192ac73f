package com.google.firebase.database;

/** Stand-in for the Firebase Realtime Database client and its server: see DatabaseReference. */
public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference();
    }
}
