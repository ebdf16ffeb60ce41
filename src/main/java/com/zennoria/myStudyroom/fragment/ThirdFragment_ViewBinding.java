/*
 * Connects three clickable views in the fragment's layout to ThirdFragment.onViewClicked, and
 * unbind detaches them again. The constructor must run on the inflated layout, since
 * findRequiredView fails if an id is missing. Each listener is a DebouncingOnClickListener, which
 * drops repeat taps that arrive too quickly.
 */
package com.zennoria.myStudyroom.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class ThirdFragment_ViewBinding implements Unbinder {
  private ThirdFragment target;

  private View viewUserSignName;

  private View viewInfo;

  private View viewMineCode;

  public ThirdFragment_ViewBinding(final ThirdFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_user_sign_name, "method 'onViewClicked'");
    viewUserSignName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info, "method 'onViewClicked'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_code, "method 'onViewClicked'");
    viewMineCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their references to the fragment, so the views no longer reach
    // it.
    viewUserSignName.setOnClickListener(null);
    viewUserSignName = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewMineCode.setOnClickListener(null);
    viewMineCode = null;
  }
}
