/*
 * Helpers shared by the activities: set the layout's toolbar as the action bar, show it, and add a
 * fragment to a container.
 */
package quariza.videogemes2018.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import quariza.videogemes2018.R;

public abstract class BaseActivity extends AppCompatActivity {

    // region Helper Methods

    protected void initializeToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
    }

    public void showToolbar() {
        findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
    }

    protected void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        // commit() is asynchronous, so the fragment is attached only when the main looper runs the
        // transaction.
        fragmentManager.beginTransaction()
                .add(frameId, fragment)
                .commit();
    }

    // endregion
}
