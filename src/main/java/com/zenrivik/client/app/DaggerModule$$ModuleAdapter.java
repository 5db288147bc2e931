/*
 * Registers every provider method of DaggerModule with a Dagger 1 object graph and declares which
 * classes that graph may inject. getBindings creates one adapter per provided key and adds it to
 * the BindingsGroup under its key string, and every adapter holds the same module instance. When
 * the graph links, each adapter's attach asks the Linker for the bindings of its method's
 * parameters, getDependencies reports them for graph checks, and get calls the module method with
 * their current values. Every sdk.net interface except BDLocationInterface is built from the
 * RestAdapter binding, which is built from Gson. Most net service classes draw on Context, Gson,
 * EventBus and DaoSession, so a single request can build a chain of other objects first.
 */
package com.zenrivik.client.app;

import android.content.Context;
import android.content.res.Resources;

import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.path.android.jobqueue.JobManager;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.controller.UMSocialService;
import com.zenrivik.client.model.DaoMaster;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.net.BDLocationService;
import com.zenrivik.client.net.FriendshipService;
import com.zenrivik.client.net.LbsService;
import com.zenrivik.client.net.LoadTokenService;
import com.zenrivik.client.net.MeetService;
import com.zenrivik.client.net.MessageService;
import com.zenrivik.client.net.MultiMediaService;
import com.zenrivik.client.net.OAuthService;
import com.zenrivik.client.net.PublicService;
import com.zenrivik.client.net.SearchService;
import com.zenrivik.client.net.StatusService;
import com.zenrivik.client.net.SuggestionService;
import com.zenrivik.client.net.TimelineService;
import com.zenrivik.client.net.TopicService;
import com.zenrivik.client.net.UserService;
import com.zenrivik.client.sdk.net.BDLocationInterface;
import com.zenrivik.client.sdk.net.FavoriteInterface;
import com.zenrivik.client.sdk.net.FriendshipInterface;
import com.zenrivik.client.sdk.net.InviteInterface;
import com.zenrivik.client.sdk.net.LBSInterface;
import com.zenrivik.client.sdk.net.MeetInterface;
import com.zenrivik.client.sdk.net.MessageInterface;
import com.zenrivik.client.sdk.net.MultiMediaInterface;
import com.zenrivik.client.sdk.net.OAuthInterface;
import com.zenrivik.client.sdk.net.PublicInterface;
import com.zenrivik.client.sdk.net.SearchInterface;
import com.zenrivik.client.sdk.net.SettingsInterface;
import com.zenrivik.client.sdk.net.StatusInterface;
import com.zenrivik.client.sdk.net.SuggestionInterface;
import com.zenrivik.client.sdk.net.TagsInterface;
import com.zenrivik.client.sdk.net.TimeLineInterface;
import com.zenrivik.client.sdk.net.TopicInterface;
import com.zenrivik.client.sdk.net.UnreadInterface;
import com.zenrivik.client.sdk.net.UserInterface;
import com.zenrivik.client.utils.FeedCardUtils;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Dagger 1 finds this adapter by appending $$ModuleAdapter to DaggerModule's name, so this class's
 * name and package must stay paired with DaggerModule's. The type argument ties getBindings to
 * that module class.
 */
public final class DaggerModule$$ModuleAdapter
    extends ModuleAdapter<DaggerModule>
{
    private static final Class<?>[] STATIC_INJECTIONS = new Class[] {
        FeedCardUtils.class
    };
  private static final String[] INJECTS = new String[] {
        "members/com.zenrivik.client.app.ZenriVikApp", "members/com.zenrivik.client.activity.StartActivity", "members/com.zenrivik.client.activity.login.LoginActivity", "members/com.zenrivik.client.activity.main.MainActivity", "members/com.zenrivik.client.activity.verifycode.VerifyCodeActivity", "members/com.zenrivik.client.activity.register.RegisterActivity", "members/com.zenrivik.client.activity.imageslider.ImageSliderActivity", "members/com.zenrivik.client.activity.send.WriteWeiboActivity", "members/com.zenrivik.client.activity.friends.FriendListActivity", "members/com.zenrivik.client.activity.chat.ChattingActivity", "members/com.zenrivik.client.activity.chat.ChatSettingActivity", "members/com.zenrivik.client.activity.message.MessageActivity", "members/com.zenrivik.client.activity.userhome.UserHomeActivity", "members/com.zenrivik.client.activity.discover.NearByActivity", "members/com.zenrivik.client.activity.discover.NearByActivityNew", "members/com.zenrivik.client.activity.discover.MeetYouActivity", "members/com.zenrivik.client.activity.search.SearchPersonFragment", "members/com.zenrivik.client.activity.wander.HotFeedsActivity", "members/com.zenrivik.client.activity.send.RepostWeiboActivity", "members/com.zenrivik.client.activity.send.CommentWeiboActivity", "members/com.zenrivik.client.activity.discover.MeetedActivity1", "members/com.zenrivik.client.activity.userhome.UserHomeEditActivity", "members/com.zenrivik.client.activity.timeline.feeddetail.FeedDetailActivity", "members/com.zenrivik.client.activity.invite.InviteActivity", "members/com.zenrivik.client.activity.discover.MeetYouActivityNew", "members/com.zenrivik.client.activity.timeline.usertimeline.UserTimeLineActivity", "members/com.zenrivik.client.activity.imagepicker.CustomGalleryActivity", "members/com.zenrivik.client.activity.login.AskIfCompleteRegisterActivity", "members/com.zenrivik.client.activity.setting.SettingActivity", "members/com.zenrivik.client.activity.setting.about.AboutActivity", "members/com.zenrivik.client.activity.feedback.umeng.ConversationActivity", "members/com.zenrivik.client.activity.setting.account.ChangePwdActivity", "members/com.zenrivik.client.activity.setting.notifysetting.FeedMsgNotifySettingActivity", "members/com.zenrivik.client.app.MeetByTagActivity", "members/com.zenrivik.client.app.StrangerChatActivity", "members/com.zenrivik.client.app.StrangerMsgSettingActivity", "members/com.zenrivik.client.activity.login.FindPwdActivity", "members/com.zenrivik.client.activity.discover.mestrymeet.MysteryMeetActivity", "members/com.zenrivik.client.activity.discover.mestrymeet.MeetChattingActivity", "members/com.zenrivik.client.activity.imageslider.LongImageActivity", "members/com.zenrivik.client.activity.guide.StartGuideActivity", "members/com.zenrivik.client.activity.topic.TopicDetailActivity", "members/com.zenrivik.client.activity.register.RegisterSuccessActivity", "members/com.zenrivik.client.activity.register.RegisterPushReCheckSucessActivity", "members/com.zenrivik.client.activity.register.AccountApprovalActivity", "members/com.zenrivik.client.activity.invite.QRInviteActivity", "members/com.zenrivik.client.activity.timeline.ReportFeedActivity", "members/com.zenrivik.client.activity.timeline.ReportUserActivity", "members/com.zenrivik.client.activity.setting.account.AccountSettingActivity", "members/com.zenrivik.client.activity.search.SearchActivity", "members/com.zenrivik.client.activity.send.WriteWeiboTagActivity", "members/com.zenrivik.client.activity.discover.young.YoungMainPageActivity", "members/com.zenrivik.client.activity.topic.StatusTagDetailActivity", "members/com.zenrivik.client.activity.topic.StatusTagDescriptionActivity", "members/com.zenrivik.client.activity.userhome.UserYoungTagActivity", "members/com.zenrivik.client.activity.guide.YouNeedLoginActivity", "members/com.zenrivik.client.activity.UriLauncherActivity", "members/com.zenrivik.client.activity.setting.sharesetting.ShareSettingActivity", "members/com.zenrivik.client.activity.imageslider.ImageVerticalSliderActivity", "members/com.zenrivik.client.activity.topic.YoungSubscribersActivity", "members/com.zenrivik.client.activity.verifycode.InputCodeFragment", "members/com.zenrivik.client.activity.verifycode.ConfirmCodeFragment", "members/com.zenrivik.client.activity.timeline.TimeLineFragment", "members/com.zenrivik.client.activity.timeline.TimeLineFragmentNew", "members/com.zenrivik.client.activity.register.Register1Fragment", "members/com.zenrivik.client.activity.register.Register2Fragment", "members/com.zenrivik.client.activity.register.Register3Fragment", "members/com.zenrivik.client.activity.register.Register4Fragment", "members/com.zenrivik.client.activity.chat.ChatFragment", "members/com.zenrivik.client.activity.friends.FriendListFragment", "members/com.zenrivik.client.activity.mine.MineFragment", "members/com.zenrivik.client.activity.message.MessageFragment", "members/com.zenrivik.client.activity.discover.DiscoverFragmentNew", "members/com.zenrivik.client.activity.discover.DiscoverFragment", "members/com.zenrivik.client.activity.wander.HotFeedsTimeLineFragment", "members/com.zenrivik.client.activity.invite.InviteGenerateFragment", "members/com.zenrivik.client.activity.invite.InviteHistoryFragment", "members/com.zenrivik.client.activity.discover.MeetFindFragment", "members/com.zenrivik.client.activity.discover.MeetResultFragment", "members/com.zenrivik.client.activity.setting.SettingFragment", "members/com.zenrivik.client.activity.setting.about.AboutFragment", "members/com.zenrivik.client.activity.login.FindPwdFragment", "members/com.zenrivik.client.activity.discover.mestrymeet.MysteryMeetDescFragment", "members/com.zenrivik.client.activity.discover.mestrymeet.MysteryMeetStartFragment", "members/com.zenrivik.client.activity.main.NotAvailableFragment", "members/com.zenrivik.client.activity.main.CheckFailedFragment", "members/com.zenrivik.client.activity.discover.NearByUserFragment", "members/com.zenrivik.client.activity.search.SearchStatusesFragment", "members/com.zenrivik.client.activity.search.SearchTagFragment", "members/com.zenrivik.client.activity.timeline.YoungFragment", "members/com.zenrivik.client.activity.timeline.YoungTagFragment", "members/com.zenrivik.client.activity.discover.young.YoungMainPageFragment", "members/com.zenrivik.client.activity.discover.young.CreateYoungActivity", "members/com.zenrivik.client.activity.timeline.MyCreateYoungTagFragment", "members/com.zenrivik.client.activity.discover.DiscoverFragmentV3", "members/com.zenrivik.client.activity.topic.EditYoungDescFragment", "members/com.zenrivik.client.activity.topic.YoungSubscribersFragment", "members/com.zenrivik.client.activity.guide.YouNeedLoginFragment", "members/com.zenrivik.client.sdk.OAuthAPI", "members/com.zenrivik.client.sdk.UserAPI", "members/com.zenrivik.client.sdk.BaseAPI", "members/com.zenrivik.client.sdk.MessageAPI", "members/com.zenrivik.client.sdk.StatusAPI", "members/com.zenrivik.client.sdk.TimelineAPI", "members/com.zenrivik.client.sdk.FriendshipAPI", "members/com.zenrivik.client.sdk.LBSAPI", "members/com.zenrivik.client.sdk.MMediaAPI", "members/com.zenrivik.client.sdk.InviteAPI", "members/com.zenrivik.client.sdk.UnReadAPI", "members/com.zenrivik.client.sdk.SearchAPI", "members/com.zenrivik.client.sdk.SettingsAPI", "members/com.zenrivik.client.sdk.TagsAPI", "members/com.zenrivik.client.sdk.BDLocationAPI", "members/com.zenrivik.client.sdk.SuggestionAPI", "members/com.zenrivik.client.sdk.PublicAPI", "members/com.zenrivik.client.sdk.MeetAPI", "members/com.zenrivik.client.sdk.TopicAPI", "members/com.zenrivik.client.utils.gson.CustomizedTypeAdapterFactory", "members/com.zenrivik.client.utils.receiver.XGRemoteReceiver", "members/com.zenrivik.client.utils.receiver.XGLocalReceiver", "members/com.zenrivik.client.activity.setting.notifysetting.SettingsAdapter", "members/com.zenrivik.client.activity.message.MessageAdapter", "members/com.zenrivik.client.activity.invite.InviteHistoryAdapter", "members/com.zenrivik.client.activity.chat.adapter.ChatsAdapter", "members/com.zenrivik.client.activity.chat.adapter.ChattingAdapter", "members/com.zenrivik.client.activity.discover.mestrymeet.MeetChattingAdapter", "members/com.zenrivik.client.activity.setting.sharesetting.ShareSettingsAdapter", "members/com.zenrivik.client.activity.service.CheckMeetResultService", "members/com.zenrivik.client.model.timeline.FeedDao", "members/com.zenrivik.client.activity.userhome.TagHelper", "members/com.zenrivik.client.activity.send.StatusTagHelper", "members/com.zenrivik.client.view.GifImageSliderView", "members/com.zenrivik.client.view.LongGifNormalSliderView", "members/com.zenrivik.client.utils.imageutility.GifTouchImageViewLoader", "members/com.zenrivik.client.activity.send.StatusTagAutoCompleteAdapter", "members/com.zenrivik.client.activity.friends.cards.StickyCardArrayAdapter", "members/com.zenrivik.client.activity.chat.adapter.ChatsAdapter", "members/com.zenrivik.client.activity.send.StatusTagAutoCompleteAdapter", "members/com.zenrivik.client.utils.jobs.PostFeedJob"
    };
  /**
   * Empty, so no other module's bindings are pulled in. Every key requested in the attach methods
   * below is contributed by getBindings in this class, which is what lets the module be declared
   * complete with nothing included.
   */
  private static final Class<?>[] INCLUDES = new Class[0];
  
  /**
   * Takes no arguments; the module instance itself arrives later through getBindings, so this
   * adapter holds only the module's static description.
   */
  public DaggerModule$$ModuleAdapter()
  {
    // overrides is false, so these bindings may not replace same-key bindings from other modules.
    // complete is true, so a dependency with no binding is treated as an error rather than left
    // for another module. library is true, so bindings that no class in INJECTS uses are not
    // reported as unused.
    super(DaggerModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true/*complete*/, true/*library*/);
  }
  
  
  /**
   * Called by the graph to collect this module's providers. Each adapter wraps the one module
   * passed in, so every provider method runs on that instance. Contribution order does not matter,
   * because adapters find each other by key only later, during attach: JobManager is contributed
   * first although it needs Context, which is contributed near the end.
   */
  @Override
  public void getBindings(BindingsGroup map, DaggerModule module)
  {
    // Lookup compares key strings exactly. A plain type's key is its fully qualified class name,
    // and a misspelled key here would leave injection sites for that type without a binding.
    map.contributeProvidesBinding("com.path.android.jobqueue.JobManager",
    	new ProvideJobManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.baidu.location.LocationClient",
    	new ProvideBDLocationClientProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.sdk.net.BDLocationInterface",
    	new ProvideBDLocationInterfaceProvidesAdapter(module));
    // A qualified key puts the @Named annotation and its value before the type. This String,
    // basicAuth and ipaddr are therefore three separate keys, and an unqualified String injection
    // matches none of them.
    map.contributeProvidesBinding("@javax.inject.Named(value=baidu-geo-key)/java.lang.String",
    	new ProvideBDGeoKeyProvidesAdapter(module));
    // The net service bindings start here. Their adapters request Context, Gson, EventBus and
    // DaoSession, and BDLocationService also requests LocationClient, so they can only be built
    // once those bindings have been linked.
    map.contributeProvidesBinding("com.zenrivik.client.net.UserService",
    	new ProvideUserServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.net.BDLocationService",
    	new ProvideBDLocationServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.net.MultiMediaService",
    	new ProvideMultiMediaServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.net.PublicService",
    	new ProvidePublicServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.net.LbsService",
    	new ProvideLbsServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.net.MeetService",
    	new ProvideMeetServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.net.TopicService",
    	new ProvideTopicServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.net.OAuthService",
    	new ProvideOAuthServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.net.FriendshipService",
    	new ProvideFriendshipServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.net.MessageService",
    	new ProvideMessageServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.net.SuggestionService",
    	new ProvideSuggestionServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.net.SearchService",
    	new ProvideSearchServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.net.TimelineService",
    	new ProvideTimelineServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.net.LoadTokenService",
    	new ProvideLoadTokenServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.net.StatusService",
    	new ProvideStatusServiceProvidesAdapter(module));
    // The sdk.net interface bindings start here. Each of these adapters obtains its instance from
    // the RestAdapter binding, so they all depend on the same RestAdapter.
    map.contributeProvidesBinding("com.zenrivik.client.sdk.net.SuggestionInterface",
    	new ProvideSuggestionInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.sdk.net.FriendshipInterface",
    	new ProvideFriendshipInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.sdk.net.OAuthInterface",
    	new ProvideOAuthInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.sdk.net.UserInterface",
    	new ProvideUserInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.sdk.net.MessageInterface",
    	new ProvideMessageInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.sdk.net.StatusInterface",
    	new ProvideStatuseInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.sdk.net.TimeLineInterface",
    	new ProvideTimeLineInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.sdk.net.LBSInterface",
    	new ProvideLBSInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.sdk.net.MultiMediaInterface",
    	new ProvideMultiMediaInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.sdk.net.InviteInterface",
    	new ProvideInviteInterfaceProvidesAdapter(module));
    // The adapter and its provider method use the word Remind, but lookup uses only the key
    // string, so this adapter is what any injection of UnreadInterface receives.
    map.contributeProvidesBinding("com.zenrivik.client.sdk.net.UnreadInterface",
    	new ProvideRemindInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.sdk.net.SearchInterface",
    	new ProvideSearchInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.sdk.net.SettingsInterface",
    	new ProvideSettingsInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.sdk.net.TagsInterface",
    	new ProvideTagsInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.sdk.net.MeetInterface",
    	new ProvideMeetInterfaceProvidesAdapter(module));
    // The Privide adapter names never enter lookup. The keys name FavoriteInterface,
    // PublicInterface and TopicInterface, and those are the types injection sites must ask for.
    map.contributeProvidesBinding("com.zenrivik.client.sdk.net.FavoriteInterface",
    	new PrivideFavoriteInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.sdk.net.PublicInterface",
    	new PrividePublicInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenrivik.client.sdk.net.TopicInterface",
    	new PrivideTopicInterfaceProvidesAdapter(module));
    // Second @Named String key. Its value, basicAuth, must be spelled the same way at every
    // injection site.
    map.contributeProvidesBinding("@javax.inject.Named(value=basicAuth)/java.lang.String",
    	new ProvideBasicAuthStringProvidesAdapter(module));
    // RestAdapter is requested by every sdk.net interface adapter except BDLocationInterface's.
    // Because its binding is a singleton, all of those interfaces receive the same RestAdapter.
    map.contributeProvidesBinding("retrofit.RestAdapter",
    	new ProvideRestAdapterProvidesAdapter(module));
    // DaoMaster is requested only by the DaoSession adapter among the bindings in this class.
    map.contributeProvidesBinding("com.zenrivik.client.model.DaoMaster",
    	new ProvideDaoMasterProvidesAdapter(module));
    // DaoSession is requested by every net service adapter, so all of those services share one
    // DaoSession.
    map.contributeProvidesBinding("com.zenrivik.client.model.DaoSession",
    	new ProvideDaoSessionProvidesAdapter(module));
    // Gson is needed both by RestAdapter and directly by each net service adapter, and both paths
    // receive the same singleton instance.
    map.contributeProvidesBinding("com.google.gson.Gson",
    	new ProvideGsonProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.res.Resources",
    	new ProvideResourcesProvidesAdapter(module));
    map.contributeProvidesBinding("de.greenrobot.event.EventBus",
    	new ProvideBusProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.picasso.Picasso",
    	new ProvidePicassoProvidesAdapter(module));
    // OkHttpDownloader has its own key, so Picasso and any class that injects the downloader
    // directly get the same instance.
    map.contributeProvidesBinding("com.squareup.picasso.OkHttpDownloader",
    	new ProvideOkHttpDownloaderProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=ipaddr)/java.lang.String",
    	new ProvideIpAddrProvidesAdapter(module));
    // Context is the most requested key in this module: OkHttpDownloader, Picasso, JobManager and
    // every net service adapter ask for it.
    map.contributeProvidesBinding("android.content.Context",
    	new ProvideApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.umeng.socialize.controller.UMSocialService",
    	new ProvideUMSocialServiceProvidesAdapter(module));
    // ZenriVikApp is both provided here and listed in INJECTS for members injection. The Resources
    // binding is derived from it.
    map.contributeProvidesBinding("com.zenrivik.client.app.ZenriVikApp",
    	new ProvideAppProvidesAdapter(module));
  }
  
  
  /**
   * Provides ZenriVikApp with no dependencies, so it needs no attach or getDependencies overrides.
   */
  public static final class ProvideAppProvidesAdapter extends ProvidesBinding<ZenriVikApp>
    implements Provider<ZenriVikApp>
  {
    /**
     * The DaggerModule object passed to getBindings. Provider methods are instance methods on it,
     * so the adapter cannot produce anything without this reference.
     */
    private final DaggerModule module;
    
    public ProvideAppProvidesAdapter(DaggerModule module)
    {
      // Arguments: the key this adapter serves; true, which marks the binding as a singleton so
      // the linker keeps the first result; and the module class and method name, which Dagger uses
      // to describe the binding in error messages. Every adapter in this class passes true here.
      super("com.zenrivik.client.app.ZenriVikApp", true, "com.zenrivik.client.app.DaggerModule", "provideApp");
      this.module = module;
      // Marks this one binding as a library binding, matching the module-wide flag, so it is not
      // reported if nothing in INJECTS depends on it.
      setLibrary(true);
    }
    
    @Override
    public ZenriVikApp get()
    {
      // Because the binding is a singleton, this runs on the first request only, and later
      // requests for ZenriVikApp receive the cached object.
      return module.provideApp();
    }
  }

  /**
   * Has no dependencies, so it keeps ProvidesBinding's default attach and getDependencies, which
   * request and report nothing.
   */
  public static final class ProvideUMSocialServiceProvidesAdapter extends ProvidesBinding<UMSocialService>
    implements Provider<UMSocialService>
  {
    private final DaggerModule module;
    
    public ProvideUMSocialServiceProvidesAdapter(DaggerModule module)
    {
      // Key is the UMSocialService class name itself, with no qualifier.
      super("com.umeng.socialize.controller.UMSocialService", true, "com.zenrivik.client.app.DaggerModule", "provideUMSocialService");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public UMSocialService get()
    {
      // The value comes straight from provideUMSocialService; this adapter only calls it and
      // caches nothing itself, leaving caching to the singleton handling.
      return module.provideUMSocialService();
    }
  }

  /**
   * Serves the plain Context key, so every Context injection in the graph, from any activity or
   * fragment in INJECTS, receives what provideApplicationContext returns.
   */
  public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context>
    implements Provider<Context>
  {
    private final DaggerModule module;
    
    public ProvideApplicationContextProvidesAdapter(DaggerModule module)
    {
      // Changing this key, or its binding, would affect OkHttpDownloader, Picasso, JobManager and
      // every net service adapter, since all of them request Context.
      super("android.content.Context", true, "com.zenrivik.client.app.DaggerModule", "provideApplicationContext");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public Context get()
    {
      // Takes no parameters, so Context is the root of the dependency chains in this module:
      // nothing has to be built before it.
      return module.provideApplicationContext();
    }
  }

  public static final class ProvideIpAddrProvidesAdapter extends ProvidesBinding<String>
    implements Provider<String>
  {
    private final DaggerModule module;
    
    public ProvideIpAddrProvidesAdapter(DaggerModule module)
    {
      // Qualified with @Named("ipaddr"). An injection site that omits or misspells the qualifier
      // will not reach this binding.
      super("@javax.inject.Named(value=ipaddr)/java.lang.String", true, "com.zenrivik.client.app.DaggerModule", "provideIpAddr");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public String get()
    {
      // As a singleton the string is read from the module once, so a later change inside the
      // module would not reach classes that already requested this key.
      return module.provideIpAddr();
    }
  }

  /**
   * Downloader for Picasso, built from Context. Its binding is requested by the Picasso adapter
   * and is also available to any class that injects OkHttpDownloader directly.
   */
  public static final class ProvideOkHttpDownloaderProvidesAdapter extends ProvidesBinding<OkHttpDownloader>
    implements Provider<OkHttpDownloader>
  {
    /**
     * Null until attach runs. get dereferences it, so the linker must attach this adapter before
     * any get call.
     */
    private Binding<Context> contextBinding;
    private final DaggerModule module;
    
    public ProvideOkHttpDownloaderProvidesAdapter(DaggerModule module)
    {
      // Singleton key for OkHttpDownloader. The Picasso adapter below depends on this exact
      // string.
      super("com.squareup.picasso.OkHttpDownloader", true, "com.zenrivik.client.app.DaggerModule", "provideOkHttpDownloader");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Asks the linker for the Context binding. DaggerModule.class is passed as the requiring
      // side so a missing binding is reported against this module, and this class's loader is used
      // to resolve the key's class. The cast is unchecked: a key bound to another type would fail
      // only when get passes the value on.
      contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports Context so graph validation sees the OkHttpDownloader to Context edge. Leaving it
      // out would hide a dependency that get still uses from completeness and cycle checks.
      getBindings.add(contextBinding);
    }
    
    @Override
    public OkHttpDownloader get()
    {
      // Reads Context from its binding at call time, which builds Context first if nothing has
      // requested it yet, then passes it to provideOkHttpDownloader.
      return module.provideOkHttpDownloader(contextBinding.get());
    }
  }

  /**
   * Picasso is built from two bindings, Context and OkHttpDownloader. The downloader itself needs
   * Context, so Context appears twice in this chain but is built only once.
   */
  public static final class ProvidePicassoProvidesAdapter extends ProvidesBinding<Picasso>
    implements Provider<Picasso>
  {
    private Binding<Context> contextBinding;
    /**
     * Filled together with contextBinding by attach; both stay null until linking.
     */
    private Binding<OkHttpDownloader> okHttpDownloaderBinding;
    private final DaggerModule module;
    
    public ProvidePicassoProvidesAdapter(DaggerModule module)
    {
      super("com.squareup.picasso.Picasso", true, "com.zenrivik.client.app.DaggerModule", "providePicasso");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", DaggerModule.class, getClass().getClassLoader());
      // Requests this module's OkHttpDownloader key, so Picasso receives the same singleton
      // downloader as any other class that injects OkHttpDownloader.
      okHttpDownloaderBinding = (Binding<OkHttpDownloader>)linker.requestBinding("com.squareup.picasso.OkHttpDownloader", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      getBindings.add(contextBinding);
      // Both edges must be reported. If either were dropped, validation would not notice that
      // Picasso depends on that binding.
      getBindings.add(okHttpDownloaderBinding);
    }
    
    @Override
    public Picasso get()
    {
      // Arguments follow providePicasso's parameter order, Context then OkHttpDownloader. On a
      // first request: Context is built, then provideOkHttpDownloader(context), then
      // providePicasso(context, downloader). A later request returns the cached Picasso without
      // calling any of them.
      return module.providePicasso(contextBinding.get(), okHttpDownloaderBinding.get());
    }
  }

  /**
   * The event bus binding. It has no dependencies of its own, but every net service adapter
   * requests it.
   */
  public static final class ProvideBusProvidesAdapter extends ProvidesBinding<EventBus>
    implements Provider<EventBus>
  {
    private final DaggerModule module;
    
    public ProvideBusProvidesAdapter(DaggerModule module)
    {
      // Key is the EventBus class name with no qualifier, so every plain EventBus injection
      // resolves here.
      super("de.greenrobot.event.EventBus", true, "com.zenrivik.client.app.DaggerModule", "provideBus");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public EventBus get()
    {
      // Built once. Because every net service adapter requests this key, each of those services
      // holds the same EventBus.
      return module.provideBus();
    }
  }

  /**
   * Resources come from the ZenriVikApp binding, not from the Context binding.
   */
  public static final class ProvideResourcesProvidesAdapter extends ProvidesBinding<Resources>
    implements Provider<Resources>
  {
    /**
     * Filled by attach; this is the only adapter in the module that depends on the ZenriVikApp
     * binding.
     */
    private Binding<ZenriVikApp> zenriVikAppBinding;
    private final DaggerModule module;
    
    public ProvideResourcesProvidesAdapter(DaggerModule module)
    {
      // Plain Resources key. Any injection of Resources receives the object built through
      // provideResources.
      super("android.content.res.Resources", true, "com.zenrivik.client.app.DaggerModule", "provideResources");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests the ZenriVikApp key, which is contributed last in getBindings. If that
      // contribution were removed, this request would fail at link time, because the module is
      // complete and includes nothing else.
      zenriVikAppBinding = (Binding<ZenriVikApp>)linker.requestBinding("com.zenrivik.client.app.ZenriVikApp", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports ZenriVikApp as the only dependency, so validation sees that Resources cannot be
      // built without the app binding.
      getBindings.add(zenriVikAppBinding);
    }
    
    @Override
    public Resources get()
    {
      // The ZenriVikApp binding is linked before this runs, so provideResources receives the same app
      // instance every other requester gets.
      return module.provideResources(zenriVikAppBinding.get());
    }
  }

  /**
   * Gson binding with no dependencies; it is the root of the RestAdapter chain.
   */
  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson>
    implements Provider<Gson>
  {
    private final DaggerModule module;
    
    public ProvideGsonProvidesAdapter(DaggerModule module)
    {
      // Plain Gson key. The RestAdapter adapter and every net service adapter request this exact
      // string.
      super("com.google.gson.Gson", true, "com.zenrivik.client.app.DaggerModule", "provideGson");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public Gson get()
    {
      // Built once. RestAdapter and the net services therefore share one Gson, and configuration
      // applied in provideGson reaches both the REST layer and the services.
      return module.provideGson();
    }
  }

  /**
   * DaoSession binding built from DaoMaster. It sits between DaoMaster and the net service
   * adapters in the dependency chain.
   */
  public static final class ProvideDaoSessionProvidesAdapter extends ProvidesBinding<DaoSession>
    implements Provider<DaoSession>
  {
    /**
     * Null until attach; get reads it, so linking must come first.
     */
    private Binding<DaoMaster> daoMasterBinding;
    private final DaggerModule module;
    
    public ProvideDaoSessionProvidesAdapter(DaggerModule module)
    {
      super("com.zenrivik.client.model.DaoSession", true, "com.zenrivik.client.app.DaggerModule", "provideDaoSession");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests the DaoMaster key contributed in this module. Asking for DaoSession therefore
      // always builds DaoMaster first, through its own binding.
      daoMasterBinding = (Binding<DaoMaster>)linker.requestBinding("com.zenrivik.client.model.DaoMaster", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports DaoMaster so validation knows DaoSession cannot be built without it.
      getBindings.add(daoMasterBinding);
    }
    
    @Override
    public DaoSession get()
    {
      // A first request runs provideDaoMaster, then provideDaoSession with that master. Both are
      // singletons, so every service receives the same session.
      return module.provideDaoSession(daoMasterBinding.get());
    }
  }

  /**
   * DaoMaster binding with no dependencies requested from the graph.
   */
  public static final class ProvideDaoMasterProvidesAdapter extends ProvidesBinding<DaoMaster>
    implements Provider<DaoMaster>
  {
    private final DaggerModule module;
    
    public ProvideDaoMasterProvidesAdapter(DaggerModule module)
    {
      // Key is the DaoMaster class name. Only the DaoSession adapter in this class requests it,
      // though classes in INJECTS may also inject it.
      super("com.zenrivik.client.model.DaoMaster", true, "com.zenrivik.client.app.DaggerModule", "provideDaoMaster");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public DaoMaster get()
    {
      // provideDaoMaster takes no arguments, so anything it needs must come from the module itself
      // rather than from the linker.
      return module.provideDaoMaster();
    }
  }

  /**
   * RestAdapter binding built from Gson; it is the shared base of the sdk.net interface bindings.
   */
  public static final class ProvideRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter>
    implements Provider<RestAdapter>
  {
    /**
     * Null until attach runs.
     */
    private Binding<Gson> gsonBinding;
    private final DaggerModule module;
    
    public ProvideRestAdapterProvidesAdapter(DaggerModule module)
    {
      // Key string that all RestAdapter-based interface adapters request. Changing it here without
      // changing theirs would break every one of them at link time.
      super("retrofit.RestAdapter", true, "com.zenrivik.client.app.DaggerModule", "provideRestAdapter");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests the module's Gson key, so the RestAdapter and the net services use one Gson.
      gsonBinding = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports Gson as the single dependency of RestAdapter.
      getBindings.add(gsonBinding);
    }
    
    @Override
    public RestAdapter get()
    {
      // The first interface request runs provideGson, then provideRestAdapter with that Gson.
      // Later requests for any sdk.net interface reuse the cached RestAdapter.
      return module.provideRestAdapter(gsonBinding.get());
    }
  }

  public static final class ProvideBasicAuthStringProvidesAdapter extends ProvidesBinding<String>
    implements Provider<String>
  {
    private final DaggerModule module;
    
    public ProvideBasicAuthStringProvidesAdapter(DaggerModule module)
    {
      // Keyed by @Named("basicAuth") String. Lookup compares the whole key string, so the
      // qualifier must be written identically at injection sites.
      super("@javax.inject.Named(value=basicAuth)/java.lang.String", true, "com.zenrivik.client.app.DaggerModule", "provideBasicAuthString");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public String get()
    {
      // No dependencies; the string comes straight from provideBasicAuthString and is cached as a
      // singleton.
      return module.provideBasicAuthString();
    }
  }

  /**
   * TopicInterface binding built from the shared RestAdapter.
   */
  public static final class PrivideTopicInterfaceProvidesAdapter extends ProvidesBinding<TopicInterface>
    implements Provider<TopicInterface>
  {
    /**
     * Null until attach. It points to the same RestAdapter binding that every other
     * RestAdapter-based interface adapter holds.
     */
    private Binding<RestAdapter> restAdapterBinding;
    private final DaggerModule module;
    
    public PrivideTopicInterfaceProvidesAdapter(DaggerModule module)
    {
      // The method name passed here, privideTopicInterface, is used only to describe the binding
      // in error messages. The key string is what injection uses.
      super("com.zenrivik.client.sdk.net.TopicInterface", true, "com.zenrivik.client.app.DaggerModule", "privideTopicInterface");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Same RestAdapter key as the other sdk.net interface adapters, which is why they all share
      // one RestAdapter instance.
      restAdapterBinding = (Binding<RestAdapter>)linker.requestBinding("retrofit.RestAdapter", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports RestAdapter; validation then follows it on to Gson.
      getBindings.add(restAdapterBinding);
    }
    
    @Override
    public TopicInterface get()
    {
      // A first TopicInterface injection resolves as: provideGson, then provideRestAdapter(gson),
      // then privideTopicInterface(restAdapter). A second injection returns the cached
      // TopicInterface without calling any of the three.
      return module.privideTopicInterface(restAdapterBinding.get());
    }
  }

  /**
   * PublicInterface binding, built from the shared RestAdapter like the other sdk.net interfaces.
   */
  public static final class PrividePublicInterfaceProvidesAdapter extends ProvidesBinding<PublicInterface>
    implements Provider<PublicInterface>
  {
    private Binding<RestAdapter> restAdapterBinding;
    private final DaggerModule module;
    
    public PrividePublicInterfaceProvidesAdapter(DaggerModule module)
    {
      // Key names PublicInterface. The adapter's Privide prefix has no effect on lookup.
      super("com.zenrivik.client.sdk.net.PublicInterface", true, "com.zenrivik.client.app.DaggerModule", "prividePublicInterface");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Linking this adapter also links RestAdapter, and through it Gson, if no earlier adapter
      // has done so.
      restAdapterBinding = (Binding<RestAdapter>)linker.requestBinding("retrofit.RestAdapter", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Single reported dependency, matching the single argument passed in get.
      getBindings.add(restAdapterBinding);
    }
    
    @Override
    public PublicInterface get()
    {
      // Passes the RestAdapter obtained at call time; as a singleton the interface is built once.
      return module.prividePublicInterface(restAdapterBinding.get());
    }
  }

  /**
   * FavoriteInterface binding, built from the shared RestAdapter.
   */
  public static final class PrivideFavoriteInterfaceProvidesAdapter extends ProvidesBinding<FavoriteInterface>
    implements Provider<FavoriteInterface>
  {
    private Binding<RestAdapter> restAdapterBinding;
    private final DaggerModule module;
    
    public PrivideFavoriteInterfaceProvidesAdapter(DaggerModule module)
    {
      // Key names FavoriteInterface; injection sites must ask for that type.
      super("com.zenrivik.client.sdk.net.FavoriteInterface", true, "com.zenrivik.client.app.DaggerModule", "privideFavoriteInterface");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests RestAdapter by key. The module contributes that key, so linking succeeds without
      // other modules.
      restAdapterBinding = (Binding<RestAdapter>)linker.requestBinding("retrofit.RestAdapter", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Keeps validation aware that FavoriteInterface depends on RestAdapter.
      getBindings.add(restAdapterBinding);
    }
    
    @Override
    public FavoriteInterface get()
    {
      // Builds the interface from the RestAdapter the linker resolved.
      return module.privideFavoriteInterface(restAdapterBinding.get());
    }
  }

  /**
   * MeetInterface binding; the net MeetService binding is separate and does not use it.
   */
  public static final class ProvideMeetInterfaceProvidesAdapter extends ProvidesBinding<MeetInterface>
    implements Provider<MeetInterface>
  {
    private Binding<RestAdapter> restAdapterBinding;
    private final DaggerModule module;
    
    public ProvideMeetInterfaceProvidesAdapter(DaggerModule module)
    {
      // Key names MeetInterface.
      super("com.zenrivik.client.sdk.net.MeetInterface", true, "com.zenrivik.client.app.DaggerModule", "provideMeetInterface");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // The RestAdapter binding requested here is the same singleton binding every other
      // RestAdapter-based interface adapter holds.
      restAdapterBinding = (Binding<RestAdapter>)linker.requestBinding("retrofit.RestAdapter", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // One dependency reported, RestAdapter.
      getBindings.add(restAdapterBinding);
    }
    
    @Override
    public MeetInterface get()
    {
      // The first call builds the RestAdapter chain if no other interface has done so yet.
      return module.provideMeetInterface(restAdapterBinding.get());
    }
  }

  /**
   * TagsInterface binding over the shared RestAdapter.
   */
  public static final class ProvideTagsInterfaceProvidesAdapter extends ProvidesBinding<TagsInterface>
    implements Provider<TagsInterface>
  {
    private Binding<RestAdapter> restAdapterBinding;
    private final DaggerModule module;
    
    public ProvideTagsInterfaceProvidesAdapter(DaggerModule module)
    {
      // Key names TagsInterface.
      super("com.zenrivik.client.sdk.net.TagsInterface", true, "com.zenrivik.client.app.DaggerModule", "provideTagsInterface");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // attach runs before get; until it does, restAdapterBinding is null.
      restAdapterBinding = (Binding<RestAdapter>)linker.requestBinding("retrofit.RestAdapter", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports RestAdapter for graph checks.
      getBindings.add(restAdapterBinding);
    }
    
    @Override
    public TagsInterface get()
    {
      // Passes the resolved RestAdapter to provideTagsInterface.
      return module.provideTagsInterface(restAdapterBinding.get());
    }
  }

  /**
   * SettingsInterface binding over the shared RestAdapter.
   */
  public static final class ProvideSettingsInterfaceProvidesAdapter extends ProvidesBinding<SettingsInterface>
    implements Provider<SettingsInterface>
  {
    private Binding<RestAdapter> restAdapterBinding;
    private final DaggerModule module;
    
    public ProvideSettingsInterfaceProvidesAdapter(DaggerModule module)
    {
      // Key names SettingsInterface.
      super("com.zenrivik.client.sdk.net.SettingsInterface", true, "com.zenrivik.client.app.DaggerModule", "provideSettingsInterface");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests the same RestAdapter key as the adapters above.
      restAdapterBinding = (Binding<RestAdapter>)linker.requestBinding("retrofit.RestAdapter", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports RestAdapter; without it validation would miss the edge that get relies on.
      getBindings.add(restAdapterBinding);
    }
    
    @Override
    public SettingsInterface get()
    {
      // Built once and then cached as a singleton.
      return module.provideSettingsInterface(restAdapterBinding.get());
    }
  }

  /**
   * SearchInterface binding. The net SearchService binding is separate and takes its dependencies
   * from other keys.
   */
  public static final class ProvideSearchInterfaceProvidesAdapter extends ProvidesBinding<SearchInterface>
    implements Provider<SearchInterface>
  {
    private Binding<RestAdapter> restAdapterBinding;
    private final DaggerModule module;
    
    public ProvideSearchInterfaceProvidesAdapter(DaggerModule module)
    {
      // Key names SearchInterface.
      super("com.zenrivik.client.sdk.net.SearchInterface", true, "com.zenrivik.client.app.DaggerModule", "provideSearchInterface");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests RestAdapter by key.
      restAdapterBinding = (Binding<RestAdapter>)linker.requestBinding("retrofit.RestAdapter", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // One dependency reported, RestAdapter.
      getBindings.add(restAdapterBinding);
    }
    
    @Override
    public SearchInterface get()
    {
      // Delegates to provideSearchInterface with the RestAdapter resolved at call time.
      return module.provideSearchInterface(restAdapterBinding.get());
    }
  }

  /**
   * Serves the UnreadInterface key despite the Remind in its name.
   */
  public static final class ProvideRemindInterfaceProvidesAdapter extends ProvidesBinding<UnreadInterface>
    implements Provider<UnreadInterface>
  {
    private Binding<RestAdapter> restAdapterBinding;
    private final DaggerModule module;
    
    public ProvideRemindInterfaceProvidesAdapter(DaggerModule module)
    {
      // Key is UnreadInterface, while the method named for messages is provideRemindInterface.
      // Renaming the method would also require changing the call in get below.
      super("com.zenrivik.client.sdk.net.UnreadInterface", true, "com.zenrivik.client.app.DaggerModule", "provideRemindInterface");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests RestAdapter by key like the other sdk.net interface adapters.
      restAdapterBinding = (Binding<RestAdapter>)linker.requestBinding("retrofit.RestAdapter", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports RestAdapter for graph checks.
      getBindings.add(restAdapterBinding);
    }
    
    @Override
    public UnreadInterface get()
    {
      // Calls provideRemindInterface; the result is served under the UnreadInterface key.
      return module.provideRemindInterface(restAdapterBinding.get());
    }
  }

  /**
   * InviteInterface binding over the shared RestAdapter.
   */
  public static final class ProvideInviteInterfaceProvidesAdapter extends ProvidesBinding<InviteInterface>
    implements Provider<InviteInterface>
  {
    private Binding<RestAdapter> restAdapterBinding;
    private final DaggerModule module;
    
    public ProvideInviteInterfaceProvidesAdapter(DaggerModule module)
    {
      // Key names InviteInterface.
      super("com.zenrivik.client.sdk.net.InviteInterface", true, "com.zenrivik.client.app.DaggerModule", "provideInviteInterface");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests RestAdapter by key.
      restAdapterBinding = (Binding<RestAdapter>)linker.requestBinding("retrofit.RestAdapter", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // One dependency reported.
      getBindings.add(restAdapterBinding);
    }
    
    @Override
    public InviteInterface get()
    {
      // Builds the interface once from the resolved RestAdapter.
      return module.provideInviteInterface(restAdapterBinding.get());
    }
  }

  /**
   * MultiMediaInterface binding. The net MultiMediaService binding is separate and does not
   * request it.
   */
  public static final class ProvideMultiMediaInterfaceProvidesAdapter extends ProvidesBinding<MultiMediaInterface>
    implements Provider<MultiMediaInterface>
  {
    private Binding<RestAdapter> restAdapterBinding;
    private final DaggerModule module;
    
    public ProvideMultiMediaInterfaceProvidesAdapter(DaggerModule module)
    {
      // Key names MultiMediaInterface.
      super("com.zenrivik.client.sdk.net.MultiMediaInterface", true, "com.zenrivik.client.app.DaggerModule", "provideMultiMediaInterface");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests the shared RestAdapter binding.
      restAdapterBinding = (Binding<RestAdapter>)linker.requestBinding("retrofit.RestAdapter", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports RestAdapter.
      getBindings.add(restAdapterBinding);
    }
    
    @Override
    public MultiMediaInterface get()
    {
      // Passes the RestAdapter to provideMultiMediaInterface.
      return module.provideMultiMediaInterface(restAdapterBinding.get());
    }
  }

  /**
   * LBSInterface binding over the shared RestAdapter.
   */
  public static final class ProvideLBSInterfaceProvidesAdapter extends ProvidesBinding<LBSInterface>
    implements Provider<LBSInterface>
  {
    private Binding<RestAdapter> restAdapterBinding;
    private final DaggerModule module;
    
    public ProvideLBSInterfaceProvidesAdapter(DaggerModule module)
    {
      // Key names LBSInterface in that capitalisation. Lookup is case sensitive, so it is a
      // different key from the net LbsService binding.
      super("com.zenrivik.client.sdk.net.LBSInterface", true, "com.zenrivik.client.app.DaggerModule", "provideLBSInterface");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests RestAdapter by key.
      restAdapterBinding = (Binding<RestAdapter>)linker.requestBinding("retrofit.RestAdapter", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports RestAdapter.
      getBindings.add(restAdapterBinding);
    }
    
    @Override
    public LBSInterface get()
    {
      // Built once from the resolved RestAdapter.
      return module.provideLBSInterface(restAdapterBinding.get());
    }
  }

  /**
   * TimeLineInterface binding over the shared RestAdapter.
   */
  public static final class ProvideTimeLineInterfaceProvidesAdapter extends ProvidesBinding<TimeLineInterface>
    implements Provider<TimeLineInterface>
  {
    private Binding<RestAdapter> restAdapterBinding;
    private final DaggerModule module;
    
    public ProvideTimeLineInterfaceProvidesAdapter(DaggerModule module)
    {
      // Key names TimeLineInterface, with a capital L, matching the imported interface.
      super("com.zenrivik.client.sdk.net.TimeLineInterface", true, "com.zenrivik.client.app.DaggerModule", "provideTimeLineInterface");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests RestAdapter by key.
      restAdapterBinding = (Binding<RestAdapter>)linker.requestBinding("retrofit.RestAdapter", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports RestAdapter.
      getBindings.add(restAdapterBinding);
    }
    
    @Override
    public TimeLineInterface get()
    {
      // Delegates to provideTimeLineInterface.
      return module.provideTimeLineInterface(restAdapterBinding.get());
    }
  }

  /**
   * Serves the StatusInterface key; the extra e appears only in the adapter and method names.
   */
  public static final class ProvideStatuseInterfaceProvidesAdapter extends ProvidesBinding<StatusInterface>
    implements Provider<StatusInterface>
  {
    private Binding<RestAdapter> restAdapterBinding;
    private final DaggerModule module;
    
    public ProvideStatuseInterfaceProvidesAdapter(DaggerModule module)
    {
      // The key, not the method name provideStatuseInterface, is what injection sites match.
      super("com.zenrivik.client.sdk.net.StatusInterface", true, "com.zenrivik.client.app.DaggerModule", "provideStatuseInterface");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests RestAdapter by key.
      restAdapterBinding = (Binding<RestAdapter>)linker.requestBinding("retrofit.RestAdapter", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports RestAdapter.
      getBindings.add(restAdapterBinding);
    }
    
    @Override
    public StatusInterface get()
    {
      // Calls provideStatuseInterface. That name must match the module's method exactly, or this
      // line will not compile.
      return module.provideStatuseInterface(restAdapterBinding.get());
    }
  }

  /**
   * MessageInterface binding over the shared RestAdapter.
   */
  public static final class ProvideMessageInterfaceProvidesAdapter extends ProvidesBinding<MessageInterface>
    implements Provider<MessageInterface>
  {
    private Binding<RestAdapter> restAdapterBinding;
    private final DaggerModule module;
    
    public ProvideMessageInterfaceProvidesAdapter(DaggerModule module)
    {
      // Key names MessageInterface.
      super("com.zenrivik.client.sdk.net.MessageInterface", true, "com.zenrivik.client.app.DaggerModule", "provideMessageInterface");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests RestAdapter by key.
      restAdapterBinding = (Binding<RestAdapter>)linker.requestBinding("retrofit.RestAdapter", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports RestAdapter.
      getBindings.add(restAdapterBinding);
    }
    
    @Override
    public MessageInterface get()
    {
      // Built once from the resolved RestAdapter.
      return module.provideMessageInterface(restAdapterBinding.get());
    }
  }

  /**
   * UserInterface binding over the shared RestAdapter.
   */
  public static final class ProvideUserInterfaceProvidesAdapter extends ProvidesBinding<UserInterface>
    implements Provider<UserInterface>
  {
    private Binding<RestAdapter> restAdapterBinding;
    private final DaggerModule module;
    
    public ProvideUserInterfaceProvidesAdapter(DaggerModule module)
    {
      // Key names UserInterface.
      super("com.zenrivik.client.sdk.net.UserInterface", true, "com.zenrivik.client.app.DaggerModule", "provideUserInterface");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests RestAdapter by key.
      restAdapterBinding = (Binding<RestAdapter>)linker.requestBinding("retrofit.RestAdapter", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports RestAdapter.
      getBindings.add(restAdapterBinding);
    }
    
    @Override
    public UserInterface get()
    {
      // Delegates to provideUserInterface.
      return module.provideUserInterface(restAdapterBinding.get());
    }
  }

  /**
   * OAuthInterface binding over the shared RestAdapter.
   */
  public static final class ProvideOAuthInterfaceProvidesAdapter extends ProvidesBinding<OAuthInterface>
    implements Provider<OAuthInterface>
  {
    private Binding<RestAdapter> restAdapterBinding;
    private final DaggerModule module;
    
    public ProvideOAuthInterfaceProvidesAdapter(DaggerModule module)
    {
      // Key names OAuthInterface.
      super("com.zenrivik.client.sdk.net.OAuthInterface", true, "com.zenrivik.client.app.DaggerModule", "provideOAuthInterface");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests RestAdapter by key.
      restAdapterBinding = (Binding<RestAdapter>)linker.requestBinding("retrofit.RestAdapter", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports RestAdapter.
      getBindings.add(restAdapterBinding);
    }
    
    @Override
    public OAuthInterface get()
    {
      // Built once from the resolved RestAdapter.
      return module.provideOAuthInterface(restAdapterBinding.get());
    }
  }

  /**
   * FriendshipInterface binding over the shared RestAdapter.
   */
  public static final class ProvideFriendshipInterfaceProvidesAdapter extends ProvidesBinding<FriendshipInterface>
    implements Provider<FriendshipInterface>
  {
    private Binding<RestAdapter> restAdapterBinding;
    private final DaggerModule module;
    
    public ProvideFriendshipInterfaceProvidesAdapter(DaggerModule module)
    {
      // Key names FriendshipInterface.
      super("com.zenrivik.client.sdk.net.FriendshipInterface", true, "com.zenrivik.client.app.DaggerModule", "provideFriendshipInterface");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests RestAdapter by key.
      restAdapterBinding = (Binding<RestAdapter>)linker.requestBinding("retrofit.RestAdapter", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports RestAdapter.
      getBindings.add(restAdapterBinding);
    }
    
    @Override
    public FriendshipInterface get()
    {
      // Delegates to provideFriendshipInterface.
      return module.provideFriendshipInterface(restAdapterBinding.get());
    }
  }

  /**
   * SuggestionInterface binding, the first interface contributed in getBindings, though that order
   * has no effect on linking.
   */
  public static final class ProvideSuggestionInterfaceProvidesAdapter extends ProvidesBinding<SuggestionInterface>
    implements Provider<SuggestionInterface>
  {
    private Binding<RestAdapter> restAdapterBinding;
    private final DaggerModule module;
    
    public ProvideSuggestionInterfaceProvidesAdapter(DaggerModule module)
    {
      // Key names SuggestionInterface.
      super("com.zenrivik.client.sdk.net.SuggestionInterface", true, "com.zenrivik.client.app.DaggerModule", "provideSuggestionInterface");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests RestAdapter by key.
      restAdapterBinding = (Binding<RestAdapter>)linker.requestBinding("retrofit.RestAdapter", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports RestAdapter.
      getBindings.add(restAdapterBinding);
    }
    
    @Override
    public SuggestionInterface get()
    {
      // Built once from the resolved RestAdapter.
      return module.provideSuggestionInterface(restAdapterBinding.get());
    }
  }

  /**
   * StatusService binding. Like most net service adapters, it needs four bindings contributed by
   * this module.
   */
  public static final class ProvideStatusServiceProvidesAdapter extends ProvidesBinding<StatusService>
    implements Provider<StatusService>
  {
    /**
     * The four binding fields are filled together by attach, and get reads them in the same order.
     */
    private Binding<Context> contextBinding;
    private Binding<Gson> gsonBinding;
    private Binding<EventBus> eventBusBinding;
    private Binding<DaoSession> daoSessionBinding;
    private final DaggerModule module;
    
    public ProvideStatusServiceProvidesAdapter(DaggerModule module)
    {
      // Key names StatusService, which is distinct from the StatusInterface key above.
      super("com.zenrivik.client.net.StatusService", true, "com.zenrivik.client.app.DaggerModule", "provideStatusService");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Each requestBinding names DaggerModule as the requiring side, so a missing key is reported
      // against this module.
      contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", DaggerModule.class, getClass().getClassLoader());
      gsonBinding = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", DaggerModule.class, getClass().getClassLoader());
      eventBusBinding = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", DaggerModule.class, getClass().getClassLoader());
      // DaoSession is itself built from DaoMaster, so linking this adapter also pulls in the
      // DaoMaster binding.
      daoSessionBinding = (Binding<DaoSession>)linker.requestBinding("com.zenrivik.client.model.DaoSession", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // All four dependencies are reported, matching the four arguments passed in get.
      getBindings.add(contextBinding);
      getBindings.add(gsonBinding);
      getBindings.add(eventBusBinding);
      getBindings.add(daoSessionBinding);
    }
    
    @Override
    public StatusService get()
    {
      // Passes Context, Gson, EventBus and DaoSession in that order, which must match
      // provideStatusService's parameters. Each dependency is a singleton, so this service shares
      // them with every other net service.
      return module.provideStatusService(contextBinding.get(), gsonBinding.get(), eventBusBinding.get(), daoSessionBinding.get());
    }
  }

  /**
   * LoadTokenService binding with the same four dependencies as StatusService.
   */
  public static final class ProvideLoadTokenServiceProvidesAdapter extends ProvidesBinding<LoadTokenService>
    implements Provider<LoadTokenService>
  {
    private Binding<Context> contextBinding;
    private Binding<Gson> gsonBinding;
    private Binding<EventBus> eventBusBinding;
    private Binding<DaoSession> daoSessionBinding;
    private final DaggerModule module;
    
    public ProvideLoadTokenServiceProvidesAdapter(DaggerModule module)
    {
      // Key names LoadTokenService.
      super("com.zenrivik.client.net.LoadTokenService", true, "com.zenrivik.client.app.DaggerModule", "provideLoadTokenService");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests Context, Gson, EventBus and DaoSession by key; all four are contributed in
      // getBindings.
      contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", DaggerModule.class, getClass().getClassLoader());
      gsonBinding = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", DaggerModule.class, getClass().getClassLoader());
      eventBusBinding = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", DaggerModule.class, getClass().getClassLoader());
      daoSessionBinding = (Binding<DaoSession>)linker.requestBinding("com.zenrivik.client.model.DaoSession", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports the four dependencies for completeness and cycle checks.
      getBindings.add(contextBinding);
      getBindings.add(gsonBinding);
      getBindings.add(eventBusBinding);
      getBindings.add(daoSessionBinding);
    }
    
    @Override
    public LoadTokenService get()
    {
      // The first request builds any of the four dependencies that no one has requested yet, then
      // calls provideLoadTokenService.
      return module.provideLoadTokenService(contextBinding.get(), gsonBinding.get(), eventBusBinding.get(), daoSessionBinding.get());
    }
  }

  /**
   * TimelineService binding. The key spells Timeline with a lower-case l, unlike the
   * TimeLineInterface key.
   */
  public static final class ProvideTimelineServiceProvidesAdapter extends ProvidesBinding<TimelineService>
    implements Provider<TimelineService>
  {
    private Binding<Context> contextBinding;
    private Binding<Gson> gsonBinding;
    private Binding<EventBus> eventBusBinding;
    private Binding<DaoSession> daoSessionBinding;
    private final DaggerModule module;
    
    public ProvideTimelineServiceProvidesAdapter(DaggerModule module)
    {
      // Key names TimelineService.
      super("com.zenrivik.client.net.TimelineService", true, "com.zenrivik.client.app.DaggerModule", "provideTimelineService");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests the same four keys as the other net service adapters.
      contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", DaggerModule.class, getClass().getClassLoader());
      gsonBinding = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", DaggerModule.class, getClass().getClassLoader());
      eventBusBinding = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", DaggerModule.class, getClass().getClassLoader());
      daoSessionBinding = (Binding<DaoSession>)linker.requestBinding("com.zenrivik.client.model.DaoSession", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports all four so validation sees every dependency get uses.
      getBindings.add(contextBinding);
      getBindings.add(gsonBinding);
      getBindings.add(eventBusBinding);
      getBindings.add(daoSessionBinding);
    }
    
    @Override
    public TimelineService get()
    {
      // Arguments in provideTimelineService's parameter order: Context, Gson, EventBus,
      // DaoSession.
      return module.provideTimelineService(contextBinding.get(), gsonBinding.get(), eventBusBinding.get(), daoSessionBinding.get());
    }
  }

  /**
   * SearchService binding; it receives no SearchInterface from this adapter.
   */
  public static final class ProvideSearchServiceProvidesAdapter extends ProvidesBinding<SearchService>
    implements Provider<SearchService>
  {
    private Binding<Context> contextBinding;
    private Binding<Gson> gsonBinding;
    private Binding<EventBus> eventBusBinding;
    private Binding<DaoSession> daoSessionBinding;
    private final DaggerModule module;
    
    public ProvideSearchServiceProvidesAdapter(DaggerModule module)
    {
      // Key names SearchService.
      super("com.zenrivik.client.net.SearchService", true, "com.zenrivik.client.app.DaggerModule", "provideSearchService");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests Context, Gson, EventBus and DaoSession by key.
      contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", DaggerModule.class, getClass().getClassLoader());
      gsonBinding = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", DaggerModule.class, getClass().getClassLoader());
      eventBusBinding = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", DaggerModule.class, getClass().getClassLoader());
      daoSessionBinding = (Binding<DaoSession>)linker.requestBinding("com.zenrivik.client.model.DaoSession", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports the four dependencies.
      getBindings.add(contextBinding);
      getBindings.add(gsonBinding);
      getBindings.add(eventBusBinding);
      getBindings.add(daoSessionBinding);
    }
    
    @Override
    public SearchService get()
    {
      // Built once from the four resolved singletons.
      return module.provideSearchService(contextBinding.get(), gsonBinding.get(), eventBusBinding.get(), daoSessionBinding.get());
    }
  }

  /**
   * SuggestionService binding with the common four dependencies.
   */
  public static final class ProvideSuggestionServiceProvidesAdapter extends ProvidesBinding<SuggestionService>
    implements Provider<SuggestionService>
  {
    private Binding<Context> contextBinding;
    private Binding<Gson> gsonBinding;
    private Binding<EventBus> eventBusBinding;
    private Binding<DaoSession> daoSessionBinding;
    private final DaggerModule module;
    
    public ProvideSuggestionServiceProvidesAdapter(DaggerModule module)
    {
      // Key names SuggestionService.
      super("com.zenrivik.client.net.SuggestionService", true, "com.zenrivik.client.app.DaggerModule", "provideSuggestionService");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests the four common keys.
      contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", DaggerModule.class, getClass().getClassLoader());
      gsonBinding = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", DaggerModule.class, getClass().getClassLoader());
      eventBusBinding = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", DaggerModule.class, getClass().getClassLoader());
      daoSessionBinding = (Binding<DaoSession>)linker.requestBinding("com.zenrivik.client.model.DaoSession", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports them for graph checks.
      getBindings.add(contextBinding);
      getBindings.add(gsonBinding);
      getBindings.add(eventBusBinding);
      getBindings.add(daoSessionBinding);
    }
    
    @Override
    public SuggestionService get()
    {
      // Delegates to provideSuggestionService with the values read at call time.
      return module.provideSuggestionService(contextBinding.get(), gsonBinding.get(), eventBusBinding.get(), daoSessionBinding.get());
    }
  }

  /**
   * MessageService binding with the common four dependencies.
   */
  public static final class ProvideMessageServiceProvidesAdapter extends ProvidesBinding<MessageService>
    implements Provider<MessageService>
  {
    private Binding<Context> contextBinding;
    private Binding<Gson> gsonBinding;
    private Binding<EventBus> eventBusBinding;
    private Binding<DaoSession> daoSessionBinding;
    private final DaggerModule module;
    
    public ProvideMessageServiceProvidesAdapter(DaggerModule module)
    {
      // Key names MessageService.
      super("com.zenrivik.client.net.MessageService", true, "com.zenrivik.client.app.DaggerModule", "provideMessageService");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests the four common keys.
      contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", DaggerModule.class, getClass().getClassLoader());
      gsonBinding = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", DaggerModule.class, getClass().getClassLoader());
      eventBusBinding = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", DaggerModule.class, getClass().getClassLoader());
      daoSessionBinding = (Binding<DaoSession>)linker.requestBinding("com.zenrivik.client.model.DaoSession", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports them.
      getBindings.add(contextBinding);
      getBindings.add(gsonBinding);
      getBindings.add(eventBusBinding);
      getBindings.add(daoSessionBinding);
    }
    
    @Override
    public MessageService get()
    {
      // Passes the shared Context, Gson, EventBus and DaoSession to provideMessageService.
      return module.provideMessageService(contextBinding.get(), gsonBinding.get(), eventBusBinding.get(), daoSessionBinding.get());
    }
  }

  /**
   * FriendshipService binding with the common four dependencies.
   */
  public static final class ProvideFriendshipServiceProvidesAdapter extends ProvidesBinding<FriendshipService>
    implements Provider<FriendshipService>
  {
    private Binding<Context> contextBinding;
    private Binding<Gson> gsonBinding;
    private Binding<EventBus> eventBusBinding;
    private Binding<DaoSession> daoSessionBinding;
    private final DaggerModule module;
    
    public ProvideFriendshipServiceProvidesAdapter(DaggerModule module)
    {
      // Key names FriendshipService.
      super("com.zenrivik.client.net.FriendshipService", true, "com.zenrivik.client.app.DaggerModule", "provideFriendshipService");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests the four common keys.
      contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", DaggerModule.class, getClass().getClassLoader());
      gsonBinding = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", DaggerModule.class, getClass().getClassLoader());
      eventBusBinding = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", DaggerModule.class, getClass().getClassLoader());
      daoSessionBinding = (Binding<DaoSession>)linker.requestBinding("com.zenrivik.client.model.DaoSession", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports them.
      getBindings.add(contextBinding);
      getBindings.add(gsonBinding);
      getBindings.add(eventBusBinding);
      getBindings.add(daoSessionBinding);
    }
    
    @Override
    public FriendshipService get()
    {
      // Built once; later FriendshipService injections get the cached instance.
      return module.provideFriendshipService(contextBinding.get(), gsonBinding.get(), eventBusBinding.get(), daoSessionBinding.get());
    }
  }

  /**
   * OAuthService binding with the common four dependencies.
   */
  public static final class ProvideOAuthServiceProvidesAdapter extends ProvidesBinding<OAuthService>
    implements Provider<OAuthService>
  {
    private Binding<Context> contextBinding;
    private Binding<Gson> gsonBinding;
    private Binding<EventBus> eventBusBinding;
    private Binding<DaoSession> daoSessionBinding;
    private final DaggerModule module;
    
    public ProvideOAuthServiceProvidesAdapter(DaggerModule module)
    {
      // Key names OAuthService.
      super("com.zenrivik.client.net.OAuthService", true, "com.zenrivik.client.app.DaggerModule", "provideOAuthService");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests the four common keys.
      contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", DaggerModule.class, getClass().getClassLoader());
      gsonBinding = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", DaggerModule.class, getClass().getClassLoader());
      eventBusBinding = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", DaggerModule.class, getClass().getClassLoader());
      daoSessionBinding = (Binding<DaoSession>)linker.requestBinding("com.zenrivik.client.model.DaoSession", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports them.
      getBindings.add(contextBinding);
      getBindings.add(gsonBinding);
      getBindings.add(eventBusBinding);
      getBindings.add(daoSessionBinding);
    }
    
    @Override
    public OAuthService get()
    {
      // Delegates to provideOAuthService in parameter order.
      return module.provideOAuthService(contextBinding.get(), gsonBinding.get(), eventBusBinding.get(), daoSessionBinding.get());
    }
  }

  /**
   * TopicService binding with the common four dependencies.
   */
  public static final class ProvideTopicServiceProvidesAdapter extends ProvidesBinding<TopicService>
    implements Provider<TopicService>
  {
    private Binding<Context> contextBinding;
    private Binding<Gson> gsonBinding;
    private Binding<EventBus> eventBusBinding;
    private Binding<DaoSession> daoSessionBinding;
    private final DaggerModule module;
    
    public ProvideTopicServiceProvidesAdapter(DaggerModule module)
    {
      // Key names TopicService.
      super("com.zenrivik.client.net.TopicService", true, "com.zenrivik.client.app.DaggerModule", "provideTopicService");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests the four common keys.
      contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", DaggerModule.class, getClass().getClassLoader());
      gsonBinding = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", DaggerModule.class, getClass().getClassLoader());
      eventBusBinding = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", DaggerModule.class, getClass().getClassLoader());
      daoSessionBinding = (Binding<DaoSession>)linker.requestBinding("com.zenrivik.client.model.DaoSession", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports them.
      getBindings.add(contextBinding);
      getBindings.add(gsonBinding);
      getBindings.add(eventBusBinding);
      getBindings.add(daoSessionBinding);
    }
    
    @Override
    public TopicService get()
    {
      // Built from the shared singletons on the first request.
      return module.provideTopicService(contextBinding.get(), gsonBinding.get(), eventBusBinding.get(), daoSessionBinding.get());
    }
  }

  /**
   * MeetService binding with the common four dependencies.
   */
  public static final class ProvideMeetServiceProvidesAdapter extends ProvidesBinding<MeetService>
    implements Provider<MeetService>
  {
    private Binding<Context> contextBinding;
    private Binding<Gson> gsonBinding;
    private Binding<EventBus> eventBusBinding;
    private Binding<DaoSession> daoSessionBinding;
    private final DaggerModule module;
    
    public ProvideMeetServiceProvidesAdapter(DaggerModule module)
    {
      // Key names MeetService.
      super("com.zenrivik.client.net.MeetService", true, "com.zenrivik.client.app.DaggerModule", "provideMeetService");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests the four common keys.
      contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", DaggerModule.class, getClass().getClassLoader());
      gsonBinding = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", DaggerModule.class, getClass().getClassLoader());
      eventBusBinding = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", DaggerModule.class, getClass().getClassLoader());
      daoSessionBinding = (Binding<DaoSession>)linker.requestBinding("com.zenrivik.client.model.DaoSession", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports them.
      getBindings.add(contextBinding);
      getBindings.add(gsonBinding);
      getBindings.add(eventBusBinding);
      getBindings.add(daoSessionBinding);
    }
    
    @Override
    public MeetService get()
    {
      // Delegates to provideMeetService.
      return module.provideMeetService(contextBinding.get(), gsonBinding.get(), eventBusBinding.get(), daoSessionBinding.get());
    }
  }

  /**
   * LbsService binding with the common four dependencies; it does not request the LocationClient
   * binding.
   */
  public static final class ProvideLbsServiceProvidesAdapter extends ProvidesBinding<LbsService>
    implements Provider<LbsService>
  {
    private Binding<Context> contextBinding;
    private Binding<Gson> gsonBinding;
    private Binding<EventBus> eventBusBinding;
    private Binding<DaoSession> daoSessionBinding;
    private final DaggerModule module;
    
    public ProvideLbsServiceProvidesAdapter(DaggerModule module)
    {
      // Key names LbsService.
      super("com.zenrivik.client.net.LbsService", true, "com.zenrivik.client.app.DaggerModule", "provideLbsService");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests the four common keys.
      contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", DaggerModule.class, getClass().getClassLoader());
      gsonBinding = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", DaggerModule.class, getClass().getClassLoader());
      eventBusBinding = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", DaggerModule.class, getClass().getClassLoader());
      daoSessionBinding = (Binding<DaoSession>)linker.requestBinding("com.zenrivik.client.model.DaoSession", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports them.
      getBindings.add(contextBinding);
      getBindings.add(gsonBinding);
      getBindings.add(eventBusBinding);
      getBindings.add(daoSessionBinding);
    }
    
    @Override
    public LbsService get()
    {
      // Built once from the shared singletons.
      return module.provideLbsService(contextBinding.get(), gsonBinding.get(), eventBusBinding.get(), daoSessionBinding.get());
    }
  }

  /**
   * PublicService binding with the common four dependencies.
   */
  public static final class ProvidePublicServiceProvidesAdapter extends ProvidesBinding<PublicService>
    implements Provider<PublicService>
  {
    private Binding<Context> contextBinding;
    private Binding<Gson> gsonBinding;
    private Binding<EventBus> eventBusBinding;
    private Binding<DaoSession> daoSessionBinding;
    private final DaggerModule module;
    
    public ProvidePublicServiceProvidesAdapter(DaggerModule module)
    {
      // Key names PublicService.
      super("com.zenrivik.client.net.PublicService", true, "com.zenrivik.client.app.DaggerModule", "providePublicService");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests the four common keys.
      contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", DaggerModule.class, getClass().getClassLoader());
      gsonBinding = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", DaggerModule.class, getClass().getClassLoader());
      eventBusBinding = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", DaggerModule.class, getClass().getClassLoader());
      daoSessionBinding = (Binding<DaoSession>)linker.requestBinding("com.zenrivik.client.model.DaoSession", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports them.
      getBindings.add(contextBinding);
      getBindings.add(gsonBinding);
      getBindings.add(eventBusBinding);
      getBindings.add(daoSessionBinding);
    }
    
    @Override
    public PublicService get()
    {
      // Delegates to providePublicService.
      return module.providePublicService(contextBinding.get(), gsonBinding.get(), eventBusBinding.get(), daoSessionBinding.get());
    }
  }

  /**
   * MultiMediaService binding with the common four dependencies.
   */
  public static final class ProvideMultiMediaServiceProvidesAdapter extends ProvidesBinding<MultiMediaService>
    implements Provider<MultiMediaService>
  {
    private Binding<Context> contextBinding;
    private Binding<Gson> gsonBinding;
    private Binding<EventBus> eventBusBinding;
    private Binding<DaoSession> daoSessionBinding;
    private final DaggerModule module;
    
    public ProvideMultiMediaServiceProvidesAdapter(DaggerModule module)
    {
      // Key names MultiMediaService.
      super("com.zenrivik.client.net.MultiMediaService", true, "com.zenrivik.client.app.DaggerModule", "provideMultiMediaService");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests the four common keys.
      contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", DaggerModule.class, getClass().getClassLoader());
      gsonBinding = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", DaggerModule.class, getClass().getClassLoader());
      eventBusBinding = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", DaggerModule.class, getClass().getClassLoader());
      daoSessionBinding = (Binding<DaoSession>)linker.requestBinding("com.zenrivik.client.model.DaoSession", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports them.
      getBindings.add(contextBinding);
      getBindings.add(gsonBinding);
      getBindings.add(eventBusBinding);
      getBindings.add(daoSessionBinding);
    }
    
    @Override
    public MultiMediaService get()
    {
      // Built once from the shared singletons.
      return module.provideMultiMediaService(contextBinding.get(), gsonBinding.get(), eventBusBinding.get(), daoSessionBinding.get());
    }
  }

  /**
   * BDLocationService binding. It is the only adapter here with five dependencies: the common four
   * plus LocationClient.
   */
  public static final class ProvideBDLocationServiceProvidesAdapter extends ProvidesBinding<BDLocationService>
    implements Provider<BDLocationService>
  {
    private Binding<Context> contextBinding;
    private Binding<Gson> gsonBinding;
    private Binding<EventBus> eventBusBinding;
    private Binding<DaoSession> daoSessionBinding;
    /**
     * LocationClient binding; this adapter is its only requester among the adapters in this class.
     */
    private Binding<LocationClient> locationClientBinding;
    private final DaggerModule module;
    
    public ProvideBDLocationServiceProvidesAdapter(DaggerModule module)
    {
      // Key names BDLocationService.
      super("com.zenrivik.client.net.BDLocationService", true, "com.zenrivik.client.app.DaggerModule", "provideBDLocationService");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", DaggerModule.class, getClass().getClassLoader());
      gsonBinding = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", DaggerModule.class, getClass().getClassLoader());
      eventBusBinding = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", DaggerModule.class, getClass().getClassLoader());
      daoSessionBinding = (Binding<DaoSession>)linker.requestBinding("com.zenrivik.client.model.DaoSession", DaggerModule.class, getClass().getClassLoader());
      // Requests the LocationClient key contributed in getBindings. Removing that contribution
      // would make this adapter fail at link time.
      locationClientBinding = (Binding<LocationClient>)linker.requestBinding("com.baidu.location.LocationClient", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      getBindings.add(contextBinding);
      getBindings.add(gsonBinding);
      getBindings.add(eventBusBinding);
      getBindings.add(daoSessionBinding);
      // LocationClient is reported as the fifth dependency, so validation covers it too.
      getBindings.add(locationClientBinding);
    }
    
    @Override
    public BDLocationService get()
    {
      // Arguments in provideBDLocationService's order: Context, Gson, EventBus, DaoSession,
      // LocationClient. The first call builds the LocationClient singleton if nothing else has.
      return module.provideBDLocationService(contextBinding.get(), gsonBinding.get(), eventBusBinding.get(), daoSessionBinding.get(), locationClientBinding.get());
    }
  }

  /**
   * UserService binding with the common four dependencies; it is the first service contributed in
   * getBindings.
   */
  public static final class ProvideUserServiceProvidesAdapter extends ProvidesBinding<UserService>
    implements Provider<UserService>
  {
    private Binding<Context> contextBinding;
    private Binding<Gson> gsonBinding;
    private Binding<EventBus> eventBusBinding;
    private Binding<DaoSession> daoSessionBinding;
    private final DaggerModule module;
    
    public ProvideUserServiceProvidesAdapter(DaggerModule module)
    {
      // Key names UserService.
      super("com.zenrivik.client.net.UserService", true, "com.zenrivik.client.app.DaggerModule", "provideUserService");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests the four common keys.
      contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", DaggerModule.class, getClass().getClassLoader());
      gsonBinding = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", DaggerModule.class, getClass().getClassLoader());
      eventBusBinding = (Binding<EventBus>)linker.requestBinding("de.greenrobot.event.EventBus", DaggerModule.class, getClass().getClassLoader());
      daoSessionBinding = (Binding<DaoSession>)linker.requestBinding("com.zenrivik.client.model.DaoSession", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports them.
      getBindings.add(contextBinding);
      getBindings.add(gsonBinding);
      getBindings.add(eventBusBinding);
      getBindings.add(daoSessionBinding);
    }
    
    @Override
    public UserService get()
    {
      // Delegates to provideUserService with the shared singletons.
      return module.provideUserService(contextBinding.get(), gsonBinding.get(), eventBusBinding.get(), daoSessionBinding.get());
    }
  }

  public static final class ProvideBDGeoKeyProvidesAdapter extends ProvidesBinding<String>
    implements Provider<String>
  {
    private final DaggerModule module;
    
    public ProvideBDGeoKeyProvidesAdapter(DaggerModule module)
    {
      // The @Named value contains a hyphen, and it must be spelled the same way at injection
      // sites, because lookup compares the whole key string.
      super("@javax.inject.Named(value=baidu-geo-key)/java.lang.String", true, "com.zenrivik.client.app.DaggerModule", "provideBDGeoKey");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public String get()
    {
      // No dependencies; the string comes straight from provideBDGeoKey and is cached as a
      // singleton.
      return module.provideBDGeoKey();
    }
  }

  /**
   * Unlike the other sdk.net interface bindings, this one requests nothing from the graph;
   * provideBDLocationInterface takes no arguments and so receives no RestAdapter from the linker.
   */
  public static final class ProvideBDLocationInterfaceProvidesAdapter extends ProvidesBinding<BDLocationInterface>
    implements Provider<BDLocationInterface>
  {
    private final DaggerModule module;
    
    public ProvideBDLocationInterfaceProvidesAdapter(DaggerModule module)
    {
      // Key names BDLocationInterface.
      super("com.zenrivik.client.sdk.net.BDLocationInterface", true, "com.zenrivik.client.app.DaggerModule", "provideBDLocationInterface");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public BDLocationInterface get()
    {
      // Has no attach override, so it can be built without linking any other binding.
      return module.provideBDLocationInterface();
    }
  }

  /**
   * LocationClient binding with no dependencies.
   */
  public static final class ProvideBDLocationClientProvidesAdapter extends ProvidesBinding<LocationClient>
    implements Provider<LocationClient>
  {
    private final DaggerModule module;
    
    public ProvideBDLocationClientProvidesAdapter(DaggerModule module)
    {
      // Plain LocationClient key, requested by the BDLocationService adapter.
      super("com.baidu.location.LocationClient", true, "com.zenrivik.client.app.DaggerModule", "provideBDLocationClient");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public LocationClient get()
    {
      // Built once, so BDLocationService and any class that injects LocationClient share one
      // client.
      return module.provideBDLocationClient();
    }
  }

  /**
   * JobManager binding, built from Context.
   */
  public static final class ProvideJobManagerProvidesAdapter extends ProvidesBinding<JobManager>
    implements Provider<JobManager>
  {
    /**
     * Null until attach runs.
     */
    private Binding<Context> contextBinding;
    private final DaggerModule module;
    
    public ProvideJobManagerProvidesAdapter(DaggerModule module)
    {
      // Key names JobManager and is contributed first in getBindings, before the Context binding
      // it needs, because linking happens only after all contributions are made.
      super("com.path.android.jobqueue.JobManager", true, "com.zenrivik.client.app.DaggerModule", "provideJobManager");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker)
    {
      // Requests the Context key.
      contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", DaggerModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      // Reports Context as the single dependency.
      getBindings.add(contextBinding);
    }
    
    @Override
    public JobManager get()
    {
      // Builds the JobManager from the resolved Context on the first request; later requests
      // receive the cached instance.
      return module.provideJobManager(contextBinding.get());
    }
  }
}
