/*
 * Holds the languages the app offers and their native display names. Its helpers turn a Locale
 * into a label, turn a language code plus a label back into a Locale, and produce a Context that
 * uses a chosen Locale. localeList may hold regional variants, while languageMap is keyed only by
 * bare language code. Labels for those variants are therefore built by appending a country word to
 * the base language's name.
 */
package com.belsaren.mango.tubeflim.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import java.util.Locale

object LocaleUtils {
    val localeList =
        mutableListOf(
            Locale("ar"),
            Locale("be"),
            Locale("de"),
            Locale("dum"),
            Locale("en"),
            Locale("es"),
            Locale("es","MX"),
            Locale("fr"),
            Locale("in"),
            Locale("it"),
            Locale("ja"),
            Locale("km"),
            Locale("ko"),
            Locale("ms"),
            Locale("phi"),
            Locale("pl"),
            Locale("pt"),
            Locale("pt","BR"),
            Locale("ro"),
            Locale("ru"),
            Locale("th"),
            Locale("tr"),
            Locale("vi"),
            Locale("zh","HK")
        )
    /**
     * Keys are bare language codes. "zh" is the only entry whose label getLocaleStr replaces
     * outright when a country is present.
     */
    val languageMap =
        mutableMapOf(
            "ar" to "عربي",
            "be" to "беларускі",
            "de" to "Deutsch",
            "dum" to "Nederlands",
            "en" to "English",
            "es" to "español",
            "fr" to "Français",
            "in" to "bahasa Indonesia",
            "it" to "Italiano",
            "ja" to "日本",
            "km" to "កម្ពុជា។",
            "ko" to "한국인",
            "ms" to "Melayu",
            "phi" to "Filipino",
            "pl" to "Polski",
            "pt" to "Português",
            "ro" to "Română",
            "ru" to "Русский",
            "th" to "ไทย",
            "tr" to "Türk",
            "vi" to "Tiếng Việt",
            "zh" to "中文"
        )
    fun getLocaleStr(locale: Locale): String {
        // 获取本地化名称，首先尝试使用displayName，如果为空则使用displayLanguage
        val displayName = languageMap[locale.language]
        // Languages found in the map use their native label. Others fall back to the platform's
        // display names; a locale with a country gives the language, two spaces, then the country.
        if (!TextUtils.isEmpty(displayName)){
            if (!TextUtils.isEmpty(locale.country)){
                when(locale.language){
                    "es"->{
                        // es_MX becomes "español México" and other Spanish countries keep the bare
                        // label. Likewise, pt_BR becomes "Português Brasil" below.
                        return if(locale.country == "MX" ) {
                            "$displayName México"
                        }else{
                            displayName!!
                        }
                    }
                    "pt"->{
                        return if(locale.country == "BR") {
                            "$displayName Brasil"
                        }else{
                            displayName!!
                        }
                    }
                    "zh"->{
                        // HK, TW and SG map to the traditional label, and every other country maps
                        // to the simplified one. A zh locale without a country skips this and
                        // returns the bare "中文" further down.
                        return when(locale.country){
                            "HK" , "TW" , "SG" ->{
                                "中文 繁體"
                            }
                            else->{
                                "中文 简体"
                            }
                        }
                    }
                    else->{
                        return displayName!!
                    }
                }
            }
            return displayName!!
        }else{
            return if (!TextUtils.isEmpty(locale.country)){
                "${locale.displayLanguage}  ${locale.displayCountry}"
            }else{
                locale.displayLanguage
            }
        }

    }

    fun getString2Locale(language:String,label:String):Locale{
        // Only Chinese gets a country. A label containing "raditional", which matches either
        // capitalisation of its first letter, gives zh_HK; any other label gives zh_CN.
        return if (language == "zh"){
            val country = if (label.contains("raditional")){
                "HK"
            }else{
                "CN"
            }
            Locale(language,country)
        }else{
            Locale(language)
        }
    }


    fun getLocaleContext(context: Context?, locale: Locale) : Context?{
        // The check is strictly greater than N, so API 24 itself takes the legacy branch. The
        // newer branch copies the configuration and returns a new context. The legacy branch
        // changes the existing resources in place and returns the same context.
        return if(Build.VERSION.SDK_INT> Build.VERSION_CODES.N){
            val configuration = context?.resources?.configuration
            val newConfiguration = Configuration(configuration)
            newConfiguration.setLocale(locale)
            context?.createConfigurationContext(newConfiguration)
        }else{
            val configuration = context?.resources?.configuration
            configuration?.setLocale(locale)
            context?.resources?.updateConfiguration(configuration, context?.resources?.displayMetrics)
            context
        }
    }
}
