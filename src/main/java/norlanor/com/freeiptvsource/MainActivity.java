/*
 * Builds the main screen from its layout and gives the pager an adapter that hands out fragments
 * made with this activity. Each page is labelled with the title at the same index.
 */
package norlanor.com.freeiptvsource;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * The start: the eight sections in a ViewPager, each under its title from R.array.sections.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Array order sets page positions. Fragment i is shown at position i with titles[i], so
     * R.array.sections needs at least this many entries or getPageTitle throws
     * ArrayIndexOutOfBoundsException.
     */
    private final Fragment[] fragments = {
            new ChannelsFragment(), new MoviesFragment(), new SeriesFragment(), new RadioFragment(),
            new PrivateFragment(), new ReligionFragment(), new RemoteFragment(), new CctvFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        final String[] titles = getResources().getStringArray(R.array.sections);

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                // The page count comes from the fragment array, not from the title array.
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
