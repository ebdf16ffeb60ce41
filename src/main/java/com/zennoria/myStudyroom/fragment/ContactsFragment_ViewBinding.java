/*
 * Binds ContactsFragment's views for ButterKnife. The constructor finds each view by id under the
 * given root and assigns it to the matching fragment field, and throws if a view is missing or has
 * the wrong type. unbind clears the same fields, so the fragment stops referring to the views. The
 * assignments here must match the @BindView fields declared in ContactsFragment.
 */
package com.zennoria.myStudyroom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.im.layout.ContactsLayout;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when this lookup fails.
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.includeNoData = Utils.findRequiredViewAsType(source, R.id.include_no_data, "field 'includeNoData'", RelativeLayout.class);
    target.contacts_layout = Utils.findRequiredViewAsType(source, R.id.contacts_layout, "field 'contacts_layout'", ContactsLayout.class);
    target.refreshContacts = Utils.findRequiredViewAsType(source, R.id.refresh_contacts, "field 'refreshContacts'", SmartRefreshLayout.class);
    target.selfStudyRecyclerView = Utils.findRequiredViewAsType(source, R.id.self_study_recycler_view, "field 'selfStudyRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoData = null;
    target.tvNoData = null;
    target.includeNoData = null;
    target.contacts_layout = null;
    target.refreshContacts = null;
    target.selfStudyRecyclerView = null;
  }
}
