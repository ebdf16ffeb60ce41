/*
 * ButterKnife binding for ReportDialog. The constructor finds each required view in the source
 * view and assigns it to the dialog's package-visible fields. It also routes submit and cancel
 * clicks to onViewClicked through debouncing listeners. unbind clears those fields and listeners
 * and can run only once.
 */
package com.zennoria.myStudyroom.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class ReportDialog_ViewBinding implements Unbinder {
    private ReportDialog target;

    private View cancelView;
    private View submitView;

    public ReportDialog_ViewBinding(ReportDialog target) {
        // The decor view holds the dialog's content, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public ReportDialog_ViewBinding(final ReportDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException if the id is missing from the layout,
        // naming the field in the message.
        target.textMember = Utils.findRequiredViewAsType(source, R.id.text_member, "field 'textMember'", TextView.class);
        target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", RecyclerView.class);
        target.upload = Utils.findRequiredViewAsType(source, R.id.upload, "field 'upload'", GridView.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        submitView = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one is
        // handled, so a double tap on submit reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ReportDialog target = this.target;
        // A null target means unbind already ran; a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textMember = null;
        target.select = null;
        target.upload = null;
        target.submit = null;
        target.cancel = null;

        // Listeners are removed so the views stop holding a reference to the dialog.
        submitView.setOnClickListener(null);
        submitView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
