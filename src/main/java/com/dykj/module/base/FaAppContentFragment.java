package com.dykj.module.base;

import androidx.fragment.app.Fragment;

/**
 * 可由 FaAppContentActivity 承载的页面（Fragment）的基类
 */
public abstract class FaAppContentFragment extends Fragment {
}
