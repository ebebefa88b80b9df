/*
 * Data binding adapters that turn values bound in layouts into view state: visibility, paint
 * flags, percent widths, and subscription or family-account text and backgrounds. Each one runs
 * when its attribute's bound value changes, and none shares state with another.
 */
package com.evnovex.ui

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.databinding.BindingAdapter

import com.blankj.utilcode.util.ScreenUtils
import com.evnovex.billing.R

@BindingAdapter("isSubscribe")
fun isSubscribe(view: View, subscribe: Boolean) {
    if (subscribe) {
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}

@BindingAdapter("paintFlags")
fun paintFlags(view: View, flags: Int) {
    if (view is TextView) {
        // Replaces the whole flag set, so flags such as anti-alias are cleared unless the bound
        // value includes them.
        view.paint.flags = flags
    }
}

@BindingAdapter("isVisibility")
fun isVisibility(view: View, visibility: Boolean) {
    if (visibility) {
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}

@BindingAdapter("linearLayoutPercentWidth")
fun linearLayoutPercentWidth(view: View, percent: Float) {
    // The cast throws unless the parent is a LinearLayout; percent is a fraction, e.g. 0.8 on a
    // 1080 px screen gives 864 px.
    val params = view.layoutParams as LinearLayout.LayoutParams
    params.width = (ScreenUtils.getScreenWidth() * percent).toInt()
    view.layoutParams = params
}

@BindingAdapter("familyAccountId")
fun familyAccountId(view: TextView, accountId: String) {
    // An empty id leaves the existing text as it is.
    if (!TextUtils.isEmpty(accountId)) {
        view.text = view.context.getString(R.string.account_title) + accountId
    }
}

@BindingAdapter("familyAccountType")
fun familyAccountType(view: TextView, type: Int) {
    // Only type 1 counts as organizer; any other value, including 0, shows member.
    if (type == 1) {
        view.setText(R.string.organizer_text)
    } else {
        view.setText(R.string.member_text)
    }
}

@BindingAdapter("isOrganizerAccount")
fun isOrganizerAccount(view: View, type: Int) {
    if (type == 1) {
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}

@BindingAdapter("subPriceOff")
fun subPriceOff(view: TextView, off: Long) {
    // Hides the parent ViewGroup, not the label, so its siblings disappear too.
    if (off <= 0L) {
        if (view.parent is ViewGroup) {
            (view.parent as ViewGroup).visibility = View.GONE
        }
    } else {
        view.text = "$off%"
    }
}

@BindingAdapter("getPremiumText")
fun getPremiumText(view: TextView, trialStr: String) {
    if (!TextUtils.isEmpty(trialStr)) {
        view.text = trialStr
    } else {
        view.setText(R.string.get_premium)
    }
}

@BindingAdapter("subBackground")
fun subBackground(view: CardView, period: String?) {
    // Periods are ISO 8601 durations; P3M, P1Y and P4W share the year background, P1M has its own,
    // and P1W, P6M, null or anything else get the week one.
    when (period) {
        "P1W" -> {
            view.setBackgroundResource(R.drawable.shape_sub_week_bg)
        }

        "P3M" -> {
            view.setBackgroundResource(R.drawable.shape_sub_year_bg)
        }

        "P1Y" -> {
            view.setBackgroundResource(R.drawable.shape_sub_year_bg)
        }

        "P4W" -> {
            view.setBackgroundResource(R.drawable.shape_sub_year_bg)
        }

        "P6M" -> {
            view.setBackgroundResource(R.drawable.shape_sub_week_bg)
        }

        "P1M" -> {
            view.setBackgroundResource(R.drawable.shape_sub_month_bg)
        }

        else -> {
            view.setBackgroundResource(R.drawable.shape_sub_week_bg)
        }
    }
}
