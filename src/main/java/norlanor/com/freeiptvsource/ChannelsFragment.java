/*
 * Shows one button that opens WebViewChannelsActivity with a fixed link cut from sourceUrl. While
 * the view exists, onCreateView keeps a value listener on the Firebase Realtime Database root.
 * That listener copies the "link2" entry into linkUrl on each change. onDestroyView detaches the
 * listener that onCreateView set up, so the two calls must come in that order.
 */
package norlanor.com.freeiptvsource;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

public class ChannelsFragment extends android.support.v4.app.Fragment {

    private View view;
    private Button button;
    private String sourceUrl = "https://fileshare.example/wf/A1000001_00000001_200000000000000000000002";
    private FirebaseDatabase database;
    private DatabaseReference reference;
    private ValueEventListener listener;
    private String linkUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.channels_fragment, container, false);

        database = FirebaseDatabase.getInstance();
        // Listening on the root means every change anywhere in the database delivers a fresh
        // snapshot of the whole tree.
        reference = database.getReference();

        listener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Each snapshot replaces linkUrl. The snapshot is read as a String-to-String map,
                // so its values are expected to be strings.
                Map<String, String> map = dataSnapshot.getValue(new GenericTypeIndicator<Map<String, String>>() {});

                String message = map.get("message");

                String users = map.get("users");

                // A snapshot without a "link2" entry sets linkUrl to null, replacing the earlier
                // value.
                linkUrl = map.get("link2");
            }

            // Left empty: a failed or cancelled read shows nothing, and linkUrl keeps whatever it
            // last held.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        button = view.findViewById(R.id.button);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each click builds a new intent, and the target activity receives the link under
                // the "url" extra key. substring(0, 54) needs sourceUrl to hold at least 54
                // characters; otherwise it throws StringIndexOutOfBoundsException and the activity
                // is not started.
                Intent intent = new Intent(getActivity(), WebViewChannelsActivity.class);

                // Only the first 54 characters of sourceUrl form the link
                intent.putExtra("url", sourceUrl.substring(0, 54));

                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The next onCreateView adds a new listener
        reference.removeEventListener(listener);
    }
}
