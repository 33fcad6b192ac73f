/*
 * Shows one button that opens WebViewActivity, passing the first 53 characters of the fixed
 * sourceUrl as the "url" extra. No data is loaded.
 */
package norlanor.com.freeiptvsource;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class RadioFragment extends android.support.v4.app.Fragment {

    private View view;
    private Button button;
    /**
     * Only its prefix is used; characters from index 53 onward never reach the intent.
     */
    private String sourceUrl = "https://fileshare.example/wf/A1000001_00000001_500000000005";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.radio_fragment, container, false);

        button = view.findViewById(R.id.button);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // sourceUrl must hold at least 53 characters, or substring throws
                // StringIndexOutOfBoundsException before the activity starts.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);

                // Only the first 53 characters of sourceUrl form the link
                intent.putExtra("url", sourceUrl.substring(0, 53));

                startActivity(intent);
            }
        });

        return view;
    }
}
