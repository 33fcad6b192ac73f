package com.google.firebase.database;

/** Stand-in for the Firebase Realtime Database client and its server: see DatabaseReference. */
public abstract class GenericTypeIndicator<T> {
}
