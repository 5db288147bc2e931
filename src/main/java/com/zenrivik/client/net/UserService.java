/*
 * Turns event-bus request events into calls on four API clients (user, invitations, tags,
 * settings); when a response is valid it posts the matching done event, sometimes after writing
 * Account or User rows through the DAO session or tag strings to preferences. It also keeps two
 * in-memory lists of tag relations, created and subscribed, each mirrored to preferences as a list
 * of JSON strings. The lists are restored in the constructor, served page by page for the paging
 * events, merged with server pages, reordered and pruned. setToken passes the token to every
 * client, and the user-update handler reads the inherited token field. A few methods skip the bus
 * and return Observables or take a Retrofit callback instead.
 */
package com.zenrivik.client.net;

import android.content.Context;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.AccountDao;
import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.Invite.Invitation;
import com.zenrivik.client.model.Invite.InvitationList;
import com.zenrivik.client.model.PhoneCode;
import com.zenrivik.client.model.Settings;
import com.zenrivik.client.model.Tag;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.search.SubscribedStatusTags;
import com.zenrivik.client.model.user.UserPromptListWrapper;
import com.zenrivik.client.model.user.UserTagRelations;
import com.zenrivik.client.net.event.CodeStatusDoneEvent;
import com.zenrivik.client.net.event.CodeStatusEvent;
import com.zenrivik.client.net.event.CodeUseDoneEvent;
import com.zenrivik.client.net.event.CodeUseEvent;
import com.zenrivik.client.net.event.GetPhoneCodeDoneEvent;
import com.zenrivik.client.net.event.GetPhoneCodeEvent;
import com.zenrivik.client.net.event.RegisterDoneEvent;
import com.zenrivik.client.net.event.RegisterEvent;
import com.zenrivik.client.net.event.invite.GenInvitationDoneEvent;
import com.zenrivik.client.net.event.invite.GenInvitationEvent;
import com.zenrivik.client.net.event.invite.InvitationHistoryDoneEvent;
import com.zenrivik.client.net.event.invite.InvitationHistoryEvent;
import com.zenrivik.client.net.event.invite.InvitationListDoneEvent;
import com.zenrivik.client.net.event.invite.InvitationListEvent;
import com.zenrivik.client.net.event.settings.GetSettingsDoneEvent;
import com.zenrivik.client.net.event.settings.GetSettingsEvent;
import com.zenrivik.client.net.event.settings.UpdateSettingsDoneEvent;
import com.zenrivik.client.net.event.settings.UpdateSettingsEvent;
import com.zenrivik.client.net.event.statustag.StatusTagSubscribeStatusChangeEvent;
import com.zenrivik.client.net.event.user.AddTagDoneEvent;
import com.zenrivik.client.net.event.user.AddTagEvent;
import com.zenrivik.client.net.event.user.CurrentUserInfoDoneEvent;
import com.zenrivik.client.net.event.user.CurrentUserInfoEvent;
import com.zenrivik.client.net.event.user.DelTagDoneEvent;
import com.zenrivik.client.net.event.user.DelTagEvent;
import com.zenrivik.client.net.event.user.GetSubCreateTagsDoneEvent;
import com.zenrivik.client.net.event.user.GetSubCreateTagsEvent;
import com.zenrivik.client.net.event.user.GetSubTagsDoneEvent;
import com.zenrivik.client.net.event.user.GetSubTagsEvent;
import com.zenrivik.client.net.event.user.HasSubTagDoneEvent;
import com.zenrivik.client.net.event.user.HasSubTagEvent;
import com.zenrivik.client.net.event.user.ReportUserDoneEvent;
import com.zenrivik.client.net.event.user.ReportUserEvent;
import com.zenrivik.client.net.event.user.ResetPwdDoneEvent;
import com.zenrivik.client.net.event.user.ResetPwdEvent;
import com.zenrivik.client.net.event.user.StickTagDoneEvent;
import com.zenrivik.client.net.event.user.StickTagEvent;
import com.zenrivik.client.net.event.user.SubTagsDoneEvent;
import com.zenrivik.client.net.event.user.SubTagsEvent;
import com.zenrivik.client.net.event.user.UnSubTagDoneEvent;
import com.zenrivik.client.net.event.user.UnSubTagEvent;
import com.zenrivik.client.net.event.user.UpdatePwdDoneEvent;
import com.zenrivik.client.net.event.user.UpdatePwdEvent;
import com.zenrivik.client.net.event.user.UpdateStatusTagCacheEvent;
import com.zenrivik.client.net.event.user.UserUpdateDoneEvent;
import com.zenrivik.client.net.event.user.UserUpdateEvent;
import com.zenrivik.client.net.event.user.UsersInfoDoneEvent;
import com.zenrivik.client.net.event.user.UsersInfoEvent;
import com.zenrivik.client.net.utils.BaseCallback;
import com.zenrivik.client.net.utils.ValidableArrayList;
import com.zenrivik.client.sdk.InviteAPI;
import com.zenrivik.client.sdk.SettingsAPI;
import com.zenrivik.client.sdk.TagsAPI;
import com.zenrivik.client.sdk.UserAPI;
import com.zenrivik.client.utils.Constants;
import com.zenrivik.client.utils.NetUtils;
import com.zenrivik.client.utils.PrefUtils;

import de.greenrobot.event.EventBus;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Singleton;

import retrofit.Callback;

import rx.Observable;

import timber.log.Timber;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Marked as a javax.inject singleton, so under an injector one instance, with its tag lists and
 * totals, serves every caller.
 */
@Singleton
public class UserService extends BaseService {
    /**
     * Each API client is built in the constructor with the context and a null second argument, and
     * gets its token later through setToken.
     */
    UserAPI userAPI;
    InviteAPI inviteAPI;
    TagsAPI tagsAPI;
    SettingsAPI settingsAPI;

    /**
     * Size cap for both tag lists; only mergeTagsIntoCache checks it, and once a list holds 30
     * entries no further server entries are added to it.
     */
    private static final int MAX_CACHED_TAGS = 30;
    /**
     * Created-tag relations in display order, mirrored under "subed_create_tags_obj". The
     * synchronized wrapper makes single calls atomic, while iterations lock the list itself, as
     * the page-from-cache branch and removeTagFromCache do.
     */
    final List<UserTagRelations> createdTagCache = Collections.synchronizedList(new ValidableArrayList<UserTagRelations>());
    /**
     * Subscribed-tag relations, kept in the same way as the created list but mirrored under
     * "subed_tags_obj".
     */
    final List<UserTagRelations> subscribedTagCache = Collections.synchronizedList(new ValidableArrayList<UserTagRelations>());
    /**
     * Totals reported by the last server page of each kind; pages served from the lists report
     * them, and they stay zero until a server response arrives.
     */
    int createdTagTotal = 0;
    int subscribedTagTotal = 0;


    public UserService(Context context, Gson gson, EventBus eventBus, DaoSession daoSession) {
        super(context, gson, eventBus, daoSession);
        userAPI = new UserAPI(context, null);
        inviteAPI = new InviteAPI(context, null);
        tagsAPI = new TagsAPI(context, null);
        settingsAPI = new SettingsAPI(context, null);

        try {
            // The created list is restored before the subscribed one, so if a created entry fails
            // to parse, the subscribed list also stays empty.
            List<String> cachedCreatedTags = PrefUtils.getStringList("subed_create_tags_obj");
            for (String cachedCreatedTag : cachedCreatedTags) {
                // Each stored string is parsed back with the shared Gson instance, the same format
                // saveTagCache writes.
                createdTagCache.add(gson.fromJson(cachedCreatedTag,
                        UserTagRelations.class));
            }

            List<String> cachedTags = PrefUtils.getStringList("subed_tags_obj");
            for (String cachedTag : cachedTags) {
                subscribedTagCache.add(gson.fromJson(cachedTag,
                        UserTagRelations.class));
            }
        } catch (Exception e) {
            // loading stops at the first cache entry that fails
        }
    }

    /**
     * Empties the given list and overwrites its preference key with an empty list, but only while
     * the network is available; offline the entries stay so that pages can still be served from
     * them. The caller must pass the key that matches the list.
     */
    public void refreshTagCache(List<UserTagRelations> cache, String key) {
        if (NetUtils.isNetworkAvailable(context)) {
            cache.clear();
            saveTagCache(cache, key);
        }
    }

    @Override
    public void setToken(Token token) {
        // The base class gets the token first; its token field is what the UserUpdateEvent handler
        // reads later, and each of the four clients then gets the same token.
        super.setToken(token);
        userAPI.setToken(token);
        inviteAPI.setToken(token);
        tagsAPI.setToken(token);
        settingsAPI.setToken(token);
        Timber.d("onTokenLoaded token : %s", token.accessToken);
    }

    /**
     * Sends phone, password, verification code, invitation code, name and school id; a valid
     * response posts a successful RegisterDoneEvent carrying the returned token.
     */
    public void onEvent(RegisterEvent event) {
        userAPI.register(event.getPhone(), event.getPwd(), event.getCode(), event.getInvitationCode(), event.getName(), event.getSchoolId(), new BaseCallback<Token>(RegisterDoneEvent.class) {
            @Override
            public void handleValidData(Token token) {
                eventBus.post(new RegisterDoneEvent(true, token));
            }
        });
    }

    public void onEvent(CodeUseEvent event) {
        inviteAPI.useInvitation(event.getCode(), new BaseCallback<BooleanResult>(CodeUseDoneEvent.class) {
            @Override
            public void handleValidData(BooleanResult data) {
                // Only the success flag is posted; the BooleanResult body is dropped and the
                // payload is null.
                eventBus.post(new CodeUseDoneEvent(true, null));
            }
        });
    }

    public void onEvent(CodeStatusEvent event) {
        inviteAPI.getInvitationStatus(event.getCode(), new BaseCallback<Invitation>(CodeStatusDoneEvent.class) {
            @Override
            public void handleValidData(Invitation data) {
                eventBus.post(new CodeStatusDoneEvent(true, data));
            }
        });
    }

    public void onEvent(GetPhoneCodeEvent event) {
        // Debug builds call the test endpoint, whose body is a PhoneCode, and other builds call
        // the normal endpoint, whose body is a BooleanResult. Both post GetPhoneCodeDoneEvent, so
        // what its subscribers receive depends on Constants.isDebug().
        if (Constants.isDebug()) {
            userAPI.getTestPhoneCode(event.getPhone(), event.getType(), new BaseCallback<PhoneCode>(GetPhoneCodeDoneEvent.class) {
                @Override
                public void handleValidData(PhoneCode data) {
                    eventBus.post(new GetPhoneCodeDoneEvent(data));
                }
            });
        } else {
            userAPI.getPhoneCode(event.getPhone(), event.getType(), new BaseCallback<BooleanResult>(GetPhoneCodeDoneEvent.class) {
                @Override
                public void handleValidData(BooleanResult data) {
                    eventBus.post(new GetPhoneCodeDoneEvent(data));
                }
            });
        }
    }

    public void onEvent(final UserUpdateEvent event) {
        // Both checks throw NullPointerException before any request is sent.
        checkNotNull(event);
        checkNotNull(event.getUser());

        userAPI.updateUserInfo(event.getUser(), new BaseCallback<User>(UserUpdateDoneEvent.class) {
            @Override
            public void handleValidData(User data) {
                // Without a token there are no credentials to store, so in that case only the done
                // event is posted.
                if (token != null && data != null) {
                    // Called before token.expiresTime and getAbsoluteExpireTime() are copied into
                    // the new Account below.
                    token.setupExpireTime();
                    // Looks up the stored account for the current uid, using 0 when none is set,
                    // only so its approval value can be carried over.
                    Account account = daoSession.getAccountDao().queryBuilder()
                            .where(AccountDao.Properties.Uid.eq(ZenriVikApp.getInstance().getCurrentUid() == null ? 0L : ZenriVikApp.getInstance().getCurrentUid().longValue())).unique();
                    // Approval is taken from the server value if it is non-null, otherwise from
                    // the stored account, otherwise Account.UNKONWN; for example, a null server
                    // value with a stored account keeps that account's value.
                    Account u = new Account(null, data.getName(), data.getUsername(), data.getUid(), token.accessToken, token.refreshToken, token.expiresTime
                            , token.getAbsoluteExpireTime(), token.tokenType, null, data.getApproved() != null ? data.getApproved() : (account == null ? Account.UNKONWN : account.getApproved()));
                    // Records the uid of the updated user as the current account in preferences.
                    PrefUtils.putLong("CurrentAccount", data.getUid());
                    Timber.i("UserUpdateEvent:  account:  " + u);
                    Timber.i("UserUpdateEvent:  getApproved:  " + u.getApproved());
                    daoSession.getAccountDao().insertOrReplace(u);
                    ZenriVikApp.getInstance().setCurrentUser(data);
                }
                // Posted whether or not an account was written, with the request's type passed
                // back.
                eventBus.post(new UserUpdateDoneEvent(data, event.getType()));
            }
        });
    }

    public void onEvent(final UsersInfoEvent event) {
        checkNotNull(event.mUids);
        // An empty array fails here with IllegalArgumentException before any request is sent.
        checkArgument(event.mUids.length > 0);
        ArrayList<Long> ids = new ArrayList<>();
        Collections.addAll(ids, event.mUids);

        // skipNulls drops null ids, so the uids {3, null, 7} become "3,7".
        String uids = Joiner.on(",")
                .skipNulls().join(ids);
        Timber.d("UsersInfoEvent:" + uids);

        userAPI.getUserInfo(uids, new BaseCallback<ValidableArrayList<User>>(UsersInfoDoneEvent.class) {
            @Override
            public void handleValidData(ValidableArrayList<User> data) {
                // Each returned user is written to the user table, replacing any row with the same
                // key.
                for (User d : data)
                    daoSession.getUserDao().insertOrReplace(d);
                daoSession.getUserDao().loadAll();
                eventBus.post(new UsersInfoDoneEvent(data));
            }
        });
    }

    @DebugLog
    public void onEvent(final CurrentUserInfoEvent event) {
        userAPI.getCurrentUser(event.getUserType(), new BaseCallback<User>(CurrentUserInfoDoneEvent.class) {
            @Override
            public void handleValidData(User data) {
                // Only user type 0 updates the tag preferences and the app's current user; every
                // other type just stores the row and posts the event.
                if (event.getUserType() == 0) {
                    // remove2 on "user_tags" runs before saveUserTags, which merges into whatever
                    // list is stored under that key.
                    PrefUtils.remove2("user_tags");
                    if (data != null && data.getTagList() != null && data.getTagList().size() > 0) {
                        // Set to true whenever the list is non-empty, even if every tag has empty
                        // content and nothing ends up saved.
                        PrefUtils.putBoolean("has_tag", true);
                        List<String> tags = new ArrayList<>();
                        for (Tag tag : data.getTagList()) {
                            // Null tags and tags with null or empty content are skipped, so only
                            // real content strings reach the stored list.
                            if (tag != null && !Strings.isNullOrEmpty(tag.getContent())) {
                                tags.add(tag.getContent());
                            }
                        }
                        saveUserTags(tags);
                    } else {
                        PrefUtils.putBoolean("has_tag", false);
                    }
                    ZenriVikApp.getInstance().setCurrentUser(data);
                }
                daoSession.getUserDao().insertOrReplace(data);
                eventBus.post(new CurrentUserInfoDoneEvent(data));
            }
        });
    }

    public Observable<User> getUser(int userType) {
        // Rx form of the current-user request; unlike the CurrentUserInfoEvent handler it touches
        // no preferences, DAO rows or app state.
        return userAPI.getCurrentUserRx(userType);
    }

    public void onEvent(final AddTagEvent event) {
        BaseCallback<Tag> receiver = new BaseCallback<Tag>(AddTagDoneEvent.class) {
            @Override
            public void handleValidData(Tag data) {
                // The new tag's content is merged into "user_tags", which skips duplicates.
                List<String> tagContents = new ArrayList<String>();
                tagContents.add(data.getContent());
                saveUserTags(tagContents);
                eventBus.post(new AddTagDoneEvent(data));
            }
        };
        tagsAPI.addTag(event.getUid(), event.getContent(), receiver);
    }

    public void onEvent(final DelTagEvent event) {
        BaseCallback<BooleanResult> receiver = new BaseCallback<BooleanResult>(DelTagDoneEvent.class) {
            @Override
            public void handleValidData(BooleanResult data) {
                // The stored "user_tags" list loses this content before the done event, which
                // carries the tag id from the request.
                removeUserTag(event.getContent());
                eventBus.post(new DelTagDoneEvent(data, event.getTagId()));
            }
        };
        tagsAPI.delTag(event.getTagId(), receiver);
    }

    public void onEvent(final InvitationListEvent event) {
        // Same endpoint and arguments as the history handler below; the two differ only in which
        // done event they post.
        inviteAPI.listInvitations(event.getPage(), event.getCount(), new BaseCallback<InvitationList>(InvitationListDoneEvent.class) {
            @Override
            public void handleValidData(InvitationList data) {
                eventBus.post(new InvitationListDoneEvent(data));
            }
        });
    }

    public void onEvent(final InvitationHistoryEvent event) {
        inviteAPI.listInvitations(event.getPage(), event.getCount(), new BaseCallback<InvitationList>(InvitationHistoryDoneEvent.class) {
            @Override
            public void handleValidData(InvitationList data) {
                eventBus.post(new InvitationHistoryDoneEvent(data));
            }
        });
    }

    public void onEvent(final GenInvitationEvent event) {
        inviteAPI.generateInvitation(event.getInviteUserName(), new BaseCallback<Invitation>(GenInvitationDoneEvent.class) {
            @Override
            public void handleValidData(Invitation data) {
                eventBus.post(new GenInvitationDoneEvent(data));
            }
        });
    }

    public void onEvent(final UpdatePwdEvent event) {
        // Old and new passwords are forwarded as they are, and the result is posted unchanged.
        userAPI.updatePassword(event.oldPwd, event.newPwd, new BaseCallback<BooleanResult>(UpdatePwdDoneEvent.class) {
            @Override
            public void handleValidData(BooleanResult data) {
                eventBus.post(new UpdatePwdDoneEvent(data));
            }
        });
    }

    public void onEvent(final ResetPwdEvent event) {
        // Phone, verification code and new password go to the reset endpoint; the result is posted
        // unchanged.
        userAPI.resetPassword(event.phone, event.verifycode, event.pwd, new BaseCallback<BooleanResult>(ResetPwdDoneEvent.class) {
            @Override
            public void handleValidData(BooleanResult data) {
                eventBus.post(new ResetPwdDoneEvent(data));
            }
        });
    }

    public void onEvent(final GetSettingsEvent event) {
        // The fetched settings are posted unchanged, and nothing is cached here.
        settingsAPI.fetchSettings(new BaseCallback<Settings>(GetSettingsDoneEvent.class) {
            @Override
            public void handleValidData(Settings data) {
                eventBus.post(new GetSettingsDoneEvent(data));
            }
        });
    }

    public void onEvent(final UpdateSettingsEvent event) {
        // The server's returned settings, not the ones sent, are what the done event carries.
        settingsAPI.updateSettings(event.getSettings(), new BaseCallback<Settings>(UpdateSettingsDoneEvent.class) {
            @Override
            public void handleValidData(Settings data) {
                eventBus.post(new UpdateSettingsDoneEvent(data));
            }
        });
    }

    public ValidableArrayList<User> searchUsers(String prompt) {
        // A null prompt throws NullPointerException; the result comes straight back from the API
        // call rather than through the bus.
        checkNotNull(prompt);
        return userAPI.getPromptUsers(prompt);
    }

    public void searchUserPrompts(String prompt, int page, int count, Callback<UserPromptListWrapper> callback) {
        checkNotNull(prompt);
        // The result goes to the caller's Retrofit callback, not to the event bus.
        userAPI.getUserAtPrompt(prompt, page, count, callback);
    }

    public void onEvent(final ReportUserEvent event) {
        // Any null among the event, uid or reason throws NullPointerException before the report is
        // sent.
        checkNotNull(event);
        checkNotNull(event.uid);
        checkNotNull(event.reason);
        userAPI.reportUser(event.uid, event.reason, new BaseCallback<BooleanResult>(ReportUserDoneEvent.class) {
            @Override
            public void handleValidData(BooleanResult data) {
                eventBus.post(new ReportUserDoneEvent(true, data));
            }
        });
    }

    public void onEvent(final SubTagsEvent event) {
        checkNotNull(event);
        checkNotNull(event.getTags());
        userAPI.subscribeTags(event.getTags(), new BaseCallback<ValidableArrayList<String>>(SubTagsDoneEvent.class) {
            @Override
            public void handleValidData(ValidableArrayList<String> data) {
                if (PrefUtils.getBoolean2("key_should_guide_create_young", true)) {
                    PrefUtils.putBoolean("key_should_guide_create_young", true);
                }
                // Both lists are emptied while online, so the next page-1 request for either list
                // goes back to the server and picks up the new subscriptions.
                refreshTagCache(subscribedTagCache, "subed_tags_obj");
                refreshTagCache(createdTagCache, "subed_create_tags_obj");
                // One status-change event is posted for each requested tag, before the single done
                // event.
                for (String tag : event.getTags()) {
                    eventBus.post(new StatusTagSubscribeStatusChangeEvent(tag, event.getCreated_by(), event.getFrom()));
                }
                eventBus.post(new SubTagsDoneEvent(data, event.getFrom(), event.getCreated_by()));
            }
        });
    }

    public void onEvent(final UnSubTagEvent event) {
        checkNotNull(event);
        checkNotNull(event.getTag());
        userAPI.unsubscribeTag(event.getTag(), new BaseCallback<BooleanResult>(UnSubTagDoneEvent.class) {
            @Override
            public void handleValidData(BooleanResult data) {
                // Removes the tag from whichever list holds it, searching the created list first.
                removeTagFromCache(event.getTag());
                // A null creator is passed here, whereas the subscribe handler passes the event's
                // creator.
                eventBus.post(new StatusTagSubscribeStatusChangeEvent(event.getTag(), null, event.getFrom()));
                eventBus.post(new UnSubTagDoneEvent(true, data, event.getTag(), event.getFrom()));
            }
        });
    }

    public void onEvent(final HasSubTagEvent event) {
        checkNotNull(event);
        checkNotNull(event.getmTag());
        userAPI.hasSubTag(event.getmTag(), new BaseCallback<BooleanResult>(HasSubTagDoneEvent.class) {
            @Override
            public void handleValidData(BooleanResult data) {
                // The server's answer is posted unchanged; the lists are not consulted.
                eventBus.post(new HasSubTagDoneEvent(data));
            }
        });
    }

    public Observable<ValidableArrayList<UserTagRelations>> getTagRelations() {
        // Rx access to the initial status tags; neither list is read or changed.
        return userAPI.getInitStatusTags();
    }

    public void onEvent(final GetSubTagsEvent event) {
        checkNotNull(event);
        // Pages start at 1, and page and count must both be positive or IllegalArgumentException
        // is thrown.
        checkArgument(event.getPage() > 0);
        checkArgument(event.getCount() > 0);

        // A first-page request empties the list while online, so the first page always comes from
        // the server when it can.
        if (event.getPage() == 1) {
            refreshTagCache(subscribedTagCache, "subed_tags_obj");
        }
        // Goes to the server when online and either forced or when the list doesn't reach the end
        // of this page. With count 10 and page 2, 20 entries are needed, so a list of 15 triggers
        // a request; offline the list is always used.
        if (NetUtils.isNetworkAvailable(context) && (event.isForceRefresh() || subscribedTagCache.size() < event.getPage() * event.getCount())) {       // Load from Server
            userAPI.getSubscribedTags(event.getPage(), event.getCount(), new BaseCallback<SubscribedStatusTags>(GetSubTagsDoneEvent.class) {
                @Override
                public void handleValidData(SubscribedStatusTags data) {
                    // The server page is merged at offset (page - 1) * count, so page 3 with count
                    // 10 starts at position 20.
                    mergeTagsIntoCache(subscribedTagCache, data, "subed_tags_obj", (event.getPage() - 1) * event.getCount());
                    subscribedTagTotal = data.getTotal_number();
                    eventBus.post(new GetSubTagsDoneEvent(data, event.getReceiver()));
                }
            });
        } else {                                // Load from cache
            ValidableArrayList<UserTagRelations> data = new ValidableArrayList<>();
            synchronized (subscribedTagCache) {
                // Serves indices from (page - 1) * count up to min(size, page * count). With 25
                // entries and count 10, page 3 gives indices 20 to 24, and page 4 starts at 30,
                // past 25, so it comes back empty. The lock keeps the list from changing while it
                // is sliced.
                int toIndex = subscribedTagCache.size() < event.getPage() * event.getCount() ? subscribedTagCache.size() : event.getPage() * event.getCount();
                for (int i = (event.getPage() - 1) * event.getCount(); i < toIndex; i++) {
                    data.add(subscribedTagCache.get(i));
                }
            }
            SubscribedStatusTags statusTags = new SubscribedStatusTags(data);
            // The paging fields are built here: before is page - 1 and next is always page + 1,
            // even on the last page, and the total comes from the last server response.
            statusTags.setBefore(event.getPage() - 1);
            statusTags.setCurrent(event.getPage());
            statusTags.setNext(event.getPage() + 1);
            statusTags.setTotal_number(subscribedTagTotal);
            eventBus.post(new GetSubTagsDoneEvent(statusTags, event.getReceiver()));
        }
    }

    /**
     * Does the same as the subscribed-tag handler but for the created list, its key and its total,
     * with the same checks, page-1 clearing, server condition and slicing.
     */
    @DebugLog
    public void onEvent(final GetSubCreateTagsEvent event) {
        Timber.i("SubscribedStatusTags: " + this.toString());
        checkNotNull(event);
        checkArgument(event.getPage() > 0);
        checkArgument(event.getCount() > 0);

        if (event.getPage() == 1) {
            refreshTagCache(createdTagCache, "subed_create_tags_obj");
        }

        if (NetUtils.isNetworkAvailable(context) && (event.isForceRefresh() || createdTagCache.size() < event.getPage() * event.getCount())) {       // Load from Server
            userAPI.getSubCreateTags(event.getPage(), event.getCount(), new BaseCallback<SubscribedStatusTags>(GetSubCreateTagsDoneEvent.class) {
                @Override
                public void handleValidData(SubscribedStatusTags data) {
                    Timber.i("SubscribedStatusTags: " + data);
                    // Offset works as for subscribed tags: page 2 with count 15 merges starting at
                    // position 15.
                    mergeTagsIntoCache(createdTagCache, data, "subed_create_tags_obj", (event.getPage() - 1) * event.getCount());
                    createdTagTotal = data.getTotal_number();
                    eventBus.post(new GetSubCreateTagsDoneEvent(data, event.getReceiver()));
                }
            });
        } else {                                                                                                    // Load from cache
            ValidableArrayList<UserTagRelations> data = new ValidableArrayList<>();
            synchronized (createdTagCache) {
                // Same slice rule: 12 entries, page 2, count 10 yields indices 10 and 11.
                int toIndex = createdTagCache.size() < event.getPage() * event.getCount() ? createdTagCache.size() : event.getPage() * event.getCount();
                for (int i = (event.getPage() - 1) * event.getCount(); i < toIndex; i++) {
                    data.add(createdTagCache.get(i));
                }
            }

            SubscribedStatusTags statusTags = new SubscribedStatusTags(data);
            statusTags.setBefore(event.getPage() - 1);
            statusTags.setCurrent(event.getPage());
            statusTags.setNext(event.getPage() + 1);
            statusTags.setTotal_number(createdTagTotal);
            eventBus.post(new GetSubCreateTagsDoneEvent(statusTags, event.getReceiver()));
        }
    }

    public void onEvent(final StickTagEvent event) {
        checkNotNull(event);
        checkNotNull(event.getTag());

        // Only the server call and the done event happen here; the lists are reordered separately
        // through UpdateStatusTagCacheEvent.
        userAPI.stickTag(event.getTag(), new BaseCallback<BooleanResult>(StickTagDoneEvent.class) {
            @Override
            public void handleValidData(BooleanResult data) {
                eventBus.post(new StickTagDoneEvent(true, data, event.getTag()));
            }
        });
    }

    public void onEvent(final UpdateStatusTagCacheEvent event) {
        checkNotNull(event.getTag());

        // Any type other than 1 or 2 is ignored, and nothing is saved.
        switch (event.getType()) {
            case 1: // subscribed tags
                refreshTagPosition(subscribedTagCache, event.getTag(), "subed_tags_obj");
                break;
            case 2: // created tags
                refreshTagPosition(createdTagCache, event.getTag(), "subed_create_tags_obj");
                break;
        }
    }

    /**
     * indexOf and remove both match by equals, so removing the entry and inserting at the same
     * index keeps the order but swaps the stored element for the passed instance, which carries
     * its newer fields. The list is saved even when the tag was not found.
     */
    private void refreshTagPosition(List<UserTagRelations> subTags, UserTagRelations tag, String prefKey) {
        int index = subTags.indexOf(tag);
        if (index >= 0 && index < subTags.size()) {
            subTags.remove(tag);
            subTags.add(index, tag);
        }
        saveTagCache(subTags, prefKey);
    }

    /**
     * Inserts each non-null server entry at position and moves position forward; an equal entry
     * already in the list is removed first, so it moves instead of appearing twice. With [A,B,C]
     * and the page [B,D] at 0, B gives [B,A,C] and D gives [B,D,A,C]. A position past the end
     * appends.
     */
    private void mergeTagsIntoCache(List<UserTagRelations> tags, SubscribedStatusTags subTags, String key, int position) {
        if (subTags != null && subTags.getSubscribedStatusTags() != null && subTags.getSubscribedStatusTags().size() != 0) {
            for (UserTagRelations tag : subTags.getSubscribedStatusTags()) {
                if (tag == null) continue;
                // The size check comes before the duplicate removal, so at 30 entries even tags
                // already in the list are not moved.
                if (tags.size() >= MAX_CACHED_TAGS) {
                    break;
                }
                if (tags.contains(tag)) {
                    tags.remove(tag);
                }
                if (position >= 0 && position <= tags.size()) {
                    tags.add(position, tag);
                } else {
                    tags.add(tag);
                }
                position++;
            }
            // Saved only when the response held a non-empty list; an empty page leaves both the
            // list and preferences unchanged.
            saveTagCache(tags, key);
        }
    }

    /**
     * Each relation becomes one JSON string, and the whole list replaces the previous value under
     * the key; the constructor reads this format back.
     */
    private void saveTagCache(List<UserTagRelations> tagRelations, String key) {
        List<String> list = new ArrayList<>();
        for (UserTagRelations relations : tagRelations) {
            list.add(gson.toJson(relations));
        }
        PrefUtils.putStringList(key, list);
    }

    /**
     * Removes the first entry whose tag content equals the given content, checking the created
     * list first and the subscribed list only if nothing was found there. Only the list that
     * changed is saved again, and null or empty content does nothing.
     */
    final void removeTagFromCache(String content) {
        if (!Strings.isNullOrEmpty(content)) {
            boolean found = false;
            synchronized (createdTagCache) {
                Iterator<UserTagRelations> iter = createdTagCache.iterator();
                while (iter.hasNext()) {
                    UserTagRelations relations = iter.next();
                    if (relations.getTag().getContent().equals(content)) {
                        found = true;
                        iter.remove();
                        break;
                    }
                }
            }
            if (found) {
                saveTagCache(createdTagCache, "subed_create_tags_obj");
            } else {
                synchronized (subscribedTagCache) {
                    Iterator<UserTagRelations> iter = subscribedTagCache.iterator();
                    while (iter.hasNext()) {
                        UserTagRelations relations = iter.next();
                        if (relations.getTag().getContent().equals(content)) {
                            found = true;
                            iter.remove();
                            break;
                        }
                    }
                }
                if (found) {
                    saveTagCache(subscribedTagCache, "subed_tags_obj");
                }
            }
        }
    }

    public Observable<ValidableArrayList<User>> searchUsersObservable(String prompt) {
        // The prompt is passed unchanged to the Rx user-info lookup.
        return userAPI.getUserInfoRx(prompt);
    }

    public Observable<SubscribedStatusTags> getSubscribedTags(long uid, int count, int page) {
        // Rx list of another user's subscribed tags; note the argument order is count, then page,
        // and the result is never cached here.
        return userAPI.getUsersSubTags(uid, count, page);
    }

    public Observable<SubscribedStatusTags> getCreatedTags(long uid, int count, int page) {
        // Same as above for the user's created tags, also uncached.
        return userAPI.getUsersSubCreateTags(uid, count, page);
    }

    public List<String> getUserTags() {
        // Returns the content strings that the tag handlers and the current-user handler store.
        return PrefUtils.getStringList("user_tags");
    }

    /**
     * Merges into the stored list without duplicates, so a stored [a, b] plus [b, c] gives [a, b,
     * c]; null or empty input writes nothing.
     */
    private void saveUserTags(List<String> tags) {
        if (tags != null && tags.size() != 0) {
            List<String> list = PrefUtils.getStringList("user_tags");
            for (String tag : tags) {
                if (!list.contains(tag)) {
                    list.add(tag);
                }
            }
            PrefUtils.putStringList("user_tags", list);
        }
    }

    /**
     * Removes only the first match and writes the list back only when something was actually
     * removed.
     */
    final void removeUserTag(String tag) {
        if (!Strings.isNullOrEmpty(tag)) {
            List<String> list = PrefUtils.getStringList("user_tags");
            if (list != null) {
                if (list.remove(tag)) {
                    PrefUtils.putStringList("user_tags", list);
                }
            }
        }
    }
}
