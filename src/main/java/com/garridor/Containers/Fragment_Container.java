/*
 * Lets a tab keep its own stack of screens. replaceFragment swaps the screen shown in
 * container_framelayout and can record a back-stack entry. popFragment undoes one such entry.
 */
package com.garridor.Containers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garridor.R;

public class Fragment_Container extends Fragment {

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.container_framelayout, fragment);
        transaction.commit();
    }

    public boolean popFragment() {
        FragmentManager manager = getChildFragmentManager();
        // Returning false when nothing was pushed lets the caller fall back to its own back
        // handling. The pop itself is queued, not immediate.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return true;
        }
        return false;
    }
}
