/*
 * Supplies the home screen's fragments to a ViewPager, starting with a single MainFragment.
 * setFragments and replaceFragment install a new list and notify the pager. Because
 * getItemPosition returns POSITION_NONE, the pager re-creates every page after each such change.
 */
package com.welremex.veedition.cn.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welremex.veedition.cn.fragment.MainFragment;

import java.util.LinkedList;
import java.util.List;

public class HomeAdapter extends FragmentStatePagerAdapter {

    /**
     * 首页的Fragment
     */
    public List<Fragment> fragments;

    /**
     * 构造方法
     *
     * @param fm  {@link FragmentManager}对象
     */
    public HomeAdapter(FragmentManager fm) {
        // Only the visible fragment is moved to RESUMED; the others stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        initFragments();
    }

    /**
     * 初始化Fragment列表
     */
    private void initFragments() {
        List<Fragment> items = new LinkedList<>();
        items.add(new MainFragment());
        setFragments(items);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    /**
     * 设置Fragment列表
     *
     * @param fragments 列表
     */
    public void setFragments(List<Fragment> fragments) {
        if (fragments == null) {
            return;
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public void setFirstFragment(Fragment fragment) {
        // Changes the first entry in place without notifying, so the pager picks it up only after
        // the next notifyDataSetChanged. The list must hold at least one fragment.
        fragments.set(0, fragment);
    }

    public void replaceFragment(int position, Fragment fragment) {
        if (position >= fragments.size() || position < 0) {
            return;
        }
        // Working on a copy leaves the old list untouched and hands setFragments a new list, which
        // triggers the refresh.
        LinkedList<Fragment> temp = new LinkedList<>(fragments);
        temp.remove(position);
        temp.add(position, fragment);
        setFragments(temp);
    }
}
