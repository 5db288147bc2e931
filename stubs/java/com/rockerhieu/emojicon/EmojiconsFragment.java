// Stand-in for com.rockerhieu.emojicon.EmojiconsFragment (Emojicon fork: adds ShouldShowCustomEmojiconListener,
// a(activity, animated, height) = show the panel, a(activity) = hide it, b(EditText) = set the input it
// serves). Keeps 1.3.1's API and uses the library's emojicons layout.
package com.rockerhieu.emojicon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.rockerhieu.emojicon.emoji.Emojicon;
import com.rockerhieu.emojicon.emoji.Nature;
import com.rockerhieu.emojicon.emoji.Objects;
import com.rockerhieu.emojicon.emoji.People;
import com.rockerhieu.emojicon.emoji.Places;
import com.rockerhieu.emojicon.emoji.Symbols;
import com.rockerhieu.emojicon.emoji.YoungEmojicon;

import java.util.ArrayList;
import java.util.List;

public class EmojiconsFragment extends Fragment implements ViewPager.OnPageChangeListener, EmojiconRecents {

    private static final String USE_SYSTEM_DEFAULT_KEY = "useSystemDefaults";

    private OnEmojiconBackspaceClickedListener mOnEmojiconBackspaceClickedListener;
    private int mEmojiTabLastSelectedIndex = -1;
    private View[] mEmojiTabs;
    private EmojiconRecentsManager mRecentsManager;
    private boolean mUseSystemDefault;
    private EmojiconRecentsGridFragment mRecentsFragment;
    private EditText mEditText;
    private ViewPager mPager;

    public EmojiconsFragment() {
    }

    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        EmojiconsFragment f = new EmojiconsFragment();
        Bundle args = new Bundle();
        args.putBoolean(USE_SYSTEM_DEFAULT_KEY, useSystemDefault);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUseSystemDefault = getArguments() != null && getArguments().getBoolean(USE_SYSTEM_DEFAULT_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emojicons, container, false);
        mPager = (ViewPager) view.findViewById(R.id.emojis_pager);
        mPager.setOnPageChangeListener(this);

        List<Fragment> pages = new ArrayList<Fragment>();
        mRecentsFragment = EmojiconRecentsGridFragment.newInstance(mUseSystemDefault);
        pages.add(mRecentsFragment);
        Activity activity = getActivity();
        boolean custom = activity instanceof ShouldShowCustomEmojiconListener
                && ((ShouldShowCustomEmojiconListener) activity).a()
                && YoungEmojicon.a.length > 0;
        // the custom set takes the first category tab when the host asks for it
        pages.add(EmojiconGridFragment.newInstance(custom ? YoungEmojicon.a : People.DATA, this, mUseSystemDefault));
        pages.add(EmojiconGridFragment.newInstance(Nature.DATA, this, mUseSystemDefault));
        pages.add(EmojiconGridFragment.newInstance(Objects.DATA, this, mUseSystemDefault));
        pages.add(EmojiconGridFragment.newInstance(Places.DATA, this, mUseSystemDefault));
        pages.add(EmojiconGridFragment.newInstance(Symbols.DATA, this, mUseSystemDefault));
        mPager.setAdapter(new EmojisPagerAdapter(getChildFragmentManager(), pages));

        int[] tabIds = {R.id.emojis_tab_0_recents, R.id.emojis_tab_1_people, R.id.emojis_tab_2_nature,
                R.id.emojis_tab_3_objects, R.id.emojis_tab_4_cars, R.id.emojis_tab_5_punctuation};
        mEmojiTabs = new View[tabIds.length];
        for (int i = 0; i < tabIds.length; i++) {
            final int position = i;
            mEmojiTabs[i] = view.findViewById(tabIds[i]);
            if (mEmojiTabs[i] != null) {
                mEmojiTabs[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPager.setCurrentItem(position);
                    }
                });
            }
        }
        View backspace = view.findViewById(R.id.emojis_backspace);
        if (backspace != null) {
            backspace.setOnTouchListener(new RepeatListener(1000, 50, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike Emojicon 1.3.1, which only calls the backspace listener, this stub
                    // falls back to sending a delete key to the EditText set through b when no
                    // listener is attached.
                    if (mOnEmojiconBackspaceClickedListener != null) {
                        mOnEmojiconBackspaceClickedListener.onEmojiconBackspaceClicked(v);
                    } else if (mEditText != null) {
                        backspace(mEditText);
                    }
                }
            }));
        }

        mRecentsManager = EmojiconRecentsManager.getInstance(view.getContext());
        int page = mRecentsManager.getRecentPage();
        if (page == 0 && mRecentsManager.size() == 0) page = 1;
        if (page == 0) onPageSelected(0);
        else mPager.setCurrentItem(page, false);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity or parent fragment that implements neither listener is accepted here and
        // leaves the listener null, unlike Emojicon 1.3.1, which throws IllegalArgumentException
        // saying the host must implement OnEmojiconBackspaceClickedListener.
        if (activity instanceof OnEmojiconBackspaceClickedListener) {
            mOnEmojiconBackspaceClickedListener = (OnEmojiconBackspaceClickedListener) activity;
        } else if (getParentFragment() instanceof OnEmojiconBackspaceClickedListener) {
            mOnEmojiconBackspaceClickedListener = (OnEmojiconBackspaceClickedListener) getParentFragment();
        }
    }

    @Override
    public void onDetach() {
        mOnEmojiconBackspaceClickedListener = null;
        super.onDetach();
    }

    /** Fork: the input this panel serves (keyboard is hidden/shown for it). */
    public void b(EditText editText) {
        mEditText = editText;
    }

    /**
     * Fork: shows the panel. hasPreInputMethod: the soft keyboard was open (it is hidden); height:
     * panel height in px (the keyboard's), used when positive.
     */
    public void a(Activity activity, boolean hasPreInputMethod, int height) {
        View v = getView();
        if (v != null && height > 0) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp != null) {
                lp.height = height;
                v.setLayoutParams(lp);
            }
        }
        if (mEditText != null && hasPreInputMethod) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
        getFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
    }

    /** Fork: hides the panel. */
    public void a(Activity activity) {
        getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
    }

    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) return;
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            editText.append(emojicon.getEmoji());
        } else {
            editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(),
                    0, emojicon.getEmoji().length());
        }
    }

    @Override
    public void addRecentEmoji(Context context, Emojicon emojicon) {
        if (mRecentsFragment != null) mRecentsFragment.addRecentEmoji(context, emojicon);
    }

    public static void backspace(EditText editText) {
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
        editText.dispatchKeyEvent(event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (mEmojiTabLastSelectedIndex == position || mEmojiTabs == null) return;
        if (position >= 0 && position < mEmojiTabs.length) {
            if (mEmojiTabLastSelectedIndex >= 0 && mEmojiTabLastSelectedIndex < mEmojiTabs.length
                    && mEmojiTabs[mEmojiTabLastSelectedIndex] != null) {
                mEmojiTabs[mEmojiTabLastSelectedIndex].setSelected(false);
            }
            if (mEmojiTabs[position] != null) mEmojiTabs[position].setSelected(true);
            mEmojiTabLastSelectedIndex = position;
            if (mRecentsManager != null) mRecentsManager.setRecentPage(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** Fork: implemented by hosts; a() = true shows the custom (young) emojicons. */
    public interface ShouldShowCustomEmojiconListener {
        boolean a();
    }

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    private static class EmojisPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragments;

        EmojisPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /** Calls clickListener on press, then again after initialInterval and every normalInterval while held. */
    public static class RepeatListener implements View.OnTouchListener {
        private final Handler handler = new Handler();
        private final int initialInterval;
        private final int normalInterval;
        private final View.OnClickListener clickListener;
        private View downView;

        private final Runnable handlerRunnable = new Runnable() {
            @Override
            public void run() {
                if (downView == null) return;
                handler.postDelayed(this, normalInterval);
                clickListener.onClick(downView);
            }
        };

        public RepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
            if (clickListener == null) throw new IllegalArgumentException("null runnable");
            if (initialInterval < 0 || normalInterval < 0) throw new IllegalArgumentException("negative interval");
            this.initialInterval = initialInterval;
            this.normalInterval = normalInterval;
            this.clickListener = clickListener;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downView = view;
                    handler.removeCallbacks(handlerRunnable);
                    handler.postDelayed(handlerRunnable, initialInterval);
                    clickListener.onClick(view);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    handler.removeCallbacks(handlerRunnable);
                    downView = null;
                    return true;
                default:
                    return false;
            }
        }
    }
}
