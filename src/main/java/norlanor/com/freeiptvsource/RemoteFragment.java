/*
 * Shows one button that opens WebViewActivity with a link read from Firebase Realtime Database.
 * onCreateView subscribes a value listener to the database root, and each snapshot overwrites
 * remoteUrl with its "remo" entry. The click handler passes remoteUrl as it stands at click time.
 * A failed read shows the error and disables the button. onDestroyView detaches the listener set
 * up in onCreateView.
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

public class RemoteFragment extends android.support.v4.app.Fragment {

    private View view;
    private Button button;
    /**
     * sourceUrl must still hold at least 53 characters, because the substring call at click time
     * throws otherwise.
     */
    private String sourceUrl = "https://fileshare.example/wf/A1000001_00000001_600000000000006";
    private FirebaseDatabase database;
    private DatabaseReference reference;
    private ValueEventListener listener;
    /**
     * Null until the first snapshot arrives, so an early click sends a null "url" extra.
     */
    private String remoteUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.remote_fragment, container, false);

        database = FirebaseDatabase.getInstance();
        // A root listener receives the whole tree again after a change anywhere in the database.
        reference = database.getReference();

        listener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // The snapshot is read as a String-to-String map, so its values are expected to be
                // strings.
                Map<String, String> map = dataSnapshot.getValue(new GenericTypeIndicator<Map<String, String>>() {});

                String message = map.get("message");

                String users = map.get("users");

                // Without a "remo" entry this becomes null, replacing any earlier link.
                remoteUrl = map.get("remo");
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

                // Each click builds a new intent, so a link changed by a later snapshot is picked
                // up on the next click.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);

                // The result is unused; the link from the database is opened
                sourceUrl.substring(0, 53);
                intent.putExtra("url", remoteUrl);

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
