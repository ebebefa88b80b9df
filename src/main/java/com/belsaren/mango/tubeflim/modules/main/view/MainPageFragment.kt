/*
 * Builds the bottom navigation bar from a tag list fetched through the activity's
 * MainPageViewModel, and switches child pages in ll_frameLayout by hiding and showing them.
 * initData opens a loading dialog and requests the tags. The list observer maps each entry, by its
 * position, to a fixed button. setBottomIcon then configures that button, creates its page
 * fragment lazily, registers it in mBottomButtonMap and may open it as the default or last-used
 * page. A button click puts its tagId into mShowPageTag. The observer on that tag picks the
 * fragment, reports the click and calls setFragmentPosition, which hides the previous page, shows
 * the new one and marks its button selected. Separate observers show the share dialog and the
 * red-point count on the mine button.
 */
package com.belsaren.mango.tubeflim.modules.main.view

import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.GsonUtils
import com.fastgo.sydialoglib.DialogUtil
import com.lzf.easyfloat.EasyFloat
import com.evnovex.ui.SubMainFragment
import com.belsaren.mango.tubeflim.APP
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.bean.BottomTagInfo
import com.belsaren.mango.tubeflim.bean.ShareConfigBean
import com.belsaren.mango.tubeflim.databinding.FragmentMainPageBinding
import com.belsaren.mango.tubeflim.modules.animes.movies.view.AnimeMoviePagerFragment
import com.belsaren.mango.tubeflim.modules.comics.view.ComicsChannelFragment
import com.belsaren.mango.tubeflim.modules.lock.view.PornLockFragment
import com.belsaren.mango.tubeflim.modules.main.viewmodel.MainPageViewModel
import com.belsaren.mango.tubeflim.modules.mine.view.H5Fragment
import com.belsaren.mango.tubeflim.modules.mine.view.MyFragment
import com.belsaren.mango.tubeflim.modules.music.view.MusicPagerFragment
import com.belsaren.mango.tubeflim.modules.video.view.PronMainFragment
import com.belsaren.mango.tubeflim.player.util.PIPManager
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.DataReportUtils
import com.belsaren.mango.tubeflim.utils.MMKVUtils
import com.belsaren.mango.tubeflim.view.IconTextView
import gdut.bsx.share2.Share2
import timber.log.Timber
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * 电影
 */
const val MOVIE = 0

/**
 * 电视剧
 */
const val TV = 1

/**
 * 顶部电视剧
 */
const val TV_FEATURED = 0

const val PARAM_FEATURED_CHANNEL = "PARAM_FEATURED_CHANNEL"
const val PARAM_MOVIE_INFO = "PARAM_MOVIE_INFO"
const val PARAMS_MOVIE_TYPE = "PARAMS_MOVIE_TYPE"

/**
 * 小视频
 */
const val TAG_PORN = 111

/**
 * 电影
 */
const val TAG_MOVIE = 112

/**
 * 电视剧
 */
const val TAG_TV = 113

/**
 * 音乐
 */
const val TAG_MUSIC = 114

/**
 * 动漫电影
 */
const val TAG_ANIME_MOVIE = 115

/**
 * 动漫电视剧
 */
const val TAG_ANIME_TV = 116

/**
 * 短剧
 */
const val TAG_PREMIUM = 117

/**
 * Webview
 */
const val TAG_H5 = 118

/**
 * 漫画
 */
const val TAG_COMICS = 119

/**
 * 我的
 */
const val TAG_MINE = 888

/**
 * Page fragments are cached in fields and outlive the view, so they are reused when onCreateView
 * runs again.
 */
class MainPageFragment : Fragment() {

    //创建数据绑定属性
    private var mDataBinding: FragmentMainPageBinding? = null

    /**
     * Counts re-requests after an empty tag list. onDestroyView does not reset it, so the limit of
     * three applies for the whole life of this fragment instance.
     */
    private var retryTimes = 0

    /**
     * The same instance the host activity uses, so tags set there (checkPron) reach the observers
     * here.
     */
    private val mViewModel: MainPageViewModel by activityViewModels()

    //当前选中的fragment
    private var currentFragment: Fragment? = null
    //上一个选中的fragment
    private var lastFragment: Fragment? = null

    /**
     * Lazily created page fragments, one per tag. Both the click observer and setBottomIcon create
     * them when null, so each page is built once and then reused.
     */
    private var mMovieFragment: AnimeMoviePagerFragment? = null
    private var mTvFragment: AnimeMoviePagerFragment? = null
    private var mPornFragment: PronMainFragment? = null
    private var mPornLockFragment: PornLockFragment? = null
    private var mMusicFragment: MusicPagerFragment? = null
    private var mMyFragment: MyFragment? = null

    private var mAnimeMovieFragment: AnimeMoviePagerFragment?=null
    private var mAnimeSeriesFragment :AnimeMoviePagerFragment?=null

    private var mShareDialog:AlertDialog?=null

    private var mPremiumFragment: SubMainFragment?=null

    private var mH5Fragment: H5Fragment?=null
    private var mComicsChannelFragment:ComicsChannelFragment?=null

    /**
     * Maps a tagId to its bottom button. setBottomIcon fills it, and setFragmentPosition reads it
     * to mark the selected button.
     */
    private val mBottomButtonMap = hashMapOf<Int, View>()

    /**
     * The currently selected button, deselected when another is chosen.
     */
    private var mOldSelect: View? = null

    /**
     * Set only for the TAG_MINE button; it receives red-point updates.
     */
    private var mMineView:IconTextView? = null

    /**
     * Porn tab mode taken from the tag's enabled value: 1 means the PIN lock applies, 2 means open
     * directly. It starts at 1 until the tag list sets it.
     */
    private var pornSwitch = 1

    /**
     * All setup runs on each view creation. Observers are bound to viewLifecycleOwner, so they are
     * removed with the view and added again next time.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.i("onCreateView")
        mDataBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_main_page, container, false)
        mDataBinding?.lifecycleOwner = viewLifecycleOwner
        initView()
        createObserver()
        initData()
        return mDataBinding?.root
    }

    private fun initView(){
        Timber.i("initView")
    }


    private fun createObserver(){
        //底部Tag信息返回
        mViewModel.mBottomTagInfoList.observe(viewLifecycleOwner){
            Timber.i("获取到底部标签信息")
            // The list is saved as JSON before the buttons are configured.
            if(it.isNotEmpty()){
                AppConfig.saveBottomTagInfo(GsonUtils.toJson(it))
                mDataBinding?.let { vb ->
                    it.forEachIndexed { index, tagInfo ->
                        when (index) {
                            0 -> {
                                vb.navAdult.setBottomIcon(tagInfo)
                            }

                            1 -> {
                                vb.navAdultLock.setBottomIcon(tagInfo)
                            }

                            2 -> {
                                vb.navMovie.setBottomIcon(tagInfo)
                            }

                            3 -> {
                                vb.navTv.setBottomIcon(tagInfo)
                            }

                            4 -> {
                                vb.navMusic.setBottomIcon(tagInfo)
                            }

                            5 -> {
                                //我的，用户中心
                                vb.mineFragment.setBottomIcon(tagInfo)
                            }
                            6 -> {
                                //动漫电影
                                vb.navAnimeMovie.setBottomIcon(tagInfo)
                            }
                            7 -> {
                                //动漫剧
                                vb.navAnimeTv.setBottomIcon(tagInfo)
                            }
                            8 -> {
                                //高级
                                vb.navPremium.setBottomIcon(tagInfo)
                            }
                            9->{
                                //H5
                                vb.navH5.setBottomIcon(tagInfo)
                            }
                            10->{
                                //漫画
                                vb.navComics.setBottomIcon(tagInfo)
                            }
                        }
                    }
                }
            }else{
                // An empty list triggers a new request, at most three times. Each retry's result
                // comes back through this same observer.
                if(retryTimes<3){
                    //底部标签信息获取失败，最多重试三次
                    mViewModel.getBottomTagInfo()
                    retryTimes++
                }
            }
            // Runs on every emission, including empty ones, so the loading dialog from initData
            // closes even when a retry is started.
            DialogUtil.closeLoadingDialog(requireActivity())
        }
        //根据返回的信息,切换显示fragment
        mViewModel.mShowPageTag.observe(viewLifecycleOwner){
            Timber.i("接收页面Tag: ${it}")
            when(it){
                TAG_PORN ->{
                    //视频
                    if(APP.pronLockState){
                        //确认App PIN 上锁
                        when(pornSwitch){
                            1 ->{
                                if(mPornLockFragment==null){
                                    mPornLockFragment = PornLockFragment()
                                }
                                mPornLockFragment?.let {f->
                                    setFragmentPosition(f,it)
                                    // 上报数据
                                    DataReportUtils.postReport(
                                        "BOTTOM_BUTTON",
                                        "APP",
                                        null,0,0L,
                                        "porn_lock"
                                    )    //底部按钮
                                }
                            }
                            2 ->{
                                if(mPornFragment==null){
                                    mPornFragment = PronMainFragment()
                                }
                                mPornFragment?.let {f->
                                    setFragmentPosition(f,it)
                                    // 上报数据
                                    DataReportUtils.postReport(
                                        "BOTTOM_BUTTON",
                                        "APP",
                                        null,0,0L,
                                        "porn"
                                    )    //底部按钮
                                    // Once content is shown, the lock fragment reference is
                                    // dropped; setBottomIcon or this branch creates a new one when
                                    // needed.
                                    mPornLockFragment = null
                                }
                            }
                            else->{
                                if(mMovieFragment==null){
                                    mMovieFragment = AnimeMoviePagerFragment.newInstance(TAG_MOVIE)
                                }
                                mMovieFragment?.let { f->
                                    setFragmentPosition(f,TAG_MOVIE)
                                    DataReportUtils.postReport(
                                        "BOTTOM_BUTTON",
                                        "APP",
                                        null,0,0L,
                                        "movie"
                                    )    //底部按钮
                                }
                            }
                        }
                    }else {
                        if(mPornFragment==null){
                            mPornFragment = PronMainFragment()
                        }
                        mPornFragment?.let {f->
                            setFragmentPosition(f,it)
                            // 上报数据
                            DataReportUtils.postReport(
                                "BOTTOM_BUTTON",
                                "APP",
                                null,0,0L,
                                "porn"
                            )    //底部按钮
                            mPornLockFragment = null
                        }
                    }
                }
                TAG_MOVIE -> {
                    //电影
                    if(mMovieFragment==null){
                        mMovieFragment = AnimeMoviePagerFragment.newInstance(TAG_MOVIE)
                    }
                    mMovieFragment?.let { f->
                        setFragmentPosition(f,it)
                        // 上报数据
                        DataReportUtils.postReport(
                            "BOTTOM_BUTTON",
                            "APP",
                            null,0,0L,
                            "movie"
                        )    //底部按钮
                    }
                }
                TAG_TV -> {
                    //电视剧
                    if(mTvFragment==null){
                        mTvFragment = AnimeMoviePagerFragment.newInstance(TAG_TV)
                    }
                    mTvFragment?.let { f->
                        setFragmentPosition(f,it)
                        // 上报数据
                        DataReportUtils.postReport(
                            "BOTTOM_BUTTON",
                            "APP",
                            null,0,0L,
                            "tv"
                        )
                    }
                }
                TAG_MUSIC -> {
                    //音乐
                    if(mMusicFragment==null){
                        mMusicFragment = MusicPagerFragment()
                    }
                    mMusicFragment?.let { f->
                        setFragmentPosition(f,it)
                        // 上报数据
                        DataReportUtils.postReport(
                            "BOTTOM_BUTTON",
                            "APP",
                            null,0,0L,
                            "music"
                        )
                    }
                }

                TAG_ANIME_MOVIE ->{
                    // 动漫电影
                    if(mAnimeMovieFragment==null){
                        mAnimeMovieFragment = AnimeMoviePagerFragment.newInstance(TAG_ANIME_MOVIE)
                    }
                    mAnimeMovieFragment?.let { f->
                        setFragmentPosition(f,it)
                        // 上报数据
                        DataReportUtils.postReport(
                            "BOTTOM_BUTTON",
                            "APP",
                            null,0,0L,
                            "anime_movie"
                        )
                    }
                }

                TAG_ANIME_TV ->{
                    // 动漫剧集
                    if(mAnimeSeriesFragment==null){
                        mAnimeSeriesFragment = AnimeMoviePagerFragment.newInstance(TAG_ANIME_TV)
                    }
                    mAnimeSeriesFragment?.let { f->
                        setFragmentPosition(f,it)
                        // 上报数据
                        DataReportUtils.postReport(
                            "BOTTOM_BUTTON",
                            "APP",
                            null,0,0L,
                            "anime_tv"
                        )
                    }
                }

               TAG_MINE -> {
                    //我的用户中心
                    if(mMyFragment==null){
                        mMyFragment = MyFragment()
                    }
 
                    mMyFragment?.let {f->
                        setFragmentPosition(f,it)
                        // 上报数据
                        DataReportUtils.postReport(
                            "BOTTOM_BUTTON",
                            "APP",
                            null,0,0L,
                            "my"
                        )
                    }
                }

                TAG_PREMIUM ->{
                    // 购买
                    if(mPremiumFragment==null){
                        mPremiumFragment = SubMainFragment()
                    }

                    mPremiumFragment?.let {f->
                        setFragmentPosition(f,it)
                        // 上报数据
                        DataReportUtils.postReport(
                            "BOTTOM_BUTTON",
                            "APP",
                            null,0,0L,
                            "get_premium"
                        )
                    }
                }

                TAG_H5 ->{
                    if(mH5Fragment==null){
                        // The URL comes from the tag list entry whose tagId matches, and it is
                        // read only when the fragment is first created. If the list is null, or
                        // the URL is empty, a plain H5Fragment is made.
                        val info = mViewModel.mBottomTagInfoList.value?.first { webInfo -> webInfo.tagId == it}
                        mH5Fragment = if(info!=null&&!TextUtils.isEmpty(info.url)){
                            H5Fragment.newInstance(info.url)
                        }else{
                            H5Fragment()
                        }

                    }
                    mH5Fragment?.let {f->
                        setFragmentPosition(f,it)
                        // 上报数据
                        DataReportUtils.postReport(
                            "BOTTOM_BUTTON",
                            "APP",
                            null,0,0L,
                            "h5"
                        )
                    }
                }

                TAG_COMICS ->{
                    if(mComicsChannelFragment==null){
                       mComicsChannelFragment = ComicsChannelFragment()
                    }

                    mComicsChannelFragment?.let {f->
                        setFragmentPosition(f,it)
                        // 上报数据
                        DataReportUtils.postReport(
                            "BOTTOM_BUTTON",
                            "APP",
                            null,0,0L,
                            "comics"
                        )
                    }
                }
            }
        }

        mViewModel.mShareConfig.observe(viewLifecycleOwner){
            Timber.i("分享配置： ${it}")
            // A null config is ignored. openShareRemoveAd does its own checks for an open dialog
            // and for the show limit.
            openShareRemoveAd(it?:return@observe)
        }

        mViewModel.mRedPoint.observe(viewLifecycleOwner){
            // 1 to 99 shows the number, 100 or more shows "..." (for example, 150 shows "..."),
            // and zero or negative counts remove the dot.
            when(it){
                in 1..99-> mMineView?.setRedPointCount(it.toString())
                in 100..Int.MAX_VALUE-> mMineView?.setRedPointCount("...")
                else-> mMineView?.removeRedPoint()
            }
        }
    }

    private fun initData(){
        // The dialog opened here is closed by the tag list observer.
        DialogUtil.createLoadingDialog(requireActivity())
        mViewModel.getBottomTagInfo()
    }

    /*底部按钮设置 需要显示的按钮，图标等信息*/
    private fun IconTextView.setBottomIcon(tagInfo: BottomTagInfo) {
        // Only enabled values 1 and 2 show a button. Any other value hides it and skips all setup
        // below, so a hidden tag gets no click handler, no map entry and no default-page handling.
        if(tagInfo.enabled!=1&&tagInfo.enabled!= 2){
            this.visibility = View.GONE
            // When the porn tag is hidden with enabled 0, the mine page is opened instead. If the
            // mine button has not been configured yet in this pass, no button is marked selected.
            if(TAG_PORN==tagInfo.tagId){
                AppConfig.setPronSwitch(tagInfo.enabled)
                if(0==tagInfo.enabled){
                    if(mMyFragment==null){
                        mMyFragment = MyFragment()
                    }
                    mMyFragment?.let {f->
                        setFragmentPosition(f,TAG_MINE)
                    }
                }
            }
            return
        }
        this.setText(tagInfo.title)
        // The tagId stored here is read back on click and sent through mShowPageTag, so every
        // switch goes through the page observer.
        this.tag = tagInfo.tagId
        this.visibility = View.VISIBLE
        this.setOnClickListener {
            mViewModel.setShowPageTag(this.tag.toString().toInt())
        }
        // The fragment this button would open. It is used only for the default or last-page
        // decision at the end.
        var f:Fragment? = null
        when (tagInfo.tagId) {
            TAG_PORN -> {
                //视频
                this.setIcon(R.drawable.vector_video)
                if(mPornFragment==null){
                    mPornFragment = PronMainFragment()
                }
                if(mPornLockFragment==null){
                    mPornLockFragment = PornLockFragment()
                }
                // The mode is stored in AppConfig and copied to the view model, so the activity's
                // checkPron can read it.
                pornSwitch = tagInfo.enabled
                AppConfig.savePornSwitch(pornSwitch)
                AppConfig.setPronSwitch(tagInfo.enabled)
                mViewModel.mPornSwitch = pornSwitch
                // In mode 1 the start page depends on APP.pronLockState; in mode 2 it is always
                // the content page.
                if(1==pornSwitch){
                    //PIN 上锁：
                    f = if(APP.pronLockState){
                        //PIN： 是否 上锁
                        mPornLockFragment
                    }else{
                        mPornFragment
                    }
                }else if (2 == pornSwitch){
                    f = mPornFragment
                }
                mBottomButtonMap[TAG_PORN] = this
            }

            TAG_MOVIE -> {
                //电影
                this.setIcon(R.drawable.vector_movie)
                if(mMovieFragment==null){
                    mMovieFragment = AnimeMoviePagerFragment.newInstance(TAG_MOVIE)
                }
                f = mMovieFragment
                mBottomButtonMap[TAG_MOVIE] = this
            }
            TAG_TV -> {
                //电视剧
                this.setIcon(R.drawable.vector_tv)
                if (mTvFragment == null) {
                    mTvFragment = AnimeMoviePagerFragment.newInstance(TAG_TV)
                }
                f = mTvFragment
                mBottomButtonMap[TAG_TV] = this
            }
            TAG_MUSIC -> {
                //音乐
                this.setIcon(R.drawable.vector_music)
                if(mMusicFragment==null){
                    mMusicFragment = MusicPagerFragment()
                }
                f = mMusicFragment
                mBottomButtonMap[TAG_MUSIC] = this
            }

            TAG_ANIME_MOVIE->{
                //动漫电影
                this.setIcon(R.drawable.vector_movie)
                if(mAnimeMovieFragment==null){
                    mAnimeMovieFragment = AnimeMoviePagerFragment.newInstance(TAG_ANIME_MOVIE)
                }
                f = mAnimeMovieFragment
                mBottomButtonMap[TAG_ANIME_MOVIE] = this
            }

            TAG_ANIME_TV->{
                //动漫剧
                this.setIcon(R.drawable.vector_tv)
                if(mAnimeSeriesFragment==null){
                    mAnimeSeriesFragment = AnimeMoviePagerFragment.newInstance(TAG_ANIME_TV)
                }
                f = mAnimeSeriesFragment
                mBottomButtonMap[TAG_ANIME_TV] = this

            }

            TAG_MINE -> {
                //我的用户中心
                this.setIcon(R.drawable.vector_mine)
                // Keeps this button so the red-point observer can update it, then asks for a fresh
                // count.
                mMineView = this
                if(mMyFragment==null){
                    mMyFragment = MyFragment()
                }
                f = mMyFragment
                mBottomButtonMap[TAG_MINE] = this
                //获取小红点
                mViewModel.getRedPointCount()
            }
            TAG_PREMIUM ->{
                //购买
                this.setIcon(R.drawable.vector_premium)
                if(mPremiumFragment==null){
                    mPremiumFragment = SubMainFragment()
                }
                f = mPremiumFragment
                mBottomButtonMap[TAG_PREMIUM] = this
            }
            TAG_H5 ->{
                this.setIcon(R.drawable.vector_h5)
                if(mH5Fragment==null){
                    mH5Fragment = if(!TextUtils.isEmpty(tagInfo.url)){
                        //加载正常的H5界面
                        WebView(requireContext()).loadUrl(tagInfo.url)
                        H5Fragment.newInstance(tagInfo.url)
                    }else{
                        H5Fragment()
                    }
                }
                f = mH5Fragment
                mBottomButtonMap[TAG_H5] = this
            }
            TAG_COMICS ->{
                this.setIcon(R.drawable.vector_comics)
                if(mComicsChannelFragment==null){
                    mComicsChannelFragment = ComicsChannelFragment()
                }
                f = mComicsChannelFragment
                mBottomButtonMap[TAG_COMICS] = this
            }
        }
        // With no stored page (0), each button whose defaultOpen is 1 switches to its page as it
        // is configured, so the last such entry in list order ends up shown. Otherwise only the
        // button whose tagId equals the stored tag switches; for example, a stored 113 opens TV.
        val lastOpenPageTag = MMKVUtils.getInt("LAST_OPEN_PAGE_TAG",0)
        if(0==lastOpenPageTag){
            if(tagInfo.defaultOpen==1){
                f?.let { fr->
                    setFragmentPosition(fr,tagInfo.tagId)
                }
            }
        }else{
            //用户在其他页面退回的当前页，重新显示上次页面
            if(lastOpenPageTag==tagInfo.tagId){
                f?.let { fr->
                    setFragmentPosition(fr,lastOpenPageTag)
                }
            }
        }
    }

    /**
     * 点击时切换显示Fragment
     */
    private fun setFragmentPosition(f:Fragment?,tagId:Int){
        Timber.i("切换到页面：${tagId}" )
        // All Jzvd players are released on every switch. Players tagged list are released too,
        // unless the PIP float window is running, so floating playback survives a page change.
        Jzvd.releaseAllVideos()
        if(!PIPManager.getInstance().isStartFloatWindow){
            VideoViewManager.instance().releaseByTag("list")
        }
        val ft = childFragmentManager.beginTransaction()
        // currentFragment is set before the null check. A null fragment returns without
        // committing, so the previous page stays visible.
        currentFragment = f
        if(f==null){
            return
        }
        // The H5 page takes over back presses, hides the bottom bar and shows the H5_EXIT float;
        // every other page reverses all three.
        if(f is H5Fragment){
            mH5Fragment?.setWebViewBackPressed(true)
            mDataBinding?.llBottomNav?.visibility = View.GONE
            EasyFloat.show("H5_EXIT")
        }else{
            mH5Fragment?.setWebViewBackPressed(false)
            mDataBinding?.llBottomNav?.visibility = View.VISIBLE
            EasyFloat.hide("H5_EXIT")
        }

        lastFragment?.let {
            // The outgoing page's onPause is called directly, since hide alone does not pause it.
            it.onPause()
            ft.hide(it)
        }
        currentFragment?.let {
            // 如果此fragment未被添加，则需要添加到容器中
            if (!it.isAdded) {
                // A separate remove transaction is committed before the add, so a fragment that is
                // already in the manager but not added does not cause a duplicate add error.
                val transaction = childFragmentManager.beginTransaction()
                // 添加前先移除,避免重复添加报错
                transaction.remove(it).commitAllowingStateLoss()
                ft.add(R.id.ll_frameLayout, it)
            }
            // Re-selecting the current page hides and shows the same fragment in one transaction,
            // which leaves it visible.
            lastFragment = it
            ft.show(it)
        }
        ft.commitAllowingStateLoss()
        // If no button is registered for tagId, selection stays as it was.
        mBottomButtonMap[tagId]?.let {
            it.isEnabled = true
            performClick(it)
        }
    }

    /**
     * Only moves the selected state; unlike View.performClick, it does not fire the click
     * listener.
     */
    private fun performClick(child: View) {
        mOldSelect?.isSelected = false
        mOldSelect = child
        mOldSelect!!.isSelected = true
    }

    /**
     * View references are cleared, but the cached page fragments are kept for the next
     * onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mOldSelect = null
        mBottomButtonMap.clear()
        mDataBinding?.unbind()
        mDataBinding = null
    }

    /**
     * Returns early if the dialog is already showing, if the stored show count has reached
     * maxDialogNum, or if appSwitch is not 1. For example, with maxDialogNum 3 and a count of 3,
     * nothing is shown.
     */
    private fun openShareRemoveAd(shareConfigBean: ShareConfigBean){
        //防止因为其他条件把正在显示的分享dialog 重新打开
        if(mShareDialog?.isShowing==true){
            return
        }
        //判断是否能展示
        if(AppConfig.getShareDialogShowCount()>=shareConfigBean.maxDialogNum||shareConfigBean.appSwitch!=1){
            //不能展示弹窗
            return
        }
        val alertDialog = AlertDialog.Builder(requireActivity(), R.style.NoBackGroundDialog)
        val view =  layoutInflater.inflate(R.layout.dialog_share_remove_ad, null)

        view.findViewById<TextView>(R.id.tv_share_tip).text = shareConfigBean.shareTips

        val shareTv = view.findViewById<TextView>(R.id.tv_share)
        if(shareTv!=null&&!TextUtils.isEmpty(shareConfigBean.removeAds)){
            shareTv.text = shareConfigBean.removeAds
        }

        val learnMoreTv = view.findViewById<TextView>(R.id.tv_learn_more)
        if(learnMoreTv!=null&&!TextUtils.isEmpty(shareConfigBean.learnMore)){
            learnMoreTv.text = shareConfigBean.learnMore
        }
        val cancelTv = view.findViewById<TextView>(R.id.tv_cancel)
        val closeIv = view.findViewById<ImageView>(R.id.iv_close)
        alertDialog.setView(view)
        // Not cancelable, so only the dialog's own buttons can close it.
        alertDialog.setCancelable(false)

        mShareDialog = alertDialog.create()
        mShareDialog?.show()

        // Shares shareDesc and shareUrl on two lines through the system chooser. This path does
        // not increase the show count, but it clears APP.canShowBackAd.
        shareTv.setOnClickListener {
            if(!requireActivity().isFinishing){
                val shareContent = shareConfigBean.shareDesc
                val shareUrl = shareConfigBean.shareUrl
                Share2.Builder(requireActivity())
                    .setContentType("text/plain")
                    .setTextContent(shareContent + "\n" + shareUrl)
                    .setTitle("Share")
                    .build()
                    .shareBySystem()
                mShareDialog?.dismiss()
                //上报数据
                DataReportUtils.postReport(
                    "APP_LAUNCH_OPEN_SHARE_DIALOG_COUNT",
                    "",
                    "",
                    0,
                    0,
                    ""
                )
                DataReportUtils.postReport("APP_LAUNCH_SHARE_CLICK_COUNT","","",0,0,"")
                APP.canShowBackAd = false
            }
        }
        learnMoreTv.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.action_nav_main_page_to_nav_share_guide)
            mShareDialog?.dismiss()
            // Learn more, cancel and close each increase the show count, which moves it toward
            // maxDialogNum.
            AppConfig.shareDialogShowIncrease()
            DataReportUtils.postReport("APP_LAUNCH_OPEN_SHARE_DIALOG_COUNT","","",0,0,"")
        }
        cancelTv.setOnClickListener {
            mShareDialog?.dismiss()
            AppConfig.shareDialogShowIncrease()
            DataReportUtils.postReport("APP_LAUNCH_OPEN_SHARE_DIALOG_COUNT","","",0,0,"")
        }
        closeIv.setOnClickListener {
            mShareDialog?.dismiss()
            AppConfig.shareDialogShowIncrease()
            DataReportUtils.postReport("APP_LAUNCH_OPEN_SHARE_DIALOG_COUNT","","",0,0,"")
        }

        // 设置弹窗宽度和位置
        val window = mShareDialog?.window!!
        // 获取屏幕管理器
        val wm = requireActivity().windowManager
        val d: Display = wm.defaultDisplay // 获取屏幕宽、高用
        val params = window.attributes
        // Set after show; on a 1080 px wide display the width becomes 864 px.
        params.width = (d.width * 0.8).toInt() // 宽度设置为屏幕的0.8

        params.gravity = Gravity.CENTER // 设置重心
        window.attributes = params
    }
}
