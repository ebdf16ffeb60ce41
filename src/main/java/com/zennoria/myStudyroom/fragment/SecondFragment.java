/*
 * Hosts two tabs in a ViewPager, a message list at index 0 and a contacts list at index 1. A
 * header's label colors and underline views follow the selected page. initView builds both
 * children and opens on the contacts page. Header taps, setCurrentItem calls and swipes all move
 * the pager, and onPageSelected then updates the header. The message child reports its unread
 * count through iMessageCount, which drives the badge, and the add-friend icon opens a share
 * screen.
 */
package com.zennoria.myStudyroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.ShareActivity;
import com.zennoria.myStudyroom.adapter.SecondPagerAdapter;
import com.zennoria.myStudyroom.base.BaseFragment;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.interfaces.IMessageCount;
import com.zennoria.myStudyroom.iview.SecondIview;
import com.zennoria.myStudyroom.presenter.SecondPresenter;
import com.zennoria.myStudyroom.util.LogUtils;

import java.util.ArrayList;

public class SecondFragment extends BaseFragment<SecondIview, SecondPresenter> implements SecondIview, ViewPager.OnPageChangeListener {


    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.view_message)
    View viewMessage;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.view_center)
    View viewCenter;
    @BindView(R.id.tv_partner)
    TextView tvPartner;
    @BindView(R.id.view_partner)
    View viewPartner;
    @BindView(R.id.rl_partner)
    RelativeLayout rlPartner;
    @BindView(R.id.iv_add_friend)
    ImageView ivAddFriend;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Position in this list is the page index that setUserVisibleHint and setViewStatus switch on.
     */
    private ArrayList<Fragment> myList = null;
    private MainMessage2Fragment messageFragment;
    private ContactsFragment contactsFragment;
    private SecondPagerAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second;
    }


    @Override
    public SecondPresenter createPresenter() {
        return new SecondPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards the hint to whichever child is on the current page. The null check covers a
        // hint that arrives before the views are bound.
        if (isVisibleToUser) {
            LogUtils.e("SecondFragment setUserVisibleHint isVisibleToUser==true");
            if (viewpager != null) {
                int currentItem = viewpager.getCurrentItem();
                LogUtils.e("SecondFragment setUserVisibleHint currentItem==" + currentItem);
                switch (currentItem) {
                    case 0:
                        messageFragment.setUserVisibleHint(true);
                        break;
                    case 1:
                        contactsFragment.setUserVisibleHint(true);
                        break;
                }
            }
        }

    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Sets the header for page 0 first; the later setCurrentItem(1) moves it to page 1 through
        // onPageSelected.
        setViewStatus(0);
        myList = new ArrayList<>();
        messageFragment = new MainMessage2Fragment();
        // iMessageCount is a field initialised when the fragment is constructed, so it is already
        // set when handed over here.
        messageFragment.setMessageCount(iMessageCount);
        contactsFragment = new ContactsFragment();

        myList.add(messageFragment);
        myList.add(contactsFragment);
        adapter = new SecondPagerAdapter(getChildFragmentManager(), myList);
        viewpager.setAdapter(adapter);
        // Registering the listener before setCurrentItem(1) lets that switch reach onPageSelected,
        // so the header matches the contacts page that is shown first.
        viewpager.setOnPageChangeListener(this);
        viewpager.setCurrentItem(1);

    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void onPageSelected(int position) {
        Log.e("bsm", "position==" + position);
        setViewStatus(position);
    }

    //设置顶部状态
    private void setViewStatus(int position) {
        // Page 0 gives the message label colorF9759C and shows its underline, while the partner
        // label gets color999999 and its underline becomes INVISIBLE, which keeps its space in the
        // layout. Page 1 does the reverse. Any other position leaves the header unchanged.
        switch (position) {
            case 0:
                tvMessage.setTextColor(getResources().getColor(R.color.colorF9759C));
                viewMessage.setVisibility(View.VISIBLE);
                tvPartner.setTextColor(getResources().getColor(R.color.color999999));
                viewPartner.setVisibility(View.INVISIBLE);

                break;
            case 1:
                tvMessage.setTextColor(getResources().getColor(R.color.color999999));
                viewMessage.setVisibility(View.INVISIBLE);
                tvPartner.setTextColor(getResources().getColor(R.color.colorF9759C));
                viewPartner.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.rl_message, R.id.rl_partner, R.id.iv_add_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_message:
                viewpager.setCurrentItem(0);
                break;
            case R.id.rl_partner:
                viewpager.setCurrentItem(1);
                break;
            case R.id.iv_add_friend:
                // Opens the share screen with three extras: a share page link carrying
                // Constant.phone as a query value, plus a fixed title and description under the
                // "Name" and "Content" keys.
                Intent intent = new Intent(getActivity(), ShareActivity.class);
                intent.putExtra("url", "http://api.studyroom.example/auto/share/xuebanShare.html?phone=" + Constant.phone);
                intent.putExtra("Name", "恒等式  线上直播自习室");
                intent.putExtra("Content", "学习，可以是一个人的付出，也可以是多个人的努力");
                startActivity(intent);
                break;
        }
    }

    private IMessageCount iMessageCount = new IMessageCount() {
        @Override
        public void onMessageCount(int count) {
            // A count of zero hides the badge; any other value, negative ones included, shows it
            // with the number as its text.
            if (count == 0) {
                tvMessageCount.setVisibility(View.GONE);
                tvMessageCount.setText(String.valueOf(count));
            } else {
                tvMessageCount.setVisibility(View.VISIBLE);
                tvMessageCount.setText(String.valueOf(count));
            }
        }
    };

    /**
     * Switches the pager and always reloads the message list, whichever page is chosen. Both
     * children exist only after initView has run.
     */
    public void setCurrentItem(int item) {
        viewpager.setCurrentItem(item);
        messageFragment.getMessageList(true);
    }
}
