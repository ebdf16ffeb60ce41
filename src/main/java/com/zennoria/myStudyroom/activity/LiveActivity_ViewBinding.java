/*
 * Looks up each LiveActivity view by id under a root view, casts it, stores it in the activity's
 * field, and for nine views also keeps the view and attaches a debouncing click listener. The
 * listeners go to one of two target methods: onViewClicked(View), which gets the tapped view, or
 * onViewClicked(), which gets nothing. Every lookup is a required one, so a missing id or a wrong
 * view type throws at bind time with the description string naming the field. unbind must be
 * called at most once: it clears the target's fields, then removes the listeners, and a second
 * call throws.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.helper.RemoteWindow;

/**
 * Binds the views of LiveActivity and its two tap handlers. layout_channel and channel also exist
 * inside every RemoteWindow; the lookup takes the first in tree order, so activity_live puts the
 * activity's own ones before remote1..remote3.
 */
public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private LiveActivity target;

  /**
   * These click-view fields exist only so unbind can remove the listeners it attached.
   */
  private View toolbarImgClickView;

  private View localViewLayoutClickView;

  private View remote1ClickView;

  private View remote2ClickView;

  private View remote3ClickView;

  private View layoutChannelClickView;

  private View layoutSwitchCameraClickView;

  private View layoutNumClickView;

  private View toolbarImg2ClickView;

  public LiveActivity_ViewBinding(LiveActivity target) {
    // Uses the window's decor view as the root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    // One local is reused for every view that gets a listener.
    View view;
    // The seven views below all call onViewClicked(View), which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.toolbar_img, "field 'toolbarImg' and method 'onViewClicked'");
    target.toolbarImg = Utils.castView(view, R.id.toolbar_img, "field 'toolbarImg'", ImageView.class);
    toolbarImgClickView = view;
    // ButterKnife's debouncing listener ignores a tap that comes before the previous tap's reset
    // has run, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.textStr = Utils.findRequiredViewAsType(source, R.id.text_str, "field 'textStr'", TextView.class);
    target.textOn = Utils.findRequiredViewAsType(source, R.id.text_on, "field 'textOn'", TextView.class);
    target.textOn2 = Utils.findRequiredViewAsType(source, R.id.text_on2, "field 'textOn2'", TextView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.local_view_layout, "field 'localViewLayout' and method 'onViewClicked'");
    target.localViewLayout = Utils.castView(view, R.id.local_view_layout, "field 'localViewLayout'", RelativeLayout.class);
    localViewLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remote1, "field 'remote1' and method 'onViewClicked'");
    // Cast to RemoteWindow, so the field gives the activity that class's own API.
    target.remote1 = Utils.castView(view, R.id.remote1, "field 'remote1'", RemoteWindow.class);
    remote1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remote2, "field 'remote2' and method 'onViewClicked'");
    target.remote2 = Utils.castView(view, R.id.remote2, "field 'remote2'", RemoteWindow.class);
    remote2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remote3, "field 'remote3' and method 'onViewClicked'");
    target.remote3 = Utils.castView(view, R.id.remote3, "field 'remote3'", RemoteWindow.class);
    remote3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
    target.channel = Utils.findRequiredViewAsType(source, R.id.channel, "field 'channel'", ImageView.class);
    target.switchCamera = Utils.findRequiredViewAsType(source, R.id.switch_camera, "field 'switchCamera'", ImageView.class);
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_channel, "field 'layoutChannel' and method 'onViewClicked'");
    target.layoutChannel = Utils.castView(view, R.id.layout_channel, "field 'layoutChannel'", LinearLayout.class);
    layoutChannelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_switch_camera, "field 'layoutSwitchCamera' and method 'onViewClicked'");
    target.layoutSwitchCamera = Utils.castView(view, R.id.layout_switch_camera, "field 'layoutSwitchCamera'", LinearLayout.class);
    layoutSwitchCameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layout_num and toolbar_img2 call the no-argument onViewClicked (the member dialog).
    view = Utils.findRequiredView(source, R.id.layout_num, "field 'layoutNum' and method 'onViewClicked'");
    target.layoutNum = Utils.castView(view, R.id.layout_num, "field 'layoutNum'", LinearLayout.class);
    layoutNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rexycleLeft = Utils.findRequiredViewAsType(source, R.id.rexycle_left, "field 'rexycleLeft'", RecyclerView.class);
    target.rexycleRight = Utils.findRequiredViewAsType(source, R.id.rexycle_right, "field 'rexycleRight'", RecyclerView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    // Kept as a plain View; no cast is made, so any view type is accepted.
    target.viewCenter = Utils.findRequiredView(source, R.id.view_center, "field 'viewCenter'");
    target.mAudioChannel = Utils.findRequiredViewAsType(source, R.id.main_btn_audio_channel, "field 'mAudioChannel'", ImageView.class);
    target.mainBtnSwitchCamera = Utils.findRequiredViewAsType(source, R.id.main_btn_switch_camera, "field 'mainBtnSwitchCamera'", ImageView.class);
    // toolbar_img2 has no field in the activity; only its listener is bound, and the description
    // names the method alone.
    view = Utils.findRequiredView(source, R.id.toolbar_img2, "method 'onViewClicked'");
    toolbarImg2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LiveActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even a failure part way through still counts as unbound.
    this.target = null;

    // Nulling the fields lets the views be released while the activity object is still referenced.
    target.toolbarImg = null;
    target.toolbarTitle = null;
    target.textStr = null;
    target.textOn = null;
    target.textOn2 = null;
    target.textNumber = null;
    target.localViewLayout = null;
    target.remote1 = null;
    target.remote2 = null;
    target.remote3 = null;
    target.left = null;
    target.channel = null;
    target.switchCamera = null;
    target.layoutView = null;
    target.layoutBottom = null;
    target.layout = null;
    target.layoutChannel = null;
    target.layoutSwitchCamera = null;
    target.layoutNum = null;
    target.rexycleLeft = null;
    target.rexycleRight = null;
    target.imgMore = null;
    target.viewCenter = null;
    target.mAudioChannel = null;
    target.mainBtnSwitchCamera = null;

    // Each listener closes over the activity, so removing it breaks the link from the view back to
    // the target.
    toolbarImgClickView.setOnClickListener(null);
    toolbarImgClickView = null;
    localViewLayoutClickView.setOnClickListener(null);
    localViewLayoutClickView = null;
    remote1ClickView.setOnClickListener(null);
    remote1ClickView = null;
    remote2ClickView.setOnClickListener(null);
    remote2ClickView = null;
    remote3ClickView.setOnClickListener(null);
    remote3ClickView = null;
    layoutChannelClickView.setOnClickListener(null);
    layoutChannelClickView = null;
    layoutSwitchCameraClickView.setOnClickListener(null);
    layoutSwitchCameraClickView = null;
    layoutNumClickView.setOnClickListener(null);
    layoutNumClickView = null;
    toolbarImg2ClickView.setOnClickListener(null);
    toolbarImg2ClickView = null;
  }
}
