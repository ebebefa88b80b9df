/*
 * Maps Android layout resource ids and root-view tags to generated binding classes for the data
 * binding framework. A static SparseIntArray turns each R.layout id into a small internal id.
 * getDataBinder switches on that internal id, checks that the root view's tag names the same
 * layout, and constructs the matching BindingImpl with the given component and view. getLayoutId
 * goes the other way, from a tag string to an R.layout id through a HashMap, and
 * convertBrIdToString turns a numeric binding-variable id into its name through a SparseArray. All
 * tables are filled in static initializers and only read afterwards, so the constants, the puts,
 * the switch cases and the tag strings have to stay in step whenever a layout is added or removed.
 */
package com.belsaren.mango.tubeflim;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.databinding.ActivityMainPageBindingImpl;
import com.belsaren.mango.tubeflim.databinding.BottomSheetAddToAlbumBindingImpl;
import com.belsaren.mango.tubeflim.databinding.BottomSheetSongMoreBindingImpl;
import com.belsaren.mango.tubeflim.databinding.DialogShareBindingImpl;
import com.belsaren.mango.tubeflim.databinding.DialogShareRemoveAdBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FlimFilterBottomSheetBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentAboutBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentAnimeMovieDownloadBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentAnimeMovieFeaturedBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentAnimeMovieFilterBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentAnimeMovieHistoryBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentAnimeMovieSeriesBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentAnimeSeriesDownloadBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentAnimeSeriesFeaturedBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentAnimeSeriesFilterBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentAnimeSeriesHistoryBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentAnimeSeriesPagerBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentAnimesMoviePagerBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentCastBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentCastIssuesBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentDeviceMusicBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentDeviceMusicPlayBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentFeedbackBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentFilmDetailBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentFilmFavoriteBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentH5BindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentMainPageBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentMoiveFeaturedBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentMovieHistoryBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentMusicBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentMusicCenterBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentMyBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentOnlineSupportBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentPlaylistsBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentRemindMeBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentRemindMeComingSoonBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentRemindMeHdBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentSearchBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentSearchChannelBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentSearchMiddleBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentSettingsBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentShareTutorialBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentSongListBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentSongPlayBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentTvActorBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentVideoListBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentVideoPlayDetailBindingImpl;
import com.belsaren.mango.tubeflim.databinding.FragmentVideoSearchResultBindingImpl;
import com.belsaren.mango.tubeflim.databinding.ItemActorPortraitChannelBindingImpl;
import com.belsaren.mango.tubeflim.databinding.ItemAlbumInfoBindingImpl;
import com.belsaren.mango.tubeflim.databinding.ItemComingSoonFilmBindingImpl;
import com.belsaren.mango.tubeflim.databinding.ItemConnectDeviceBindingImpl;
import com.belsaren.mango.tubeflim.databinding.ItemDeviceSongBindingImpl;
import com.belsaren.mango.tubeflim.databinding.ItemFilm112BindingImpl;
import com.belsaren.mango.tubeflim.databinding.ItemFilmDownloadBindingImpl;
import com.belsaren.mango.tubeflim.databinding.ItemFilmEmptyBindingImpl;
import com.belsaren.mango.tubeflim.databinding.ItemFilmHistoryBindingImpl;
import com.belsaren.mango.tubeflim.databinding.ItemFilmLandscapeBindingImpl;
import com.belsaren.mango.tubeflim.databinding.ItemFilmPortraitBindingImpl;
import com.belsaren.mango.tubeflim.databinding.ItemFlowLayoutBindingImpl;
import com.belsaren.mango.tubeflim.databinding.ItemHorizontalLandscapeBindingImpl;
import com.belsaren.mango.tubeflim.databinding.ItemHotSearchBindingImpl;
import com.belsaren.mango.tubeflim.databinding.ItemMineRecentFilmBindingImpl;
import com.belsaren.mango.tubeflim.databinding.ItemPlaylistInfoBindingImpl;
import com.belsaren.mango.tubeflim.databinding.ItemRecentMusicBindingImpl;
import com.belsaren.mango.tubeflim.databinding.ItemSearchFilmSeeMoreBindingImpl;
import com.belsaren.mango.tubeflim.databinding.ItemSpeedBindingImpl;
import com.belsaren.mango.tubeflim.databinding.ItemSubtitleTitleBindingImpl;
import com.belsaren.mango.tubeflim.databinding.ItemSuggestionWordsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance fields, so every instance answers from the same static tables and the
 * overrides below can be called on any instance with the same result.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids, one constant per layout, used both as values in INTERNAL_LAYOUT_ID_LOOKUP and as
   * case labels in getDataBinder. Each has to be unique and at least 1, and its case has to sit in
   * the inner switch that (id - 1) / 50 selects, or getDataBinder never reaches it and returns
   * null.
   */
  private static final int LAYOUT_ACTIVITYMAINPAGE = 1;

  /**
   * The values jump from 1 to 7 here, and there are more gaps further on. Internal ids are only
   * compared for equality and divided for grouping, so the gaps change nothing in dispatch.
   */
  private static final int LAYOUT_BOTTOMSHEETADDTOALBUM = 7;

  private static final int LAYOUT_BOTTOMSHEETSONGMORE = 8;

  private static final int LAYOUT_DIALOGSHARE = 19;

  private static final int LAYOUT_DIALOGSHAREREMOVEAD = 20;

  /**
   * The six layouts before this point have the ids 1, 7, 8, 19, 20 and 24, and the name is used as
   * it stands.
   */
  private static final int LAYOUT_FLIMFILTERBOTTOMSHEET = 24;

  /**
   * Fragment layouts run without gaps from 25 here to 66 for fragment_video_search_result, which
   * is 42 constants in a row.
   */
  private static final int LAYOUT_FRAGMENTABOUT = 25;

  private static final int LAYOUT_FRAGMENTANIMEMOVIEDOWNLOAD = 26;

  private static final int LAYOUT_FRAGMENTANIMEMOVIEFEATURED = 27;

  private static final int LAYOUT_FRAGMENTANIMEMOVIEFILTER = 28;

  private static final int LAYOUT_FRAGMENTANIMEMOVIEHISTORY = 29;

  private static final int LAYOUT_FRAGMENTANIMEMOVIESERIES = 30;

  private static final int LAYOUT_FRAGMENTANIMESERIESDOWNLOAD = 31;

  private static final int LAYOUT_FRAGMENTANIMESERIESFEATURED = 32;

  private static final int LAYOUT_FRAGMENTANIMESERIESFILTER = 33;

  private static final int LAYOUT_FRAGMENTANIMESERIESHISTORY = 34;

  private static final int LAYOUT_FRAGMENTANIMESERIESPAGER = 35;

  private static final int LAYOUT_FRAGMENTANIMESMOVIEPAGER = 36;

  private static final int LAYOUT_FRAGMENTCAST = 37;

  private static final int LAYOUT_FRAGMENTCASTISSUES = 38;

  private static final int LAYOUT_FRAGMENTDEVICEMUSIC = 39;

  private static final int LAYOUT_FRAGMENTDEVICEMUSICPLAY = 40;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 41;

  private static final int LAYOUT_FRAGMENTFILMDETAIL = 42;

  private static final int LAYOUT_FRAGMENTFILMFAVORITE = 43;

  private static final int LAYOUT_FRAGMENTH5 = 44;

  private static final int LAYOUT_FRAGMENTMAINPAGE = 45;

  private static final int LAYOUT_FRAGMENTMOIVEFEATURED = 46;

  private static final int LAYOUT_FRAGMENTMOVIEHISTORY = 47;

  private static final int LAYOUT_FRAGMENTMUSIC = 48;

  private static final int LAYOUT_FRAGMENTMUSICCENTER = 49;

  /**
   * 50 is the last id of the first group: (50 - 1) / 50 = 0, so its case is in the first inner
   * switch.
   */
  private static final int LAYOUT_FRAGMENTMY = 50;

  /**
   * 51 opens the second group: (51 - 1) / 50 = 1, so this case and every later one are in the
   * second inner switch.
   */
  private static final int LAYOUT_FRAGMENTONLINESUPPORT = 51;

  private static final int LAYOUT_FRAGMENTPLAYLISTS = 52;

  private static final int LAYOUT_FRAGMENTREMINDME = 53;

  private static final int LAYOUT_FRAGMENTREMINDMECOMINGSOON = 54;

  private static final int LAYOUT_FRAGMENTREMINDMEHD = 55;

  private static final int LAYOUT_FRAGMENTSEARCH = 56;

  private static final int LAYOUT_FRAGMENTSEARCHCHANNEL = 57;

  private static final int LAYOUT_FRAGMENTSEARCHMIDDLE = 58;

  private static final int LAYOUT_FRAGMENTSETTINGS = 59;

  private static final int LAYOUT_FRAGMENTSHARETUTORIAL = 60;

  private static final int LAYOUT_FRAGMENTSONGLIST = 61;

  private static final int LAYOUT_FRAGMENTSONGPLAY = 62;

  private static final int LAYOUT_FRAGMENTTVACTOR = 63;

  private static final int LAYOUT_FRAGMENTVIDEOLIST = 64;

  private static final int LAYOUT_FRAGMENTVIDEOPLAYDETAIL = 65;

  private static final int LAYOUT_FRAGMENTVIDEOSEARCHRESULT = 66;

  /**
   * The ids jump from 66 to 70. This is still the second group, since (70 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ITEMACTORPORTRAITCHANNEL = 70;

  private static final int LAYOUT_ITEMALBUMINFO = 71;

  private static final int LAYOUT_ITEMCOMINGSOONFILM = 72;

  private static final int LAYOUT_ITEMCONNECTDEVICE = 73;

  private static final int LAYOUT_ITEMDEVICESONG = 74;

  private static final int LAYOUT_ITEMFILM112 = 75;

  private static final int LAYOUT_ITEMFILMDOWNLOAD = 76;

  private static final int LAYOUT_ITEMFILMEMPTY = 77;

  private static final int LAYOUT_ITEMFILMHISTORY = 78;

  private static final int LAYOUT_ITEMFILMLANDSCAPE = 79;

  private static final int LAYOUT_ITEMFILMPORTRAIT = 80;

  private static final int LAYOUT_ITEMFLOWLAYOUT = 81;

  private static final int LAYOUT_ITEMHORIZONTALLANDSCAPE = 82;

  private static final int LAYOUT_ITEMHOTSEARCH = 83;

  private static final int LAYOUT_ITEMMINERECENTFILM = 84;

  private static final int LAYOUT_ITEMPLAYLISTINFO = 85;

  private static final int LAYOUT_ITEMRECENTMUSIC = 86;

  /**
   * Ids go from 86 to 88. No put uses 87, so the lookup can never yield it.
   */
  private static final int LAYOUT_ITEMSEARCHFILMSEEMORE = 88;

  private static final int LAYOUT_ITEMSPEED = 89;

  private static final int LAYOUT_ITEMSUBTITLETITLE = 90;

  /**
   * 91 is the largest internal id defined here, so (91 - 1) / 50 = 1 and no id defined here
   * reaches the third group.
   */
  private static final int LAYOUT_ITEMSUGGESTIONWORDS = 91;





  /**
   * Keyed by R.layout resource id, with the internal id from 1 to 114 as the value. The capacity
   * of 69 equals the number of put calls below. SparseIntArray.get returns 0 for a missing key,
   * which is why 0 is kept out of the internal range.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(69);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Each value has to be the same constant as the case label for that layout. A mismatched value
    // would send a lookup into another layout's case, whose exact tag comparison then throws
    // IllegalArgumentException. If two R.layout keys were equal, the later put would overwrite the
    // earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_page, LAYOUT_ACTIVITYMAINPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_add_to_album, LAYOUT_BOTTOMSHEETADDTOALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_song_more, LAYOUT_BOTTOMSHEETSONGMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_remove_ad, LAYOUT_DIALOGSHAREREMOVEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flim_filter_bottom_sheet, LAYOUT_FLIMFILTERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anime_movie_download, LAYOUT_FRAGMENTANIMEMOVIEDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anime_movie_featured, LAYOUT_FRAGMENTANIMEMOVIEFEATURED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anime_movie_filter, LAYOUT_FRAGMENTANIMEMOVIEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anime_movie_history, LAYOUT_FRAGMENTANIMEMOVIEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anime_movie_series, LAYOUT_FRAGMENTANIMEMOVIESERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anime_series_download, LAYOUT_FRAGMENTANIMESERIESDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anime_series_featured, LAYOUT_FRAGMENTANIMESERIESFEATURED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anime_series_filter, LAYOUT_FRAGMENTANIMESERIESFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anime_series_history, LAYOUT_FRAGMENTANIMESERIESHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anime_series_pager, LAYOUT_FRAGMENTANIMESERIESPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_animes_movie_pager, LAYOUT_FRAGMENTANIMESMOVIEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cast, LAYOUT_FRAGMENTCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cast_issues, LAYOUT_FRAGMENTCASTISSUES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_music, LAYOUT_FRAGMENTDEVICEMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_music_play, LAYOUT_FRAGMENTDEVICEMUSICPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_film_detail, LAYOUT_FRAGMENTFILMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_film_favorite, LAYOUT_FRAGMENTFILMFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_h5, LAYOUT_FRAGMENTH5);
    // fragment_main_page (45) and activity_main_page (1) are separate layouts with separate
    // internal ids and separate binding classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_page, LAYOUT_FRAGMENTMAINPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_moive_featured, LAYOUT_FRAGMENTMOIVEFEATURED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_movie_history, LAYOUT_FRAGMENTMOVIEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music, LAYOUT_FRAGMENTMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music_center, LAYOUT_FRAGMENTMUSICCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_online_support, LAYOUT_FRAGMENTONLINESUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlists, LAYOUT_FRAGMENTPLAYLISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remind_me, LAYOUT_FRAGMENTREMINDME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remind_me_coming_soon, LAYOUT_FRAGMENTREMINDMECOMINGSOON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remind_me_hd, LAYOUT_FRAGMENTREMINDMEHD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_channel, LAYOUT_FRAGMENTSEARCHCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_middle, LAYOUT_FRAGMENTSEARCHMIDDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_tutorial, LAYOUT_FRAGMENTSHARETUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_song_list, LAYOUT_FRAGMENTSONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_song_play, LAYOUT_FRAGMENTSONGPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tv_actor, LAYOUT_FRAGMENTTVACTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_list, LAYOUT_FRAGMENTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_play_detail, LAYOUT_FRAGMENTVIDEOPLAYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_search_result, LAYOUT_FRAGMENTVIDEOSEARCHRESULT);
    // Item layouts start here at 70. They share the second inner switch with the fragment layouts
    // from 51 upward.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_actor_portrait_channel, LAYOUT_ITEMACTORPORTRAITCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_info, LAYOUT_ITEMALBUMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coming_soon_film, LAYOUT_ITEMCOMINGSOONFILM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_connect_device, LAYOUT_ITEMCONNECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_song, LAYOUT_ITEMDEVICESONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_film_112, LAYOUT_ITEMFILM112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_film_download, LAYOUT_ITEMFILMDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_film_empty, LAYOUT_ITEMFILMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_film_history, LAYOUT_ITEMFILMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_film_landscape, LAYOUT_ITEMFILMLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_film_portrait, LAYOUT_ITEMFILMPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_flow_layout, LAYOUT_ITEMFLOWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_horizontal_landscape, LAYOUT_ITEMHORIZONTALLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_search, LAYOUT_ITEMHOTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_recent_film, LAYOUT_ITEMMINERECENTFILM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playlist_info, LAYOUT_ITEMPLAYLISTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recent_music, LAYOUT_ITEMRECENTMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_film_see_more, LAYOUT_ITEMSEARCHFILMSEEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_speed, LAYOUT_ITEMSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subtitle_title, LAYOUT_ITEMSUBTITLETITLE);
    // The last of the 69 puts. After this the table is only read, through get in both
    // getDataBinder overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_suggestion_words, LAYOUT_ITEMSUGGESTIONWORDS);
  }

  /**
   * Builds the binding for a single root view. Example: layoutId R.layout.fragment_search gives
   * 56, (56 - 1) / 50 = 1 picks the second inner switch, and case 56 returns a new
   * FragmentSearchBindingImpl only if the tag equals "layout/fragment_search_0". Any other tag
   * throws IllegalArgumentException with the received tag in the message. An unknown layoutId
   * returns null without reading the view at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any int is accepted here, including layout ids this table lacks. Those miss the table and
    // the method falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored value is at least 1, so this test is true exactly when layoutId is one of the
    // 69 keys.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of layouts that are not in this
      // table never need to carry one.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails with a RuntimeException instead of
      // returning null. Callers therefore get either a binding, null for an unknown layout, or an
      // exception.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50 internal ids.
      switch((localizedLayoutId-1) / 50) {
        // The first inner switch covers internal ids 1 to 50, from activity_main_page (1) to
        // fragment_my (50). It switches on the full internal id, so its case labels are the same
        // constants stored in the lookup table.
        case 0: {
            switch(localizedLayoutId) {
              // Every case follows one pattern: compare the tag to a literal, then either return a
              // new binding or throw. equals is called on the String literal and takes an Object,
              // so a tag of any type can be compared without a cast. A non-String tag, such as an
              // Integer, simply fails the comparison and ends in the throw.
              case LAYOUT_ACTIVITYMAINPAGE: {
                if ("layout/activity_main_page_0".equals(tag)) {
                    return new ActivityMainPageBindingImpl(component, view);
                }
                // The message joins the tag by string concatenation, so it shows the tag's
                // toString text, which lets a maintainer see which layout tag actually arrived.
                throw new IllegalArgumentException("The tag for activity_main_page is invalid. Received: " + tag);
              }
              case LAYOUT_BOTTOMSHEETADDTOALBUM: {
                if ("layout/bottom_sheet_add_to_album_0".equals(tag)) {
                    return new BottomSheetAddToAlbumBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_add_to_album is invalid. Received: " + tag);
              }
              case LAYOUT_BOTTOMSHEETSONGMORE: {
                if ("layout/bottom_sheet_song_more_0".equals(tag)) {
                    return new BottomSheetSongMoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_song_more is invalid. Received: " + tag);
              }
              // The comparison is exact, so "layout/dialog_share_0" here and
              // "layout/dialog_share_remove_ad_0" in the next case can never be confused, even
              // though one name starts with the other.
              case LAYOUT_DIALOGSHARE: {
                if ("layout/dialog_share_0".equals(tag)) {
                    return new DialogShareBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
              }
              case LAYOUT_DIALOGSHAREREMOVEAD: {
                if ("layout/dialog_share_remove_ad_0".equals(tag)) {
                    return new DialogShareRemoveAdBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_share_remove_ad is invalid. Received: " + tag);
              }
              case LAYOUT_FLIMFILTERBOTTOMSHEET: {
                if ("layout/flim_filter_bottom_sheet_0".equals(tag)) {
                    return new FlimFilterBottomSheetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for flim_filter_bottom_sheet is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTABOUT: {
                if ("layout/fragment_about_0".equals(tag)) {
                    return new FragmentAboutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
              }
              // The anime movie and anime series layouts each map to their own binding class. Only
              // the internal id and then the exact tag choose between them.
              case LAYOUT_FRAGMENTANIMEMOVIEDOWNLOAD: {
                if ("layout/fragment_anime_movie_download_0".equals(tag)) {
                    return new FragmentAnimeMovieDownloadBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_anime_movie_download is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTANIMEMOVIEFEATURED: {
                if ("layout/fragment_anime_movie_featured_0".equals(tag)) {
                    return new FragmentAnimeMovieFeaturedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_anime_movie_featured is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTANIMEMOVIEFILTER: {
                if ("layout/fragment_anime_movie_filter_0".equals(tag)) {
                    return new FragmentAnimeMovieFilterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_anime_movie_filter is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTANIMEMOVIEHISTORY: {
                if ("layout/fragment_anime_movie_history_0".equals(tag)) {
                    return new FragmentAnimeMovieHistoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_anime_movie_history is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTANIMEMOVIESERIES: {
                if ("layout/fragment_anime_movie_series_0".equals(tag)) {
                    return new FragmentAnimeMovieSeriesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_anime_movie_series is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTANIMESERIESDOWNLOAD: {
                if ("layout/fragment_anime_series_download_0".equals(tag)) {
                    return new FragmentAnimeSeriesDownloadBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_anime_series_download is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTANIMESERIESFEATURED: {
                if ("layout/fragment_anime_series_featured_0".equals(tag)) {
                    return new FragmentAnimeSeriesFeaturedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_anime_series_featured is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTANIMESERIESFILTER: {
                if ("layout/fragment_anime_series_filter_0".equals(tag)) {
                    return new FragmentAnimeSeriesFilterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_anime_series_filter is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTANIMESERIESHISTORY: {
                if ("layout/fragment_anime_series_history_0".equals(tag)) {
                    return new FragmentAnimeSeriesHistoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_anime_series_history is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTANIMESERIESPAGER: {
                if ("layout/fragment_anime_series_pager_0".equals(tag)) {
                    return new FragmentAnimeSeriesPagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_anime_series_pager is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTANIMESMOVIEPAGER: {
                if ("layout/fragment_animes_movie_pager_0".equals(tag)) {
                    return new FragmentAnimesMoviePagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_animes_movie_pager is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTCAST: {
                if ("layout/fragment_cast_0".equals(tag)) {
                    return new FragmentCastBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cast is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTCASTISSUES: {
                if ("layout/fragment_cast_issues_0".equals(tag)) {
                    return new FragmentCastIssuesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cast_issues is invalid. Received: " + tag);
              }
              // fragment_device_music (39) and fragment_device_music_play (40) differ only by a
              // suffix, and the exact tag comparison keeps them apart.
              case LAYOUT_FRAGMENTDEVICEMUSIC: {
                if ("layout/fragment_device_music_0".equals(tag)) {
                    return new FragmentDeviceMusicBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_device_music is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTDEVICEMUSICPLAY: {
                if ("layout/fragment_device_music_play_0".equals(tag)) {
                    return new FragmentDeviceMusicPlayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_device_music_play is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTFEEDBACK: {
                if ("layout/fragment_feedback_0".equals(tag)) {
                    return new FragmentFeedbackBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTFILMDETAIL: {
                if ("layout/fragment_film_detail_0".equals(tag)) {
                    return new FragmentFilmDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_film_detail is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTFILMFAVORITE: {
                if ("layout/fragment_film_favorite_0".equals(tag)) {
                    return new FragmentFilmFavoriteBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_film_favorite is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTH5: {
                if ("layout/fragment_h5_0".equals(tag)) {
                    return new FragmentH5BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_h5 is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTMAINPAGE: {
                if ("layout/fragment_main_page_0".equals(tag)) {
                    return new FragmentMainPageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_main_page is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTMOIVEFEATURED: {
                if ("layout/fragment_moive_featured_0".equals(tag)) {
                    return new FragmentMoiveFeaturedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_moive_featured is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTMOVIEHISTORY: {
                if ("layout/fragment_movie_history_0".equals(tag)) {
                    return new FragmentMovieHistoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_movie_history is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTMUSIC: {
                if ("layout/fragment_music_0".equals(tag)) {
                    return new FragmentMusicBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_music is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTMUSICCENTER: {
                if ("layout/fragment_music_center_0".equals(tag)) {
                    return new FragmentMusicCenterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_music_center is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTMY: {
                if ("layout/fragment_my_0".equals(tag)) {
                    return new FragmentMyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
              }
            }
            // Reached only when the internal id falls in the first group but matches no inner
            // case. The break leaves the outer switch, and the method returns null.
            break;
        }
        // The second inner switch covers internal ids 51 to 100. The ids used here are 51 to 66,
        // 70 to 86 and 88 to 91.
        case 1: {
            switch(localizedLayoutId) {
              // Worked case: R.layout.fragment_online_support gives 51, (51 - 1) / 50 = 1, and
              // this case matches. Only "layout/fragment_online_support_0" returns a binding.
              case LAYOUT_FRAGMENTONLINESUPPORT: {
                if ("layout/fragment_online_support_0".equals(tag)) {
                    return new FragmentOnlineSupportBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_online_support is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTPLAYLISTS: {
                if ("layout/fragment_playlists_0".equals(tag)) {
                    return new FragmentPlaylistsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_playlists is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTREMINDME: {
                if ("layout/fragment_remind_me_0".equals(tag)) {
                    return new FragmentRemindMeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_remind_me is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTREMINDMECOMINGSOON: {
                if ("layout/fragment_remind_me_coming_soon_0".equals(tag)) {
                    return new FragmentRemindMeComingSoonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_remind_me_coming_soon is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTREMINDMEHD: {
                if ("layout/fragment_remind_me_hd_0".equals(tag)) {
                    return new FragmentRemindMeHdBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_remind_me_hd is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTSEARCH: {
                if ("layout/fragment_search_0".equals(tag)) {
                    return new FragmentSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTSEARCHCHANNEL: {
                if ("layout/fragment_search_channel_0".equals(tag)) {
                    return new FragmentSearchChannelBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_channel is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTSEARCHMIDDLE: {
                if ("layout/fragment_search_middle_0".equals(tag)) {
                    return new FragmentSearchMiddleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_middle is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTSETTINGS: {
                if ("layout/fragment_settings_0".equals(tag)) {
                    return new FragmentSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTSHARETUTORIAL: {
                if ("layout/fragment_share_tutorial_0".equals(tag)) {
                    return new FragmentShareTutorialBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_share_tutorial is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTSONGLIST: {
                if ("layout/fragment_song_list_0".equals(tag)) {
                    return new FragmentSongListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_song_list is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTSONGPLAY: {
                if ("layout/fragment_song_play_0".equals(tag)) {
                    return new FragmentSongPlayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_song_play is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTTVACTOR: {
                if ("layout/fragment_tv_actor_0".equals(tag)) {
                    return new FragmentTvActorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tv_actor is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTVIDEOLIST: {
                if ("layout/fragment_video_list_0".equals(tag)) {
                    return new FragmentVideoListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_video_list is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTVIDEOPLAYDETAIL: {
                if ("layout/fragment_video_play_detail_0".equals(tag)) {
                    return new FragmentVideoPlayDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_video_play_detail is invalid. Received: " + tag);
              }
              case LAYOUT_FRAGMENTVIDEOSEARCHRESULT: {
                if ("layout/fragment_video_search_result_0".equals(tag)) {
                    return new FragmentVideoSearchResultBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_video_search_result is invalid. Received: " + tag);
              }
              // Item layouts are matched by the same full internal id, not by the id minus 50, so
              // this label is the constant 70 itself.
              case LAYOUT_ITEMACTORPORTRAITCHANNEL: {
                if ("layout/item_actor_portrait_channel_0".equals(tag)) {
                    return new ItemActorPortraitChannelBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_actor_portrait_channel is invalid. Received: " + tag);
              }
              case LAYOUT_ITEMALBUMINFO: {
                if ("layout/item_album_info_0".equals(tag)) {
                    return new ItemAlbumInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_album_info is invalid. Received: " + tag);
              }
              case LAYOUT_ITEMCOMINGSOONFILM: {
                if ("layout/item_coming_soon_film_0".equals(tag)) {
                    return new ItemComingSoonFilmBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_coming_soon_film is invalid. Received: " + tag);
              }
              case LAYOUT_ITEMCONNECTDEVICE: {
                if ("layout/item_connect_device_0".equals(tag)) {
                    return new ItemConnectDeviceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_connect_device is invalid. Received: " + tag);
              }
              case LAYOUT_ITEMDEVICESONG: {
                if ("layout/item_device_song_0".equals(tag)) {
                    return new ItemDeviceSongBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_device_song is invalid. Received: " + tag);
              }
              case LAYOUT_ITEMFILM112: {
                if ("layout/item_film_112_0".equals(tag)) {
                    return new ItemFilm112BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_film_112 is invalid. Received: " + tag);
              }
              case LAYOUT_ITEMFILMDOWNLOAD: {
                if ("layout/item_film_download_0".equals(tag)) {
                    return new ItemFilmDownloadBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_film_download is invalid. Received: " + tag);
              }
              case LAYOUT_ITEMFILMEMPTY: {
                if ("layout/item_film_empty_0".equals(tag)) {
                    return new ItemFilmEmptyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_film_empty is invalid. Received: " + tag);
              }
              case LAYOUT_ITEMFILMHISTORY: {
                if ("layout/item_film_history_0".equals(tag)) {
                    return new ItemFilmHistoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_film_history is invalid. Received: " + tag);
              }
              case LAYOUT_ITEMFILMLANDSCAPE: {
                if ("layout/item_film_landscape_0".equals(tag)) {
                    return new ItemFilmLandscapeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_film_landscape is invalid. Received: " + tag);
              }
              case LAYOUT_ITEMFILMPORTRAIT: {
                if ("layout/item_film_portrait_0".equals(tag)) {
                    return new ItemFilmPortraitBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_film_portrait is invalid. Received: " + tag);
              }
              case LAYOUT_ITEMFLOWLAYOUT: {
                if ("layout/item_flow_layout_0".equals(tag)) {
                    return new ItemFlowLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_flow_layout is invalid. Received: " + tag);
              }
              case LAYOUT_ITEMHORIZONTALLANDSCAPE: {
                if ("layout/item_horizontal_landscape_0".equals(tag)) {
                    return new ItemHorizontalLandscapeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_horizontal_landscape is invalid. Received: " + tag);
              }
              case LAYOUT_ITEMHOTSEARCH: {
                if ("layout/item_hot_search_0".equals(tag)) {
                    return new ItemHotSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_hot_search is invalid. Received: " + tag);
              }
              case LAYOUT_ITEMMINERECENTFILM: {
                if ("layout/item_mine_recent_film_0".equals(tag)) {
                    return new ItemMineRecentFilmBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mine_recent_film is invalid. Received: " + tag);
              }
              case LAYOUT_ITEMPLAYLISTINFO: {
                if ("layout/item_playlist_info_0".equals(tag)) {
                    return new ItemPlaylistInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_playlist_info is invalid. Received: " + tag);
              }
              case LAYOUT_ITEMRECENTMUSIC: {
                if ("layout/item_recent_music_0".equals(tag)) {
                    return new ItemRecentMusicBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_recent_music is invalid. Received: " + tag);
              }
              // 88 is the first id after the gap at 87. Its case works like every other case,
              // because the switch compares whole values.
              case LAYOUT_ITEMSEARCHFILMSEEMORE: {
                if ("layout/item_search_film_see_more_0".equals(tag)) {
                    return new ItemSearchFilmSeeMoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_film_see_more is invalid. Received: " + tag);
              }
              case LAYOUT_ITEMSPEED: {
                if ("layout/item_speed_0".equals(tag)) {
                    return new ItemSpeedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_speed is invalid. Received: " + tag);
              }
              case LAYOUT_ITEMSUBTITLETITLE: {
                if ("layout/item_subtitle_title_0".equals(tag)) {
                    return new ItemSubtitleTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_subtitle_title is invalid. Received: " + tag);
              }
              case LAYOUT_ITEMSUGGESTIONWORDS: {
                if ("layout/item_suggestion_words_0".equals(tag)) {
                    return new ItemSuggestionWordsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_suggestion_words is invalid. Received: " + tag);
              }
            }
            // As in the first group, an unmatched id breaks out and null is returned.
            break;
        }
        case 2: {
            switch(localizedLayoutId) {
            }
            break;
        }
      }
    }
    // Null here means no binding was made for this layoutId. That includes every id not in
    // INTERNAL_LAYOUT_ID_LOOKUP and any known id whose inner switch has no case for it.
    return null;
  }

  /**
   * Overload for layouts whose root is given as several views. A null or empty array returns null
   * before any lookup. For a known layout only the first view's tag is checked, and a missing tag
   * throws. No case builds a binding on this path, so the result is null whenever that check
   * passes, and also for an unknown layoutId.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table and same 0-for-unknown result as the single-view overload, so unknown ids skip
    // the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read. The other elements are neither checked nor used, so a null element
      // after the first does not matter here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its R.layout id. It returns 0 for a null tag and for any tag
   * that is not one of the 69 keys; for example, "layout/fragment_my_1" gives 0 because only the
   * strings ending in _0 are stored. A non-zero result is a key of INTERNAL_LAYOUT_ID_LOOKUP, so
   * it can go straight to getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The HashMap lookup is by exact string equality, so case and suffix must match one of the
    // keys.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps an unknown tag from failing when the Integer is unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-variable id into its name. Ids 0 to 72 are stored, so
   * convertBrIdToString(32) returns "item". Any other id, negative or above 72, gets null from
   * SparseArray.get, and this method returns that null unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the libraries whose layouts this module may bind. Each call creates a new
   * list with two new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two add calls below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evnovex.billing.DataBinderMapperImpl());
    // A new ArrayList is made on each call, so a caller may add to it or reorder it without
    // affecting later calls.
    return result;
  }

  /**
   * Holder for binding-variable names by id. Its static block runs when the nested class is first
   * initialized, which under Java rules happens on the first read of sKeys in convertBrIdToString,
   * not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 73 matches the puts for ids 0 through 72, with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(73);

    static {
      // The ids are dense from 0 to 72. The names appear in ascending character order, starting
      // with "_all" and ending with "viewmodel", and each id follows that order.
      sKeys.put(0, "_all");
      sKeys.put(1, "ab_repeat_a");
      sKeys.put(2, "ab_repeat_b");
      sKeys.put(3, "albumInfo");
      sKeys.put(4, "bgColor");
      sKeys.put(5, "bookmark");
      sKeys.put(6, "category");
      sKeys.put(7, "channelInfo");
      sKeys.put(8, "chapter");
      sKeys.put(9, "checkEnabled");
      // The name is stored and returned exactly as written.
      sKeys.put(10, "clicHandler");
      sKeys.put(11, "connectDeviceInfo");
      sKeys.put(12, "cover");
      sKeys.put(13, "description");
      sKeys.put(14, "dialog");
      sKeys.put(15, "empty");
      sKeys.put(16, "extraTitleText");
      sKeys.put(17, "extraValueText");
      sKeys.put(18, "familyAccount");
      sKeys.put(19, "filename");
      sKeys.put(20, "filesText");
      sKeys.put(21, "fragment");
      sKeys.put(22, "handler");
      sKeys.put(23, "hasContextMenu");
      sKeys.put(24, "holder");
      sKeys.put(25, "hotWord");
      sKeys.put(26, "imageWidth");
      sKeys.put(27, "inSelection");
      sKeys.put(28, "isLoading");
      sKeys.put(29, "isNetwork");
      sKeys.put(30, "isPresent");
      sKeys.put(31, "isShowDelete");
      sKeys.put(32, "item");
      sKeys.put(33, "length");
      sKeys.put(34, "masked");
      sKeys.put(35, "max");
      sKeys.put(36, "media");
      sKeys.put(37, "newInfo");
      sKeys.put(38, "newsInfo");
      sKeys.put(39, "option");
      sKeys.put(40, "path");
      sKeys.put(41, "player");
      sKeys.put(42, "playlist");
      sKeys.put(43, "progress");
      sKeys.put(44, "protocol");
      sKeys.put(45, "query");
      sKeys.put(46, "renderer");
      sKeys.put(47, "resolution");
      sKeys.put(48, "scaleType");
      sKeys.put(49, "scanned");
      sKeys.put(50, "searchAggregate");
      sKeys.put(51, "searchNews");
      sKeys.put(52, "seen");
      sKeys.put(53, "selected");
      sKeys.put(54, "showFavorites");
      sKeys.put(55, "showTranslation");
      sKeys.put(56, "sizeTitleText");
      sKeys.put(57, "sizeValueText");
      sKeys.put(58, "sku");
      sKeys.put(59, "skuDetails");
      sKeys.put(60, "songInfo");
      sKeys.put(61, "speedInfo");
      sKeys.put(62, "state");
      sKeys.put(63, "subFragment");
      sKeys.put(64, "subTitle");
      sKeys.put(65, "subtitleItem");
      sKeys.put(66, "suggestWords");
      sKeys.put(67, "time");
      sKeys.put(68, "title");
      sKeys.put(69, "track");
      sKeys.put(70, "trackInfo");
      // "viewModel" and "viewmodel" are different strings under case-sensitive comparison, so they
      // have separate ids, 71 and 72.
      sKeys.put(71, "viewModel");
      sKeys.put(72, "viewmodel");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId. Like InnerBrLookup, it is filled on the first read of
   * sKeys. Its values are the same R.layout ids that key INTERNAL_LAYOUT_ID_LOOKUP, and its keys
   * are the same literals that the getDataBinder cases compare against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 69 entries: one per layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(69);

    static {
      // Each key has to match the literal in the corresponding getDataBinder case character for
      // character. If they drifted apart, getLayoutId would accept a tag that the case's equals
      // check then rejects with IllegalArgumentException.
      sKeys.put("layout/activity_main_page_0", R.layout.activity_main_page);
      sKeys.put("layout/bottom_sheet_add_to_album_0", R.layout.bottom_sheet_add_to_album);
      sKeys.put("layout/bottom_sheet_song_more_0", R.layout.bottom_sheet_song_more);
      sKeys.put("layout/dialog_share_0", R.layout.dialog_share);
      sKeys.put("layout/dialog_share_remove_ad_0", R.layout.dialog_share_remove_ad);
      sKeys.put("layout/flim_filter_bottom_sheet_0", R.layout.flim_filter_bottom_sheet);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_anime_movie_download_0", R.layout.fragment_anime_movie_download);
      sKeys.put("layout/fragment_anime_movie_featured_0", R.layout.fragment_anime_movie_featured);
      sKeys.put("layout/fragment_anime_movie_filter_0", R.layout.fragment_anime_movie_filter);
      sKeys.put("layout/fragment_anime_movie_history_0", R.layout.fragment_anime_movie_history);
      sKeys.put("layout/fragment_anime_movie_series_0", R.layout.fragment_anime_movie_series);
      sKeys.put("layout/fragment_anime_series_download_0", R.layout.fragment_anime_series_download);
      sKeys.put("layout/fragment_anime_series_featured_0", R.layout.fragment_anime_series_featured);
      sKeys.put("layout/fragment_anime_series_filter_0", R.layout.fragment_anime_series_filter);
      sKeys.put("layout/fragment_anime_series_history_0", R.layout.fragment_anime_series_history);
      sKeys.put("layout/fragment_anime_series_pager_0", R.layout.fragment_anime_series_pager);
      sKeys.put("layout/fragment_animes_movie_pager_0", R.layout.fragment_animes_movie_pager);
      sKeys.put("layout/fragment_cast_0", R.layout.fragment_cast);
      sKeys.put("layout/fragment_cast_issues_0", R.layout.fragment_cast_issues);
      sKeys.put("layout/fragment_device_music_0", R.layout.fragment_device_music);
      sKeys.put("layout/fragment_device_music_play_0", R.layout.fragment_device_music_play);
      sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      sKeys.put("layout/fragment_film_detail_0", R.layout.fragment_film_detail);
      sKeys.put("layout/fragment_film_favorite_0", R.layout.fragment_film_favorite);
      sKeys.put("layout/fragment_h5_0", R.layout.fragment_h5);
      sKeys.put("layout/fragment_main_page_0", R.layout.fragment_main_page);
      sKeys.put("layout/fragment_moive_featured_0", R.layout.fragment_moive_featured);
      sKeys.put("layout/fragment_movie_history_0", R.layout.fragment_movie_history);
      sKeys.put("layout/fragment_music_0", R.layout.fragment_music);
      sKeys.put("layout/fragment_music_center_0", R.layout.fragment_music_center);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_online_support_0", R.layout.fragment_online_support);
      sKeys.put("layout/fragment_playlists_0", R.layout.fragment_playlists);
      sKeys.put("layout/fragment_remind_me_0", R.layout.fragment_remind_me);
      sKeys.put("layout/fragment_remind_me_coming_soon_0", R.layout.fragment_remind_me_coming_soon);
      sKeys.put("layout/fragment_remind_me_hd_0", R.layout.fragment_remind_me_hd);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_search_channel_0", R.layout.fragment_search_channel);
      sKeys.put("layout/fragment_search_middle_0", R.layout.fragment_search_middle);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_share_tutorial_0", R.layout.fragment_share_tutorial);
      sKeys.put("layout/fragment_song_list_0", R.layout.fragment_song_list);
      sKeys.put("layout/fragment_song_play_0", R.layout.fragment_song_play);
      sKeys.put("layout/fragment_tv_actor_0", R.layout.fragment_tv_actor);
      sKeys.put("layout/fragment_video_list_0", R.layout.fragment_video_list);
      sKeys.put("layout/fragment_video_play_detail_0", R.layout.fragment_video_play_detail);
      sKeys.put("layout/fragment_video_search_result_0", R.layout.fragment_video_search_result);
      sKeys.put("layout/item_actor_portrait_channel_0", R.layout.item_actor_portrait_channel);
      sKeys.put("layout/item_album_info_0", R.layout.item_album_info);
      sKeys.put("layout/item_coming_soon_film_0", R.layout.item_coming_soon_film);
      sKeys.put("layout/item_connect_device_0", R.layout.item_connect_device);
      sKeys.put("layout/item_device_song_0", R.layout.item_device_song);
      // The key keeps the layout name exactly as it stands, digits included, followed by the same
      // _0 suffix as every other key.
      sKeys.put("layout/item_film_112_0", R.layout.item_film_112);
      sKeys.put("layout/item_film_download_0", R.layout.item_film_download);
      sKeys.put("layout/item_film_empty_0", R.layout.item_film_empty);
      sKeys.put("layout/item_film_history_0", R.layout.item_film_history);
      sKeys.put("layout/item_film_landscape_0", R.layout.item_film_landscape);
      sKeys.put("layout/item_film_portrait_0", R.layout.item_film_portrait);
      sKeys.put("layout/item_flow_layout_0", R.layout.item_flow_layout);
      sKeys.put("layout/item_horizontal_landscape_0", R.layout.item_horizontal_landscape);
      sKeys.put("layout/item_hot_search_0", R.layout.item_hot_search);
      sKeys.put("layout/item_mine_recent_film_0", R.layout.item_mine_recent_film);
      sKeys.put("layout/item_playlist_info_0", R.layout.item_playlist_info);
      sKeys.put("layout/item_recent_music_0", R.layout.item_recent_music);
      sKeys.put("layout/item_search_film_see_more_0", R.layout.item_search_film_see_more);
      sKeys.put("layout/item_speed_0", R.layout.item_speed);
      sKeys.put("layout/item_subtitle_title_0", R.layout.item_subtitle_title);
      // The last of the 69 puts. new HashMap(69) rounds its table up to 128 buckets with a resize
      // threshold of 96 at the default load factor of 0.75, so these puts never trigger a resize.
      sKeys.put("layout/item_suggestion_words_0", R.layout.item_suggestion_words);
    }
  }
}
