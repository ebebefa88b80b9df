/*
 * A base fragment that logs each lifecycle callback under the concrete subclass's name. It ties
 * shared app services to the lifecycle: the EventBus registration lasts from view creation to view
 * destruction, Jzvd playback follows resume and pause, and the floating treasure box is shown or
 * hidden on every view creation. On destroy it releases all videos unless APP.isJumpAd was
 * cleared, and it then sets that flag back to true.
 */
package com.belsaren.mango.tubeflim.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.fastgo.sydialoglib.DialogUtil;
import com.lzf.easyfloat.EasyFloat;
import com.belsaren.mango.tubeflim.APP;

import me.jessyan.autosize.AutoSize;

import org.simple.eventbus.EventBus;

import timber.log.Timber;

public class BaseFragment extends Fragment {
  /**
   * Because getClass() runs on the real instance, the logs show the subclass name, not
   * BaseFragment.
   */
  private String className = getClass().getSimpleName();

  /**
   * 是否显示宝箱
   */
  protected boolean isShowBox = true;
  protected long lastClick;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Timber.e("%s : onCreate", className);
  }

  @Override
  public void onDestroyView() {
    Timber.e("%s : onDestroyView", className);
    // This undoes the register call in onViewCreated, so a fragment whose view is rebuilt
    // registers and unregisters once per view.
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    Timber.e("%s : onCreateView", className);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    // Density is converted before super.onViewCreated, so any layout work that follows uses the
    // adapted density.
    AutoSize.autoConvertDensityOfGlobal(requireActivity());
    super.onViewCreated(view, savedInstanceState);
    Timber.e("%s : onViewCreated", className);
    // Registering here and unregistering in onDestroyView means subscriptions exist only while the
    // view exists.
    EventBus.getDefault().register(this);

    // A subclass must set isShowBox before this runs, because the float's visibility is applied
    // only when the view is created.
    if (isShowBox) {
      EasyFloat.show("TREASURE_BOX_TAG");
    } else {
      EasyFloat.hide("TREASURE_BOX_TAG");
    }
  }

  @Override
  public void onStart() {
    Timber.e("%s : onStart", className);
    super.onStart();
  }

  @Override
  public void onResume() {
    Timber.e("%s : onResume", className);
    super.onResume();
    // Playback resumes only while the fragment is resumed, which pairs with the pause in onPause.
    Jzvd.goOnPlayOnResume();
  }

  @Override
  public void onPause() {
    Timber.e("%s : onPause", className);
    super.onPause();

    Jzvd.goOnPlayOnPause();
    // Any loading dialog on the host activity is dismissed whenever the fragment pauses.
    DialogUtil.closeLoadingDialog(requireActivity());
  }

  @Override
  public void onStop() {
    Timber.e("%s : onStop", className);
    super.onStop();
  }

  @Override
  public void onDestroy() {
    Timber.e("%s : onDestroy", className);
    super.onDestroy();

    // Other code can set APP.isJumpAd to false to keep videos alive through exactly one destroy,
    // because the next line sets it back to true.
    if (APP.isJumpAd){
      JzvdStd.releaseAllVideos();
    }
    APP.isJumpAd = true;
  }

  @Override
  public void onDetach() {
    Timber.e("%s : onDetach", className);
    super.onDetach();
  }
}
