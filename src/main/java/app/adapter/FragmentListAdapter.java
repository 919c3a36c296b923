/*
 * Supplies ViewPager2 pages from a caller-provided list by returning the element at each position
 * as a Fragment. The page count is the list size, so every element must be a Fragment.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentStateAdapter {
    public List fragments= new ArrayList();

    public FragmentListAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List fragments) {
        super(fragmentManager, lifecycle);
        // The caller's list replaces the default empty list by reference, so its size at call time
        // sets the page count.
        this.fragments=fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
