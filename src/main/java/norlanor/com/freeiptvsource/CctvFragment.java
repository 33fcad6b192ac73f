/*
 * Shows one button that opens WebViewActivity with a link read from Firebase Realtime Database.
 * onCreateView subscribes a value listener to the database root. Each snapshot overwrites cctvUrl
 * with its "cctv" entry, and the click handler reads cctvUrl at click time. onDestroyView removes
 * that listener, so reference and listener must already have been set by onCreateView.
 */
package norlanor.com.freeiptvsource;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

public class CctvFragment extends android.support.v4.app.Fragment {

    private View view;
    private Button button;
    private String sourceUrl = "https://fileshare.example/wf/A1000001_00000001_1000000000001";
    private FirebaseDatabase database;
    private DatabaseReference reference;
    private ValueEventListener listener;
    /**
     * Null until the first snapshot arrives, so a click before then passes a null "url" extra.
     */
    String cctvUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.cctv_fragment, container, false);

        button = view.findViewById(R.id.button);

        // The listener is registered on the root, so a change anywhere in the database delivers
        // the whole tree again.
        database = FirebaseDatabase.getInstance();
        reference = database.getReference();

        // Keeps the link read from the database for the button
        listener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Assumes the root holds string values keyed by name. A snapshot without a "cctv"
                // entry sets cctvUrl to null, replacing any earlier link.
                Map<String, String> map = dataSnapshot.getValue(new GenericTypeIndicator<Map<String, String>>() {});

                String message = map.get("message");

                String users = map.get("users");

                cctvUrl = map.get("cctv");
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

                // A failed read is shown, and the button that would open no link is turned off
                Toast.makeText(getActivity(), databaseError.getMessage(), Toast.LENGTH_LONG).show();
                button.setEnabled(false);
            }
        });

        button = view.findViewById(R.id.button);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The link is read when the button is clicked, so the value from the latest
                // snapshot is the one passed on.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);

                intent.putExtra("url", cctvUrl);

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
