/*
 * Data binding adapters that size views as a fraction of screen width and fill or hide text views
 * from movie, episode and album data. Each adapter runs when its XML attribute is bound. Text
 * adapters either fill a string resource template or show the value directly. Several of them
 * switch visibility between VISIBLE and GONE depending on whether the value is usable.
 */
package com.belsaren.mango.tubeflim.utils

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.bean.AlbumBean
import com.belsaren.mango.tubeflim.bean.NewsInfo

@BindingAdapter("linearLayoutPercentWidth")
internal fun linearLayoutPercentWidth(view: View, percent: Float) {
    // The cast requires the view's params to be LinearLayout params. Width is screen width times
    // percent, truncated, so 1080 px at 0.3 gives 324. Reassigning layoutParams makes the view
    // request a new layout.
    view.layoutParams = (view.layoutParams as LinearLayout.LayoutParams).apply {
        width =  (ScreenUtils.getScreenWidth() * percent).toInt()
    }
}
@BindingAdapter("relativeLayoutPercentWidth")
internal fun relativeLayoutPercentWidth(view: View, percent: Float) {
    view.layoutParams = (view.layoutParams as RelativeLayout.LayoutParams).apply {
        width =  (ScreenUtils.getScreenWidth() * percent).toInt()
    }
}

@BindingAdapter("viewGroupPercentWidth")
internal fun viewGroupPercentWidth(view: View, percent: Float) {
    // Works with any parent's params because it only sets the width field.
    view.layoutParams = view.layoutParams.apply {
        width =  (ScreenUtils.getScreenWidth() * percent).toInt()
    }
}

@BindingAdapter("textScore")
fun textScore(textView: TextView, score: String) {
    // An empty score leaves the previous text in place and does not hide the view.
    if (!TextUtils.isEmpty(score)){
        textView.text = String.format(textView.context.getString(R.string.movie_score),score)
    }
}
@BindingAdapter("textReleaseIn")
fun textReleaseIn(textView: TextView, releaseIn: String) {
    if (!TextUtils.isEmpty(releaseIn)){
        textView.text = String.format(textView.context.getString(R.string.movie_release_in),releaseIn)
    }
}
@BindingAdapter("textIntroduction")
fun textIntroduction(textView: TextView, introduction: String) {
    if (!TextUtils.isEmpty(introduction)){
        textView.text = String.format(textView.context.getString(R.string.movie_introduction_item),introduction)
    }
}
@BindingAdapter("textFilmLong")
fun textFilmLong(textView: TextView, filmLong: Int) {
    // Zero or negative lengths hide the view instead of showing a formatted duration.
    if (filmLong>0){
        textView.text = Utils.second2String(filmLong)
        textView.visibility = View.VISIBLE
    }else{
        textView.visibility = View.GONE
    }
}
@BindingAdapter("textEps")
fun textEps(textView: TextView, eps: String) {
    // The literal string "null" is treated like an empty value and hides the view.
    if (!TextUtils.isEmpty(eps)&&"null"!=eps){
        textView.text = eps
        textView.visibility = View.VISIBLE
    }else{
        textView.visibility = View.GONE
    }
}

@BindingAdapter("textQuality")
fun textQuality(textView: TextView, quality: String) {
    if (!TextUtils.isEmpty(quality)){
        textView.text = quality
        textView.visibility = View.VISIBLE
    }else{
        textView.visibility = View.GONE
    }
}
@BindingAdapter("newsInfoTitle")
fun newsInfoTitle(textView: TextView, newsInfo: NewsInfo) {
    // For episode types, the title comes from the tvList entry whose epid matches. If none
    // matches, the text is left unchanged.
    if (newsInfo.newsType == "ANIMESTV" || newsInfo.newsType == "TV") {
        if (!TextUtils.isEmpty(newsInfo.epid) && (newsInfo.tvList != null) && newsInfo.tvList.size > 0) {
            for (info in newsInfo.tvList) {
                if (newsInfo.epid == info.epid) {
                    textView.text = info.title
                    break
                }
            }
        }
    } else {
        textView.text = newsInfo.title
    }

}
@BindingAdapter(value = ["songCount"])
fun songCount(textView: TextView, albumBean : AlbumBean) {
    // Runs a database count on every bind and shows the result as "(n)", so 5 songs give "(5)".
    val songCount = DbUtils.countAlbumSong(albumBean.albumName,albumBean.type)
    if (songCount>0){
        textView.text = "($songCount)"
        textView.visibility = View.VISIBLE
    }else{
        textView.visibility = View.GONE
    }

}
