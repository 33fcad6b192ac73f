package com.google.firebase.database;

/** Stand-in for the Firebase Realtime Database client and its server: see DatabaseReference. */
public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
