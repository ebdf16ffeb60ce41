/*
 * Connects the views of an InfoActivity layout to the activity's fields, and sends clicks on eight
 * of them to its one onViewClicked(View) handler. The constructor looks up each id under the
 * source view, casts the view to the field's type and assigns it. It also keeps each clickable
 * view in a private field of its own. unbind nulls the activity's fields and removes those
 * listeners. It can run only once, because it clears target and throws if called again.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class InfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and a null target is how a
   * second unbind is detected.
   */
  private InfoActivity target;

  /**
   * Clicked views are kept here as well as on the activity. unbind clears the activity's
   * references first, so these copies are what let it remove the listeners afterwards.
   */
  private View rlPhotoView;

  private View rlNickView;

  private View rlSexView;

  private View rlAddressView;

  private View rlStageView;

  private View tvWahtCodeView;

  private View tvCodeCopyView;

  /**
   * Holds the only clickable view that has no matching field on the activity.
   */
  private View rlStudyTargetView;

  /**
   * Searches from the window's decor view, so every id must exist somewhere in the activity's view
   * tree. This means it has to run after the content view is set.
   */
  public InfoActivity_ViewBinding(InfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any root view that contains all of the listed ids.
   */
  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing, and it also fails if
    // the view is not of the stated class. The error message names the quoted field, so a layout
    // change that drops or retypes an id fails at bind time.
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    // The view is fetched as a plain View first, so the same object can be cast into the field and
    // also be given a listener.
    view = Utils.findRequiredView(source, R.id.rl_photo, "field 'rlPhoto' and method 'onViewClicked'");
    target.rlPhoto = Utils.castView(view, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    rlPhotoView = view;
    // DebouncingOnClickListener drops repeat clicks that come before it re-enables itself, so a
    // fast double tap calls the handler once. The clicked view is passed on, so onViewClicked can
    // tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvNickValue = Utils.findRequiredViewAsType(source, R.id.tv_nick_value, "field 'tvNickValue'", TextView.class);
    target.ivNickArrow = Utils.findRequiredViewAsType(source, R.id.iv_nick_arrow, "field 'ivNickArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_nick, "field 'rlNick' and method 'onViewClicked'");
    target.rlNick = Utils.castView(view, R.id.rl_nick, "field 'rlNick'", RelativeLayout.class);
    rlNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvNickSex = Utils.findRequiredViewAsType(source, R.id.tv_nick_sex, "field 'tvNickSex'", TextView.class);
    target.ivSexArrow = Utils.findRequiredViewAsType(source, R.id.iv_sex_arrow, "field 'ivSexArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivAddressArrow = Utils.findRequiredViewAsType(source, R.id.iv_address_arrow, "field 'ivAddressArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'tvStage'", TextView.class);
    target.ivStageArrow = Utils.findRequiredViewAsType(source, R.id.iv_stage_arrow, "field 'ivStageArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_stage, "field 'rlStage' and method 'onViewClicked'");
    target.rlStage = Utils.castView(view, R.id.rl_stage, "field 'rlStage'", RelativeLayout.class);
    rlStageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    // This clickable view is a TextView rather than a row layout, so it is cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_waht_code, "field 'tvWahtCode' and method 'onViewClicked'");
    target.tvWahtCode = Utils.castView(view, R.id.tv_waht_code, "field 'tvWahtCode'", TextView.class);
    tvWahtCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCodeValue = Utils.findRequiredViewAsType(source, R.id.tv_code_value, "field 'tvCodeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_code_copy, "field 'tvCodeCopy' and method 'onViewClicked'");
    target.tvCodeCopy = Utils.castView(view, R.id.tv_code_copy, "field 'tvCodeCopy'", TextView.class);
    tvCodeCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'tvAddressValue'", TextView.class);
    target.tvStageValue = Utils.findRequiredViewAsType(source, R.id.tv_stage_value, "field 'tvStageValue'", TextView.class);
    // Bound only for its click. The activity gets no field for it, so the listener and
    // rlStudyTargetView are the only references to it.
    view = Utils.findRequiredView(source, R.id.rl_study_target, "method 'onViewClicked'");
    rlStudyTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor: it clears the fields first, then detaches the listeners.
   */
  @Override
  public void unbind() {
    InfoActivity target = this.target;
    // Fails on a second call, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled here, so the activity keeps no references to views
    // after the binding is released.
    target.tvPhoto = null;
    target.ivPhoto = null;
    target.rlPhoto = null;
    target.tvNick = null;
    target.tvNickValue = null;
    target.ivNickArrow = null;
    target.rlNick = null;
    target.tvSex = null;
    target.tvNickSex = null;
    target.ivSexArrow = null;
    target.rlSex = null;
    target.tvAddress = null;
    target.ivAddressArrow = null;
    target.rlAddress = null;
    target.tvStage = null;
    target.ivStageArrow = null;
    target.rlStage = null;
    target.tvCode = null;
    target.tvWahtCode = null;
    target.tvCodeValue = null;
    target.tvCodeCopy = null;
    target.rlCode = null;
    target.toolbarTitle = null;
    target.tvAddressValue = null;
    target.tvStageValue = null;

    // The anonymous listeners capture target. A view left with one could still call into the
    // activity, so each listener is detached and the kept reference is dropped.
    rlPhotoView.setOnClickListener(null);
    rlPhotoView = null;
    rlNickView.setOnClickListener(null);
    rlNickView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlStageView.setOnClickListener(null);
    rlStageView = null;
    tvWahtCodeView.setOnClickListener(null);
    tvWahtCodeView = null;
    tvCodeCopyView.setOnClickListener(null);
    tvCodeCopyView = null;
    rlStudyTargetView.setOnClickListener(null);
    rlStudyTargetView = null;
  }
}
