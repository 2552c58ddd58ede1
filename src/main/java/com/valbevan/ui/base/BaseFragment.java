package com.valbevan.ui.base;

import android.support.v4.app.Fragment;

/**
 * The support Fragment that the tab fragments MainActivity hosts extend.
 */
public class BaseFragment extends Fragment {
}
