/*
 * Feeds a sticky-header list with cards grouped by the pinyin initial of each card title, and
 * filters those cards by name. Section starts and letters are computed once in the constructor
 * from the cards present then, and the SectionIndexer methods and the row divider logic in getView
 * read those arrays. The Filter first matches titles locally against filteredCards and publishes
 * that list. Then, when the network is available and the query is non-empty, it asks UserService
 * for matching users and merges in any whose uid is not already shown. filterGeneration ties each
 * remote reply to the filter pass that sent it.
 */
package com.zenrivik.client.activity.friends.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.SectionIndexer;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.friendship.Friend;
import com.zenrivik.client.model.user.UserPromptListWrapper;
import com.zenrivik.client.net.UserService;
import com.zenrivik.client.net.utils.BaseCallback;
import com.zenrivik.client.utils.CharUtils;
import com.zenrivik.client.utils.NetUtils;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardArrayAdapter;
import it.gmariotti.cardslib.library.view.CardView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import net.sourceforge.pinyin4j.PinyinHelper;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import timber.log.Timber;

/**
 * Groups cards under sticky headers by the pinyin initial of each card's getTitle() value. Filtering
 * matches names locally, then merges remote user search results.
 */
public class StickyCardArrayAdapter extends CardArrayAdapter implements SectionIndexer, StickyListHeadersAdapter {

    private boolean showSections = true;

    /**
     * Adapter index where each section begins, ascending and starting at 0; sectionLetters holds
     * the pinyin initial for the same index.
     */
    private int[] sectionPositions;

    private Character[] sectionLetters;

    /**
     * Number of users requested per remote search page.
     */
    private static final int pageSize = 50;

    @Inject
    UserService mUserService;

    protected StickyCardListView listView;

    List<Card> cards;

    List<Card> filteredCards;

    int cardLayoutId;

    int extraLayoutId;

    FriendsListViewFooter footer;

    /**
     * Incremented on every publishResults; a search callback whose captured value no longer
     * matches drops its reply, so results for an older query cannot overwrite a newer one.
     */
    private int filterGeneration;

    public StickyCardArrayAdapter(Context context, List<Card> cards, boolean showSections, int cardLayoutId,
                                  int extraLayoutId, FriendsListViewFooter footer) {
        super(context, cards);

        this.cards = cards;
        // Kept as a separate list so that clearing and refilling the adapter in publishResults
        // does not change the set that later filter passes search.
        this.filteredCards = new ArrayList<>(this.cards);
        // Requires at least one card, since computeSectionPositions reads item 0 unconditionally;
        // the letters must be computed second because they read sectionPositions.
        this.sectionPositions = computeSectionPositions();
        this.sectionLetters = computeSectionLetters();
        this.showSections = showSections;
        this.cardLayoutId = cardLayoutId;
        this.footer = footer;
        this.extraLayoutId = extraLayoutId;

        ZenriVikApp.getInstance().inject(this);
    }

    /**
     * Replaces the list the filter searches; it is stored as given, and the section arrays are not
     * recomputed.
     */
    public void setFilteredCards(List<Card> cards) {
        this.filteredCards = cards;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // A new header view is inflated on every call and convertView is not reused; with sections
        // off the header card is hidden.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.test_carddemo_extras_sticky_header, null);
        CardView cardView = (CardView) view.findViewById(R.id.carddemo_card_sticky_header_id);

        Card card0 = getItem(position);

        if (!showSections) {
            cardView.setVisibility(View.GONE);
        } else {
            ColorCard card = new ColorCard(getContext());
            card.setTitle(String.valueOf(CharUtils.getPinyinInitial(card0.getTitle())));
            cardView.setCard(card);
        }
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // The pinyin initial character doubles as the header id, so consecutive cards with the
        // same initial share one header; with sections off every row returns 0 and all rows fall
        // into a single group.
        return showSections ? CharUtils.getPinyinInitial(this.getItem(position).getTitle()) : 0;
    }

    public void setListView(StickyCardListView listView) {
        this.listView = listView;
    }

    @Override
    public Object[] getSections() {
        return sectionLetters;
    }

    @Override
    public int getPositionForSection(int section) {
        // Out-of-range sections are clamped: with three sections, 5 maps to section 2 and -1 to
        // section 0.
        if (section >= sectionPositions.length) {
            section = sectionPositions.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return sectionPositions[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the last section starting at or before position. Example with starts {0, 3, 7}:
        // position 5 first satisfies position < start at i = 2 (start 7), giving 1; position 9
        // never does and gets the last section, 2.
        for (int i = 0; i < sectionPositions.length; i++) {
            if (position < sectionPositions[i]) {
                return i - 1;
            }
        }
        return sectionPositions.length - 1;
    }

    /**
     * Walks the cards in order and records each index where the pinyin initial differs from the
     * previous card's, so a letter that reappears after another letter starts a section of its
     * own; one section per letter needs cards sorted by initial.
     */
    private int[] computeSectionPositions() {
        List<Integer> positions = new ArrayList<>();
        char currentLetter = CharUtils.getPinyinInitial(this.getItem(0).getTitle());
        positions.add(0);
        for (int i = 1; i < getCount(); i++) {
            if (CharUtils.getPinyinInitial(this.getItem(i).getTitle()) != currentLetter) {
                currentLetter = CharUtils.getPinyinInitial(this.getItem(i).getTitle());
                positions.add(i);
            }
        }
        int[] pos = new int[positions.size()];
        for (int i = 0; i < pos.length; i++) {
            pos[i] = positions.get(i);
        }
        return pos;
    }

    private Character[] computeSectionLetters() {
        Character[] letters = new Character[sectionPositions.length];
        for (int i = 0; i < sectionPositions.length; i++) {
            // Each section's letter is read from its first card.
            letters[i] = CharUtils.getPinyinInitial(this.getItem(sectionPositions[i]).getTitle());
        }
        return letters;
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(final CharSequence sequence) {
                Timber.i("performFiltering  " + sequence);
                FilterResults results = new FilterResults();
                // An empty or null query returns the filteredCards list itself, not a copy.
                if (sequence == null || sequence.length() == 0) {
                    results.values = filteredCards;
                    results.count = filteredCards.size();
                } else {
                    // A query containing Chinese characters is matched as a case-sensitive
                    // substring of the raw title.
                    if (CharUtils.containsChinese(sequence.toString())) {
                        List<Card> values = new ArrayList<>();
                        for (Card card : filteredCards) {
                            if (!Strings.isNullOrEmpty(card.getTitle())) {
                                String name = card.getTitle();
                                if (name.contains(sequence)) {
                                    values.add(card);
                                }
                            }
                        }
                        results.values = values;
                        results.count = values.size();
                    } else {
                        // Otherwise the lower-cased query is compared against two strings built
                        // from the title: the pinyin of its Chinese characters, and its remaining
                        // characters, each joined without separators.
                        String compareKey = sequence.toString().toLowerCase();
                        List<Card> values = new ArrayList<>();
                        for (Card card : filteredCards) {
                            if (!Strings.isNullOrEmpty(card.getTitle())) {
                                char[] name = card.getTitle().toCharArray();
                                List<String> pinyinList = new ArrayList<>();
                                String unchangeStr = "";
                                for (int i = 0; i < name.length; i++) {
                                    char nameChar = name[i];
                                    if (CharUtils.isChineseChar(nameChar)) {
                                        // Only the first pinyin reading of each character is used,
                                        // with its digits (the tone number) removed; a character
                                        // with no reading adds nothing.
                                        String[] array = PinyinHelper.toHanyuPinyinStringArray(nameChar);
                                        if (array != null && array.length > 0) {
                                            String tmp = array[0].replaceAll("[0-9]", "");
                                            pinyinList.add(tmp);
                                        }
                                    } else {
                                        //非汉字直接添加
                                        unchangeStr += String.valueOf(nameChar);
                                    }

                                }
                                String to = Joiner.on("").join(pinyinList);
                                Timber.i("name: " + card.getTitle() + "  to: " + to);
                                // Example: for title 张Ab the pinyin string is zhang and the other
                                // string is Ab, so the queries zh or ab match but zhangab does
                                // not, because the two strings are never joined.
                                boolean isContain = false;
                                if (!Strings.isNullOrEmpty(unchangeStr)) {
                                    if (unchangeStr.toLowerCase().contains(compareKey)) {
                                        isContain = true;
                                    }
                                }
                                if (!Strings.isNullOrEmpty(to)) {
                                    if (to.toLowerCase().contains(compareKey)) {
                                        isContain = true;
                                    }
                                }

                                if (isContain) {
                                    values.add(card);
                                }
                            }
                        }
                        results.values = values;
                        results.count = values.size();
                    }
                }

                // Create and return the result
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(final CharSequence sequence, FilterResults results) {
                final List<Card> values = (List<Card>) results.values;
                // Capturing the incremented generation here lets the search callback tell whether
                // a newer filter pass has been published since.
                final int generation = ++filterGeneration;
                // The adapter is emptied and refilled from the local matches first, so they show
                // before any remote reply arrives.
                StickyCardArrayAdapter.this.clear();

                for (Card card : values) {
                    StickyCardArrayAdapter.this.add(card);
                }

                // The remote search runs only for a non-empty query with a network connection;
                // otherwise the footer goes straight to state 3.
                if (NetUtils.isNetworkAvailable(getContext()) && sequence != null && sequence.length() != 0) {

                    footer.setState(1);
                    // One callback serves both the first page request and every later page
                    // requested from the footer, and each reply merges into the same values list.
                    final BaseCallback<UserPromptListWrapper> callback = new BaseCallback<UserPromptListWrapper>(null) {
                        @Override
                        public void handleValidData(UserPromptListWrapper wrapper) {
                            if (generation != filterGeneration) {
                                return;
                            }
                            if (wrapper != null && wrapper.getUsers() != null) {
                                for (User user : wrapper.getUsers()) {
                                    Timber.i("FilterResults: " + user.toString());
                                    boolean isExist = true;
                                    // isExist stays true only when no card already in values has
                                    // this user's uid; every card in values is cast to FriendCard,
                                    // so the list must hold only FriendCard instances.
                                    for (Card card : values) {
                                        FriendCard friendCard = ((FriendCard) card);
                                        if (friendCard.getFriend().getUser().getUid().equals(user.getUid())) {
                                            isExist = false;
                                            break;
                                        }
                                    }
                                    if (isExist) {
                                        // A user not yet shown is wrapped in a Friend with id 1
                                        // and the current time as its creation date.
                                        Friend friend = new Friend();
                                        friend.setId(1L);
                                        friend.setUser(user);
                                        friend.setUser_id(user.getUid());
                                        friend.setCreated_at(new Date());
                                        FriendCard card = new FriendCard(StickyCardArrayAdapter.this.getContext(), friend,
                                                cardLayoutId, extraLayoutId);
                                        values.add(card);
                                    }
                                }

                                // The adapter is rebuilt from values so local and remote cards
                                // appear together.
                                StickyCardArrayAdapter.this.clear();
                                for (Card card : values) {
                                    StickyCardArrayAdapter.this.add(card);
                                }

                                // A next page number above 1 is stored on the footer for its click
                                // handler and the footer goes to state 0; otherwise the footer is
                                // set to state 3.
                                if (wrapper.getNext() > 1) {
                                    footer.setNextPage(wrapper.getNext());
                                    footer.setState(0);
                                } else {
                                    footer.setState(3);
                                }
                            }
                        }
                    };
                    mUserService.searchUserPrompts(sequence.toString(), pageSize, 1, callback);
                    // The listener is replaced on each published query, so a footer click requests
                    // the stored next page of the latest query through that query's callback.
                    footer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mUserService.searchUserPrompts(sequence.toString(), pageSize, footer.getNextPage(), callback);
                        }
                    });
                } else {
                    footer.setState(3);
                }
            }


        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get the LayoutInflator to inflate the xml layout
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row;
        Card card = getItem(position);
        if (card != null) {

            // mRowLayoutId is the layout StickyCardListView assigns when this adapter is attached
            // to it.
            int layout = mRowLayoutId;

            boolean recycle = false;

            if (convertView == null) {
                //Create the view
                row = inflater.inflate(layout, parent, false);
            } else {
                row = convertView;
                recycle = true;
            }

            CardView cardView = (CardView) row.findViewById(R.id.list_cardId);

            if (cardView != null) {

                cardView.setForceReplaceInnerLayout(Card.equalsInnerLayout(cardView.getCard(),card));

                //It is important to set recycle value for inner layout elements
                cardView.setRecycle(recycle);

                // The card's swipeable flag, held in the local named expanded, is switched off
                // while setCard binds the card and then restored, so binding happens with swiping
                // off while the card keeps its own setting.
                boolean expanded = card.isSwipeable();
                card.setSwipeable(false);
                // This method has to be called for the layout binding...
                cardView.setCard(card);
                card.setSwipeable(expanded);

                //...and this for the expand logic
                if (card.getCardHeader() != null && card.getCardHeader().isButtonExpandVisible() || card.getViewToClickToExpand() != null) {
                    setupExpandCollapseListAnimation(cardView);
                }

                setupSwipeableAnimation(card, cardView);

                setupMultichoice(row, card, cardView, position);

            }
        } else {
            // Without a card the row is whatever convertView was, which may be null and is then
            // returned as is.
            row = convertView;
        }

        if (row != null) {
            View lineView = row.findViewById(R.id.line);
            if (lineView != null) {
                // The divider line is always shown when sections are off; otherwise it is hidden
                // on the last row and on the last row of each section. Example with starts {0, 3}:
                // row 2 is in section 0 and row 3 in section 1, so row 2's line is hidden.
                if (!showSections) {
                    lineView.setVisibility(View.VISIBLE);
                } else {
                    if (position >= getCount() - 1) {
                        lineView.setVisibility(View.GONE);
                    } else if (getSectionForPosition(position) != getSectionForPosition(position + 1)) {
                        lineView.setVisibility(View.GONE);
                    } else {
                        lineView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        return row;
    }
}
