/*
 * Feeds a ViewPager from two parallel lists given by the caller. Position n takes its page from
 * the fragments list and its tab title from the titles list.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    public List fragments = new ArrayList();
    public List titles= new ArrayList<>();
    public FragmentTabAdapter(FragmentManager fm,List title, List fragments) {
        super(fm);
        this.fragments=fragments;
        this.titles=title;
    }

    @Override
    public int getCount() {
        // The page count comes from the titles list alone, so the fragments list must hold at
        // least as many entries for every position to resolve.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }
}
