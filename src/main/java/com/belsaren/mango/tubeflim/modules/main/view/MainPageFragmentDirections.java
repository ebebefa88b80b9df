/*
 * Builds the navigation requests the main page can issue: each static factory returns a
 * NavDirections that pairs a fixed action id with an argument Bundle. Actions without arguments
 * use the library's ActionOnlyNavDirections, global actions are forwarded to
 * MobileNavigationDirections, and actions with arguments return a nested class that keeps its
 * values in a private map keyed by argument name. A caller gets an instance from a factory, may
 * chain setters to replace or add optional values, then passes it to navigation, which reads
 * getActionId and getArguments. getArguments copies the map into a Bundle under the same names and
 * fills declared defaults, so the destination reads each value by that key.
 */
package com.belsaren.mango.tubeflim.modules.main.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belsaren.mango.tubeflim.MobileNavigationDirections;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

import java.io.Serializable;
import java.util.HashMap;

import xyz.doikki.videoplayer.exo.SubtitleInfo;

public class MainPageFragmentDirections {
  /**
   * The class is only a holder of static factories; the private constructor keeps it from being
   * instantiated.
   */
  private MainPageFragmentDirections() {
  }

  /**
   * Required newsInfo is checked by the returned object's constructor, which throws
   * IllegalArgumentException on null; showAd is left unset, so the bundle falls back to "true".
   */
  @NonNull
  public static ActionNavMainPageToNavFilmDetail actionNavMainPageToNavFilmDetail(
      @NonNull NewsInfo newsInfo) {
    return new ActionNavMainPageToNavFilmDetail(newsInfo);
  }

  @NonNull
  public static NavDirections actionNavMainPageToNavMovieFeaturedChannelList() {
    // The returned directions carry only the action id, so the destination receives no arguments
    // from this call.
    return new ActionOnlyNavDirections(R.id.action_nav_main_page_to_nav_movie_featured_channel_list);
  }

  @NonNull
  public static NavDirections actionNavMainPageToNavMovieSearchSuggest() {
    return new ActionOnlyNavDirections(R.id.action_nav_main_page_to_nav_movie_search_suggest);
  }

  /**
   * type must be non-null or the constructor throws, while searchKey is stored as given, null
   * included.
   */
  @NonNull
  public static ActionNavMainPageToNavSearch actionNavMainPageToNavSearch(@NonNull String type,
      @NonNull String searchKey) {
    return new ActionNavMainPageToNavSearch(type, searchKey);
  }

  @NonNull
  public static NavDirections actionNavMainPageToNavMusicAudioAlbumList() {
    return new ActionOnlyNavDirections(R.id.action_nav_main_page_to_nav_music_audio_album_list);
  }

  @NonNull
  public static NavDirections actionNavMainPageToNavMusicAudioChannel() {
    return new ActionOnlyNavDirections(R.id.action_nav_main_page_to_nav_music_audio_channel);
  }

  @NonNull
  public static NavDirections actionNavMainPageToNavMusicAudioSearchSuggest() {
    return new ActionOnlyNavDirections(R.id.action_nav_main_page_to_nav_music_audio_search_suggest);
  }

  @NonNull
  public static NavDirections actionNavMainPageToNavComicsList() {
    return new ActionOnlyNavDirections(R.id.action_nav_main_page_to_nav_comics_list);
  }

  @NonNull
  public static NavDirections actionNavMainPageToNavLockNumeralInput() {
    return new ActionOnlyNavDirections(R.id.action_nav_main_page_to_nav_lock_numeral_input);
  }

  @NonNull
  public static NavDirections actionNavMainPageToNavMovieCollectionsList() {
    return new ActionOnlyNavDirections(R.id.action_nav_main_page_to_nav_movie_collections_list);
  }

  @NonNull
  public static NavDirections actionNavMainPageToNavDownloadPager() {
    return new ActionOnlyNavDirections(R.id.action_nav_main_page_to_nav_download_pager);
  }

  @NonNull
  public static NavDirections actionNavMainPageToNavFavoritePager() {
    return new ActionOnlyNavDirections(R.id.action_nav_main_page_to_nav_favorite_pager);
  }

  @NonNull
  public static NavDirections actionNavMainPageToNavHistoryPager() {
    return new ActionOnlyNavDirections(R.id.action_nav_main_page_to_nav_history_pager);
  }

  @NonNull
  public static NavDirections actionNavMainPageToNavVideoList() {
    return new ActionOnlyNavDirections(R.id.action_nav_main_page_to_nav_video_list);
  }

  @NonNull
  public static NavDirections actionNavMainPageToNavAbout() {
    return new ActionOnlyNavDirections(R.id.action_nav_main_page_to_nav_about);
  }

  @NonNull
  public static NavDirections actionNavMainPageToNavFeedback() {
    return new ActionOnlyNavDirections(R.id.action_nav_main_page_to_nav_feedback);
  }

  /**
   * No argument is required here; isShowChoose stays absent until setIsShowChoose is called, and
   * the bundle then carries false.
   */
  @NonNull
  public static ActionNavMainPageToNavSettings actionNavMainPageToNavSettings() {
    return new ActionNavMainPageToNavSettings();
  }

  @NonNull
  public static NavDirections actionNavMainPageToNavRemindMe() {
    return new ActionOnlyNavDirections(R.id.action_nav_main_page_to_nav_remind_me);
  }

  @NonNull
  public static NavDirections actionNavMainPageToNavMusicCenter() {
    return new ActionOnlyNavDirections(R.id.action_nav_main_page_to_nav_music_center);
  }

  /**
   * Produces the same argument layout as actionNavMainPageToNavSongList2, but with a different
   * action id and class, so the two results never compare equal.
   */
  @NonNull
  public static ActionNavMainPageToNavSongList actionNavMainPageToNavSongList(
      @NonNull ChannelInfo channelInfo) {
    return new ActionNavMainPageToNavSongList(channelInfo);
  }

  /**
   * showBack is a primitive, so it is always stored and always reaches the bundle.
   */
  @NonNull
  public static ActionNavMainPageToNavSubscription actionNavMainPageToNavSubscription(
      boolean showBack) {
    return new ActionNavMainPageToNavSubscription(showBack);
  }

  @NonNull
  public static NavDirections actionNavMainPageToNavShareGuide() {
    return new ActionOnlyNavDirections(R.id.action_nav_main_page_to_nav_share_guide);
  }

  @NonNull
  public static ActionNavMainPageToNavSongList2 actionNavMainPageToNavSongList2(
      @NonNull ChannelInfo channelInfo) {
    return new ActionNavMainPageToNavSongList2(channelInfo);
  }

  /**
   * Only newsInfo is checked for null; a null subtitleInfo is accepted and still written to the
   * bundle under its key.
   */
  @NonNull
  public static ActionNavMainPageToNavMovieConnectCast actionNavMainPageToNavMovieConnectCast(
      @NonNull NewsInfo newsInfo, SubtitleInfo subtitleInfo) {
    return new ActionNavMainPageToNavMovieConnectCast(newsInfo, subtitleInfo);
  }

  /**
   * The action leads from the main page back to itself, with no arguments.
   */
  @NonNull
  public static NavDirections actionNavMainPageSelf() {
    return new ActionOnlyNavDirections(R.id.action_nav_main_page_self);
  }

  @NonNull
  public static NavDirections actionNavMainPageToBillingGraph() {
    return new ActionOnlyNavDirections(R.id.action_nav_main_page_to_billing_graph);
  }

  @NonNull
  public static NavDirections actionNavMainPageToNavSupport() {
    return new ActionOnlyNavDirections(R.id.action_nav_main_page_to_nav_support);
  }

  /**
   * The global actions below return whatever MobileNavigationDirections builds, so their ids and
   * arguments are defined there and this class adds nothing.
   */
  @NonNull
  public static NavDirections actionGlobalEarnMoneyWebViewFragment() {
    return MobileNavigationDirections.actionGlobalEarnMoneyWebViewFragment();
  }

  @NonNull
  public static NavDirections actionGlobalNavMovie() {
    return MobileNavigationDirections.actionGlobalNavMovie();
  }

  @NonNull
  public static NavDirections actionGlobalNavShareGuide() {
    return MobileNavigationDirections.actionGlobalNavShareGuide();
  }

  /**
   * Returns the typed class from MobileNavigationDirections, so a caller can chain its setters
   * before navigating.
   */
  @NonNull
  public static MobileNavigationDirections.ActionGlobalNavFilmDetail actionGlobalNavFilmDetail(
      @NonNull NewsInfo newsInfo) {
    return MobileNavigationDirections.actionGlobalNavFilmDetail(newsInfo);
  }

  /**
   * Directions to the film detail destination carrying a required newsInfo and an optional showAd
   * string. The constructor rejects null newsInfo, setters replace stored values and return this
   * for chaining, and getArguments turns the map into a Bundle with "true" as the showAd default.
   * equals and hashCode go by stored values plus action id.
   */
  public static class ActionNavMainPageToNavFilmDetail implements NavDirections {
    /**
     * The map is the only store of argument values: getters read it directly, and getArguments
     * copies it. A key exists only once a constructor or setter has put it, and nothing removes
     * keys.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavMainPageToNavFilmDetail(@NonNull NewsInfo newsInfo) {
      // The @NonNull annotation is not enforced at run time, so the check is explicit; it runs
      // before the put, so the map never holds a null newsInfo.
      if (newsInfo == null) {
        throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsInfo", newsInfo);
    }

    @NonNull
    public ActionNavMainPageToNavFilmDetail setNewsInfo(@NonNull NewsInfo newsInfo) {
      if (newsInfo == null) {
        throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsInfo", newsInfo);
      return this;
    }

    @NonNull
    public ActionNavMainPageToNavFilmDetail setShowAd(@NonNull String showAd) {
      this.arguments.put("showAd", showAd);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each call builds a fresh Bundle, so later setter calls do not change a bundle already
      // returned.
      Bundle __result = new Bundle();
      if (arguments.containsKey("newsInfo")) {
        NewsInfo newsInfo = (NewsInfo) arguments.get("newsInfo");
        // The test is on the declared class NewsInfo, not on the stored object, so the same branch
        // is taken on every call; a null value also goes to putParcelable, which keeps the key in
        // the bundle with a null entry.
        if (Parcelable.class.isAssignableFrom(NewsInfo.class) || newsInfo == null) {
          __result.putParcelable("newsInfo", (Parcelable) Parcelable.class.cast(newsInfo));
        } else if (Serializable.class.isAssignableFrom(NewsInfo.class)) {
          __result.putSerializable("newsInfo", (Serializable) Serializable.class.cast(newsInfo));
        } else {
          // Thrown only when getArguments runs, not when the object is built or its setters are
          // called.
          throw new UnsupportedOperationException(NewsInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The "true" default is applied only to the bundle; the map still has no showAd key, so
      // getShowAd keeps returning null until setShowAd is called.
      if (arguments.containsKey("showAd")) {
        __result.putString("showAd", (String) arguments.get("showAd"));
      } else {
        __result.putString("showAd", "true");
      }
      return __result;
    }

    @NonNull
    public NewsInfo getNewsInfo() {
      return (NewsInfo) arguments.get("newsInfo");
    }

    @NonNull
    public String getShowAd() {
      // Returns the map entry as stored, so before setShowAd it is null even though the bundle
      // sent to the destination says "true".
      return (String) arguments.get("showAd");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavMainPageToNavFilmDetail that = (ActionNavMainPageToNavFilmDetail) object;
      // Key presence is compared before values, so an object with showAd explicitly set to null is
      // not equal to one where showAd was never set, although both getters return null.
      if (arguments.containsKey("newsInfo") != that.arguments.containsKey("newsInfo")) {
        return false;
      }
      // Null-safe comparison: two null values match, and otherwise NewsInfo.equals decides.
      if (getNewsInfo() != null ? !getNewsInfo().equals(that.getNewsInfo()) : that.getNewsInfo() != null) {
        return false;
      }
      if (arguments.containsKey("showAd") != that.arguments.containsKey("showAd")) {
        return false;
      }
      if (getShowAd() != null ? !getShowAd().equals(that.getShowAd()) : that.getShowAd() != null) {
        return false;
      }
      // Both objects have the same class at this point, so this comparison of the constant ids
      // always passes.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With both values null the result is 31 * (31 * 1 + 0) + 0 = 961, and then 961 * 31 +
      // actionId = 29791 + actionId.
      result = 31 * result + (getNewsInfo() != null ? getNewsInfo().hashCode() : 0);
      result = 31 * result + (getShowAd() != null ? getShowAd().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavMainPageToNavFilmDetail(actionId=" + getActionId() + "){"
          + "newsInfo=" + getNewsInfo()
          + ", showAd=" + getShowAd()
          + "}";
    }

    @Override
    public int getActionId() {
      // The id refers to the action resource; navigation looks up this action from the current
      // destination, so it has to match the graph's action.
      return R.id.action_nav_main_page_to_nav_film_detail;
    }
  }

  /**
   * Directions to the search destination with two string arguments, a required type and a
   * searchKey that is stored without a null check. Both are set in the constructor, so the bundle
   * always contains both keys.
   */
  public static class ActionNavMainPageToNavSearch implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavMainPageToNavSearch(@NonNull String type, @NonNull String searchKey) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      // Both puts run unconditionally, so the map always has both keys from construction on, a
      // null searchKey included.
      this.arguments.put("type", type);
      this.arguments.put("searchKey", searchKey);
    }

    @NonNull
    public ActionNavMainPageToNavSearch setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    public ActionNavMainPageToNavSearch setSearchKey(@NonNull String searchKey) {
      // Unlike setType, this accepts null and stores it, which is then written to the bundle as a
      // null string.
      this.arguments.put("searchKey", searchKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both keys are set by the constructor and never removed, so these presence checks always
      // pass and both strings always reach the bundle.
      if (arguments.containsKey("type")) {
        __result.putString("type", (String) arguments.get("type"));
      }
      if (arguments.containsKey("searchKey")) {
        __result.putString("searchKey", (String) arguments.get("searchKey"));
      }
      return __result;
    }

    @NonNull
    public String getType() {
      return (String) arguments.get("type");
    }

    @NonNull
    public String getSearchKey() {
      return (String) arguments.get("searchKey");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavMainPageToNavSearch that = (ActionNavMainPageToNavSearch) object;
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      // Null-safe comparison of type; only searchKey can actually be null, but both follow the
      // same pattern.
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
        return false;
      }
      if (arguments.containsKey("searchKey") != that.arguments.containsKey("searchKey")) {
        return false;
      }
      if (getSearchKey() != null ? !getSearchKey().equals(that.getSearchKey()) : that.getSearchKey() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Each field folds into the running result as result * 31 + hash, with 0 for null; for
      // example a null searchKey adds nothing at that step.
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + (getSearchKey() != null ? getSearchKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavMainPageToNavSearch(actionId=" + getActionId() + "){"
          + "type=" + getType()
          + ", searchKey=" + getSearchKey()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_main_page_to_nav_search;
    }
  }

  /**
   * Directions to the settings destination with one optional boolean, isShowChoose, that has no
   * constructor parameter. Until the setter runs the map is empty and getArguments supplies false.
   */
  public static class ActionNavMainPageToNavSettings implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavMainPageToNavSettings() {
    }

    @NonNull
    public ActionNavMainPageToNavSettings setIsShowChoose(boolean isShowChoose) {
      // The raw map stores the boolean boxed as a Boolean.
      this.arguments.put("isShowChoose", isShowChoose);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // When isShowChoose was never set, the bundle still carries the key, with false.
      if (arguments.containsKey("isShowChoose")) {
        __result.putBoolean("isShowChoose", (Boolean) arguments.get("isShowChoose"));
      } else {
        __result.putBoolean("isShowChoose", false);
      }
      return __result;
    }

    public boolean getIsShowChoose() {
      // The cast unboxes the stored Boolean, so this getter depends on setIsShowChoose having
      // stored a value; equals, hashCode and toString all call it.
      return (boolean) arguments.get("isShowChoose");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavMainPageToNavSettings that = (ActionNavMainPageToNavSettings) object;
      // Presence is compared first, so an object whose value was set explicitly is only equal to
      // another object that also has the value set.
      if (arguments.containsKey("isShowChoose") != that.arguments.containsKey("isShowChoose")) {
        return false;
      }
      if (getIsShowChoose() != that.getIsShowChoose()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A true flag gives 31 * 1 + 1 = 32 and then 32 * 31 + actionId = 992 + actionId; false
      // gives 961 + actionId.
      result = 31 * result + (getIsShowChoose() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavMainPageToNavSettings(actionId=" + getActionId() + "){"
          + "isShowChoose=" + getIsShowChoose()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_main_page_to_nav_settings;
    }
  }

  /**
   * Directions to the song list destination carrying one required ChannelInfo. The constructor and
   * setter both reject null, and getArguments chooses the Parcelable or Serializable bundle form
   * from the declared class.
   */
  public static class ActionNavMainPageToNavSongList implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavMainPageToNavSongList(@NonNull ChannelInfo channelInfo) {
      // Checked before the put, so no null channelInfo is ever stored in the map.
      if (channelInfo == null) {
        throw new IllegalArgumentException("Argument \"channelInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("channelInfo", channelInfo);
    }

    @NonNull
    public ActionNavMainPageToNavSongList setChannelInfo(@NonNull ChannelInfo channelInfo) {
      if (channelInfo == null) {
        throw new IllegalArgumentException("Argument \"channelInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("channelInfo", channelInfo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("channelInfo")) {
        ChannelInfo channelInfo = (ChannelInfo) arguments.get("channelInfo");
        // Decided by the declared ChannelInfo class rather than the stored instance; the null part
        // of the test cannot be true here because constructor and setter forbid null.
        if (Parcelable.class.isAssignableFrom(ChannelInfo.class) || channelInfo == null) {
          __result.putParcelable("channelInfo", (Parcelable) Parcelable.class.cast(channelInfo));
        } else if (Serializable.class.isAssignableFrom(ChannelInfo.class)) {
          __result.putSerializable("channelInfo", (Serializable) Serializable.class.cast(channelInfo));
        } else {
          // Reached only if ChannelInfo is neither Parcelable nor Serializable, and only when
          // getArguments is called.
          throw new UnsupportedOperationException(ChannelInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @NonNull
    public ChannelInfo getChannelInfo() {
      return (ChannelInfo) arguments.get("channelInfo");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavMainPageToNavSongList that = (ActionNavMainPageToNavSongList) object;
      if (arguments.containsKey("channelInfo") != that.arguments.containsKey("channelInfo")) {
        return false;
      }
      // Equality rests on ChannelInfo.equals, so two directions built from distinct but equal
      // channel objects compare equal.
      if (getChannelInfo() != null ? !getChannelInfo().equals(that.getChannelInfo()) : that.getChannelInfo() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With a channel hash h the result is 31 * (31 + h) + actionId, that is 961 + 31h +
      // actionId.
      result = 31 * result + (getChannelInfo() != null ? getChannelInfo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavMainPageToNavSongList(actionId=" + getActionId() + "){"
          + "channelInfo=" + getChannelInfo()
          + "}";
    }

    @Override
    public int getActionId() {
      // This id is what separates the class from ActionNavMainPageToNavSongList2, which carries
      // the same argument.
      return R.id.action_nav_main_page_to_nav_song_list;
    }
  }

  /**
   * Directions to the subscription destination with a required primitive showBack flag. The
   * constructor always stores it, so getArguments always writes it and there is no default.
   */
  public static class ActionNavMainPageToNavSubscription implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavMainPageToNavSubscription(boolean showBack) {
      // Storing the boxed value here is what guarantees the key is present for getShowBack and
      // getArguments.
      this.arguments.put("showBack", showBack);
    }

    @NonNull
    public ActionNavMainPageToNavSubscription setShowBack(boolean showBack) {
      this.arguments.put("showBack", showBack);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor stores showBack, so this branch always runs.
      if (arguments.containsKey("showBack")) {
        __result.putBoolean("showBack", (Boolean) arguments.get("showBack"));
      }
      return __result;
    }

    public boolean getShowBack() {
      // Safe to unbox because the constructor always put a Boolean under this key.
      return (boolean) arguments.get("showBack");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavMainPageToNavSubscription that = (ActionNavMainPageToNavSubscription) object;
      if (arguments.containsKey("showBack") != that.arguments.containsKey("showBack")) {
        return false;
      }
      if (getShowBack() != that.getShowBack()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // showBack true gives 992 + actionId, false gives 961 + actionId, following result = 31 *
      // result + value.
      result = 31 * result + (getShowBack() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavMainPageToNavSubscription(actionId=" + getActionId() + "){"
          + "showBack=" + getShowBack()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_main_page_to_nav_subscription;
    }
  }

  /**
   * Same argument handling as ActionNavMainPageToNavSongList, a required non-null ChannelInfo, but
   * with a different class and action id.
   */
  public static class ActionNavMainPageToNavSongList2 implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavMainPageToNavSongList2(@NonNull ChannelInfo channelInfo) {
      // Null is rejected before storing, so the map's channelInfo entry is always a real object.
      if (channelInfo == null) {
        throw new IllegalArgumentException("Argument \"channelInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("channelInfo", channelInfo);
    }

    @NonNull
    public ActionNavMainPageToNavSongList2 setChannelInfo(@NonNull ChannelInfo channelInfo) {
      if (channelInfo == null) {
        throw new IllegalArgumentException("Argument \"channelInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("channelInfo", channelInfo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("channelInfo")) {
        ChannelInfo channelInfo = (ChannelInfo) arguments.get("channelInfo");
        // The branch is fixed by the declared ChannelInfo class and is the same as in the other
        // song list class.
        if (Parcelable.class.isAssignableFrom(ChannelInfo.class) || channelInfo == null) {
          __result.putParcelable("channelInfo", (Parcelable) Parcelable.class.cast(channelInfo));
        } else if (Serializable.class.isAssignableFrom(ChannelInfo.class)) {
          __result.putSerializable("channelInfo", (Serializable) Serializable.class.cast(channelInfo));
        } else {
          throw new UnsupportedOperationException(ChannelInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @NonNull
    public ChannelInfo getChannelInfo() {
      return (ChannelInfo) arguments.get("channelInfo");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // getClass was matched above, so a SongList instance with the same channel never reaches
      // this point and stays unequal.
      ActionNavMainPageToNavSongList2 that = (ActionNavMainPageToNavSongList2) object;
      if (arguments.containsKey("channelInfo") != that.arguments.containsKey("channelInfo")) {
        return false;
      }
      if (getChannelInfo() != null ? !getChannelInfo().equals(that.getChannelInfo()) : that.getChannelInfo() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // The hash uses the same scheme as ActionNavMainPageToNavSongList; it differs only through
      // this class's action id.
      result = 31 * result + (getChannelInfo() != null ? getChannelInfo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavMainPageToNavSongList2(actionId=" + getActionId() + "){"
          + "channelInfo=" + getChannelInfo()
          + "}";
    }

    @Override
    public int getActionId() {
      // The only behavioural difference from ActionNavMainPageToNavSongList is this action id.
      return R.id.action_nav_main_page_to_nav_song_list2;
    }
  }

  /**
   * Directions to the cast connection destination carrying a required NewsInfo and an optional
   * SubtitleInfo. Both keys are stored in the constructor, null subtitle included, and
   * getArguments writes each in Parcelable or Serializable form based on its declared class.
   */
  public static class ActionNavMainPageToNavMovieConnectCast implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavMainPageToNavMovieConnectCast(@NonNull NewsInfo newsInfo,
        SubtitleInfo subtitleInfo) {
      // Only newsInfo is guarded; the check comes first, so nothing is stored if it fails.
      if (newsInfo == null) {
        throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsInfo", newsInfo);
      // Stored even when null, so the key is always present and the bundle always contains a
      // subtitleInfo entry.
      this.arguments.put("subtitleInfo", subtitleInfo);
    }

    @NonNull
    public ActionNavMainPageToNavMovieConnectCast setNewsInfo(@NonNull NewsInfo newsInfo) {
      if (newsInfo == null) {
        throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsInfo", newsInfo);
      return this;
    }

    @NonNull
    public ActionNavMainPageToNavMovieConnectCast setSubtitleInfo(SubtitleInfo subtitleInfo) {
      // Passing null replaces any earlier subtitle with a null entry; it does not remove the key.
      this.arguments.put("subtitleInfo", subtitleInfo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("newsInfo")) {
        NewsInfo newsInfo = (NewsInfo) arguments.get("newsInfo");
        // The type test checks the declared NewsInfo class, so the branch is the same on every
        // call.
        if (Parcelable.class.isAssignableFrom(NewsInfo.class) || newsInfo == null) {
          __result.putParcelable("newsInfo", (Parcelable) Parcelable.class.cast(newsInfo));
        } else if (Serializable.class.isAssignableFrom(NewsInfo.class)) {
          __result.putSerializable("newsInfo", (Serializable) Serializable.class.cast(newsInfo));
        } else {
          throw new UnsupportedOperationException(NewsInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("subtitleInfo")) {
        SubtitleInfo subtitleInfo = (SubtitleInfo) arguments.get("subtitleInfo");
        // A null subtitle takes this first branch whatever SubtitleInfo implements, so the bundle
        // holds a null Parcelable under subtitleInfo rather than the Serializable form.
        if (Parcelable.class.isAssignableFrom(SubtitleInfo.class) || subtitleInfo == null) {
          __result.putParcelable("subtitleInfo", (Parcelable) Parcelable.class.cast(subtitleInfo));
        } else if (Serializable.class.isAssignableFrom(SubtitleInfo.class)) {
          __result.putSerializable("subtitleInfo", (Serializable) Serializable.class.cast(subtitleInfo));
        } else {
          // Reached only for a non-null subtitle whose class is neither Parcelable nor
          // Serializable, and only when getArguments runs.
          throw new UnsupportedOperationException(SubtitleInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @NonNull
    public NewsInfo getNewsInfo() {
      return (NewsInfo) arguments.get("newsInfo");
    }

    @SuppressWarnings("unchecked")
    public SubtitleInfo getSubtitleInfo() {
      // May return null, since the constructor and setter accept a null subtitle.
      return (SubtitleInfo) arguments.get("subtitleInfo");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavMainPageToNavMovieConnectCast that = (ActionNavMainPageToNavMovieConnectCast) object;
      if (arguments.containsKey("newsInfo") != that.arguments.containsKey("newsInfo")) {
        return false;
      }
      if (getNewsInfo() != null ? !getNewsInfo().equals(that.getNewsInfo()) : that.getNewsInfo() != null) {
        return false;
      }
      if (arguments.containsKey("subtitleInfo") != that.arguments.containsKey("subtitleInfo")) {
        return false;
      }
      // Null-safe: two null subtitles match, and otherwise SubtitleInfo.equals decides.
      if (getSubtitleInfo() != null ? !getSubtitleInfo().equals(that.getSubtitleInfo()) : that.getSubtitleInfo() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getNewsInfo() != null ? getNewsInfo().hashCode() : 0);
      // A null subtitle adds 0 at this step, so the result is 31 * (31 + newsInfo hash) +
      // actionId.
      result = 31 * result + (getSubtitleInfo() != null ? getSubtitleInfo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavMainPageToNavMovieConnectCast(actionId=" + getActionId() + "){"
          + "newsInfo=" + getNewsInfo()
          + ", subtitleInfo=" + getSubtitleInfo()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_main_page_to_nav_movie_connect_cast;
    }
  }
}
