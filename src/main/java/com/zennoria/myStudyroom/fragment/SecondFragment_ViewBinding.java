/*
 * Connects the two-tab fragment to its layout. Each required view is found by id, cast where a
 * concrete type is needed, and stored on the fragment. The message tab, partner tab and add-friend
 * icon get debounced click listeners that pass the clicked view to onViewClicked. Each clickable
 * view is also kept here, so unbind can remove its listener after clearing the fragment's fields.
 * unbind may run only once.
 */
package com.zennoria.myStudyroom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class SecondFragment_ViewBinding implements Unbinder {
  private SecondFragment target;

  private View rlMessageView;

  private View rlPartnerView;

  private View ivAddFriendView;

  @UiThread
  public SecondFragment_ViewBinding(final SecondFragment target, View source) {
    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    // viewMessage, viewCenter and viewPartner are stored as plain View objects, so no cast is done
    // and any view type with these ids is accepted.
    target.viewMessage = Utils.findRequiredView(source, R.id.view_message, "field 'viewMessage'");
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onViewClicked'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    rlMessageView = view;
    // All three listeners call the same target method; the fragment switches on the view id to
    // decide whether to change page or open the share screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewCenter = Utils.findRequiredView(source, R.id.view_center, "field 'viewCenter'");
    target.tvPartner = Utils.findRequiredViewAsType(source, R.id.tv_partner, "field 'tvPartner'", TextView.class);
    target.viewPartner = Utils.findRequiredView(source, R.id.view_partner, "field 'viewPartner'");
    view = Utils.findRequiredView(source, R.id.rl_partner, "field 'rlPartner' and method 'onViewClicked'");
    target.rlPartner = Utils.castView(view, R.id.rl_partner, "field 'rlPartner'", RelativeLayout.class);
    rlPartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_friend, "field 'ivAddFriend' and method 'onViewClicked'");
    target.ivAddFriend = Utils.castView(view, R.id.iv_add_friend, "field 'ivAddFriend'", ImageView.class);
    ivAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType checks both that the view is present and its class, so the view with
    // this id must be a ViewPager or the constructor throws.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondFragment target = this.target;
    // Clearing target before the fields means a second unbind throws instead of running the
    // cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvMessageCount = null;
    target.viewMessage = null;
    target.rlMessage = null;
    target.viewCenter = null;
    target.tvPartner = null;
    target.viewPartner = null;
    target.rlPartner = null;
    target.ivAddFriend = null;
    target.viewpager = null;

    // Listeners are removed through the views stored here, because the fragment's own references
    // were nulled just above.
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    rlPartnerView.setOnClickListener(null);
    rlPartnerView = null;
    ivAddFriendView.setOnClickListener(null);
    ivAddFriendView = null;
  }
}
